package com.zalviria.sdk;

import org.json.JSONObject;

/**
 * Texts of the checklist's permissions step and which permissions the study needs. Each value has an English default that the step's JSON replaces when it holds the key; a
 * null JSON keeps all defaults.
 */
public final class ScenarioData {
    private final JSONObject json;

    public ScenarioData(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public boolean isMicrophoneRequired() {
        return json.optBoolean("microphone", true);
    }

    public boolean isCameraRequired() {
        return json.optBoolean("camera", true);
    }

    public String getScenarioTitle() {
        return json.optString("scenario_title", "Camera and microphone");
    }

    public String getScenarioPrimaryText() {
        return json.optString("scenario_primary_text", "Not now");
    }

    public String getScenarioSecondaryText() {
        return json.optString("scenario_secondary_text", "Allow");
    }

    public String getAskTitle() {
        return json.optString("ask_title", "Permissions");
    }

    public String getAskPrimaryText() {
        return json.optString("ask_primary_text", "Not now");
    }

    public String getAskSecondaryText() {
        return json.optString("ask_secondary_text", "Allow");
    }

    public String getPermissionTitle() {
        return json.optString("permission_title", "This study records your voice and your face while you use the app.");
    }

    public String getPermissionTitleFirstOnly() {
        return json.optString("permission_title_microphone", "This study records your voice while you use the app.");
    }

    public String getPermissionTitleSecondOnly() {
        return json.optString("permission_title_camera", "This study records your face while you use the app.");
    }

    public String getPermissionPrimaryText() {
        return json.optString("permission_primary_text", "Not now");
    }

    public String getPermissionSecondaryText() {
        return json.optString("permission_secondary_text", "Settings");
    }

    public String getDeniedBothTitle() {
        return json.optString("denied_both_title", "Camera and microphone are off");
    }

    public String getDeniedMicrophoneTitle() {
        return json.optString("denied_microphone_title", "The microphone is off");
    }

    public String getDeniedCameraTitle() {
        return json.optString("denied_camera_title", "The camera is off");
    }

    public String getDeniedBothHeading() {
        return json.optString("denied_both_heading", "Camera and microphone access was denied.");
    }

    public String getDeniedBothMessage() {
        return json.optString("denied_both_message", "Please allow both in the app settings to take part.");
    }

    public String getDeniedMicrophoneHeading() {
        return json.optString("denied_microphone_heading", "Microphone access was denied.");
    }

    public String getDeniedMicrophoneMessage() {
        return json.optString("denied_microphone_message", "Please allow it in the app settings to take part.");
    }

    public String getDeniedCameraHeading() {
        return json.optString("denied_camera_heading", "Camera access was denied.");
    }

    public String getDeniedCameraMessage() {
        return json.optString("denied_camera_message", "Please allow it in the app settings to take part.");
    }

    public String getDeniedPrimaryText() {
        return json.optString("denied_primary_text", "Not now");
    }

    public String getDeniedSecondaryText() {
        return json.optString("denied_secondary_text", "Settings");
    }

    public String getGrantedTitle() {
        return json.optString("granted_title", "All set");
    }

    public String getGrantedMessage() {
        return json.optString("granted_message", "Camera and microphone are allowed.");
    }

    public String getGrantedSecondaryText() {
        return json.optString("granted_secondary_text", "Continue");
    }

    public String getMessageTitle() {
        return json.optString("message_title", "All set");
    }

    public String getMessageSecondaryText() {
        return json.optString("message_secondary_text", "Continue");
    }
}
