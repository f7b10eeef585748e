/*
 * Parses the "question_url_conditions" array, wrapping each entry's single InterceptRule in its
 * own InterceptGroup with the fixed id "N/A". The id, condition and url keys are required; a
 * missing one throws JSONException, which is logged, and the groups built so far are returned.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionnaireUrlConditionsParser {
    Provider<Logger> logger;

    public final ArrayList<InterceptGroup> parse(JSONObject json) {
        ArrayList<InterceptGroup> groups = new ArrayList<>();
        try {
            JSONArray conditions = json.getJSONArray("question_url_conditions");
            for (int i = 0; i < conditions.length(); i++) {
                JSONObject condition = conditions.getJSONObject(i);
                ArrayList<InterceptRule> rules = new ArrayList<>();
                // The integer condition is used as an index into the MatchType array; an
                // out-of-range value throws ArrayIndexOutOfBoundsException, which this catch does
                // not cover.
                rules.add(new InterceptRule(condition.getInt("id"), Rule.MatchType.copyValues()[condition.getInt("condition")],
                        condition.getString("url")));
                groups.add(new InterceptGroup("N/A", rules));
            }
        } catch (JSONException e) {
            this.logger.get().error("QuestionnaireUrlConditionsJsonParser", "L10E005", "Invalid JSON from class QuestionnaireUrlConditionsJsonParser: " + e.getMessage());
        }
        return groups;
    }
}
