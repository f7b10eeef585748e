package com.zalviria.sdk;

/**
 * The study side of a screen recording: told when VideoManager starts and stops, and asked for the
 * page address and title each frame is filed under and whether a page may be recorded.
 */
public interface RecordingListener {
    void onStarted();

    void onStopped();

    String getCurrentUrl();

    String getUserAgent();

    boolean isUrlAllowed(String url);
}
