/*
 * Shows a status icon and a label for one of four statuses, and optional custom text replaces the
 * default label. Setting status recolors the two layers of the icon's background from theme
 * attributes. Unless custom text is set, it also writes the status's default string to the label
 * and to the container's content description. The constructor reads the custom text before the
 * status, so the status setter already knows whether to keep the custom label.
 */
package com.taltelin.design.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import kotlinx.android.synthetic.main.kds_status_indicator_layout.view.*

class KdsStatusIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    enum class Status(val status: Int) {
        COMPLETE(0),
        PENDING(1),
        CANCELLED(2),
        INFORMATION(3);

        companion object {
            /**
             * The lookup is keyed by each entry's number, so fromInt returns null for an unknown
             * value such as 7.
             */
            private val map = values().associateBy(Status::status)

            fun fromInt(type: Int) = map[type]
        }
    }

    // The stroke width is read in init before the status setter, which needs it, first runs.
    private val boarderWidth: Int

    var status: Status = Status.COMPLETE
        set(value) {
            field = value
            configureIndicatorStatus(value)
        }

    var customString: String? = null
        set(value) {
            field = value
            status_text.text = value
            view_container.contentDescription = value
            // Clearing the custom text brings back the default label and description for the
            // current status.
            if (value.isNullOrBlank()) configureIndicatorStatus(status)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.kds_status_indicator_layout, this, true)
        boarderWidth = resources.getDimension(R.dimen.kds_border_width_control).toInt()
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsStatusIndicator,
            0, 0
        )

        customString = a.getString(R.styleable.KdsStatusIndicator_customStatusText)
        // An unknown or missing status number falls back to COMPLETE.
        status = Status.fromInt(a.getInt(R.styleable.KdsStatusIndicator_status, Status.COMPLETE.status)) ?: Status.COMPLETE

        a.recycle()
    }

    private fun configureIndicatorStatus(status: Status) {
        val resSet = getResSet(status)
        // mutate keeps these color changes from being shared with other users of the same
        // drawable. Layer 0 gets the fill color and layer 1 the stroke. A null background or one
        // that is not a LayerDrawable is left unchanged.
        status_icon.background?.mutate().let {
            if(it is LayerDrawable) {
                (it.getDrawable(0) as? GradientDrawable)?.setColor(resolveColorAttribute(context, resSet.first))
                (it.getDrawable(1) as? GradientDrawable)?.setStroke(boarderWidth, resolveColorAttribute(context, resSet.second))

            }
        }
        // The default label is written only when there is no custom text, so a custom label
        // survives status changes.
        if (customString.isNullOrBlank()) {
            status_text.text = resources.getText(resSet.third)
            view_container.contentDescription = status_text.text.toString()
        }
    }

    // Each Triple holds the fill color attribute, the stroke color attribute and the label string
    // for that status.
    private fun getResSet(status: Status): Triple<Int, Int, Int> = when (status) {
        Status.COMPLETE -> Triple(R.attr.surfacePositiveInverse, R.attr.inkPositive,R.string.loading_status_complete)
        Status.PENDING -> Triple(R.attr.surfaceCalloutInverse, R.attr.inkCallout, R.string.loading_status_pending)
        Status.CANCELLED -> Triple(R.attr.surfaceNegativeInverse, R.attr.inkNegative, R.string.loading_status_cancelled)
        Status.INFORMATION -> Triple(R.attr.surfaceNeutralInverse, R.attr.inkNeutral,R.string.loading_status_information)
    }

    // Returns whatever the label shows, whether that is the custom text or the status default.
    fun getIndicatorText():String {
        return status_text.text.toString()
    }
}
