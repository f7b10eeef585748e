package com.zalviria.sdk.task;

/**
 * Told when the first-task tooltip has been shown and closed.
 */
public interface TooltipListener {
    void onShown();
}
