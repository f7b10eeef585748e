/*
 * Analytics event for a tap-to-call action. It holds the channel and page name supplied by the
 * caller plus three context entries built in the constructor, and the getters only read these
 * fields and constants.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.feedback;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class TapToCallEvent extends AnalyticsEvent {

    private String channel;
    private String pageName;
    protected HashMap<String, Object> dataContext;

    public TapToCallEvent(String channel, String pageName, String component, final String number) {
        dataContext = new HashMap<>();
        this.channel = channel;
        this.pageName = pageName;

        // c59 and v59 carry the same text; for example, component "Help" gives "Help_tap to call".
        addContextData("c59", component + "_tap to call");
        addContextData("v59", component + "_tap to call");
        // The number is prefixed, so "123" becomes "phone_123"; a null number yields "phone_null"
        // through string concatenation.
        addContextData("v87", "phone_" + number);
    }

    /**
     * Public, so extra keys can be added after construction; an existing key is overwritten.
     */
    public void addContextData(String key, String value) {
        dataContext.put(key, value);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return dataContext;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getAction() {
        return ACTION_NAME;
    }

    @Override
    public String getCategory() {
        return CATEGORY;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    private static final String EVENT_NAME = "tap-to-call";
    private static final String ACTION_NAME = "tap to call";
    private static final String CATEGORY = "tool";
}
