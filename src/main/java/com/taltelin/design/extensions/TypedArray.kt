package com.taltelin.design.extensions

import android.content.res.TypedArray

/**
 * @param index The index of the element to retrieve
 * @param defaultValue The value to fallback to if there the input is empty
 *
 * This function is meant to accommodate the chance that developers chose to use a resource for their
 * attributes rather than the value itself.
 */
fun TypedArray.getString(index: Int, defaultValue: String): String {
      // A null peek means the attribute was not set, so the default is returned without reading
      // the array.
      if (peekValue(index) != null) {
        try {
          return resources.getString(getResourceId(index, 0))
        } catch (e: Exception) {
          // Try as a string then
          return getString(index) ?: defaultValue
        }
      } else {
        return defaultValue
      }
}
