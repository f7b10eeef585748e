package com.taltelin.design.extensions

import android.util.TypedValue
import android.widget.TextView

import com.taltelin.design.R

/**
 * Takes a Boolean and toggles the state of the TextView
 */
fun TextView.setEnabledState(isEnabled: Boolean) {
  // Toggling always sets both alpha and isEnabled together, so the faded look cannot drift from
  // the actual state.
  if (isEnabled) {
    enable()
  } else {
    disable()
  }
}

/**
 * Sets the alpha channel to the disabled opacity dimension and enabled to false
 */
fun TextView.disable() {
  val alphaValue = TypedValue()
  // TypedValue.float is only meaningful if this dimen is declared as a plain float item.
  resources.getValue(R.dimen.kds_opacity_disabled, alphaValue, true)
  alpha = alphaValue.float
  isEnabled = false
}

/**
 * Sets the alpha channel to 1.0 and enabled to true
 */
fun TextView.enable() {
  alpha = 1.0f
  isEnabled = true
}
