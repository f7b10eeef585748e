/*
 * Inflates a circular progress bar with a caption and styles both from XML attributes. The init
 * block reads one integer type attribute and uses it twice: first to choose normal or inverse ink
 * colors, then to choose the caption text size and the square size of the bar. The caption comes
 * from an attribute or a default string and is shown only when not blank. A content description
 * set on this view is passed down to the progress bar.
 */
package com.taltelin.design.components

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute

class KdsLoadingIndicatorCircular @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val smallIndicator = 0
        private const val mediumIndicator = 1
        private const val largeIndicator = 2
        private const val mediumIndicatorInverse = 4
        private const val largeIndicatorInverse = 5
        private const val extraSmallIndicator = 6
        private const val extralSmallIndicatorInverse = 7
    }

    /**
     * The setter hides the caption with GONE for null, empty or blank text, so it takes no space,
     * and shows it otherwise. It looks up the inflated TextView, so it only works after init has
     * inflated the layout.
     */
    var loadingText: String? = null
        set (value) {
            field = value
            findViewById<TextView>(R.id.kds_progress_bar_text).visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.kds_progress_bar_text).text = value
        }

    init {
        // Inflation must come first because every findViewById below, and the loadingText setter,
        // need these children to exist.
        LayoutInflater.from(context).inflate(R.layout.kds_loading_indicator, this, true)

        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsLoadingIndicatorCircular,
            0,
            0
        )

        // accessibility
        styledAttributes.getString(R.styleable.KdsLoadingIndicatorCircular_android_contentDescription)?.let {
            if (it.isNotBlank()) {
                // A blank description is ignored, leaving the bar without one.
                contentDescription = styledAttributes.getString(R.styleable.KdsLoadingIndicatorCircular_android_contentDescription)
            }
        }

        // Without the attribute the caption falls back to the library's loading string, so a
        // caption shows by default.
        loadingText = styledAttributes.getString(R.styleable.KdsLoadingIndicatorCircular_loadingText) ?: styledAttributes.resources.getString(R.string.kds_loading)

        // A missing attribute gives type 0, the small non-inverse style.
        val indicatorType = styledAttributes.getInt(
            R.styleable.KdsLoadingIndicatorCircular_kdsLoadingIndicatorType,
            smallIndicator
        )

        // Types 0, 1, 2 and 6 get action ink on the spinner and default ink on the text. Every
        // other value, including values not listed in the companion, gets inverse ink on both.
        when (indicatorType) {
            smallIndicator, mediumIndicator, largeIndicator, extraSmallIndicator -> {
                // mutate() gives this bar its own drawable state, so the color filter does not
                // tint other bars built from the same drawable.
                findViewById<ProgressBar>(R.id.kds_progress_bar_circular).indeterminateDrawable.mutate()
                    .setColorFilter(
                        resolveColorAttribute(context, R.attr.inkAction),
                        PorterDuff.Mode.SRC_IN
                    )
                findViewById<TextView>(R.id.kds_progress_bar_text)
                    .setTextColor(resolveColorAttribute(context, R.attr.inkDefault))
            }
            else -> {
                findViewById<ProgressBar>(R.id.kds_progress_bar_circular).indeterminateDrawable.mutate()
                    .setColorFilter(
                        resolveColorAttribute(context, R.attr.inkInverse),
                        PorterDuff.Mode.SRC_IN
                    )
                findViewById<TextView>(R.id.kds_progress_bar_text)
                    .setTextColor(resolveColorAttribute(context, R.attr.inkInverse))
            }
        }

        // The text size and the bar size are taken in pixels from resources. For example, type 5
        // gives the large body font and kds_space_48. Type 0, or any unlisted value, lands in the
        // else branch with the small font and kds_space_32; toInt drops the fractional pixels.
        val size = when (indicatorType) {
            mediumIndicator, mediumIndicatorInverse -> {
                findViewById<TextView>(R.id.kds_progress_bar_text).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    styledAttributes.resources.getDimension(R.dimen.kds_font_size_text_body_medium)
                )
                styledAttributes.resources.getDimension(R.dimen.kds_space_40).toInt()
            }
            largeIndicator, largeIndicatorInverse -> {
                findViewById<TextView>(R.id.kds_progress_bar_text).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    styledAttributes.resources.getDimension(R.dimen.kds_font_size_text_body_large)
                )
                styledAttributes.resources.getDimension(R.dimen.kds_space_48).toInt()
            }
            extraSmallIndicator, extralSmallIndicatorInverse -> {
                findViewById<TextView>(R.id.kds_progress_bar_text).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    styledAttributes.resources.getDimension(R.dimen.kds_font_size_text_body_extra_small)
                )
                styledAttributes.resources.getDimension(R.dimen.kds_space_24).toInt()
            }
            else -> {
                findViewById<TextView>(R.id.kds_progress_bar_text).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    styledAttributes.resources.getDimension(R.dimen.kds_font_size_text_body_small)
                )
                styledAttributes.resources.getDimension(R.dimen.kds_space_32).toInt()
            }
        }

        // Recycled only after the last read of styledAttributes above.
        styledAttributes.recycle()

        val params = findViewById<ProgressBar>(R.id.kds_progress_bar_circular).layoutParams
        params.height = size
        params.width = size
        findViewById<ProgressBar>(R.id.kds_progress_bar_circular).layoutParams = params
    }

    /**
     * The description goes to the progress bar instead of being stored on this layout. The ?.
     * skips the call when the bar cannot be found, as when this runs before init has inflated the
     * layout.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        findViewById<ProgressBar>(R.id.kds_progress_bar_circular)?.apply {
            this.contentDescription = contentDescription
        }
    }
}
