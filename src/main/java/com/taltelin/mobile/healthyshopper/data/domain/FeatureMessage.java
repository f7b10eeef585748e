package com.taltelin.mobile.healthyshopper.data.domain;

/**
 * A message about a new feature, shown once in a bottom sheet.
 */
public class FeatureMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
