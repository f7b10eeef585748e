/*
 * Extends ServiceCallback with a warning hook that receives a string.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

public interface WarningServiceCallback<T> extends ServiceCallback<T> {
    void onWarning(String responseBody);
}
