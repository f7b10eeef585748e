package com.taltelin.design.util

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityRecord
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * The AccessibilityUtil makes it easier to announce text for Talkback and perform other
 * accessibility related actions.
 */
object AccessibilityUtil {

    /**
     * Announces the given text for accessibility services such as TalkBack.
     */
    fun announcement(view: View?, text: CharSequence?) {
        // Does nothing when either the view or the text is null, so callers may pass values that
        // are not ready yet.
        if (text != null && view != null) {
            view.announceForAccessibility(text)
        }
    }

    /**
     * AccessibilityEvent.obtain and AccessibilityRecord.obtain are deprecated on newer API levels,
     * so the warning is suppressed here.
     */
    @Suppress("DEPRECATION")
    fun announcementNow(context: Context, view: View?, announceStr: String) {
        // Sends only when an accessibility service is enabled and a view is given. Otherwise the
        // call does nothing.
        if (isAccessibilityModeEnabled(context) && view != null) {
            val manager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(announceStr)
            event.isEnabled = true
            // The event names the context's class and package, not the view.
            event.className = context.javaClass.name
            event.packageName = context.packageName

            val record = AccessibilityRecord.obtain()
            record.setSource(view)
            event.appendRecord(record)
            manager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Sends an announcement event right away if accessibility is enabled.
     */
    fun announcementNow(context: Context?, announceStr: String) {
        if (context != null) {
            // With as?, an unexpected service type becomes null, and the == true check then treats
            // it as disabled instead of throwing.
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            if (manager?.isEnabled == true) {
                val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                event.text.add(announceStr)
                event.isEnabled = true
                event.className = context.javaClass.name
                event.packageName = context.packageName
                manager.sendAccessibilityEvent(event)
            }
        }
    }

    /**
     * Check if talkback or accessibility mode in general is enabled
     */
    fun isAccessibilityModeEnabled(context: Context?): Boolean {
        if (context != null) {
            val manager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            // A null context, or a manager that cannot be cast, reports false.
            return manager?.isEnabled ?: false
        }
        return false
    }

    /**
     * Override onInitializeAccessibilityNodeInfo and create an AccessibilityDelegateCompat object.
     */
    fun customizeAccessibilityDelegate(description: String): AccessibilityDelegateCompat {
        return object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View?,
                info: AccessibilityNodeInfoCompat?,
            ) {
                // Super runs first to keep the default node info. Reusing the standard click id
                // with a label changes what is spoken for the click without adding a new kind of
                // action.
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Add a click action with the given description to the node info.
                val action =
                    AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, description)
                info?.addAction(action)
            }
        }
    }

    /**
     * Override onInitializeAccessibilityNodeInfo and create an AccessibilityDelegateCompat object.
     */
    fun customizeAccessibilityDelegate(@StringRes descriptionId: Int): AccessibilityDelegateCompat {
        return object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View?,
                info: AccessibilityNodeInfoCompat?,
            ) {
                // The label is resolved from the host's resources each time node info is built.
                // With a null host the label is null.
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Add a click action with the resolved description to the node info.
                val action = AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    host?.resources?.getString(descriptionId),
                )
                info?.addAction(action)
            }
        }
    }
}
