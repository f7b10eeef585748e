// Stand-in for Akamai's bot manager SDK (com.akamai.botman, not served): not rebuilt. Its sensor data, sent
// in a request header, is empty until initialize and then names the app.
package com.akamai.botman;

import android.app.Application;

public class CYFMonitor {
    private static String sensorData = "";

    public static void initialize(Application application) {
        sensorData = "app=" + application.getPackageName();
    }

    public static String getSensorData() {
        return sensorData;
    }
}
