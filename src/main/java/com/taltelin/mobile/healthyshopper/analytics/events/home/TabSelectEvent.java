/*
 * Records the selection of a products tab, using the tab name both as the page name and inside the
 * c59/v59 value.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.home;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class TabSelectEvent extends AnalyticsEvent{

    HashMap<String, Object> mDataContext;
    private String mTabName;

    @Override
    public Map<String, Object> getDataContext() {
        return mDataContext;
    }

    public TabSelectEvent(String name) {
        mDataContext = new HashMap<>();
        mTabName = name;

        // A tab named "Scan" yields "Products_Scan" for both c59 and v59.
        String eventParam = "Products_" + mTabName;
        mDataContext.put("c59", eventParam);
        mDataContext.put("v59", eventParam);
    }

    @Override
    public String getPageName() {
        return mTabName;
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }
    
    /**
     * The channel stays the same whichever tab was chosen.
     */
    private static final String CHANNEL = "products";
}
