/*
 * Shows one rating star whose drawable and tint depend on a mode and on a rate of 0, a half or 1.
 * Setting either rate or mode redraws the star through configureRatingMode, which picks the
 * interactive or the read-only styling. Init reads mode, then step size, then rate from the layout
 * attributes, so the last redraw uses both final values.
 */
package com.taltelin.design.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute

class KdsRatingSingle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    var ratingStepSize: Float = 1f
        set(value) {
            // A value of 0 or 1 is stored as 1, and any other value is stored as 0.5. For example,
            // 0.25 becomes 0.5.
            field = if (value == 0f || value == 1f) {
                1f
            } else {
                0.5f
            }
        }

    var rate: Float = 0f
        get() {
            // A stored 0 or 1 reads back unchanged, and any other value, such as 0.7 or 2, reads
            // as 0.5. The configure methods therefore only ever see three cases.
            return if (field == 0f || field == 1f) {
                field
            } else {
                0.5f
            }
        }
        set(value) {
            field = value
            configureRatingMode()
        }

    var mode: KdsRatingMode = KdsRatingMode.READ_ONLY
        set(value) {
            field = value
            // Only INTERACTIVE touches isClickable, and switching to READ_ONLY leaves it as it
            // was.
            if (value == KdsRatingMode.INTERACTIVE) {
                isClickable = true
            }
            configureRatingMode()
        }

    init {
        if (mode == KdsRatingMode.INTERACTIVE) {
            isClickable = true
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KdsRatingSingle, defStyleAttr, 0)

        // fromInt gives null for any integer other than 0 or 1, which falls back to READ_ONLY.
        // This assignment redraws with the default rate of 0, before the rate attribute is read.
        mode = KdsRatingMode.fromInt(
                typedArray.getInt(
                    R.styleable.KdsRatingSingle_ratingMode,
                    KdsRatingMode.READ_ONLY.mode
                )
            ) ?: KdsRatingMode.READ_ONLY

        ratingStepSize = typedArray.getFloat(R.styleable.KdsRatingSingle_ratingStepSize, 1f)
        rate = typedArray.getFloat(R.styleable.KdsRatingSingle_rate, 0f)

        typedArray.recycle()
    }

    private fun configureRatingMode() {
        if (mode == KdsRatingMode.READ_ONLY) {
            configureReadyOnly()
        } else {
            configureInteractive()
        }
    }

    private fun configureInteractive() {
        // Interactive styling shows an outline star in inkDefault for 0, a solid star in
        // surfaceAction for 1, and a half icon in surfaceAction otherwise. Each branch clears the
        // background tint to transparent.
        if (rate == 0f) {
            setImageResource(R.drawable.kds_icons_ratings)
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setColorFilter(context.resolveColorAttribute(R.attr.inkDefault))
        } else if (rate == 1f) {
            setImageResource(R.drawable.kds_icons_ratings_solid)
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setColorFilter(context.resolveColorAttribute(R.attr.surfaceAction))
        } else {
            setImageResource(R.drawable.kds_icons_ratings_half)
            setColorFilter(context.resolveColorAttribute(R.attr.surfaceAction))
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        }
    }

    private fun configureReadyOnly() {
        // In read-only mode, 0 draws the solid star in surfaceCancelable instead of an outline.
        if (rate == 0f) {
            setImageResource(R.drawable.kds_icons_ratings_solid)
            setColorFilter(context.resolveColorAttribute(R.attr.surfaceCancelable))
        } else if (rate == 1f) {
            setImageResource(R.drawable.kds_icons_ratings_solid)
            setColorFilter(context.resolveColorAttribute(R.attr.surfaceAction))
        } else {
            // The half star in surfaceAction is layered over a solid star background tinted
            // surfaceCancelable, so the unfilled half shows the empty color.
            setImageResource(R.drawable.ic_half_star)
            setBackgroundResource(R.drawable.kds_icons_ratings_solid)
            backgroundTintList =
                    ColorStateList.valueOf(context.resolveColorAttribute(R.attr.surfaceCancelable))
            setColorFilter(context.resolveColorAttribute(R.attr.surfaceAction))
        }
    }
}
