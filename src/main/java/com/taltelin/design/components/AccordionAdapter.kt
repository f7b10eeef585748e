package com.taltelin.design.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute

/**
 * Accordion adapter containing a list of sections that can be expanded and collapsed.
 *
 * @constructor Instantiates an adapter and populates accordion with views in the sectionList.
 * @param sectionList The views populated by the spec are Section header and its expandable section.
 * @param context The context of the accordion component.
 * @param listener The listener notifies when a section is collapsed.
 * @param singleSectionExpanded If set to true, only one section of a accordion will be expanded at a time,
 *                              and all others will be collapsed if expanded.
 * @param shouldShowBorder If set to false, border of individual sections won't be shown. Used to decouple
 *                          single border from multiple sections
 */
internal class AccordionAdapter(
    private val sectionList: List<Pair<String, View>>,
    private val context: Context,
    private val listener: CloseOpenedListener,
    private val singleSectionExpanded: Boolean,
    private val shouldShowBorder: Boolean = true
) : RecyclerView.Adapter<AccordionAdapter.ViewHolder>() {
    /**
     * Position of the section this adapter last expanded, or -1 when none is tracked.
     */
    private var pos: Int = -1
    private var callback: ((Int, Boolean) -> Unit)? = null
    /**
     * Every expand or collapse request goes out through this listener. The adapter never collapses
     * a section on its own.
     */
    private var listenerInternal: CloseOpenedListener = listener

    fun interface CloseOpenedListener {
        fun onClick(position: Int)
    }

    /**
     * The click handler is set once per holder and reads adapterPosition when the click happens,
     * so it follows whichever row the holder is bound to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val expandedContentDesc = context.getString(R.string.kds_expanded_button)
        val view = LayoutInflater.from(context).inflate(R.layout.kds_accordion_section, parent, false)
        val viewHolder = ViewHolder(view, shouldShowBorder)
        viewHolder.titleText.setOnClickListener {
            // Runs before any state changes, so it receives the expanded flag as it was before
            // this click.
            callback?.invoke(viewHolder.adapterPosition, viewHolder.isAccordionExpanded)
            if (!viewHolder.isAccordionExpanded) {
                viewHolder.isAccordionExpanded = true
                val sectionTopToBottomAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_chevron_clockwise_to_top)
                // fillAfter keeps the chevron in its rotated end state after the animation
                // finishes.
                sectionTopToBottomAnim.fillAfter = true
                viewHolder.chevronView.startAnimation(sectionTopToBottomAnim)
                viewHolder.titleText.contentDescription = viewHolder.titleText.text.toString() + expandedContentDesc
                viewHolder.titleText.announceForAccessibility(viewHolder.titleText.contentDescription)

                // The section body comes from sectionList for the current row and is only attached
                // when the section expands.
                val sectionBody = sectionList[viewHolder.adapterPosition].second
                (sectionBody.parent as? ViewGroup)?.removeView(sectionBody)
                viewHolder.sectionView.addView(sectionBody)
                viewHolder.sectionView.setPadding(
                    viewHolder.sectionView.paddingLeft, 0,
                    viewHolder.sectionView.paddingRight,
                    context.resources.getDimension(R.dimen.kds_space_8).toInt()
                )
                // When singleSectionExpanded is set and another section was open, the listener is
                // asked to close it before pos moves to this row.
                pos = if (pos == -1) {
                    viewHolder.adapterPosition
                } else {
                    if (singleSectionExpanded) {
                        listenerInternal.onClick(pos)
                    }
                    viewHolder.adapterPosition
                }
            } else {
                // Collapsing is left to the listener. This branch clears pos but does not change
                // the holder's flag or its views.
                listenerInternal.onClick(viewHolder.adapterPosition)
                pos = -1
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int = sectionList.size

    /**
     * Binding always resets the description to the collapsed wording and announces it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val collapsedContentDesc = context.getString(R.string.kds_collapsed_button)
        holder.isAccordionExpanded = false
        holder.chevronView.clearAnimation()
        holder.sectionView.removeAllViews()
        holder.sectionView.setPadding(holder.sectionView.paddingLeft, 0, holder.sectionView.paddingRight, 0)
        if (pos == position) pos = -1
        holder.titleText.text = sectionList[position].first
        holder.titleText.contentDescription = holder.titleText.text.toString() + collapsedContentDesc
        holder.titleText.announceForAccessibility(holder.titleText.contentDescription)
    }

    fun registerCallback(callback: ((position: Int, isAlreadyExpanded: Boolean) -> Unit)?) {
        this.callback = callback
    }

    internal inner class ViewHolder(view: View, shouldShowBorder: Boolean) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.accordion_header_tv)
        val sectionView: FrameLayout = view.findViewById(R.id.accordion_body_layout)
        val chevronView: ImageView = view.findViewById(R.id.expand_accordion_iv)
        val accordionBottomDivider: View = view.findViewById(R.id.accordion_bottom_divider)

        init {
            // The chevron is tinted from the theme's inkDefault attribute, so it follows the
            // current theme.
            chevronView.setColorFilter(chevronView.context.resolveColorAttribute(R.attr.inkDefault))
            accordionBottomDivider.visibility = if (shouldShowBorder) View.VISIBLE else View.GONE
        }
        var isAccordionExpanded = false
    }
}
