/*
 * Analytics event for viewing household purchased items on the dashboard. The caller supplies only
 * the page name and banner text, while c59/v59, category, channel and event name are constants.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.household;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class HouseholdTabEvent extends AnalyticsEvent{

    /**
     * Package-private and returned directly by getDataContext, so callers see and can change the
     * same map.
     */
    HashMap<String, Object> dataContext;
    String pageName;

    public HouseholdTabEvent(String pageName, String bannerText) {
        this.pageName = pageName;
        dataContext = new HashMap<>();

        // c59 and v59 both get the same fixed value, whatever page or banner is passed in.
        dataContext.put("c59", EVENT_VIEW_ITEMS_PROPERTY);
        dataContext.put("v59", EVENT_VIEW_ITEMS_PROPERTY);
        // The banner text goes to v32 as given; HashMap also accepts a null value here.
        dataContext.put("v32", bannerText);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return dataContext;
    }

    @Override
    public String getPageName() {
        return pageName;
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

    private static final String EVENT_VIEW_ITEMS_PROPERTY = "Dashboard_view items";
    private static final String CATEGORY = "dashboard";
    private static final String CHANNEL = "purchased";
    private static final String EVENT_NAME = "view-items";
}
