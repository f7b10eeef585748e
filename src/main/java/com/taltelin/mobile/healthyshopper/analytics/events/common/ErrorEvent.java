package com.taltelin.mobile.healthyshopper.analytics.events.common;

import java.util.HashMap;

/**
 * Represents Error event.
 */
public class ErrorEvent extends AnalyticsEvent {

    private HashMap<String, Object> mDataContext;

    private static final String ERROR_TYPE_APPLICATION = "application error";

    private static final String ERROR_TYPE_SERVER = "service error";

    /**
     * Default constructor.
     * 
     * @param feature
     *            The feature name
     * @param errorCode
     *            - error code returned by the server, or null if there is
     *            no code.
     * @param errorMessage
     *            - message from server, exception, etc.
     */
    public ErrorEvent(String feature, String errorCode, String errorMessage) {
        // Each value is written to a v key and its paired c key.
        super();

        mDataContext = new HashMap<String, Object>();

        // error name: the feature that experienced the error with
        // "_log error" appended, e.g. "login_log error"
        mDataContext.put("v59", feature + "_log error");

        // Mirrors v59.
        mDataContext.put("c59", feature + "_log error");

        // error message
        mDataContext.put("v57", errorMessage);

        // error type: application error when there is no error code,
        // service error otherwise
        mDataContext.put("v58",
                errorCode == null ? ERROR_TYPE_APPLICATION : ERROR_TYPE_SERVER);

        // The condition is inverted from v58, but the outcome is the same: "service error" exactly
        // when a code is given.
        mDataContext.put("c25",
                errorCode != null ? ERROR_TYPE_SERVER : ERROR_TYPE_APPLICATION);

        // error code returned from the server
        if (errorCode != null) {
            // Only set when a code is given. An empty code still counts as a service error.
            mDataContext.put("c39", errorCode);
        }

    }

    @Override
    public HashMap<String, Object> getDataContext() {
        return mDataContext;
    }

    @Override
    public String getAction() {
        // Because an action is set, the handler sends this through trackAction. A null feature
        // yields "null_log error".
        return "error";
    }

    @Override
    public String getCategory() {
        return "error";
    }

    @Override
    public String getChannel() {
        return "error";
    }

    @Override
    public String getEventName() {
        return "log-error";
    }
}
