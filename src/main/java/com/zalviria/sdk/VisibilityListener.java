package com.zalviria.sdk;

/**
 * Notifies interested participants about visibility state.
 *
 */
public interface VisibilityListener {

    /**
     * On visibility changed.
     *
     * @param visible the new visibility state.
     */
    void onVisibilityChanged(boolean visible);
}
