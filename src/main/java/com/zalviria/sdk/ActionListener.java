package com.zalviria.sdk;

/**
 * Listener for a single triggered action.
 *
 */
public interface ActionListener {

    /**
     * Triggers the action.
     */
    void onTrigger();
}
