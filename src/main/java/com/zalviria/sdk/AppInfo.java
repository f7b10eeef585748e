/*
 * Reads the host app's label, target SDK level and version name through the application context
 * held in appContext. That field is filled either by the Context constructor or by
 * AppInfoMembersInjector. The no-argument constructor leaves it null, so one of those two paths
 * must run before any getter. The lookups that can throw NameNotFoundException return a fallback
 * instead: "" for the version name, -1 for the target SDK.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfo {

    /**
     * Package-private so AppInfoMembersInjector can assign it directly.
     */
    Context appContext;

    public AppInfo() { }

    public AppInfo(Context context) {

        // Keeps the application context rather than the given one, so this object never holds on
        // to a passed-in Activity.
        appContext = context.getApplicationContext();
    }

    public final String getAppName() {

        String appName = "";

        // A labelRes of 0 means the label isn't a string resource, so the name is resolved through
        // PackageManager. If that lookup fails, the name stays "".
        if (appContext.getApplicationInfo().labelRes != 0) {
            appName = appContext.getString(appContext.getApplicationInfo().labelRes);
        } else {
            final PackageManager packageManager = appContext.getPackageManager();
            try {
                appName = String.valueOf(packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(appContext.getApplicationInfo().packageName, 0)));
            } catch (final PackageManager.NameNotFoundException e) {
            }
        }

        return appName;
    }

    public final int getTargetSdkVersion() {
        // -1 is returned when the package lookup fails.
        int targetSdkVersion = -1;

        try {
            PackageInfo packageInfo =
                    appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return targetSdkVersion;
    }

    public final String getAppVersion() {

        String versionName = "";

        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) { }

        return versionName;
    }

    /**
     * Rejects only Activity instances; any other Context, such as a Service, passes without a
     * check that it is the application context.
     */
    public static void ensureApplicationContext(Context context) {
        if (context instanceof Activity) {
            throw new IllegalArgumentException(
                    "The given Context is not the Application Context.");
        }
    }
}
