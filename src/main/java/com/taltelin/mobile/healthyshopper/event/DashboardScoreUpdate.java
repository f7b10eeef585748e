package com.taltelin.mobile.healthyshopper.event;

/**
 * Event that fires when the Healthy Shopper dashboard score should
 * be updated.
 */
public class DashboardScoreUpdate {}
