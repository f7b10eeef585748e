/*
 * Holds one inflated list row and fills it from a ListItem. Every field is filled only for a
 * KdsListItem; any other item gets just its title. The view lookups happen once, at construction.
 * A bind then sets the visibility of each part, then sets its content, and finally sets the
 * badge's spoken description from the text just written.
 */
package com.taltelin.design.components

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.taltelin.design.R
import com.taltelin.design.components.base.KdsBaseListItemViewHolder

open class KdsListItemViewHolder(
    private val view: View,
    itemClickListener: ((Int, String) -> Unit)? = null,
    val badgeContentDesc: Int? = null
) : KdsBaseListItemViewHolder(view) {
    /**
     * Views marked nullable may be absent from the inflated layout, so every use of them goes
     * through a safe call.
     */
    private val titleView: TextView = view.findViewById(R.id.kds_list_item_header)
    private val iconView: ImageView? = view.findViewById(R.id.kds_list_item_icon)
    private val subTitleView: TextView = view.findViewById(R.id.kds_list_item_subheader)
    private val rowView: View = view.findViewById(R.id.kds_list_item)
    private val rightIconView: ImageView? = view.findViewById(R.id.kds_list_item_icon_right)
    private val badgeView: TextView? = view.findViewById(R.id.kds_list_item_badge_right)
    private val rightContainerView: ConstraintLayout? = view.findViewById(R.id.right_container)
    private val metadataView: TextView? = view.findViewById(R.id.kds_list_item_metadata_right)

    init {
        // At click time this reads the current adapter position and the title text, so it reports
        // whatever the last bind wrote; it does nothing when no callback was given.
        view.setOnClickListener { itemClickListener?.invoke(this.adapterPosition, getTitleView().text.toString()) }
    }
    override fun getTitleView(): TextView {
        return titleView
    }

    override fun getIconView(): ImageView? {
        return iconView
    }

    override fun getSubTitleView(): TextView {
        return subTitleView
    }

    override fun getRowView(): View {
        return rowView
    }

    override fun getRightIconView(): ImageView? {
        return rightIconView
    }

    override fun getBadgeView(): TextView? {
        return badgeView
    }

    override fun getRightContainerView(): ConstraintLayout? {
        return rightContainerView
    }

    override fun getMetadataView(): TextView? {
        return metadataView
    }

    override fun <T : ListItem> bind(item: T) {
        getTitleView().text = item.title()

        if (item is KdsListItem) {
            setVisibility(item)
            getIconView()?.setImageDrawable(item.icon)
            getRightIconView()?.setImageDrawable(item.trailingIcon)
            // Badge text is replaced only for a non-null number, so a reused row keeps its old
            // text, though setVisibility has already hidden the badge.
            item.badgeNumber?.let { getBadgeView()?.text = it.toString() }
            getSubTitleView().text = item.subTitle
            getMetadataView()?.text = item.metaData

            // The delegate is cleared when absent, so a reused row does not keep the previous
            // item's accessibility behaviour.
            if (item.accessibilityDelegate != null) {
                ViewCompat.setAccessibilityDelegate(
                    view,
                    item.accessibilityDelegate,
                )
            } else {
                ViewCompat.setAccessibilityDelegate(view, null)
            }
        }

        // This runs after the badge text is set, because the description is formatted from that
        // text.
        setBadgeContentDesc(badgeContentDesc)
    }

    // Uses the given string resource for the badge description, or the default one when none is set
    private fun setBadgeContentDesc(badgeContentDesc: Int?) {
        if(badgeContentDesc != null) {
            // For a badge showing 3, the given resource is formatted with the argument "3".
            getBadgeView()?.contentDescription = this.view.resources.getString(badgeContentDesc, getBadgeView()?.text.toString())
        } else {
            getBadgeView()?.contentDescription = this.view.resources.getString(R.string.kds_list_item_badge_default_content_description, getBadgeView()?.text.toString())
        }
    }

    override fun <T : ListItem> setVisibility(item: T) {
        if (item is KdsListItem) {
            getSubTitleView().visibility = if (item.subTitle.isNotBlank()) VISIBLE else GONE

            getRightIconView()?.isVisible = item.trailingIcon != null
            getMetadataView()?.isVisible = item.metaData != null
            getBadgeView()?.isVisible = item.badgeNumber != null
            getIconView()?.isVisible = item.icon != null

            // The container is shown only when at least one of its three children is visible, so
            // it must be set after them.
            getRightContainerView()?.isVisible =
                getRightIconView()?.visibility == VISIBLE ||
                getBadgeView()?.visibility == VISIBLE ||
                getMetadataView()?.visibility == VISIBLE
        }
    }
}
