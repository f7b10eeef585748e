/*
 * Blocking filter that passes only when the running Android API level appears in the config's
 * version set and the config's OS set covers this device type. reason starts empty and holds the
 * last failure text; DeviceAndOsFilterInjector sets config and deviceProfile.
 */
package com.zalviria.sdk;

import android.os.Build;

import java.util.Iterator;
import java.util.Set;

public final class DeviceAndOsFilter implements StudyFilter
{
    StudyConfig config;
    private String reason;
    ScreenInfo deviceProfile;
    
    public DeviceAndOsFilter() {
        this.reason = "";
    }
    
    /**
     * Ignoring case, AndroidTablet matches a tablet, AndroidPhone matches a non-tablet, and
     * Android matches any device. An empty set fails and records the device type as the reason.
     */
    private boolean matchesDevice(final Set<String> set) {
        for (final String s : set) {
            if (s.equalsIgnoreCase("AndroidTablet") && this.deviceProfile.isTablet()) {
                return true;
            }
            if (s.equalsIgnoreCase("AndroidPhone") && !this.deviceProfile.isTablet()) {
                return true;
            }
            if (s.equalsIgnoreCase("Android")) {
                return true;
            }
        }
        this.reason = "The study is not enabled for " + (this.deviceProfile.isTablet() ? "Android Tablet" : "Android Phone");
        return false;
    }
    
    @Override
    public final boolean isAllowed() {
        // the device list is walked but not checked
        for (final String device : this.config.getDevices()) {}
        // Versions are compared as integers, so "29" matches API 29. A non-numeric entry throws
        // NumberFormatException before any later entries are checked.
        final Iterator<String> iterator = this.config.getAndroidVersions().iterator();
        boolean allowed;
        while (true) {
            if (!iterator.hasNext()) {
                this.reason = "Not supported Android API level " + Build.VERSION.SDK_INT;
                allowed = false;
                break;
            }
            if (Integer.parseInt(iterator.next()) == Build.VERSION.SDK_INT) {
                allowed = true;
                break;
            }
        }
        // matchesDevice runs even after the version check fails, so when both fail its reason
        // replaces the API-level reason.
        final boolean matchesDevice = matchesDevice(this.config.getEndOs());
        if (allowed && matchesDevice) {
            return true;
        }
        return false;
    }
    
    @Override
    public final String getReason() {
        return this.reason;
    }
    
    @Override
    public final boolean isBlocking() {
        return true;
    }
    
    @Override
    public final String getName() {
        return "DeviceAndOsFilter";
    }
}
