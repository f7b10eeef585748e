package com.taltelin.mobile;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * This class maintains a singleton instance of a {@link Bus} for the Taltelin module;
 * this instance is generally used to post analytics events.
 */
public final class AnalyticsBus {
    /**
     * ThreadEnforcer.ANY lets events be posted and delivered on any thread, not only the main
     * thread.
     */
    private static final Bus GENERAL_BUS = new Bus(ThreadEnforcer.ANY);
    /**
     * getInstance always returns this field's current value, so a bus swapped in through
     * replaceActiveBus receives every later post.
     */
    private static Bus activeBus = GENERAL_BUS;

    /**
     * For use when there needs to be some sort of external listening registered with the
     * singleton bus instance.
     * @return the currently active {@link Bus} instance, which may be posted to from any thread
     */
    public static Bus getInstance() {
        return activeBus;
    }

    /**
     * temporarily override all analytic events and write to the provided Bus instead
     * @param bus Bus to post analytics events to
     * @see #restoreActiveBus()
     */
    public static void replaceActiveBus(Bus bus) {
        // Posts go to the given bus until restoreActiveBus runs.
        activeBus = bus;
    }

    /**
     * revert to using the default Bus
     * @see #replaceActiveBus(Bus)
     */
    public static void restoreActiveBus() {
        activeBus = GENERAL_BUS;
    }

    private AnalyticsBus() {
        // prevent instantiation
    }
}
