/*
 * Renders one level of a nested accordion in a RecyclerView, where each item is a title paired
 * with optional content. When that content is a list containing pairs, binding builds a child
 * KdsMultiLevelAccordion inside the item's body at level + 1. In single-selection mode, checking
 * an item's radio button and clicking the item work together to select the item and toggle its
 * section open or closed. prevHolder remembers the section opened last, so it can be closed when
 * only one section may be open. Both holder sets are cleared whenever the data or the level
 * changes. Opening and closing animate the body's height and rotate the chevron.
 */
package com.taltelin.design.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.R
import com.taltelin.design.extensions.disable
import com.taltelin.design.extensions.enable
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.invisible
import com.taltelin.design.extensions.visible

/**
 * singleSectionExpanded decides whether opening one section closes the previous one,
 * singleSelection picks radio buttons over checkboxes, countSubItems shows the sub-item count
 * label, and level seeds mLevel.
 */
class MultiLevelAccordionAdapter(
    private val context: Context,
    private val singleSectionExpanded: Boolean,
    private val singleSelection: Boolean,
    private val countSubItems: Boolean,
    level: Int,
    private val listener: OnSectionSelectListener,
) : RecyclerView.Adapter<MultiLevelAccordionAdapter.ViewHolder>() {
    /*============================================================================
     * INTERFACE
     *===========================================================================*/
    interface OnSectionSelectListener {
        /**
         * Triggered when a [RadioButton] is selected on any level in the [dataSet]
         *
         * @param viewHolder [ViewHolder] in which the [RadioButton] is clicked
         */
        fun onSectionSelect(viewHolder: ViewHolder)
    }

    /*============================================================================
     * VARIABLES
     *===========================================================================*/
    /**
     * List containing the data that would be shown here
     */
    var dataSet: List<Pair<String, Any?>>? = null
        set(value) {
            // Setting new data empties both holder sets before the rebind; onCreateViewHolder and
            // onBindViewHolder add holders back as they are used.
            field = value
            selectedViewHolderList.clear()
            viewHolderList.clear()
            notifyDataSetChanged()
        }

    private val expandedContentDesc: String = context.getString(R.string.kds_expanded_button)
    private val collapsedContentDesc: String = context.getString(R.string.kds_collapsed_button)
    private val subItemDescription: String = context.getString(R.string.multilevel_accordion_subitems)

    /**
     * List containing all the [ViewHolder] which have their [RadioButton] selected
     */
    val selectedViewHolderList = HashSet<ViewHolder>()

    /**
     * List containing all the [ViewHolder]
     */
    val viewHolderList = HashSet<ViewHolder>()

    /**
     * Holder whose section was most recently opened by an item click; it is what gets closed when
     * singleSectionExpanded is true and another section opens.
     */
    private var prevHolder: ViewHolder? = null

    /**
     * Adapter-wide enabled state; setting it rebinds all items
     */
    var enabled: Boolean = true
        set(value) {
            // The rebind is what spreads the new value, since onBindViewHolder copies it into each
            // holder's enabled flag.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Level of the current [MultiLevelAccordionAdapter]
     */
    var mLevel: Int = level
        set(value) {
            // A level change forces a rebind, because binding reads mLevel to decide whether to
            // nest and which level the child accordion gets.
            field = value
            selectedViewHolderList.clear()
            viewHolderList.clear()
            notifyDataSetChanged()
        }

    init {
        selectedViewHolderList.clear()
        viewHolderList.clear()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.multi_level_accordion_checkbox)
        val radioButton: RadioButton = view.findViewById(R.id.multi_level_accordion_radiobutton)
        val titleText: TextView = view.findViewById(R.id.accordion_header_tv)
        val sectionView: FrameLayout = view.findViewById(R.id.multi_accordion_body_layout)
        val chevronView: ImageView = view.findViewById(R.id.expand_accordion_iv)
        val countTv: TextView = view.findViewById(R.id.count_tv)

        /**
         * Written only during binding, and only when the item's content list holds at least one
         * pair.
         */
        var dataSetSize: Int = 0
        var isAccordionExpanded: Boolean = false
            set(value) {
                // Keeps expandStatus in step with the flag, so the next rebuilt content
                // description reads expanded or collapsed correctly.
                field = value
                expandStatus = if (value) expandedContentDesc else collapsedContentDesc
            }

        var expandStatus: String = if (isAccordionExpanded) expandedContentDesc else collapsedContentDesc
        var status: String = "Unselected"
            set(value) {
                field = value
                // For example, title "Fruits", status "Selected" and dataSetSize 3 give
                // "FruitsSelected, radio button, 3", followed by the sub-item string and the
                // expand status string.
                itemView.contentDescription = titleText.text.toString() + status +
                    ", radio button, $dataSetSize" + subItemDescription + expandStatus
            }
        val divider: View = view.findViewById(R.id.accordion_bottom_divider)
        val topDivider: View = view.findViewById(R.id.accordion_top_divider)

        var enabled: Boolean = true
            set(value) {
                field = value
                // Radio button and checkbox are switched together, whichever of them is visible.
                if (value) {
                    radioButton.enable()
                    checkBox.enable()
                } else {
                    radioButton.disable()
                    checkBox.disable()
                }
            }

        var innerAccordion: KdsMultiLevelAccordion? = null
        var currentLevel: Int = 0

        /**
         * Only marks this holder collapsed and asks the child accordion to close its sections; no
         * animation runs on this holder's own body.
         */
        fun closeInnerAccordion() {
            isAccordionExpanded = false
            innerAccordion?.closeAllSection()
        }

        fun openHolderSection() {
            // The flag is set first so that expandStatus already reads expanded when the
            // description is rebuilt at the end of this method.
            isAccordionExpanded = true
            itemView.requestFocus()
            expand(sectionView)
            visible(topDivider)
            AnimationUtils.loadAnimation(context, R.anim.rotate_chevron_clockwise_to_top).apply {
                // fillAfter keeps the chevron in its rotated pose after the animation finishes.
                fillAfter = true
                chevronView.startAnimation(this)
            }
            itemView.contentDescription = titleText.text.toString() + status +
                ", radio button, $dataSetSize" + subItemDescription + expandStatus
        }

        fun closeHolderSection() {
            // Nested sections are closed before this body collapses; the top divider is hidden
            // only when the collapse animation ends.
            closeInnerAccordion()
            closeAnimation(this)
            isAccordionExpanded = false
            collapse(sectionView, topDivider)
            itemView.contentDescription = titleText.text.toString() + status +
                ", radio button, $dataSetSize" + subItemDescription + expandStatus
        }
    }

    /**
     * The radio listener is attached once per created holder. The item click listener is attached
     * on each bind, because whether it opens a section depends on the bound data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.kds_multilevel_accordion_section, parent, false)
        return ViewHolder(view).apply {
            currentLevel = mLevel
            if (singleSelection) {
                visible(radioButton)
                invisible(checkBox)
                radioButton.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        status = "Selected"
                        if (!isAccordionExpanded) {
                            if (innerAccordion != null) {
                                itemView.callOnClick()
                            } else if (this@MultiLevelAccordionAdapter.singleSectionExpanded) {
                                // A leaf item has no section to open, but selecting it still
                                // closes the previously opened section when only one may be open.
                                prevHolder?.closeHolderSection()
                                prevHolder = null
                            }
                        } else {
                            // Selecting an already open item collapses the child accordion's
                            // sections but leaves this section open.
                            innerAccordion?.closeInnerAccordionSections()
                        }
                        this@MultiLevelAccordionAdapter.listener.onSectionSelect(this)
                    } else {
                        status = "Unselected"
                    }
                }
            } else {
                invisible(radioButton)
                visible(checkBox)
            }
            // Adding again during binding is harmless, because a HashSet keeps one entry per
            // holder.
            viewHolderList.add(this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        dataSet?.let {
            val pair = dataSet!![position]

            pair?.let {
                val title = pair.first

                title?.let title@{
                    // Refreshed from the flag, because a recycled holder may carry over an
                    // expandStatus from its previous item.
                    holder.expandStatus = if (holder.isAccordionExpanded) expandedContentDesc else collapsedContentDesc

                    // The chevron stays hidden unless the content is a non-empty list that
                    // contains at least one pair.
                    gone(holder.chevronView)
                    val arrList = ArrayList<Pair<Any, Any>>()
                    // Number of sub items of this section, 0 when it has no nested pairs
                    var size = 0
                    pair.second?.let { second ->
                        if (second is List<*> && second.isNotEmpty()) {
                            // Only pairs reach the child accordion, but the count uses the whole
                            // list. For example, a list of three elements with two pairs gives
                            // size 3 and passes two entries on.
                            arrList.addAll(second.filterIsInstance<Pair<Any, Any>>())
                            if (arrList.isNotEmpty()) {
                                holder.dataSetSize = second.size
                                size = second.size
                                visible(holder.chevronView)
                            }
                        }
                    }

                    // Uses the local size, so an item without nested pairs is described with 0
                    // sub-items.
                    holder.itemView.contentDescription = title + holder.status +
                        ", radio button, $size" + subItemDescription + holder.expandStatus
                    holder.titleText.text = title
                    // The label is shown only when there are sub-items and counting is turned on;
                    // otherwise it takes no space.
                    if (size > 0 && countSubItems) {
                        holder.countTv.text = (
                            holder.itemView.context.resources.getString(
                                R.string.multi_level_accordion_parentheses,
                                size
                            )
                            )
                        visible(holder.countTv)
                    } else {
                        gone(holder.countTv)
                    }

                    val params = holder.checkBox.layoutParams as ViewGroup.MarginLayoutParams
                    holder.checkBox.layoutParams = params
                    holder.enabled = enabled
                    viewHolderList.add(holder)

                    // A recycled holder that was open is collapsed, so the new item never appears
                    // with another item's body expanded.
                    if (holder.isAccordionExpanded) {
                        holder.closeHolderSection()
                    }

                    holder.apply {
                        // A nested accordion is rebuilt on each bind and only for levels 0 to 4.
                        // Children get level + 1, so nesting stops at level 5. Click listeners are
                        // installed only inside this branch.
                        innerAccordion = null
                        // innerAccordion was just cleared, so only the level range decides this
                        // branch. Outside 0..4 the item gets no click listener from this bind.
                        if (innerAccordion == null && mLevel in 0..4) {
                            if (arrList.isNotEmpty()) {
                                innerAccordion = KdsMultiLevelAccordion(context)
                                innerAccordion!!.initialize(singleSectionExpanded, singleSelection, countSubItems)
                                innerAccordion!!.setOnSelectListener(object : KdsMultiLevelAccordion.OnSelectListener {
                                    override fun onSelect(viewholders: HashSet<ViewHolder>) {
                                        // Selections inside the child accordion are passed to this
                                        // adapter's listener only in single-selection mode.
                                        if (singleSelection) {
                                            this@MultiLevelAccordionAdapter.listener.onSectionSelect(viewholders.first())
                                        }
                                    }
                                })
                                sectionView.removeAllViews()
                                sectionView.addView(innerAccordion)
                                innerAccordion!!.sectionPair = arrList as List<Pair<String, Any>>
                                // The child's level is one deeper, so a child created at level 4
                                // gets level 5 and builds no further nesting.
                                innerAccordion!!.accordionLevel = mLevel + 1
                                // The new child always starts collapsed, with its body and top
                                // divider hidden.
                                isAccordionExpanded = false
                                gone(sectionView)
                                gone(topDivider)

                                itemView.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // The first click on an unchecked item checks the radio
                                        // button. Its listener then calls callOnClick, which
                                        // re-enters here with the button checked and opens the
                                        // section.
                                        if (radioButton.isChecked) {
                                            if (!isAccordionExpanded) {
                                                if (prevHolder == null) {
                                                    prevHolder = this@apply
                                                } else {
                                                    // In multi-open mode the previous section stays
                                                    // open, but prevHolder still moves to this holder.
                                                    if (singleSectionExpanded) {
                                                        prevHolder?.closeHolderSection()
                                                    }
                                                    prevHolder = this@apply
                                                }
                                                openHolderSection()
                                            } else {
                                                closeHolderSection()
                                                // In multi-open mode prevHolder keeps pointing at
                                                // this holder even after it closes.
                                                if (this@MultiLevelAccordionAdapter.singleSectionExpanded) {
                                                    prevHolder = null
                                                }
                                            }
                                            itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                                        } else {
                                            radioButton.isChecked = true
                                        }
                                    }
                                })
                            } else {
                                itemView.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // A leaf item has nothing to expand, so a click only
                                        // selects it, which runs the radio listener above.
                                        itemView.announceForAccessibility("Select")
                                        radioButton.isChecked = true
                                    }
                                })
                            }
                        }
                    }

                    visible(holder.divider)
                    dataSet?.let {
                        // The last item shows neither a bottom divider nor a top divider.
                        if (position + 1 == dataSet!!.size) {
                            gone(holder.topDivider)
                            gone(holder.divider)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null data set shows an empty list.
        return dataSet?.size ?: 0
    }

    fun closePrevHolder() {
        prevHolder?.closeHolderSection()
        // In multi-open mode the reference is kept, so calling this again runs closeHolderSection
        // on the same holder again.
        if (singleSectionExpanded) {
            prevHolder = null
        }
    }

    fun closeAllViewHolders() {
        // Visits every holder registered since the last clear, including off-screen ones, but
        // closes only those marked expanded.
        viewHolderList.forEach {
            if (it.isAccordionExpanded) {
                it.closeHolderSection()
            }
        }
    }

    private fun closeAnimation(holder: ViewHolder?) {
        // Rotates the chevron back down; fillAfter holds that pose once the animation ends.
        AnimationUtils.loadAnimation(context, R.anim.rotate_chevron_anticlockwise_to_down).apply {
            fillAfter = true
            holder?.chevronView?.startAnimation(this)
        }
    }

    fun expand(v: View) {
        // Measures the body at exactly its parent's width with unbounded height to find its
        // natural height. This needs the parent to be laid out already, so that its width is
        // non-zero.
        val matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY)
        val wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val targetHeight = v.measuredHeight

        // The body becomes visible starting from 1 px and grows linearly toward the measured
        // height.
        v.layoutParams.height = 1
        visible(v)
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height switches to WRAP_CONTENT, so later changes in
                // content size still resize the open body.
                v.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // The duration is the height in dp, read as milliseconds; for example, 300 px at density
        // 2.0 gives 150 ms.
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(a)
    }

    fun collapse(v: View, goneView: View) {
        // Starts from the height of the last measure pass and shrinks linearly toward zero.
        val initialHeight = v.measuredHeight

        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // On the last frame the view is made gone and the height parameter keeps its
                    // last small value; expand resets it to 1 px before showing the body again.
                    gone(v)
                } else {
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        a.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(p0: Animation?) {
                // The divider is hidden only after the animation ends, so it stays in place while
                // the body shrinks.
                gone(goneView)
            }

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationStart(p0: Animation?) {}
        })

        // Same rule as expand; for example, 240 px at density 3.0 gives an 80 ms collapse.
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(a)
    }
}
