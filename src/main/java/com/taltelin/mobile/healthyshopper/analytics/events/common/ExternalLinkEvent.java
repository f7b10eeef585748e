/*
 * Describes the user leaving the app through a link, reported as action "exit app" in category
 * "navigation" under the caller's channel and page. The c59 and v59 entries hold the page name and
 * link name joined by an underscore, e.g. "recipes" and "share" give "recipes_share", and v74
 * holds the URL.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when the user opens a link outside the app.
 */
public class ExternalLinkEvent extends AnalyticsEvent {

    private HashMap<String, Object> dataContext;

    private String pageName;

    private String channel;

    public ExternalLinkEvent(String channel, String pageName, String linkName, String linkUrl) {
        this.channel = channel;
        this.pageName = pageName;
        this.dataContext = new HashMap<String, Object>();
        dataContext.put("c59", String.format("%s_%s", pageName, linkName));
        dataContext.put("v59", String.format("%s_%s", pageName, linkName));
        dataContext.put("v74", linkUrl);
    }

    /**
     * A non-null action makes SiteCatalystHandler send this event through trackAction rather than
     * trackState.
     */
    @Override
    public String getAction() {
        return "exit app";
    }

    @Override
    public String getCategory() {
        return "navigation";
    }

    @Override
    public String getEventName() {
        return "exit-app";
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
}
