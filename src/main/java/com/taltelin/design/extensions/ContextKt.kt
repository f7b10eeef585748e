/*
 * Reads accessibility state, drawables, colors and float opacity values from a Context. Each
 * helper is an extension function. getDrawableCompat and getOpacity also have a top-level form
 * under a distinct JVM name, so callers can pass the context as the first argument.
 */
package com.taltelin.design.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.isAccessibilityEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    var isAccessibilityEnabled = false
    try {
        // The result is true when any enabled service's feedbackType is odd, which means its
        // lowest bit, FEEDBACK_SPOKEN, is set. Any exception from the query is swallowed and the
        // result stays false.
        isAccessibilityEnabled =
            am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                .any { it.feedbackType % 2 != 0 }
    } catch (ignored: Exception) {
    }
    return isAccessibilityEnabled
}

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

/** getDrawableCompat in the form its callers use: getDrawableCompat(context, res). */
@JvmName("getDrawableCompatOf")
fun getDrawableCompat(context: Context, @DrawableRes resId: Int): Drawable? =
    context.getDrawableCompat(resId)

fun Context.getColorCompat(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getOpacity(@DimenRes opacity: Int): Float {
    val outValue = TypedValue()
    // The dimen resource is read as a raw float value, such as an opacity between 0 and 1, not
    // converted to pixels as getDimension would do.
    this.resources.getValue(opacity, outValue, true)
    return outValue.float
}

/** getOpacity in the form its callers use: getOpacity(context, res). */
@JvmName("getOpacityOf")
fun getOpacity(context: Context, @DimenRes opacity: Int): Float = context.getOpacity(opacity)

/**
 * Ignores the context and returns 1.0, the same full-opacity value the button extensions use for
 * the enabled state.
 */
fun Context.getDefaultOpacity(): Float {
    return 1.0f
}
