/*
 * Turns upload bar button presses and completion into coordinator actions, reading the
 * coordinator's package-visible uploader, logger and upload bar directly.
 */
package com.zalviria.sdk.coordinator;

import android.os.Handler;

import com.zalviria.sdk.uploadbar.UploadBarCallback;
import com.zalviria.sdk.uploadbar.UploadProgressManager;

final class UploadBarListener implements UploadBarCallback {
    final CoordinatorBase coordinator;

    UploadBarListener(final CoordinatorBase pCoordinator) {
        coordinator = pCoordinator;
    }

    @Override
    public final void onUploadDone() {
        // Tells the page in the browser view, through a javascript URL, that the upload has
        // finished.
        coordinator.obtainBrowserView().loadUrl("javascript:UZ.bridge.sdk.on_uploaded();");
    }

    @Override
    public final void onFinishClicked() {
        coordinator.onFinishRequested();
    }

    @Override
    public final void onAbortClicked() {
        // Logs how many packets are still queued, then stops tracking before showing the ABORT
        // state.
        coordinator.logger.error("UZCoordinatorBase", "L01E012", "Abort clicked with "
                + coordinator.uploader.size()
                + " pending packets"
        );
        coordinator.uploadBar.stopTracking();
        coordinator.uploadBar.setState(UploadProgressManager.UploadState.ABORT);
    }

    @Override
    public final void onRetryClicked() {
        coordinator.uploadBar.setState(UploadProgressManager.UploadState.UPLOADING);
        coordinator.logger.verbose("UZCoordinatorBase", "L01E011", "Retry clicked");
        // The UPLOADING state shows at once, and the forced resend runs 300 ms later on the main
        // thread.
        new Handler(
                coordinator.context.getMainLooper()
        ).postDelayed(new RetryRunnable(this), 300);
    }
}
