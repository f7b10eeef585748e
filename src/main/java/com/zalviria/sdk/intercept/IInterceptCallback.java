package com.zalviria.sdk.intercept;

/**
 * The answer to the "continue the study?" dialog that InterceptDialog shows.
 */
public interface IInterceptCallback {
    void onAccept();

    void onDecline();
}
