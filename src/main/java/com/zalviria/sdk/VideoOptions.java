/*
 * Holds settings for one video: the id passed to the constructor, a source URL set later, and
 * public playback fields that callers read and write directly. Fields left unset keep Java
 * defaults of false, 0 or null, except label, which starts as an empty string.
 */
package com.zalviria.sdk;

public final class VideoOptions {

    private String videoId;
    private String sourceUrl;
    public int timeoutMs = 0;
    public String label = "";

    public int[] qualities;
    public boolean autoplay;
    public boolean fullscreen;
    public boolean looping;
    public boolean muted;
    public boolean controls;
    public boolean showProgress;
    public int volume;
    public String title;

    public VideoOptions(String videoId, int width, double height) {
        this.videoId = videoId;
    }

    public final String getVideoId() {
        return videoId;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }
}
