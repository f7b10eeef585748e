/*
 * Switches a Button between enabled and disabled, changing its alpha together with its clickable
 * and enabled flags; the disabled alpha is read from the kds_opacity_disabled resource through
 * getOpacity, and the enabled alpha is 1.0.
 */
package com.taltelin.design.extensions

import android.widget.Button
import com.taltelin.design.R

private const val defaultOpacity = 1.0f

fun Button.setEnabledState(isEnabled: Boolean) {
    if (isEnabled) {
        enable()
    } else {
        disable()
    }
}

fun Button.disable() {
    alpha = context.getOpacity(R.dimen.kds_opacity_disabled)
    isClickable = false
    isEnabled = false
}

fun Button.enable() {
    alpha = defaultOpacity
    isClickable = true
    isEnabled = true
}
