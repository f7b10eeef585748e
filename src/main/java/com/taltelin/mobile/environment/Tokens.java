package com.taltelin.mobile.environment;

/**
 * Contains server tokens that can be supplied to other java classes.  The order of decoded segments
 * is controlled in @decode() method.
 */
public class Tokens {
    /** Mobile Cart server token for production. */
    public static final String[] MOBILE_CART_PROD = new String[]{"MjMldzdjNGQ=", "ODO4MQ==", "NDNiJA==", "OWY2Ig==", "OTNzYWUzNzQzZmE4"};
    /** Mobile Cart server token for the SB server. */
    public static final String[] MOBILE_CART_SB = new String[]{"NjM3cjAzODY=", "M2M0MQ==", "NDN0cA==", "YmMhFw==", "Y2NiJ2FjNDc4MTc5"};
    /** Mobile Cart server token for the CE server. */
    public static final String[] MOBILE_CART_CE = new String[]{"ZDN1cGI0ZGY=", "NTM0UA==", "NDZxAQ==", "YmYmVw==", "Y2OjRDQ4OTQ2OTNm"};

    /** Healthier Shopper server token for production. */
    public static final String[] HEALTHIER_SHOPPER_PROD = new String[]{"ODNwkTE3REQ=", "OENyIw==", "NDNzIg==", "QUMDFw==", "NEQ0MTcwREM3OTA2"};
    /* Healthier Shopper server token for the SB server. */
    public static final String[] HEALTHIER_SHOPPER_SB = new String[]{"MjO1QEEzMDg=", "QTM0MA==", "NEMBFQ==", "QjO4QA==", "OUN1QUNBQUU4RUND"};
    /* Healthier Shopper server token for the CE server. */
    public static final String[] HEALTHIER_SHOPPER_CE = new String[]{"OTO0gDY2NEQ=", "QjR1cA==", "NDMElw==", "OTNGdA==", "QkNEJTU0MDAzOTc4"};

    /** Mobile Customer Communication server token for production. */
    public static final String[] MOBILE_CUST_SERVICE_PROD = new String[]{"QzMwAjNBRTM=", "OEMGFw==", "NDMCFw==", "ODQCBQ==", "M0R2QDNFQUNCNjVD"};
    /** Mobile Customer Communication server token for the SB server. */
    public static final String[] MOBILE_CUST_SERVICE_SB = new String[]{"NzNzI0FDREY=", "MUQ4Ug==", "NEN1Ig==", "OTQwQw==", "MzMEBURFOTgxMkNG"};
    /** Mobile Customer Communication server token for the CE server. */
    public static final String[] MOBILE_CUST_SERVICE_CE = new String[]{"MDQ0UkIyRDM=", "QTRGFQ==", "NERBVg==", "QTR3EA==", "MUN5MTExRDBBQTc4"};

}
