/*
 * Hosts a vertical RecyclerView of collapsible sections and builds a new AccordionAdapter whenever
 * sectionPair or singleSectionExpanded is set, passing itself so onClick can collapse a section.
 * The public expand, collapse, click and query methods act through the view holder bound at a
 * position and press its header to toggle it. They therefore reach only sections that have a bound
 * holder.
 */
package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.R

class KdsAccordion : LinearLayout, AccordionAdapter.CloseOpenedListener {
    private var callback: ((Int, Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout is inflated and given a layout manager before attributes are read, because
     * setting singleSectionExpanded runs updateAccordion, which needs the RecyclerView.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.kds_accordion_layout, this, true)
        val rvAccordion = findViewById<RecyclerView>(R.id.rv_accordion)
        rvAccordion.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val attr = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsAccordion, 0, 0)
        singleSectionExpanded = attr.getBoolean(R.styleable.KdsAccordion_singleSectionExpanded, false)
        shouldShowBorder = attr.getBoolean(R.styleable.KdsAccordion_shouldShowBorder, true)
        attr.recycle()
    }

    // Collapses the section at the given position
    override fun onClick(position: Int) {
        val viewHolderView = findViewById<RecyclerView>(R.id.rv_accordion)
        // Null when no holder is bound at the position; every change below is then skipped.
        val childView = viewHolderView.findViewHolderForAdapterPosition(position) as AccordionAdapter.ViewHolder?

        childView?.sectionView?.removeAllViews()
        // Zeroes the top and bottom padding only, keeping left and right.
        childView?.sectionView?.setPadding(childView.sectionView?.paddingLeft ?: 0, 0, childView.sectionView?.paddingRight ?: 0, 0)
        closeAnimation(childView)
        childView?.isAccordionExpanded = false
    }

    var singleSectionExpanded: Boolean = false
        set(value) {
            field = value
            updateAccordion()
        }

    /**
     * Stored as a fresh mutable copy, so later edits to the caller's list are not seen.
     */
    var sectionPair: List<Pair<String, View>> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            updateAccordion()
        }

    /**
     * Has no setter, so a change reaches the adapter only at the next rebuild.
     */
    var shouldShowBorder: Boolean = true


    private fun closeAnimation(childView: AccordionAdapter.ViewHolder?) {
        val collapsedButtonText = context.getString(R.string.kds_collapsed_button)
        val anim = AnimationUtils.loadAnimation(context, R.anim.rotate_chevron_anticlockwise_to_down)
        anim.fillAfter = true
        childView?.chevronView?.startAnimation(anim)

        // Appends the collapsed-state string to the header text and announces the result for
        // accessibility services.
        childView?.titleText?.contentDescription = childView?.titleText?.text.toString() + collapsedButtonText
        childView?.titleText?.announceForAccessibility(childView.titleText?.contentDescription)
    }

    /**
     * The only place where sections, mode, border flag and callback reach an adapter; each call
     * swaps in a new one.
     */
    private fun updateAccordion() {
        val adapter =
            AccordionAdapter(sectionPair, context, this, singleSectionExpanded, shouldShowBorder)
        adapter.registerCallback(callback)
        val rvAccordion = findViewById<RecyclerView>(R.id.rv_accordion)
        rvAccordion.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    fun performSectionClick(position: Int) {
        // Out-of-range positions and unbound holders both do nothing.
        if (position in 0 until sectionPair.size) {
            val viewHolderView = findViewById<RecyclerView>(R.id.rv_accordion)
            viewHolderView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.accordion_header_tv)?.performClick()
        }
    }

    fun expandSection(position: Int) {
        if (position in 0 until sectionPair.size) {
            val viewHolderView = findViewById<RecyclerView>(R.id.rv_accordion)
            val childView = viewHolderView.findViewHolderForAdapterPosition(position) as? AccordionAdapter.ViewHolder
            // Clicks only a collapsed header, since collapseSection uses the same click to close
            // an open one.
            if (childView != null && !childView.isAccordionExpanded) {
                childView.itemView.findViewById<TextView>(R.id.accordion_header_tv)?.performClick()
            }
        }
    }

    fun collapseSection(position: Int) {
        if (position in 0 until sectionPair.size) {
            val viewHolderView = findViewById<RecyclerView>(R.id.rv_accordion)
            val childView = viewHolderView.findViewHolderForAdapterPosition(position) as? AccordionAdapter.ViewHolder
            if (childView != null && childView.isAccordionExpanded) {
                childView.itemView.findViewById<TextView>(R.id.accordion_header_tv)?.performClick()
            }
        }
    }

    @Throws(Throwable::class)
    fun isSectionExpanded(position: Int): Boolean {
        // Out-of-range positions and unbound holders throw the same exception.
        if (position in 0 until sectionPair.size) {
            val viewHolderView = findViewById<RecyclerView>(R.id.rv_accordion)
            val childView = viewHolderView.findViewHolderForAdapterPosition(position) as? AccordionAdapter.ViewHolder
                ?: throw Exception("Input out of adapter size")
            return childView.isAccordionExpanded
        }
        throw Exception("Input out of adapter size")
    }

    /**
     * Only stored here; the current adapter keeps its old callback until the next rebuild, so
     * register before setting sectionPair.
     */
    fun registerCallback(callback: (Int, Boolean) -> Unit) {
        this.callback = callback
    }

    /**
     * Likewise reaches the adapter only at the next rebuild.
     */
    fun unregisterCallback() {
        callback = null
    }
}
