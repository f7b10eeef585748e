/*
 * Contract with a ready signal, a finish signal carrying success, and a readiness query.
 */
package com.zalviria.sdk.coordinator;

public interface CoordinatorCallbacks {

    void onReady();
    void onFinished(boolean successful);
    boolean isReady();
}
