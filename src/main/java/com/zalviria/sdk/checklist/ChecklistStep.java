/*
 * Enumerates the checklist steps, each paired with a lowercase string that getValue returns, such
 * as "media" for MEDIA and "ok" for OK.
 */
package com.zalviria.sdk.checklist;

public enum ChecklistStep {

    PERMISSIONS("permissions"),
    MEDIA("media"),
    STORAGE("storage"),
    TUTORIAL("tutorial"),
    OK("ok");

    private String value;

    ChecklistStep(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
