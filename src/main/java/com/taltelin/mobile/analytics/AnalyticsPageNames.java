package com.taltelin.mobile.analytics;

/**
 * Stores page names used for analytics.
 */
public final class AnalyticsPageNames {
    /**
     * This is the same string as AnalyticsFeatureNames.HOME, kept here as a page name.
     */
    public static final String HOME = "Home";
}
