/*
 * Builds the context data for a cancelled search: the constructor fills a map once, getDataContext
 * hands back that same map, and the channel is always search.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.search;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event triggered on cancelling search
 */

public class SearchCancelEvent extends AnalyticsEvent {

    private HashMap<String, Object> mDataContext;

    public SearchCancelEvent(final String searchTerm) {
        super();
        mDataContext = new HashMap<>();
        // The term goes under both c8 and v17, and a null term is kept as a null value.
        mDataContext.put("c8", searchTerm);
        mDataContext.put("v17", searchTerm);
        mDataContext.put("c59", "internal search" + "_" + "cancel");
        mDataContext.put("v59", "internal search" + "_" + "cancel");
    }

    @Override
    public Map<String, Object> getDataContext() {
        return mDataContext;
    }

    @Override
    public String getChannel() {
        return "search";
    }
}
