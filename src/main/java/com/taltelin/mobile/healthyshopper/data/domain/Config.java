/*
 * Holds a list of preference flags and finds one of them by name.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.List;

/**
 * Simple pojo for preference flags
 */

public class Config {
    private List<PreferenceFlag> preferences;

    public List<PreferenceFlag> getPreferences() {
        return preferences;
    }

    public void setPreferences(List<PreferenceFlag> preferences) {
        this.preferences = preferences;
    }

    /**
     * Scans in list order and returns the first flag whose name equals flagName exactly, or null
     * when none does; preferences must be set before calling.
     */
    public PreferenceFlag getFlagByFlagName(String flagName) {
        PreferenceFlag preferenceFlag = null;

        for (PreferenceFlag preference : preferences) {
            if (preference.getFlagName().equals(flagName)) {
                preferenceFlag = preference;
                break;
            }
        }

        return preferenceFlag;
    }
}
