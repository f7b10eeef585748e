package com.zalviria.sdk.intercept.custom;

/**
 * The choices a user can make on the study invitation, whether the SDK's own screen or the host's
 * custom one shows it.
 */
public interface IInterceptCallback {
    void accept();

    void cancel();

    void close();

    void openPrivacyPolicy();
}
