/*
 * Defines the contract for a list row holder: a subclass exposes its row, icon, title, subtitle,
 * badge, metadata and right-side views, and binds a ListItem to them.
 */
package com.taltelin.design.components.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.components.ListItem

abstract class KdsBaseListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun getRowView(): View
    /**
     * Nullable getters let a row layout leave that view out, while the title and subtitle must
     * always exist.
     */
    abstract fun getIconView(): ImageView?
    abstract fun getTitleView(): TextView
    abstract fun getSubTitleView(): TextView
    abstract fun getBadgeView(): TextView?
    abstract fun getMetadataView(): TextView?
    abstract fun getRightIconView(): ImageView?
    abstract fun getRightContainerView(): ConstraintLayout?

    abstract fun <T : ListItem> bind(item: T)
    abstract fun <T : ListItem> setVisibility(item: T)
}
