/*
 * Enables or disables an ImageButton the same way as the Button extensions. The disabled alpha is
 * read from kds_opacity_disabled through a TypedValue here, and enabling restores an alpha of 1.0.
 */
package com.taltelin.design.extensions

import android.util.TypedValue
import android.widget.ImageButton
import com.taltelin.design.R

private const val defaultOpacity = 1.0f

fun ImageButton.setEnabledState(isEnabled: Boolean) {
    if (isEnabled) {
        enable()
    } else {
        disable()
    }
}

fun ImageButton.disable() {
    val outValue = TypedValue()
    this.resources.getValue(R.dimen.kds_opacity_disabled, outValue, true)
    alpha = outValue.float
    isClickable = false
    isEnabled = false
}

fun ImageButton.enable() {
    alpha = defaultOpacity
    isClickable = true
    isEnabled = true
}
