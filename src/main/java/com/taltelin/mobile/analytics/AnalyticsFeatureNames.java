/*
 * Holds fixed display labels that name app features in analytics data; every member is a public
 * static final String constant, so callers read them directly and the class keeps no state.
 */
package com.taltelin.mobile.analytics;

/**
 * Stores feature names used for analytics
 */
public final class AnalyticsFeatureNames {
    /**
     * Each value is sent exactly as written, so changing the text splits reports between the old
     * and new label even though the constant name stays the same.
     */
    public static final String MY_PLUS_CARD = "My Plus Card";
    public static final String GIFT_CARD = "Gift Card";
    public static final String STORES = "Store Locator";
    public static final String SETTINGS = "Settings";
    public static final String ABOUT = "About";
    public static final String FAQS = "FAQS";
    public static final String COUPONS = "Coupons";
    public static final String DELI_BAKERY = "Deli Bakery";
    public static final String WEEKLY_ADS = "Weekly Ads";
    public static final String CUSTOMER_SURVEY = "Customer Satisfaction Survey";
    public static final String CUSTOMER_SERVICE = "Customer Service";
    public static final String APP_FEEDBACK = "App Feedback";
    public static final String NOTIFICATIONS = "Notifications";
    public static final String PROFILE = "Profile";
    public static final String LIST = "Shopping List";
    /**
     * This label differs from LIST only by its plural ending, so the two constants must not be
     * swapped.
     */
    public static final String MULTIPLE_LISTS = "Shopping Lists";
    public static final String HOME = "Home";
    public static final String QR_CODE_SCAN = "QR Code Scan";
    public static final String FRED_MEYER_JEWELERS = "Fred Meyer Jewelers";
    public static final String THE_LITTLE_CLINIC = "The Little Clinic";
    public static final String PHARMACY = "Pharmacy";
    public static final String MY_BRAND = "My Brand";
    public static final String YELLOW_TAG_SALES = "Sales Items";
    public static final String REWARDS = "Rewards";
    public static final String BANNER_TRAP = "Banner Trap";
}
