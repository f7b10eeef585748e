package com.taltelin.mobile.healthyshopper.data.domain;

/**
 * An in-app message: plain information, a link to another app, or an update prompt for versions
 * older than androidVersion.
 */
public class OptUPInAppMessage {
    private String id;
    private String title;
    private String message;
    private String link;
    private String linkText;
    private String androidVersion;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }
}
