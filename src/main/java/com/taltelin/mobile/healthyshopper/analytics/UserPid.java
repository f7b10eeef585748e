/*
 * Keeps one random UUID per install as the analytics user id, stored in the app's private
 * SharedPreferences file named after the package, together with a flag saying whether the id is
 * linked to an authenticated user. The id lives in a static field, so getPid returns null until
 * the constructor or resetUserPid has run. The constructor loads the stored id and generates a new
 * one only when none is stored. resetUserPid replaces the id and clears the flag, while
 * setPidLinked and isPidLinked write and read only the flag.
 */
package com.taltelin.mobile.healthyshopper.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltelin.mobile.healthyshopper.HealthyShopperApplication;

import java.util.UUID;

/**
 * User PID, assigned locally on first use. Subsequently reloaded on startup.
 */
public class UserPid {

    /**
     * Preference key under which the UUID string is stored.
     */
    private static final String PREF_USER_PID = "com.taltelin.mobile.user_pid";

    /**
     * The boolean that that stores whether or not the user pid is linked to an
     * authenticated user.
     */
    private static final String PREF_USER_PID_LINKED =
            "com.taltelin.mobile.is_user_pid_linked";

    /**
     * Held only by resetUserPid, so the static field and the stored value are replaced together;
     * the other methods do not take it.
     */
    private static final Object USER_PID_LOCK = new Object();

    /**
     * User pid for this device.
     */
    private static String userPid;

    /**
     * Constructor.
     */
    public UserPid() {
        // doesPidExist also loads the stored id into the static field, so a later launch reuses
        // the same id instead of creating a new one.
        if (!doesPidExist()) {
            resetUserPid();
        }
    }

    /**
     * @return The user PID for this particular client instance.
     */
    public static String getPid() {
        return userPid;
    }

    /**
     * Creates a new pid and marks it as not linked.
     */
    public static void resetUserPid() {
        synchronized (USER_PID_LOCK) {
            // A random type-4 UUID in its 36-character hyphenated form.
            userPid = UUID.randomUUID().toString();
            SharedPreferences sharedPrefs =
                    HealthyShopperApplication.getApplicationInstance()
                            .getSharedPreferences(
                                    HealthyShopperApplication
                                            .getApplicationInstance()
                                            .getPackageName(),
                                    Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
            sharedPrefsEditor.putString(PREF_USER_PID, userPid);
            sharedPrefsEditor.putBoolean(PREF_USER_PID_LINKED, false);
            // apply writes to disk asynchronously, but the static field is already updated, so
            // getPid returns the new id at once.
            sharedPrefsEditor.apply();
        }
    }

    /**
     * Sets only the linked flag; the stored pid itself is left as it is.
     */
    public static void setPidLinked() {
        SharedPreferences sharedPrefs = HealthyShopperApplication
                .getApplicationInstance()
                .getSharedPreferences(
                        HealthyShopperApplication
                                .getApplicationInstance()
                                .getPackageName(),
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putBoolean(
                PREF_USER_PID_LINKED, true);
        sharedPrefsEditor.apply();
    }

    private static boolean doesPidExist() {
        SharedPreferences sharedPrefs =
                HealthyShopperApplication.getApplicationInstance()
                        .getSharedPreferences(
                                HealthyShopperApplication
                                        .getApplicationInstance()
                                        .getPackageName(),
                                Context.MODE_PRIVATE);
        // Side effect: whatever is stored, possibly null, is assigned to the static field before
        // the emptiness check.
        userPid = sharedPrefs.getString(PREF_USER_PID, null);
        return !TextUtils.isEmpty(userPid);
    }

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean isPidLinked() {
        SharedPreferences sharedPrefs = HealthyShopperApplication
                .getApplicationInstance()
                .getSharedPreferences(
                        HealthyShopperApplication
                                .getApplicationInstance()
                                .getPackageName(),
                        Context.MODE_PRIVATE);
        return sharedPrefs.getBoolean(
                PREF_USER_PID_LINKED, false);
                
    }

}
