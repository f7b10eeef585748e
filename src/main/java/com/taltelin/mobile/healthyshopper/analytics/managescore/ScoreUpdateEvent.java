/*
 * Records a score update. The constructor takes before and after values and stores them, along
 * with their differences, in a context map. The getters return that map with manage score as the
 * action, channel and page name.
 */
package com.taltelin.mobile.healthyshopper.analytics.managescore;

import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event when score is updated
 */

public class ScoreUpdateEvent extends AnalyticsEvent {

    private HashMap<String, Object> mDataContext;

    public ScoreUpdateEvent(final String screen, final String dataBreakdown, final int preScore, final int postScore, final int allItems, final int prePreference, final int postPreference) {
        super();

        mDataContext = new HashMap<>();
        // The action joins the two strings, so screen "a" and breakdown "b" give "a_b".
        mDataContext.put("v59", screen + "_" + dataBreakdown);
        mDataContext.put("c59", screen + "_" + dataBreakdown);
        mDataContext.put("app.event.manageScore.myScorePre:", preScore);
        mDataContext.put("app.event.manageScore.myScorePost:", postScore);
        // The change is post minus pre: 60 before and 72 after stores 12, and a drop stores a
        // negative number.
        mDataContext.put("app.event.manageScore.myScoreChange;", postScore - preScore);
        mDataContext.put("app.event.manageScore.allScoreItems:", allItems);
        mDataContext.put("app.event.manageScore.myScoreItemsPre:", prePreference);
        mDataContext.put("app.event.manageScore.myScoreItemsPost:", postPreference);
        // Computed the same way, so 30 items before and 25 after stores -5.
        mDataContext.put("app.event.manageScore.myScoreItemsRemoved:", postPreference - prePreference);
    }

    @Override
    public Map<String, Object> getDataContext() {
        return mDataContext;
    }

    @Override
    public String getAction() {
        return "manage score";
    }

    @Override
    public String getChannel() {
        return "manage score";
    }

    @Override
    public String getPageName() {
        return "manage score";
    }
}
