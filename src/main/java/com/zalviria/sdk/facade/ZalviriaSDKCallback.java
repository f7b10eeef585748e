package com.zalviria.sdk.facade;

/**
 * Set by the host app through ZalviriaSDK.setCallback to follow a study's course.
 */
public interface ZalviriaSDKCallback {
    void onStudyStarted();

    void onStudyFinalized();

    void onDeviceNotValid(String reason);

    void onNavigationTaskStart();

    void onNavigationTaskEnd();
}
