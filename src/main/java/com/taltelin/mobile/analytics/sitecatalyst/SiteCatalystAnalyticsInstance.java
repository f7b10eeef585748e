/*
 * Forwards analytics states, actions and locations to the Adobe Mobile library through one lazily
 * created instance, and rewrites two of that library's private settings by reflection. The
 * constructor feeds a caller-named raw resource to the library as its configuration and binds the
 * library to the application context before the instance becomes reachable. Tracking calls pass
 * straight through, while the two setters fetch the library's configuration singleton on each call
 * and write its fields.
 */
package com.taltelin.mobile.analytics.sitecatalyst;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.io.BufferedInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Application wide instance for posting analytics data using Site Catalyst.
 */
public final class SiteCatalystAnalyticsInstance implements SiteCatalystDataReceiver {

    private static final String LOG_TAG = SiteCatalystAnalyticsInstance.class.getSimpleName();
    private static SiteCatalystAnalyticsInstance mInstance;

    /**
     * Returns the single instance, creating it on first use.
     * @param context  context of the application from which this is called
     * @param resourceName the resource name for the config file
     * @return the SiteCatalystAnalyticsInstance
     */
    public static SiteCatalystAnalyticsInstance getInstance(Context context, String resourceName) {

        // Only the first call builds the instance; the context and resource name passed on later
        // calls are ignored. If the constructor throws, mInstance stays null and the next call
        // tries again.
        if (mInstance == null) {
            mInstance = new SiteCatalystAnalyticsInstance(context, resourceName);
        }
        return mInstance;
    }

    /**
     * Kept only so the reflective setters can reach its class loader.
     */
    private final Context context;

    /**
     * This will create the instance of SiteCatalystAnalytics.
     * The configuration for the analytics will be set by this context.
     * This should be called only one time within an application.
     * @param context Context from which the application is called
     * @param resourceName name of the config file as given in the raw directory
     *
     */
    private SiteCatalystAnalyticsInstance(Context context, String resourceName) {
        this.context = context;
        try {
            String packageName = context.getApplicationContext().getPackageName();

            // getIdentifier returns 0 when no raw resource has this name, and openRawResource then
            // throws, which the catch below turns into a RuntimeException.
            int id = context.getApplicationContext().getResources().getIdentifier(resourceName,
                    "raw", packageName);
            BufferedInputStream bis = new BufferedInputStream(context.getApplicationContext()
                    .getResources().openRawResource(id));
            Config.overrideConfigStream(bis);
            Config.setContext(context.getApplicationContext());
            Config.setDebugLogging(true);
        } catch (Exception e) {
            // Every failure while locating, opening or applying the configuration becomes
            // unchecked, so getInstance fails instead of returning an instance whose configuration
            // was not applied.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void trackState(String page, Map<String, Object> data) {
        try {
            Analytics.trackState(page, data);
        } catch (Exception e) {
            // Callers of the tracking methods never see checked exceptions; any library failure
            // propagates as a RuntimeException wrapping it.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void trackAction(String event, Map<String, Object> data) {
        try {
            Analytics.trackAction(event, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void trackLocation(Location location,
                              Map<String, Object> adContextData) {
        try {
            Analytics.trackLocation(location, adContextData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setServerIp(String url) {
        if (url == null) {
            return;
        }
        Object mobileConfig;
        Field trackingServer;
        try {
            Class<?> mobileConfigClass = context.getClassLoader().loadClass("com.adobe.mobile.MobileConfig");
            Method getInstanceMethod = mobileConfigClass.getDeclaredMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            // The library's getInstance is static, so it is invoked with a null receiver.
            mobileConfig = getInstanceMethod.invoke(null);

            // getDeclaredField throws rather than returning null when the field is absent, so a
            // missing field reaches the RuntimeException below along with any class or method
            // lookup failure.
            trackingServer = mobileConfig.getClass().getDeclaredField("_trackingServer");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (trackingServer != null) {
            trackingServer.setAccessible(true);
            try {
                // Failures while writing the field are only logged, so the method returns normally
                // and the library keeps its previous server.
                trackingServer.set(mobileConfig, url);
            } catch (IllegalArgumentException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            } catch (IllegalAccessException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }

        try {
            // Reads the field back and logs it at debug level so the value in effect can be
            // checked; a failure here is logged, not thrown.
            Log.d(LOG_TAG, trackingServer.get(mobileConfig).toString());
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void setServerSSL(boolean isSSL) {
        Object mobileConfig;
        Field ssl;
        try {
            Class<?> mobileConfigClass = context.getClassLoader().loadClass("com.adobe.mobile.MobileConfig");
            Method getInstanceMethod = mobileConfigClass.getDeclaredMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            mobileConfig = getInstanceMethod.invoke(null);

            // Same lookup as in setServerIp, applied to the field holding the SSL flag; the
            // boolean is boxed when written through Field.set.
            ssl = mobileConfig.getClass().getDeclaredField("_ssl");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (ssl != null) {
            ssl.setAccessible(true);
            try {
                ssl.set(mobileConfig, isSSL);
            } catch (IllegalArgumentException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            } catch (IllegalAccessException e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }

}
