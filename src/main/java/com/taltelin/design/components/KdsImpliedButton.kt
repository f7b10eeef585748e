/*
 * A pressable button view that inflates its own layout holding an icon and a text label, then
 * configures them from XML attributes. Each public property setter pushes its value straight into
 * the inflated child views, so the layout must exist before any setter runs. The init block
 * therefore inflates first and then assigns every property through its setter. Setting the text
 * hides the icon and shows the label, and the component size only changes the label's height.
 */
package com.taltelin.design.components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.StateSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.taltelin.design.R
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible

class KdsImpliedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Field initializers store these defaults without running the setters; the views are only
     * updated once init assigns each property.
     */
    var src: Drawable? = ContextCompat.getDrawable(context, R.drawable.kds_icons_close)
        set(value) {
            field = value
            findViewById<ImageView>(R.id.kds_implied_button).setImageDrawable(src)
        }

    var pressedColor: Int = context.resolveColorAttribute(R.attr.surfaceActionImplied)
        set(value) {
            field = value

            // mutate() gives this instance its own copy of the drawable state, so recoloring does
            // not alter the same resource used by other buttons. Only layer 0 is tinted, and only
            // when it is a GradientDrawable.
            val shape = getDrawable(R.drawable.kds_implied_button_form)?.mutate()
                    as LayerDrawable
            val gradientDrawable = shape.getDrawable(0) as? GradientDrawable
            gradientDrawable?.setColor(pressedColor)

            val transparentDrawable = GradientDrawable().apply {
                setCornerRadius(
                    context.resources.getDimension(
                        R.dimen.kds_radius_control_selection_toggle_switch
                    )
                )
                setColor(ContextCompat.getColor(context, android.R.color.transparent))
            }

            // The pressed entry must be added before the wildcard, because StateListDrawable takes
            // the first matching entry and WILD_CARD matches every state; in reverse order the
            // pressed color would never show.
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), shape)
            stateListDrawable.addState(StateSet.WILD_CARD, transparentDrawable)

            val layout = findViewById<LinearLayout>(R.id.kds_implied_button_layout)

            layout.background = stateListDrawable

        }

    private var text: String = "Implied Button"
        set(value) {
            field = value
            findViewById<TextView>(R.id.kds_implied_text_button).visible()
            findViewById<ImageView>(R.id.kds_implied_button).gone()
            findViewById<TextView>(R.id.kds_implied_text_button).text = value
            // Reassigning the size to itself reruns its setter, so the label height is applied for
            // the new text.
            componentSize = componentSize
        }

    private var componentSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value

            // No height is applied while the text is blank.
            if (text.isBlank()) return
            else {
                // STANDARD uses the standard height dimension and every other size uses the
                // compact one; assigning layoutParams back makes the view request a new layout.
                if (value == ComponentSize.STANDARD) {
                    findViewById<TextView>(R.id.kds_implied_text_button).layoutParams.also { lp0 ->
                        lp0.height = resources.getDimension(
                            R.dimen.kds_size_control_button_standard_height
                        ).toInt()
                        findViewById<TextView>(R.id.kds_implied_text_button).layoutParams = lp0
                    }
                } else {
                    findViewById<TextView>(R.id.kds_implied_text_button).layoutParams.also { lp0 ->
                        lp0.height = resources.getDimension(
                            R.dimen.kds_size_control_button_compact_height
                        ).toInt()
                        findViewById<TextView>(R.id.kds_implied_text_button).layoutParams = lp0
                    }
                }
            }
        }

    var inkColor: Int = context.resolveColorAttribute(R.attr.inkDefault)
        set(value) {
            field = value
            findViewById<ImageView>(R.id.kds_implied_button).run {
                // SRC_IN keeps the icon's own shape and alpha but replaces its colors with the ink
                // color.
                setColorFilter(value, PorterDuff.Mode.SRC_IN)
            }
            findViewById<TextView>(R.id.kds_implied_text_button).run {
                setTextColor(value)
            }
        }

    init {
        // Inflation must come before reading attributes, since every setter assigned below looks
        // up the inflated child views by id.
        LayoutInflater.from(context)
            .inflate(
                R.layout.kds_implied_button, this, true
            )

        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsImpliedButton,
            0, 0
        )

        with(attributes) {
            src = getDrawable(R.styleable.KdsImpliedButton_android_src)
                ?: ContextCompat.getDrawable(context, R.drawable.kds_icons_close)

            pressedColor = getColor(
                R.styleable.KdsImpliedButton_pressedColor,
                context.resolveColorAttribute(R.attr.surfaceActionImplied)
            )

            val textID = getString(R.styleable.KdsImpliedButton_android_text)

            inkColor = getColor(
                R.styleable.KdsImpliedButton_inkColor,
                context.resolveColorAttribute(R.attr.inkDefault)
            )

            // An attribute value of 0, or no value, maps to STANDARD; any other value, such as 1,
            // maps to COMPACT.
            componentSize =
                if (getInt(R.styleable.KdsImpliedButton_componentSize, 0) == 0) ComponentSize.STANDARD
                else ComponentSize.COMPACT

            // A blank or absent text leaves the icon showing, since only the text setter hides it.
            if (!textID.isNullOrBlank()) {
                text = textID
            }

            contentDescription =
                getString(R.styleable.KdsImpliedButton_android_contentDescription)
                    ?: "Implied Button"
            Log.d("contentDescription",contentDescription.toString())
        }

        // The typed array goes back to the pool once all values are read and must not be used
        // after this.
        attributes.recycle()
    }

    /**
     * Only the icon is dimmed, to half opacity when disabled; the label keeps its color.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            findViewById<ImageView>(R.id.kds_implied_button).alpha = 1.0f
        } else {
            findViewById<ImageView>(R.id.kds_implied_button).alpha = 0.5f
        }
        super.setEnabled(enabled)
    }
}
