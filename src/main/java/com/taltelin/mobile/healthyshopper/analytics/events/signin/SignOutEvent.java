/*
 * Records a sign-out. The no-arg constructor stores the fixed action menubar_signout under c59 and
 * v59, and the getters return that map with customer, settings and sign-out labels.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.signin;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event invoked when user signs out
 */

public class SignOutEvent extends AnalyticsEvent {
    private HashMap<String, Object> mDataContext;

    public SignOutEvent() {
        super();

        mDataContext = new HashMap<>();
        // The value takes no input, so every instance carries identical context data.
        mDataContext.put("c59", "menubar" + "_" + "signout");
        mDataContext.put("v59", "menubar" + "_" + "signout");
    }

    @Override
    public Map<String, Object> getDataContext() {
        return mDataContext;
    }

    @Override
    public String getCategory() {
        return "customer";
    }

    @Override
    public String getChannel() {
        return "settings";
    }

    @Override
    public String getEventName() {
        return "sign-out";
    }

    @Override
    public String getPageName() {
        return "Sign Out";
    }
}
