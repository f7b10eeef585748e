/*
 * Parses the "intercept_url" array into one InterceptGroup per entry, each holding one
 * ValidationInterceptRule per element of its "itc" array. Unlike the other parsers, rule fields
 * are read with optInt and optString, so a missing id, url, end_task or delay falls back to -1 or
 * the empty string rather than failing.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterceptValidationUrlParser {
    Provider<Logger> logger;

    public final ArrayList<InterceptGroup> parse(JSONObject json) {
        ArrayList<InterceptGroup> groups = new ArrayList<>();
        try {
            // The top-level "intercept_url" key and each entry's "itc" array are required; their
            // absence throws JSONException.
            JSONArray intercepts = json.getJSONArray("intercept_url");
            for (int i = 0; i < intercepts.length(); i++) {
                JSONObject intercept = intercepts.getJSONObject(i);
                JSONArray conditions = intercept.getJSONArray("itc");
                ArrayList<InterceptRule> rules = new ArrayList<>();
                for (int j = 0; j < conditions.length(); j++) {
                    int id = conditions.getJSONObject(j).optInt("id", -1);
                    String url = conditions.getJSONObject(j).optString("url", "");
                    int endTask = conditions.getJSONObject(j).optInt("end_task", -1);
                    // An index outside the MatchType range throws ArrayIndexOutOfBoundsException,
                    // which is caught and logged along with JSONException.
                    Rule.MatchType condition = Rule.MatchType.copyValues()[conditions.getJSONObject(j).optInt("condition", -1)];
                    int delay = conditions.getJSONObject(j).optInt("delay", -1);
                    // endTask and delay go to the subclass constructor, which passes only id,
                    // condition and url on to InterceptRule.
                    rules.add(new ValidationInterceptRule(endTask, delay, id, condition, url));
                }
                groups.add(new InterceptGroup(intercept.optString("idt", ""), rules));
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            this.logger.get().error("InterceptValidationUrlJsonParser", "L10E005", "Invalid JSON from class InterceptValidationUrlJsonParser: " + e.getMessage());
        }
        return groups;
    }
}
