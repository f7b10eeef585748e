/*
 * Records the choice of a discover category for search. The constructor writes an action string
 * ending with the numeric category code, plus the category name, and the getters return that map
 * with fixed search labels.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.search;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event invoked when search category is selected in discover
 */

public class SelectCategoryEvent extends AnalyticsEvent {
    private HashMap<String, Object> mDataContext;

    public SelectCategoryEvent(final int categoryCode, final String category) {
        super();

        mDataContext = new HashMap<>();
        // With code 3 the value is "internal search_select category_3", and the same string goes
        // under both c59 and v59.
        mDataContext.put("c59", "internal search" + "_" + "select category_" + categoryCode);
        mDataContext.put("v59", "internal search" + "_" + "select category_" + categoryCode);
        // Stored without an empty check, so a null name is kept as a null value.
        mDataContext.put("v60", category);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return mDataContext;
    }

    @Override
    public String getCategory() {
        return "search";
    }

    @Override
    public String getChannel() {
        return "search";
    }

    @Override
    public String getEventName() {
        return "select-category";
    }

    @Override
    public String getPageName() {
        return "Search";
    }
}
