/*
 * An immutable row model for the list adapter, exposing its title and leading icon through
 * IconItem.
 */
package com.taltelin.design.components

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat

data class KdsListItem constructor(
    val title: String,
    val subTitle: String = "",
    val icon: Drawable? = null,
    val trailingIcon: Drawable? = null,
    val badgeNumber: Int? = null,
    val metaData: String? = null,
    val accessibilityDelegate: AccessibilityDelegateCompat? = null
) : IconItem {
    companion object {
        val TAG: String = KdsListItem::class.java.simpleName
    }

    override fun title(): String {
        return title
    }

    override fun icon(): Drawable? {
        return icon
    }

    /**
     * Each call returns a new listener that only writes a debug log line tagged with the class
     * name.
     */
    override fun listener(): View.OnClickListener {
        return View.OnClickListener {
            Log.d(TAG, "ItemClicked!!!")
        }
    }
}
