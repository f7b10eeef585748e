package com.zalviria.sdk.browser;

/**
 * What the coordinators can ask of the in-app browser screen that is showing (InnerBrowserActivity
 * sets itself in BrowserConfig): close it, offer to reload after a timeout, stop its connectivity
 * watch.
 */
public interface BrowserDialog {
    void close();

    void retry();

    void detach();
}
