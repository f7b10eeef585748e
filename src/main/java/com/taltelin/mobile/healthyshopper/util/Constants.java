/*
 * Shared argument key plus two distinct request codes telling sign-in and account-creation
 * launches apart.
 */
package com.taltelin.mobile.healthyshopper.util;

public class Constants {
    public static final String ARG_PRODUCT_FILTER = "productFilter";
    public static final int LAUNCH_SIGN_IN_FLOW = 111;
    public static final int LAUNCH_CREATE_ACCOUNT_FLOW = 222;
}
