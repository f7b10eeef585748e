/*
 * Builds one Material Snackbar for the given view and message, colors its background and message
 * text from theme attributes, and ties it to a LifecycleOwner. The wrapper registers itself as a
 * lifecycle observer when it is constructed and again when the bar is shown. It removes itself
 * when the bar is dismissed, and it dismisses the bar on ON_PAUSE. Callers construct it and then
 * call noAction or one of the withAction overloads to show the bar.
 */
package com.taltelin.design.components

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.Snackbar
import com.taltelin.design.R
import com.taltelin.design.extensions.isAccessibilityEnabled
import com.taltelin.design.extensions.resolveColorAttribute

/**
 * Wrapper for the Material Snackbar that applies the design spec colors from theme attributes.
 */
class KdsSnackbar(owner: LifecycleOwner, var view: View, private var message: CharSequence, private val duration: Int = Snackbar.LENGTH_SHORT) : LifecycleObserver {
    /**
     * The bar is created once per wrapper, so every show method configures and shows this same
     * instance.
     */
    private var snackbar: Snackbar = Snackbar.make(view, message, duration)

    init {
        // Registering here means an ON_PAUSE that arrives after construction but before the bar is
        // shown still reaches dismissSnackbar.
        owner.lifecycle.addObserver(this)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                owner.lifecycle.addObserver(this@KdsSnackbar)
            }

            // Once the bar is dismissed, the observer is removed, so later ON_PAUSE events no
            // longer call dismissSnackbar for this wrapper.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                owner.lifecycle.removeObserver(this@KdsSnackbar)
            }
        })
        snackbar.view.setBackgroundColor(resolveColorAttribute(view.context, R.attr.inkDefault))
        // The message TextView is found by its id inside the Snackbar's own view and is given the
        // inkInverse color.
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
            resolveColorAttribute(view.context, R.attr.inkInverse)
        )
    }

    fun noAction() {
        if (view.context.isAccessibilityEnabled()) {
            // With accessibility on, the duration passed to the constructor is replaced by a fixed
            // 10000 ms.
            snackbar.duration = 10000
        }
        snackbar.show()
    }

    /**
     * Sets the action and colors it with inkActionInverse, then shows the bar and returns it so
     * the caller can keep a handle on it.
     */
    fun withAction(action: CharSequence, onClickListener: View.OnClickListener): Snackbar {
        val actionColor = resolveColorAttribute(view.context, R.attr.inkActionInverse)

        if (view.context.isAccessibilityEnabled()) {
            snackbar.duration = 10000
        }

        snackbar.setAction(action, onClickListener)
        snackbar.setActionTextColor(actionColor)
        snackbar.show()
        return snackbar
    }

    /**
     * This does the same as the View.OnClickListener overload, but takes a Kotlin lambda and
     * passes the clicked view to it.
     */
    fun withAction(action: CharSequence, onClickListener: (view: View) -> Unit): Snackbar {
        val actionColor = resolveColorAttribute(view.context, R.attr.inkActionInverse)

        if (view.context.isAccessibilityEnabled()) {
            snackbar.duration = 10000
        }
        snackbar.setAction(action) { onClickListener(it) }
        snackbar.setActionTextColor(actionColor)
        snackbar.show()
        return snackbar
    }

    /**
     * Dismisses the bar when the owner pauses, so it is not left over a screen that is leaving the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun dismissSnackbar() {
        snackbar.dismiss()
    }
}
