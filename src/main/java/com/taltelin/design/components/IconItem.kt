package com.taltelin.design.components

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A list item with a leading icon and a click listener.
 */
interface IconItem : ListItem {
    fun icon(): Drawable?
    fun listener(): View.OnClickListener?
}
