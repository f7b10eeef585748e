/*
 * Reports a change of dietary preferences to two places. It builds one change string from the old
 * and new sets, stores it with the component label in the context map, and logs it to Firebase as
 * "update_preferences" inside the constructor. The getters afterward return that map, the supplied
 * channel and page name, and constants.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.preference;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class PreferenceEvent extends AnalyticsEvent{

    private String channel;
    private String pageName;
    protected HashMap<String, Object> dataContext;

    public PreferenceEvent(final Context context, String channel, String pageName, String component, Set<String> originalSet, Set<String> newSet) {
        dataContext = new HashMap<>();
        this.channel = channel;
        this.pageName = pageName;

        // Computed once so the context map and the Firebase bundle carry the same string.
        String preferenceString = getChangeString(originalSet, newSet);

        addContextData("c59", component + "_update preferences");
        addContextData("v59", component + "_update preferences");
        addContextData("dietaryPreferences", preferenceString);

        // Firebase Analytics event
        Bundle bundle = new Bundle();
        bundle.putString("component", component);
        bundle.putString("dietaryPreferences", preferenceString);
        FirebaseAnalytics.getInstance(context).logEvent("update_preferences", bundle);
    }

    protected void addContextData(String key, String value) {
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

    /**
     * Walks only the original set, so preferences found only in newSet are not reported. Each
     * entry has its underscores turned into spaces and ends with whether newSet still holds it,
     * and entries are joined by "~". For {"gluten_free","vegan"} and a new set of {"vegan"} this
     * gives "gluten free_false~vegan_true", in the set's iteration order.
     */
    private String getChangeString(Set<String> set, Set<String> newSet) {
        List<String> changes = new ArrayList<>();

        for (String s : set) {
            changes.add(s.replace("_", " ") + "_" + newSet.contains(s));
        }

        return StringUtils.join(changes, "~");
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

    private static final String EVENT_NAME = "update-preferences";
    private static final String ACTION_NAME = "update preferences";
    private static final String CATEGORY = "user preferences";
}
