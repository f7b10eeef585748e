package com.zalviria.sdk;

import org.json.JSONObject;

/**
 * Texts and image of the checklist's welcome ("ok") screen. Each value has an English default that
 * the step's JSON replaces when it holds the key; a null JSON keeps all defaults.
 */
public final class ReadyScreen {
    private final JSONObject json;

    public ReadyScreen(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public String getTitle() {
        return json.optString("title", "Welcome");
    }

    public String getDescription() {
        return json.optString("description", "Thank you for taking part. Let's check that everything is ready.");
    }

    /**
     * Base64 PNG; an empty value shows no image.
     */
    public String getImage() {
        return json.optString("image", "");
    }

    public String getPrimaryButton() {
        return json.optString("primary_button", "Start");
    }
}
