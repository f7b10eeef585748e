/*
 * Shows a warning as a short snippet with a button that expands it to the full text and back. Init
 * inflates the layout first, then reads XML attributes and passes them through property setters
 * that write straight into child views, so the setters rely on that inflation. The button flips a
 * private flag through setExpanded, which calls expand or collapse to swap the visible text view,
 * relabel the button and update the group's accessibility description.
 */
package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.R
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.invisible
import com.taltelin.design.extensions.visible

class KdsProp65Accordion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var expanded: Boolean = false

    /**
     * Reveals the link line and fills it from a format string resource.
     */
    var link: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.linkAddress).visible()
            findViewById<TextView>(R.id.linkAddress).text = context.resources.getString(R.string.prop65_accordion_link, link)
        }

    /**
     * The text and snippet setters both compare the two values, so the button and ellipsis end up
     * right whichever is set last: text "Full warning" with snippet "Full" shows the button and
     * the ellipsis format; equal values hide the button.
     */
    var text: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.full_text).text = value
            findViewById<Button>(R.id.readMoreButton).visibility = if (text!= snippet) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.snippet_text).text = if (text == snippet) snippet else context.resources.getString(R.string.ellipsis, snippet)
        }

    var snippet: String? = null
        set(value) {
            field = value
            findViewById<Button>(R.id.readMoreButton).visibility = if (value != text) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.snippet_text).text = if (value == text) field else context.resources.getString(R.string.ellipsis, field)
        }

    var expandButtonText: String = context.resources.getString(R.string.prop65_read_more)
        set(value) {
            field = value
            findViewById<Button>(R.id.readMoreButton).text = value
        }

    /**
     * Has no setter; it reaches the button only when expand runs.
     */
    var collapseButtonText: String = context.resources.getString(R.string.prop65_read_less)

    /**
     * When false, expand hides the button, leaving no way to collapse again.
     */
    var buttonExistAfterExpand: Boolean = true

    init {
        // Attaching to this view has to come before the attribute setters below, since each one
        // looks up child views.
        LayoutInflater.from(context).inflate(R.layout.kds_prop65accordion_layout, this, true)
        clipChildren = false
        clipToPadding = false

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsProp65Accordion, 0,0)


        // Blank or missing attributes are skipped, so their setters and the visibility changes
        // they make don't run.
        if (!array.getString(R.styleable.KdsProp65Accordion_android_text).isNullOrBlank())
            text = array.getString(R.styleable.KdsProp65Accordion_android_text)

        if (!array.getString(R.styleable.KdsProp65Accordion_snippet).isNullOrBlank())
            snippet = array.getString(R.styleable.KdsProp65Accordion_snippet)

        if (!array.getString(R.styleable.KdsProp65Accordion_link).isNullOrBlank())
            link = array.getString(R.styleable.KdsProp65Accordion_link)

        // Assigned through the setter so the button label is written now; collapseButtonText is
        // only stored.
        expandButtonText = array.getString(R.styleable.KdsProp65Accordion_expandButtonText)
                ?: context.resources.getString(R.string.prop65_read_more)

        collapseButtonText = array.getString(R.styleable.KdsProp65Accordion_collapseButtonText)
                ?: context.resources.getString(R.string.prop65_read_less)

        buttonExistAfterExpand = array.getBoolean(R.styleable.KdsProp65Accordion_buttonExistAfterExpand, true)

        // Each tap flips the state and moves focus to the full text.
        findViewById<Button>(R.id.readMoreButton).setOnClickListener {
            setExpanded(!expanded)
            findViewById<TextView>(R.id.full_text).requestFocus()
        }
        array.recycle()
    }



    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        if(expanded){
            expand()
        } else {
            collapse()
        }
    }

    private fun expand(){
        findViewById<Button>(R.id.readMoreButton).text = collapseButtonText
        findViewById<TextView>(R.id.snippet_text).gone()
        findViewById<TextView>(R.id.full_text).visible()
        // Making the group focusable and announcing the full text lets screen readers read the
        // expanded warning.
        findViewById<ConstraintLayout>(R.id.warningGroup).isFocusableInTouchMode = true
        findViewById<ConstraintLayout>(R.id.warningGroup).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        findViewById<ConstraintLayout>(R.id.warningGroup).announceForAccessibility(text)
        if(!buttonExistAfterExpand) {
            // invisible keeps the button's space, so the layout doesn't shift.
            findViewById<Button>(R.id.readMoreButton).invisible()
        }
        findViewById<ConstraintLayout>(R.id.warningGroup).contentDescription =
            "Warning! " + text
    }

    /**
     * Restores the expand label and the snippet, and the description then names only the snippet.
     */
    private fun collapse(){
        findViewById<Button>(R.id.readMoreButton).text = expandButtonText
        findViewById<TextView>(R.id.snippet_text).visible()
        findViewById<TextView>(R.id.full_text).gone()
        findViewById<ConstraintLayout>(R.id.warningGroup).contentDescription =
            "Warning! " + snippet
    }
}
