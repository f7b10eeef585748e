/*
 * Parses the "intercept_questions" array into one InterceptGroup per question. Each group gets one
 * InterceptRule per element of its "itc" array, built from the integer id, a MatchType picked by
 * using the integer condition as an index, and the url string.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterceptQuestionnaireParser {
    /**
     * Holds the provider, not a Logger; get is called only when an error is logged.
     */
    Provider<Logger> logger;

    public final ArrayList<InterceptGroup> parse(JSONObject json) {
        ArrayList<InterceptGroup> groups = new ArrayList<>();
        // Any missing or mistyped key throws JSONException, which is logged and stops parsing;
        // groups finished earlier are still returned, so a bad third question yields the first
        // two. An out-of-range condition index throws ArrayIndexOutOfBoundsException, which this
        // catch does not cover.
        try {
            JSONArray questions = json.getJSONArray("intercept_questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONArray conditions = question.getJSONArray("itc");
                ArrayList<InterceptRule> rules = new ArrayList<>();
                for (int j = 0; j < conditions.length(); j++) {
                    rules.add(new InterceptRule(conditions.getJSONObject(j).getInt("id"),
                            Rule.MatchType.copyValues()[conditions.getJSONObject(j).getInt("condition")],
                            conditions.getJSONObject(j).getString("url")));
                }
                groups.add(new InterceptGroup(question.getString("idq"), rules));
            }
        } catch (JSONException e) {
            this.logger.get().error("InterceptQuestionnaireJsonParser", "L10E005", "Invalid JSON from class InterceptQuestionnaireJsonParser: " + e.getMessage());
        }
        return groups;
    }
}
