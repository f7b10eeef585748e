/*
 * Posted by UploadBarView after a completed upload: it closes the hosting activity, then tells the
 * flow the upload is done.
 */
package com.zalviria.sdk.uploadbar;

import android.app.Activity;

final class FinishDelayedRunnable implements Runnable {
    private UploadBarView view;

    FinishDelayedRunnable(UploadBarView uploadBarView) {
        this.view = uploadBarView;
    }

    @Override
    public final void run() {
        ((Activity) this.view.getContext()).finish();
        this.view.flow.onUploadDone();
    }
}
