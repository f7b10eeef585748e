package com.taltelin.mobile.analytics.sitecatalyst;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Instance that prints all the tracked events to the log for verification instead of sending them.
 */
public final class TestAnalyticsInstance implements SiteCatalystDataReceiver {

    private static final String LOG_TAG = TestAnalyticsInstance.class.getSimpleName();
    /**
     * This is created on first use like SiteCatalystAnalyticsInstance; later calls return the
     * first instance and ignore their arguments.
     */
    private static TestAnalyticsInstance mInstance;

    /**
     * Returns the single instance, creating it on first use.
     * @param context  context of the application from which this is called
     * @param resourceName the resource name for the config file
     * @return the TestAnalyticsInstance
     */
    public static TestAnalyticsInstance getInstance(Context context, String resourceName) {

        if (mInstance == null) {
            mInstance = new TestAnalyticsInstance(context, resourceName);
        }
        return mInstance;
    }

    /**
     * This will create the instance of the TestAnalyticsInstance.
     * @param context Context from which the application is called
     * @param resourceName name of the config file as given in the raw directory (unused)
     *
     */
    private TestAnalyticsInstance(Context context, String resourceName) {
    }

    @Override
    public void trackState(String page, Map<String, Object> data) {
        Log.d(LOG_TAG, "State:" + page);
        Log.d(LOG_TAG, convertContextData(data));
    }

    @Override
    public void trackAction(String event, Map<String, Object> data) {
        Log.d(LOG_TAG, "Action:" + event);
        Log.d(LOG_TAG, convertContextData(data));
    }

    /**
     * Keys are sorted so the logged order is stable between runs. Each entry ends with ",\n"; for
     * example {b=2, a=1} gives "a:1,\nb:2,\n".
     */
    private static String convertContextData(Map<String, Object> contextData) {
        StringBuilder result = new StringBuilder();
        // A null map throws here, so callers must pass a map; an empty map yields an empty string.
        ArrayList<String> keys = new ArrayList<>(contextData.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            result.append(key);
            result.append(':');
            result.append(contextData.get(key));
            result.append(",\n");
        }
        return result.toString();
    }

    @Override
    public void trackLocation(Location location, Map<String, Object> adContextData) {
        // The map is logged twice, first in its own toString order and then sorted.
        Log.d(LOG_TAG, "Location:" + location + " Data:" + adContextData.toString());
        Log.d(LOG_TAG, convertContextData(adContextData));
    }

    /**
     * These are no-ops because nothing is sent to a server.
     */
    @Override
    public void setServerIp(String url) {
    }

    @Override
    public void setServerSSL(boolean isSSL) {
    }
}
