/*
 * Inflates a divider layout into this ConstraintLayout and drives an optional subheader TextView
 * in it from two properties, first set from XML attributes during construction. Setting subheader
 * shows or hides the text view, and subheaderMarginStart only reaches the view's layout params
 * while a subheader is present. The init block must inflate before touching either property, and
 * must set subheader before the margin.
 */
package com.taltelin.design.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taltelin.design.R
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible

class KdsDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    var subheader: String = ""
        set(value) {
            field = value
            // An empty string hides the subheader with gone, so it takes no space; the old text
            // stays in the view.
            if(value.isNotEmpty()) {
                findViewById<TextView>(R.id.kds_divider_subheader).visible()
                findViewById<TextView>(R.id.kds_divider_subheader).text = value
            } else {
                findViewById<TextView>(R.id.kds_divider_subheader).gone()
            }
        }

    var subheaderMarginStart: Float = resources.getDimension(R.dimen.kds_space_16)
        set(value) {

            // With no subheader, the given value is dropped and the kds_size_0 dimension is stored
            // instead, so a margin set before the subheader is lost.
            if(subheader.isNotEmpty()) {
                field = value
                val params = findViewById<TextView>(R.id.kds_divider_subheader).layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = value.toInt()
                findViewById<TextView>(R.id.kds_divider_subheader).layoutParams = params
            } else {
                field = resources.getDimension(R.dimen.kds_size_0)
            }
        }

    init {
        // Inflation has to come first, because both setters look up the subheader view with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.kds_divider, this, true)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsDivider,
            0, 0
        ).apply {
            // The subheader is set before the margin so the margin setter sees the XML text rather
            // than the empty default.
            subheader = getString(R.styleable.KdsDivider_subheader) ?: ""
            subheaderMarginStart = getDimension(R.styleable.KdsDivider_subheaderMarginStart,
                resources.getDimension(R.dimen.kds_space_16)
            )
            recycle()
        }
    }

}
