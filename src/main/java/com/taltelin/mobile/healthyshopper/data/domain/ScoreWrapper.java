/*
 * Holds the score responses that Gson reads from a "data" field and finds one by its dashboard
 * identity. HOUSEHOLD_SCORE and MANAGE_SCORE are the two types the default object is built with.
 * getScore never returns null, because a type with no match gets a fresh zeroed response.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreWrapper {
    public static final String HOUSEHOLD_SCORE = "HOUSEHOLD_SCORE";
    public static final String MANAGE_SCORE = "MANAGE_SCORE";

    @SerializedName("data")
    private List<ScoreResponse> scoreResponse;

    public List<ScoreResponse> getScoreResponse() {
        return scoreResponse;
    }

    public void setScoreResponse(List<ScoreResponse> scoreResponse) {
        this.scoreResponse = scoreResponse;
    }

    /**
     * Get default household object.
     * @return a wrapper holding empty household and manage scores
     */
    public static ScoreWrapper getDefaultHouseholdObject() {
        ScoreWrapper scoreWrapper = new ScoreWrapper();
        ScoreResponse householdScoreResponse = new ScoreResponse(HOUSEHOLD_SCORE, "", 0, 0, 0, new Date(), 0, 0, 0, 0, 0, 0, new ArrayList<>());
        ScoreResponse manageScoreResponse = new ScoreResponse(MANAGE_SCORE, "", 0, 0, 0, new Date(), 0, 0, 0, 0, 0, 0, new ArrayList<>());
        // Builds a fresh list, so the default holds exactly two entries: household first, then
        // manage.
        scoreWrapper.scoreResponse = new ArrayList<>();
        scoreWrapper.scoreResponse.add(householdScoreResponse);
        scoreWrapper.scoreResponse.add(manageScoreResponse);
        return scoreWrapper;
    }

    /**
     * get Score Response for given type(household or manage list).
     */
    public ScoreResponse getScore(String type) {
        // The match ignores case, so "household_score" finds HOUSEHOLD_SCORE; with duplicates, the
        // first in list order wins.
        for (ScoreResponse scoreResponse : scoreResponse) {
            if (scoreResponse.dashboardIdentity.equalsIgnoreCase(type)) {
                return scoreResponse;
            }
        }
        // The fallback uses the requested type with the same empty fields as the defaults; it is a
        // new object that is not added to the list, so changes to it are not kept.
        return new ScoreResponse(type, "", 0, 0, 0, new Date(), 0, 0, 0, 0, 0, 0, new ArrayList<>());
    }
}
