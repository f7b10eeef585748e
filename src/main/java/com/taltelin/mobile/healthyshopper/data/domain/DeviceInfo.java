package com.taltelin.mobile.healthyshopper.data.domain;

import android.os.Build;

import com.taltelin.mobile.healthyshopper.BuildConfig;

/**
 * The device and app a comment was sent from, when the user agrees to send it.
 */
public class DeviceInfo {
    private String manufacturer;
    private String model;
    private String osVersion;
    private String appVersion;

    public static DeviceInfo getCurrentDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.appVersion = BuildConfig.VERSION_NAME;
        return deviceInfo;
    }
}
