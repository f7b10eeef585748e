package com.taltelin.mobile.healthyshopper.event;

/**
 * Event that fires when a single flag has been changed.
 */
public class PreferenceFlagUpdatedEvent {

    private String flagName;

    /**
     * The name is kept exactly as passed, including null. Subscribers read it back through
     * getFlagName.
     */
    public PreferenceFlagUpdatedEvent (String flagName) {
        this.flagName = flagName;
    }

    /**
     * @return The name of the changed flag.
     */
    public String getFlagName() {
        return flagName;
    }
}
