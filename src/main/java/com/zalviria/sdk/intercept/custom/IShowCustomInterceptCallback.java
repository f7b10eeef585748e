package com.zalviria.sdk.intercept.custom;

/**
 * Set by the host app to show the study invitation itself instead of the SDK's screen. The host
 * reports the user's choice through the callback it is given.
 */
public interface IShowCustomInterceptCallback {
    void showCustomIntercept(IInterceptCallback callback);
}
