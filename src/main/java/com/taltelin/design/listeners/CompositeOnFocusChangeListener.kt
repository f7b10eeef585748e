package com.taltelin.design.listeners

import android.view.View

/**
 * Helper class to encapsulate multiple OnFocusChangedListener's.
 *
 * Each listener can be managed with registerListener and removeListener
 * Once a listener is registered, OnFocusChangeListener events can be
 * combined into a single listener by invoking [onFocusChange] once
 * the onFocusChangeListener is attached to a View.
 * */
class CompositeOnFocusChangeListener : View.OnFocusChangeListener {
  /**
   * Stays null until the first registration, so dispatch before then does nothing.
   */
  private var listeners: MutableList<View.OnFocusChangeListener?>? = null

  /**
   * Registers an OnFocusChangeListener with CompositeOnFocusChangeListener
   * Added Listeners will be invoked from top to bottom.
   *
   * @param listener
   * */
  fun registerListener(listener: View.OnFocusChangeListener?) {
    // add returns non-null only when the list exists. Duplicates are kept, so a listener
    // registered twice fires twice.
    if (listeners?.add(listener) == null) {
      listeners = mutableListOf(listener)
    }
  }

  /**
   * Removes provided OnFocusChangeListener from CompositeOnFocusChangeListener
   *
   * @param listener
   * */
  fun removeListener(listener: View.OnFocusChangeListener?) {
    // Removes only the first matching entry, and does nothing if none was ever registered.
    listeners?.remove(listener)
  }

  override fun onFocusChange(view: View?, hasFocus: Boolean) {
    // Listeners fire in registration order, and null entries are skipped.
    listeners?.forEach { listener ->
      listener?.onFocusChange(view, hasFocus)
    }
  }
}
