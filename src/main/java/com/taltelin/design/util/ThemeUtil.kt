/*
 * Returns true only on Android Q or later when the configuration's night bits are set to yes;
 * undefined, no and any other value count as not night.
 */
package com.taltelin.design.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * Version 10 is Android Q which supports Dark Theme
 */
fun Context.isNightMode(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return false
    }
    return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}
