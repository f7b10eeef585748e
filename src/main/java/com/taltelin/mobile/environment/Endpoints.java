package com.taltelin.mobile.environment;

/**
 * Contains default constants values and services names
 */
public class Endpoints {
    
    /** MobileCart endpoint name */
    public static final String MOBILE_CART = "mobile_cart";

    /** Mobile Customer Communication endpoint name*/
    public static final String MOBILE_CUST_COMM = "mobile_customer_communication";

    /** Healthier Shopper endpoint name*/
    public static final String HEALTHIER_SHOPPER = "healthier_shopper";

    /** Mobile Cart certification server URI*/
    public static final String MOBILE_CART_URI_CERT = "https://mobile-stage.grocer.example/mobilecart/";
    
    /** Mobile Customer Communication certification server URI*/
    public static final String MOBILE_CUST_COMM_URI_CERT = "https://mobile-stage.grocer.example/customer-communication/";

    /** Mobile Cart stage server URI*/
    public static final String MOBILE_CART_URI_STAGE = "https://ecsb-stage.grocer.example/mobilecart/";

    /** Mobile Customer Communication stage server URI*/
    public static final String MOBILE_CUST_COMM_URI_STAGE = "https://ecsb-stage.grocer.example/customer-communication/";

    /** Mobile Cart test server URI*/
    public static final String MOBILE_CART_URI_TEST = "https://mobile-test.grocer.example/mobilecart/";

    /** Mobile Customer Communication test server URI*/
    public static final String MOBILE_CUST_COMM_URI_TEST = "https://mobile-test.grocer.example/customer-communication/";

    /** Mobile Cart production server URI*/
    public static final String MOBILE_CART_URI_PROD = "https://mobile.grocer.example/mobilecart/";

    /** Mobile Customer Communication production server URI*/
    public static final String MOBILE_CUST_COMM_URI_PROD = "https://mobile.grocer.example/customer-communication/";

    /** Mobile Cart local server URI*/
    public static final String MOBILE_CART_URI_LOCAL = "http://10.0.2.2:8080/";

    /** Mobile Customer Communication local server URI*/
    public static final String MOBILE_CUST_COMM_URI_LOCAL = "http://10.0.2.2:8080/";

    /** Healthier Shopper cert server URI */
    public static final String HEALTHIER_SHOPPER_URI_CERT = "https://mobile-stage.grocer.example/mobilewellness/";

    /** Healthier Shopper stage server URI */
    public static final String HEALTHIER_SHOPPER_URI_STAGE = "https://ecsb-stage.grocer.example/mobilewellness/";

    /** Healthier Shopper test server URI */
    public static final String HEALTHIER_SHOPPER_URI_TEST = "https://mobile-test.grocer.example/mobilewellness/";

    /** Healthier Shopper production server URI */
    public static final String HEALTHIER_SHOPPER_URI_PROD = "https://mobile.grocer.example/mobilewellness/";

    /** Healthier Shopper local server URI */
    public static final String HEALTHIER_SHOPPER_URI_LOCAL = "http://10.0.2.2:8080/";

}
