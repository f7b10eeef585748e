/*
 * Resolves theme color attributes to color values and loads color state lists from a Context.
 */
package com.taltelin.design.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.resolveColorAttribute(@AttrRes colorAttrRes: Int): Int {
    val outTypedValue = TypedValue()
    // Reference resolution is on, so an attribute that points at a color resource yields the final
    // color in data. The Boolean returned by resolveAttribute is ignored, so an unresolved
    // attribute returns whatever data holds.
    theme.resolveAttribute(colorAttrRes, outTypedValue, true)
    return outTypedValue.data
}

/** resolveColorAttribute in the form its callers use: resolveColorAttribute(context, attr). */
@JvmName("resolveColorAttributeOf")
@ColorInt
fun resolveColorAttribute(context: Context, @AttrRes colorAttrRes: Int): Int =
    context.resolveColorAttribute(colorAttrRes)

fun Context.getColorStateListSafely(@ColorRes colorInt: Int): ColorStateList? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getColorStateList(colorInt)
    } else {
        ContextCompat.getColorStateList(this, colorInt)
    }
