package com.taltelin.design.listeners

import android.widget.RadioGroup

/**
 * Helper class to encapsulate multiple OnRadioGroupCheckedChangedListener's.
 *
 * Each listener can be managed with registerListener and removeListener
 * Once a listener is registered, radio group checked changed events can be
 * combined into a single listener by invoking [onCheckedChanged] once
 * the onCheckedChangeListener is attached to a RadioGroup.
 * */
class CompositeRadioGroupListener : RadioGroup.OnCheckedChangeListener {
    /**
     * Created lazily by registerListener, so this is null until something registers.
     */
    private var listeners: MutableList<RadioGroup.OnCheckedChangeListener?>? = null

    /**
     * Registers an OnRadioGroupCheckedChangeListener with CompositeRadioGroupListener
     * Added Listeners will be invoked from top to bottom.
     *
     * @param listener
     * */
    fun registerListener(listener: RadioGroup.OnCheckedChangeListener?) {
        // A null result means no list existed yet, so one is created holding this listener.
        // Registering the same listener again adds a second entry.
        if (listeners?.add(listener) == null) {
            listeners = mutableListOf(listener)
        }
    }

    /**
     * Removes provided OnRadioGroupCheckedChangeListener from CompositeRadioGroupListener
     *
     * @param listener
     * */
    fun removeListener(listener: RadioGroup.OnCheckedChangeListener?) {
        // Only the first occurrence is removed, so a duplicated listener keeps firing once per
        // remaining entry.
        listeners?.remove(listener)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Called in registration order, and null entries are ignored.
        listeners?.forEach { listener ->
            listener?.onCheckedChanged(group, checkedId)
        }
    }
}
