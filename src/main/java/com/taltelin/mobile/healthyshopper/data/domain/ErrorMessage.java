package com.taltelin.mobile.healthyshopper.data.domain;

import com.taltelin.mobile.util.CommonUtils;

/**
 * A failed call as the screens show it: the URL that failed, the message for the user, the HTTP
 * status (503 when the call never got an answer) and whether a snack bar should show it.
 */
public class ErrorMessage {
    private final String url;
    private final String message;
    private final int statusCode;
    private final boolean showSnackBar;

    public ErrorMessage(String url, String message, int statusCode, boolean showSnackBar) {
        this.url = url;
        this.message = message;
        this.statusCode = statusCode;
        this.showSnackBar = showSnackBar;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The message and status in the form the analytics error events send.
     */
    public String getErrorMessageForAdobe() {
        return CommonUtils.getErrorString(message, statusCode);
    }

    public boolean showSnackBar() {
        return showSnackBar;
    }
}
