package com.taltelin.mobile.healthyshopper.analytics.events.common;

/**
 * Adds Healthy Shopper common analytics overriding.
 */
public class AnalyticsEvent extends com.taltelin.mobile.analytics.AnalyticsEvent {

}
