package com.zalviria.sdk.uploadbar;

/**
 * Told by OperationQueue how far an upload has got, and whether it ended with packets left over.
 */
public interface ProgressListener {
    void onProgress(float progress);

    void onUploadFinished(boolean errors);
}
