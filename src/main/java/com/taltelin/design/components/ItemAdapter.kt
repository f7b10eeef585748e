/*
 * Tells a list row which title, icon and click listener to show for an item, all null by default,
 * and how two items compare.
 */
package com.taltelin.design.components

import android.graphics.drawable.Drawable
import android.view.View

abstract class ItemAdapter<T> {
    open fun title(item: T): String? = null
    open fun icon(item: T): Drawable? = null
    open fun listener(item: T): View.OnClickListener? = null
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
}
