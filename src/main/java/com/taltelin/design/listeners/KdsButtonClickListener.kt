package com.taltelin.design.listeners

import android.view.View

import com.taltelin.design.components.KdsStatefulButton

/**
 * Click listener internal to the KDS button that allows for the button to have a default
 * loading action when it is clicked. Calls [KdsStatefulButton.setLoading] with true if the
 * button's indicator mode is on, then forwards the click to the optional listener.
 *
 * @param listener - Optional OnClickListener that is set by the developer.
 * @param view - wrapping view the listener is referencing.
 * */
class KdsButtonClickListener(
        private val listener: View.OnClickListener?,
        private val view: View
): View.OnClickListener {
    /**
     * The indicator check uses the wrapping view, while the forwarded listener receives v.
     */
    override fun onClick(v: View?) {
        /* Only KdsStatefulButton buttons have an indicator mode. This callback can be invoked
           for views other than `KdsStatefulButton`, so a conditional check is required here. */
        if (view is KdsStatefulButton) {
            // Loading is set before forwarding, so the developer's listener already sees the
            // loading state.
            if (view.indicatorMode) { view.isLoading = true }
        }
        // This is forwarded for every view. A null listener leaves only the loading behaviour.
        listener?.onClick(v)
    }
}
