/*
 * Retries uploads by calling forceEnqueue on the uploader of the coordinator reached through the
 * given listener.
 */
package com.zalviria.sdk.coordinator;

final class RetryRunnable implements Runnable {
    private UploadBarListener outer;

    RetryRunnable(final UploadBarListener pOuter) {
        outer = pOuter;
    }

    @Override
    public final void run() {
        outer.coordinator.uploader.forceEnqueue();
    }
}
