/*
 * Writes and reads single values in the private SharedPreferences file "PREF_UZ", the same file
 * PermissionHelper reads its markers from.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public final class PreferencesUtils {

    /**
     * Chooses the typed putter by runtime type: Boolean, String, Integer, Long or Float. Any other
     * type, e.g. a Double, or null matches no branch, so apply writes nothing for the key.
     */
    public static <T extends Serializable> void putPref(Context context, String key, T valueToStore) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREF_UZ", Context.MODE_PRIVATE).edit();
        if (valueToStore instanceof Boolean) {
            editor.putBoolean(key, (boolean) (Boolean) valueToStore);
        } else if (valueToStore instanceof String) {
            editor.putString(key, (String) valueToStore);
        } else if (valueToStore instanceof Integer) {
            editor.putInt(key, (int) (Integer) valueToStore);
        } else if (valueToStore instanceof Long) {
            editor.putLong(key, (long) (Long) valueToStore);
        } else if (valueToStore instanceof Float) {
            editor.putFloat(key, (float) (Float) valueToStore);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static long getLongPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("PREF_UZ", Context.MODE_PRIVATE);
        // An absent key yields 0.
        long longValue = prefs.getLong(key, 0);
        return longValue;
    }
}
