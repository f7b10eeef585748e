package com.zalviria.sdk;

import org.json.JSONObject;

/**
 * Texts of the checklist's storage step and the free space it needs. Each value has an English
 * default that the step's JSON replaces when it holds the key; a null JSON keeps all defaults.
 */
public final class ChecklistItemData {
    private final JSONObject json;

    public ChecklistItemData(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public String getTitle() {
        return json.optString("title", "Storage");
    }

    public String getPrimaryText() {
        return json.optString("primary_text", "Cancel");
    }

    public String getSecondaryText() {
        return json.optString("secondary_text", "Check again");
    }

    public String getMessage() {
        return json.optString("message", "There is not enough free space on this device. Please free some space and check again.");
    }

    /**
     * In megabytes.
     */
    public int getMinimumSpace() {
        return json.optInt("min_space", 100);
    }
}
