package com.zalviria.sdk.uploadbar;

/**
 * Receives the upload popup's buttons and its completion.
 */
public interface UploadBarCallback {
    void onUploadDone();

    void onFinishClicked();

    void onAbortClicked();

    void onRetryClicked();
}
