package com.zalviria.sdk;

import org.json.JSONObject;

/**
 * Texts and settings of the checklist's media step, which listens to the microphone. Each value has an English default that the step's JSON replaces when it holds the key; a
 * null JSON keeps all defaults.
 */
public final class PanelConfig {
    private final JSONObject json;

    public PanelConfig(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public boolean isAudioRequired() {
        return json.optBoolean("audio", true);
    }

    public boolean isVideoRequired() {
        return json.optBoolean("video", false);
    }

    public String getTitle() {
        return json.optString("title", "Microphone check");
    }

    public String getSecondaryText() {
        return json.optString("secondary_text", "Continue");
    }

    public String getMessage() {
        return json.optString("message", "Please say a few words out loud.");
    }

    public String getImageData() {
        return json.optString("image", "");
    }

    public int getAccentColor() {
        return ColorParser.parseColor(json.optString("color_accent", "rgb(23,152,123)"));
    }

    public double getTimeoutSeconds() {
        return json.optDouble("timeout", 10);
    }

    public double getVolumeThreshold() {
        return json.optDouble("threshold", 0.3);
    }

    public boolean isPrimaryEnabled() {
        return json.optBoolean("fail_primary_enabled", true);
    }

    public String getFailPrimaryText() {
        return json.optString("fail_primary_text", "Skip");
    }

    public String getFailSecondaryText() {
        return json.optString("fail_secondary_text", "Try again");
    }

    public String getChecklistTitle() {
        return json.optString("checklist_title", "We could not hear you");
    }

    public String getChecklistPrimaryText() {
        return json.optString("checklist_primary_text", "Skip");
    }

    public String getChecklistSecondaryText() {
        return json.optString("checklist_secondary_text", "Try again");
    }

    public String getLoadingTitle() {
        return json.optString("loading_title", "Microphone check");
    }

    public String getLoadingSecondaryText() {
        return json.optString("loading_secondary_text", "Continue");
    }
}
