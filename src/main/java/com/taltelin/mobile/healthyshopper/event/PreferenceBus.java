package com.taltelin.mobile.healthyshopper.event;

import com.squareup.otto.Bus;

/**
 * Utility class to maintain a static instance of the preference Bus.
 */
public class PreferenceBus {

    private static Bus prefBus;

    /**
     * The Bus is created on the first call. After that, every caller gets the same instance.
     */
    public static Bus getInstance() {
        if (prefBus == null) {
            prefBus = new Bus();
        }
        return prefBus;
    }
}
