/*
 * Records a typed search in two ways. The constructor fills a context map with the term, result
 * count, type and optional category, and it also logs a Firebase search event right away. The
 * getters return that map along with fixed category, channel, event name and page name.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event to capture when a user types in search
 */

public class SearchEvent extends AnalyticsEvent {
    private HashMap<String, Object> mDataContext;

    public SearchEvent(final Context context, final String searchTerm, final int resultsCount, final String searchType, final String category) {
        super();
        mDataContext = new HashMap<>();
        mDataContext.put("c8", searchTerm);
        mDataContext.put("v17", searchTerm);
        // Stored as a boxed Integer, not as text.
        mDataContext.put("v20", resultsCount);
        mDataContext.put("v65", searchType);
        mDataContext.put("c65", searchType);
        mDataContext.put("c59", "internal search" + "_" + "search");
        mDataContext.put("v59", "internal search" + "_" + "search");

        // A null or empty category leaves v60 absent rather than storing an empty value.
        if(!TextUtils.isEmpty(category)) {
            mDataContext.put("v60", category);
        }

        // The Firebase event is logged on every construction, so creating the object without
        // sending it still counts as a search there.
        Bundle params = new Bundle();
        params.putString("search_term", searchTerm);
        params.putString("search_type", searchType);
        params.putInt("results_count", resultsCount);

        FirebaseAnalytics.getInstance(context).logEvent("search", params);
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
        return "internal-search";
    }

    @Override
    public String getPageName() {
        return "Search";
    }
}
