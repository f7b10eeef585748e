/*
 * Fixed analytics event for submitting feedback on the Contact Us page. The constructor seeds c59
 * and v59 with the same constant, and every getter returns a constant, so instances differ only in
 * keys added later.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.feedback;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class SubmitFeedbackEvent extends AnalyticsEvent {

    protected HashMap<String, Object> dataContext;

    public SubmitFeedbackEvent() {
        dataContext = new HashMap<>();
        addContextData("c59", PROP_STRING);
        addContextData("v59", PROP_STRING);
    }

    /**
     * Public so callers can attach extra context before the event is sent; reusing a key replaces
     * its earlier value.
     */
    public void addContextData(String key, String value) {
        dataContext.put(key, value);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return dataContext;
    }

    @Override
    public String getCategory() {
        return CATEGORY;
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    private static final String PAGE_NAME = "Contact Us";
    private static final String PROP_STRING = "contact us_submit feedback";
    private static final String EVENT_NAME = "submit-feedback";
    private static final String CHANNEL = "contact us";
    private static final String CATEGORY = "support";
}
