package com.zalviria.sdk.task;

import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.log.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts clicks and visits during a task and turns them, together with the outcome and the task
 * time, into an "end task info" JSON string.
 */
public final class EndTaskInfoBuilder {
    Lazy2<Logger> logger;

    private int clickCount;
    private int visitedCount;

    /**
     * Adds the common parameters to a JSON string. Common params are: num_clicks, num_visited, and task_time
     *
     * @param outcome              The task outcome
     * @param outcomeVarName       The name of the outcome variable in JSON
     * @param taskTimeMilliseconds The task time in milliseconds
     * @return The "end task info" JSON formatted string
     */
    public final String buildEndTaskInfo(String outcome, String outcomeVarName, float taskTimeMilliseconds) {
        return buildEndTaskInfo(outcome, outcomeVarName, null, taskTimeMilliseconds);
    }

    /**
     * Adds the common and the given additional parameters to a JSON string. Common params are: num_clicks, num_visited, and task_time
     *
     * @param outcome              The task outcome
     * @param outcomeVarName       The name of the outcome variable in JSON
     * @param taskTimeMilliseconds The task time in milliseconds
     * @param params               JSONObject with additional params
     * @return The "end task info" JSON formatted string
     */
    public final String buildEndTaskInfo(String outcome, String outcomeVarName, JSONObject params, float taskTimeMilliseconds) {
        JSONObject json = new JSONObject();

        try {

            json.put(outcomeVarName, outcome);
            json.put("num_clicks", clickCount);
            json.put("num_visited", visitedCount);

            // The cast applies before the division, so the milliseconds are truncated and then
            // divided as ints: 2999.9 ms gives 2999, which gives 2 seconds.
            int taskTimeSeconds = (int) taskTimeMilliseconds / 1000;
            json.put("task_time", taskTimeSeconds);

            // Extra params are copied last, so a key such as "num_clicks" in params replaces the
            // common value.
            if (params != null) {

                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, params.get(key));
                }
            }

        } catch (JSONException e) {
            // On failure, the JSON built up to that point is still returned.
            logger.get().error("EndTaskInfoManager", "L03E013", "Could not build end task json because " + e.getMessage());
        }

        return json.toString();
    }

	/* Counters */

    public final void incrementClickCount() {
        clickCount += 1;
    }

    public final void incrementVisitedCount() {
        visitedCount += 1;
    }

	/* Public helpers */

    public final void resetCounts() {
        clickCount = 0;
        // After a reset, num_visited reports 1, not 0, before any increment.
        visitedCount = 1;
    }
}
