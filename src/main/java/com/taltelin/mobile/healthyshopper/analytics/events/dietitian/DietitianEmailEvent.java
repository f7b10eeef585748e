/*
 * Carries a dietitian email question for analytics: the constructor stores the question under
 * context key v52, and the getters return that map, the "dietitian" channel and the "e11" event
 * name.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.dietitian;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class DietitianEmailEvent extends AnalyticsEvent {

    HashMap<String, Object> mDataContext;

    public DietitianEmailEvent(String question) {
        mDataContext = new HashMap<>();
        mDataContext.put("v52", question);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return mDataContext;
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    private static final String EVENT_NAME = "e11";
    private static final String CHANNEL = "dietitian";
}
