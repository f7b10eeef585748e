package com.taltelin.mobile.analytics.sitecatalyst;

import android.location.Location;

import java.util.Map;

/**
 * Interface for posting analytics data using Site Catalyst.
 */
public interface SiteCatalystDataReceiver {

    /**
     * Track State.
     * @param page page to be tracked
     * @param data data about page
     */
    void trackState(String page, Map<String, Object> data);

    /**
     * Track Action.
     * @param event event to be tracked
     * @param data data about event
     */
    void trackAction(String event, Map<String, Object> data);

    /**
     * Track Location.
     * @param location the location to be tracked
     * @param adContextData the location context
     */
    void trackLocation(Location location, Map<String, Object> adContextData);

    /**
     * Set URL to report data to.
     * @param url  the url to report data to
     */
    void setServerIp(String url);

    /**
     * To set the SSL state for Site Catalyst.
     * @param isSSL  <b>true</b> enables SSL, <b>false</b> disables SSL.
     */
    void setServerSSL(boolean isSSL);
}
