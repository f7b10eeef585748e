/*
 * A quantity picker view that shows a single add button while the quantity is zero or below and
 * open mode is off, and otherwise shows a group holding decrement and increment image buttons
 * around the quantity text. Every write to quantity is clamped to minQuantity..maxQuantity and
 * then runs updateQuantityInView, which redraws the text, the plural content description, the
 * decrement icon, which view is visible and which buttons are enabled. Click handlers change
 * quantity through that same setter, then tell the one registered Listener which action was taken
 * and announce content descriptions for accessibility. In init, attribute values go through the
 * property setters in a fixed order, so each later value is checked against the bounds read before
 * it.
 */
package com.taltelin.design.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.taltelin.design.R
import com.taltelin.design.extensions.disable
import com.taltelin.design.extensions.enable
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.getDrawableCompat
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible

/**
 * Every property setter below writes straight into child views found by id, so the layout must be
 * inflated before any setter runs; init does that as its first step. Property initializers store
 * their defaults into the backing fields without calling the setters.
 */
class KdsStepper  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Starting values for minQuantity and maxQuantity. They are also the fallbacks when the
     * minQuantity and maxQuantity attributes are missing, because init passes the current bounds
     * as the attribute defaults.
     */
    private var minQuantityDefault: Int = 0
    private val maxQuantityDefault: Int = 999

    /**
     * Values accepted by stepperStyle. updateStepperStyle has branches for PRIMARYALT and
     * SECONDARY, and its else branch handles PRIMARY and any other number.
     */
    companion object {
        /**
         * Style index for primary.
         */
        const val PRIMARY: Int = 0

        /**
         * Style index for primaryAlt.
         */
        const val PRIMARYALT: Int = 1

        /**
         * Style index for secondary.
         */
        const val SECONDARY: Int = 2
    }

    /**
     * Listener for KdsStepper quantity changes.
     */
    interface Listener {
        /**
         * Called after quantity has already been clamped and stored and the view refreshed. The
         * add button reports INCREMENT too.
         */
        fun onQuantityChange(quantity: Int, stepperAction: StepperAction)
    }

    /**
     * Holds one listener at a time; registerListener replaces it. While it is null, clicks still
     * change quantity but no one is told.
     */
    private var listener: KdsStepper.Listener? = null

    /**
     * Action that changed the KdsStepper quantity.
     */
    enum class StepperAction {
        /**
         * Increment KdsStepper.
         */
        INCREMENT,

        /**
         * Decrement KdsStepper.
         */
        DECREMENT
    }

    /**
     * Attaches the click handlers for the add, decrement and increment buttons. init calls it
     * once, after all attributes are applied, so the setter calls made during init never reach a
     * listener.
     */
    private fun setUpListener() {
        findViewById<Button>(R.id.add_btn).setOnClickListener {
            // Jumps straight to firstQuantity, or to 1 when firstQuantity is 0, and the setter
            // then clamps the value. With firstQuantity 3 and the default bounds, quantity becomes
            // 3; because it is now above 0, the refresh hides the add button and shows the stepper
            // group.
            quantity = if (firstQuantity != 0) firstQuantity else 1
            listener?.onQuantityChange(quantity, StepperAction.INCREMENT)
            // The add button has just been set to gone, so focus moves to the root view.
            findViewById<ConstraintLayout>(R.id.stepper_view_root).requestFocus()
        }
        findViewById<ImageButton>(R.id.decrementButton).setOnClickListener {
            // The setter clamps at minQuantity, so at the lower bound this leaves quantity
            // unchanged.
            quantity -= 1
            // Going below firstQuantity drops straight to 0 instead of stepping down one at a
            // time. With firstQuantity 3, a click at 3 gives 2 and then 0; the setter then raises
            // 0 to minQuantity if the minimum is higher.
            if(firstQuantity != 0 && quantity < firstQuantity) {
                quantity = 0
            }
            listener?.onQuantityChange(quantity, StepperAction.DECREMENT)
            // When the count reaches 0 outside open mode, the stepper group is hidden along with
            // this button, so focus moves to the root view.
            if(quantity == 0) {
                findViewById<ConstraintLayout>(R.id.stepper_view_root).requestFocus()
            }

            // The count phrase uses "Item" only when the quantity is exactly 1 and "Items"
            // otherwise, followed by quantityText, or by nothing when that is empty. It is
            // announced right away, before the next block replaces the description.
            if(quantityText.isNullOrEmpty()) {
                when (quantity) {
                    1 -> {
                        findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                            "$quantity Item "
                        announceForAccessibility(findViewById<ImageButton>(R.id.decrementButton).contentDescription)
                    }
                    else -> {
                        findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                            "$quantity Items "
                        announceForAccessibility(findViewById<ImageButton>(R.id.decrementButton).contentDescription)
                    }
                }
            } else {
                when (quantity) {
                    1 -> {
                        findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                            "$quantity Item $quantityText"
                        announceForAccessibility(findViewById<ImageButton>(R.id.decrementButton).contentDescription)
                    }
                    else -> {
                        findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                            "$quantity Items $quantityText"
                        announceForAccessibility(findViewById<ImageButton>(R.id.decrementButton).contentDescription)
                    }
                }
            }

            //update decrementButtonContentDescription on minQuantity reached
            if(openMode && quantity == minQuantity) {
                // In open mode at the lower bound, the button gets the "minimum reached" string;
                // in every other case it gets back its configured description.
                findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                context.getString(R.string.kds_stepper_min_quantity_reached_content_description)
            } else {
                findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                decrementButtonContentDescription
            }
            announceForAccessibility(findViewById<ImageButton>(R.id.decrementButton).contentDescription)
            // A final refresh after the descriptions are set. At minQuantity,
            // updateStepperButtonState writes the "minimum reached" description again and
            // announces it.
            updateQuantityInView()
        }
        findViewById<ImageButton>(R.id.incrementButton).setOnClickListener {
            // The setter clamps at maxQuantity, so at the upper bound this leaves quantity
            // unchanged.
            quantity += 1
            // Lifts a quantity that is still below firstQuantity straight up to it. In open mode
            // with quantity 0 and firstQuantity 3, one click goes 0 to 1 to 3.
            if(firstQuantity != 0 && quantity < firstQuantity) {
                quantity = firstQuantity
            }
            listener?.onQuantityChange(quantity, StepperAction.INCREMENT)

            // Same "Item"/"Items" choice as in the decrement handler, announced before the maximum
            // check below replaces it.
            if(quantityText.isNullOrEmpty()) {
                when (quantity) {
                    1 -> {
                        findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                            "$quantity Item "
                        announceForAccessibility(findViewById<ImageButton>(R.id.incrementButton).contentDescription)
                    }
                    else -> {
                        findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                            "$quantity Items "
                        announceForAccessibility(findViewById<ImageButton>(R.id.incrementButton).contentDescription)
                    }
                }
            } else {
                when (quantity) {
                    1 -> {
                        findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                            "$quantity Item $quantityText"
                        announceForAccessibility(findViewById<ImageButton>(R.id.incrementButton).contentDescription)
                    }
                    else -> {
                        findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                            "$quantity Items $quantityText"
                        announceForAccessibility(findViewById<ImageButton>(R.id.incrementButton).contentDescription)
                    }
                }
            }

            //update incrementButtonContentDescription on maxQuantity reached
            if(quantity == maxQuantity) {
                // At the upper bound the increment button gets the "maximum reached" string;
                // otherwise it gets back its configured description.
                findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                    context.getString(R.string.kds_stepper_max_quantity_reached_content_description)
            } else {
                findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                    incrementButtonContentDescription
            }
            announceForAccessibility(findViewById<ImageButton>(R.id.incrementButton).contentDescription)
            updateQuantityInView()
        }

    }

    /**
     * Changing the mode re-checks at once whether the decrement button should show the trash icon.
     */
    var destructiveMode: Boolean = false
        set(value) {
            field = value
            checkDecrementButtonStyle()
        }

    /**
     * Has no setter, so changing it after init takes effect only at the next quantity refresh. It
     * keeps the stepper group visible at quantity 0 and changes how the lower bound is described.
     */
    var openMode: Boolean = false

    /**
     * Each lazy value is created once and then reused. checkDecrementButtonStyle relies on this,
     * because it tests whether the button currently shows this same destructiveDrawable instance.
     */
    private val destructiveDrawable by lazy { context.getDrawableCompat(R.drawable.kds_icons_trash) }
    private val minusDrawable by lazy { context.getDrawableCompat(R.drawable.kds_icons_minus) }
    private val destructiveTint by lazy { context.resolveColorAttribute(R.attr.inkNegative) }
    private val cancelTint by lazy { context.resolveColorAttribute(R.attr.inkDefault) }

    /**
     * This is first quantity to display on click of add button
     */
    var firstQuantity: Int = 0
        set(value) {
            // A value below minQuantity is stored as minQuantity + 1: with minQuantity 2, a value
            // of 1 becomes 3. With minQuantity 0, the value 0 stays 0, which the click handlers
            // treat as "not set". The value is not checked against maxQuantity.
            field = if (value < minQuantity) minQuantity + 1 else value
            updateQuantityInView()
        }

    /**
     * Quantity set to the stepper
     */
    var quantity: Int = 0
        set(value) {
            // The maximum is checked first, then the minimum. With the default bounds, 1200
            // becomes 999 and -1 becomes 0. Every assignment refreshes the view, even when the
            // value is unchanged.
            field = if (value > maxQuantity) maxQuantity else if (value < minQuantity) minQuantity else value
            updateQuantityInView()
        }

    /**
     * Gets 0 from minQuantityDefault, which is declared and initialized above.
     */
    var minQuantity: Int = minQuantityDefault
        set(value) {
            field = value
            // Assigning quantity to itself runs its setter again, so the current value is clamped
            // to the new bound and the view is refreshed.
            quantity = quantity
        }

    var maxQuantity = maxQuantityDefault
        set(value) {
            field = value
            // Same self-assignment as in minQuantity, this time clamping against the new maximum.
            quantity = quantity
        }

    var componentSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            // Resizes the buttons and, for the compact size, the text.
            setStepperSize()
        }

    var stepperStyle: Int = 0
        set(value) {
            field = value
            // Replaces the backgrounds and tints of all three buttons; see updateStepperStyle.
            updateStepperStyle(value)
        }

    /**
     * Set the enabled state of this KDS Stepper.
     */
    var isEnabled: Boolean? = true
        set(value) {
            // A null value is ignored and the previous state is kept.
            if(value != null) {
                field = value

                if (value) {
                    findViewById<TextView>(R.id.quantity_text).enable()
                    findViewById<TextView>(R.id.quantity_text_descriptive).enable()
                    findViewById<Button>(R.id.add_btn).enable()
                    findViewById<ImageButton>(R.id.decrementButton).enable()
                    findViewById<ImageButton>(R.id.incrementButton).enable()
                    // After enabling everything, the limit rules are applied again, so a button
                    // already at its bound goes back to disabled.
                    updateStepperButtonState()
                } else {
                    findViewById<TextView>(R.id.quantity_text).disable()
                    findViewById<TextView>(R.id.quantity_text_descriptive).disable()
                    findViewById<Button>(R.id.add_btn).disable()
                    findViewById<ImageButton>(R.id.decrementButton).disable()
                    findViewById<ImageButton>(R.id.incrementButton).disable()
                }
            }
        }

    /**
     * True only while quantity is positive. In open mode the stepper group is also shown at 0, so
     * this can be false while the group is on screen.
     */
    fun isStepperVisible(): Boolean = quantity > 0

    /**
     * Registers a listener that will be notified whenever Quantity is changed.
     */
    fun registerListener(listener: KdsStepper.Listener) {
        this.listener = listener
    }

    /**
     * Setting it rewrites both text views and shows or hides the descriptive one.
     */
    var quantityText: String = ""
        set(value) {
            field = value
            setQuantityText()
        }

    /**
     * Writes the number and the descriptive label, and hides the label when it is blank.
     * requestLayout is called because the label and the add button can change width.
     */
    private fun setQuantityText() {
        findViewById<TextView>(R.id.quantity_text).text = quantity.toString()
        findViewById<TextView>(R.id.quantity_text_descriptive).text = quantityText
        findViewById<TextView>(R.id.quantity_text_descriptive).visibility = if (quantityText.isNotBlank()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.quantity_text_descriptive).requestLayout()
        findViewById<Button>(R.id.add_btn).requestLayout()
        invalidate()

    }

    var quantityTextContentDescriptionResId: Int = 0
        set(resId) {
            field = resId
            setQuantityTextContentDescription()
        }


    /**
     * A resource id of 0 means no plural resource was given, and the container's description is
     * left as it was. Otherwise getQuantityString picks the plural form for quantity and also
     * formats quantity into it, so 1 and 5 can read differently.
     */
    private fun setQuantityTextContentDescription() {
        if(quantityTextContentDescriptionResId != 0)
        findViewById<LinearLayout>(R.id.quantity_text_container).contentDescription =
         resources.getQuantityString(quantityTextContentDescriptionResId, quantity, quantity)

    }

    /**
     * Runs on every quantity change. Text and descriptions come first, then the decrement icon,
     * then which view is visible, and last the enabled states, which can overwrite descriptions
     * set earlier.
     */
    private fun updateQuantityInView() {
        setQuantityText()
        setQuantityTextContentDescription()
        checkDecrementButtonStyle()
        showHideStepper()
        updateStepperButtonState()
    }

    var buttonText: String = ""
        set(value) {
            field = value
            findViewById<Button>(R.id.add_btn).text = value
        }

    var buttonContentDescription: String = ""
        set(value) {
            field = value
            findViewById<Button>(R.id.add_btn).contentDescription = value
        }

    /**
     * Click handlers and updateStepperButtonState put this value back whenever the decrement
     * button is not at its lower bound in open mode.
     */
    var decrementButtonContentDescription: String = ""
        set(value) {
            field = value
            findViewById<ImageButton>(R.id.decrementButton).contentDescription = value
            }

    var incrementButtonContentDescription: String = ""
        set(value) {
            field = value
            findViewById<ImageButton>(R.id.incrementButton).contentDescription = value
        }

    init {
        // Must come first: every setter below looks up child views from this layout.
        LayoutInflater.from(context).inflate(R.layout.kds_stepper_view, this, true)
        val stepperAttrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.KdsStepper, 0, 0)

        quantityText = stepperAttrs.getString(R.styleable.KdsStepper_quantityText) ?: ""
        quantityTextContentDescriptionResId = stepperAttrs.getResourceId(R.styleable.KdsStepper_quantityTextContentDescriptionResId, 0)
        buttonText = stepperAttrs.getString(R.styleable.KdsStepper_buttonText) ?: ""
        buttonContentDescription = stepperAttrs.getString(R.styleable.KdsStepper_buttonContentDescription) ?: ""
        incrementButtonContentDescription = stepperAttrs.getString(R.styleable.KdsStepper_incrementButtonContentDescription) ?: ""
        decrementButtonContentDescription = stepperAttrs.getString(R.styleable.KdsStepper_decrementButtonContentDescription) ?: ""
        // The default is the current minQuantity, which is 0 at this point.
        minQuantity = stepperAttrs.getInt(R.styleable.KdsStepper_minQuantity, minQuantity)
        if(minQuantity > 0) {
            quantity = minQuantity
        }
        // Read after minQuantity and quantity, so the quantity set just before is clamped again
        // against this maximum.
        maxQuantity = stepperAttrs.getInt(R.styleable.KdsStepper_maxQuantity, maxQuantity)
        destructiveMode = stepperAttrs.getBoolean(R.styleable.KdsStepper_destructiveMode, false)
        openMode = stepperAttrs.getBoolean(R.styleable.KdsStepper_openMode, false)
        // Read after minQuantity, so the minQuantity + 1 adjustment uses the attribute value.
        firstQuantity = stepperAttrs.getInt(R.styleable.KdsStepper_firstQuantity, 0)
        isEnabled = stepperAttrs.getBoolean(R.styleable.KdsStepper_android_enabled, true)
        // A componentSize attribute of 0, or no attribute, gives STANDARD; any other number gives
        // COMPACT.
        componentSize = if (stepperAttrs.getInt(R.styleable.KdsStepper_componentSize, 0) == 0) ComponentSize.STANDARD else ComponentSize.COMPACT
        // Read after destructiveMode, so the style backgrounds are written over whatever
        // checkDecrementButtonStyle set during init.
        stepperStyle = stepperAttrs.getInt(R.styleable.KdsStepper_stepperStyle, 0)
        // These use the string resources when no description attribute value was given above.
        if (decrementButtonContentDescription.isEmpty()) decrementButtonContentDescription = context.getString(R.string.decrease_quantity)
        if (incrementButtonContentDescription.isEmpty()) incrementButtonContentDescription = context.getString(R.string.increase_quantity)
        setUpListener()
        clearFocus()
        // Releases the typed array once every attribute has been read.
        stepperAttrs.recycle()

        // A last refresh so the view matches all attributes, including openMode, which has no
        // setter of its own.
        updateQuantityInView()
    }

    private fun showHideStepper() {
        // The add button is shown only outside open mode with a quantity of zero or below; in
        // every other case the stepper group is shown.
        if (!openMode && quantity <= 0) {
            hideStepper()
        } else {
            showStepper()
        }
    }

    private fun showStepper() {
        findViewById<Button>(R.id.add_btn).gone()
        findViewById<Group>(R.id.stepper_group).visibility = View.VISIBLE
    }

    private fun hideStepper() {
        findViewById<Button>(R.id.add_btn).visible()
        // INVISIBLE rather than GONE: the views in the group keep their place in the layout while
        // the add button is visible.
        findViewById<Group>(R.id.stepper_group).visibility = View.INVISIBLE
    }

    /**
     * Sets the background and tint of each button for the chosen style. PRIMARYALT gives all three
     * buttons the primary-alt background with the action tint. The other styles use a cancel
     * background for decrement and a primary background for increment.
     */
    private fun updateStepperStyle(style: Int) {
        when (style) {
            PRIMARYALT -> {
                findViewById<Button>(R.id.add_btn)
                    .background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_primary_alt_ripple)
                findViewById<Button>(R.id.add_btn)
                    .setTextColor(context.resolveColorAttribute(R.attr.inkAction))
                findViewById<ImageButton>(R.id.decrementButton).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_primary_alt_ripple)
                findViewById<ImageButton>(R.id.decrementButton).imageTintList =
                    ColorStateList.valueOf(context.resolveColorAttribute(R.attr.inkAction))
                findViewById<ImageButton>(R.id.incrementButton).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_primary_alt_ripple)
                findViewById<ImageButton>(R.id.incrementButton).imageTintList =
                    ColorStateList.valueOf(context.resolveColorAttribute(R.attr.inkAction))
            }
            SECONDARY -> {
                findViewById<Button>(R.id.add_btn)
                    .background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_secondary_ripple)
                findViewById<Button>(R.id.add_btn)
                    .setTextColor(context.resolveColorAttribute(R.attr.inkAction))
                findViewById<ImageButton>(R.id.decrementButton).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_cancel_ripple)
                findViewById<ImageButton>(R.id.decrementButton).imageTintList =
                    ColorStateList.valueOf(context.resolveColorAttribute(R.attr.inkDefault))
                findViewById<ImageButton>(R.id.incrementButton).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_primary_ripple)
                findViewById<ImageButton>(R.id.incrementButton).imageTintList =
                    ColorStateList.valueOf(context.resolveColorAttribute(R.attr.inkInverse))
            }
            else -> {
                findViewById<Button>(R.id.add_btn)
                    .background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_primary_ripple)
                findViewById<Button>(R.id.add_btn)
                    .setTextColor(context.resolveColorAttribute(R.attr.inkInverse))
                findViewById<ImageButton>(R.id.decrementButton).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_cancel_ripple)
                findViewById<ImageButton>(R.id.decrementButton).imageTintList =
                    ColorStateList.valueOf(context.resolveColorAttribute(R.attr.inkDefault))
                findViewById<ImageButton>(R.id.incrementButton).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_button_primary_ripple)
                findViewById<ImageButton>(R.id.incrementButton).imageTintList =
                    ColorStateList.valueOf(context.resolveColorAttribute(R.attr.inkInverse))
            }
        }

    }

    /**
     * Works only when minQuantity is 0. At the step where the next decrement leads to 0
     * (firstQuantity, or 1 when firstQuantity is 0), destructive mode shows the trash icon with
     * the negative tint. With firstQuantity 0, quantity 1 shows the trash icon and quantity 2
     * brings back the minus icon.
     */
    private fun checkDecrementButtonStyle() {
        if(minQuantity == 0) {
            if (destructiveMode && quantity == if(firstQuantity != 0) firstQuantity else 1) {
                findViewById<ImageButton>(R.id.decrementButton).setColorFilter(
                    destructiveTint,
                    PorterDuff.Mode.SRC_ATOP
                )
                findViewById<ImageButton>(R.id.decrementButton).setImageDrawable(destructiveDrawable)
                // The background for the trash icon depends on the style: PRIMARYALT keeps its own
                // background, and every other style gets the destructive secondary one.
                if(stepperStyle != PRIMARYALT) {
                    findViewById<ImageButton>(R.id.decrementButton).setBackgroundResource(R.drawable.kds_button_destructive_secondary)
                } else {
                    findViewById<ImageButton>(R.id.decrementButton).setBackgroundResource(R.drawable.kds_button_primary_alt)
                }
            } else if (findViewById<ImageButton>(R.id.decrementButton).drawable == destructiveDrawable) {
                findViewById<ImageButton>(R.id.decrementButton).setImageDrawable(minusDrawable)
                findViewById<ImageButton>(R.id.decrementButton).setColorFilter(
                    cancelTint,
                    PorterDuff.Mode.SRC_ATOP
                )
                if(stepperStyle != PRIMARYALT) {
                    findViewById<ImageButton>(R.id.decrementButton).setBackgroundResource(R.drawable.kds_button_cancel)
                } else {
                    findViewById<ImageButton>(R.id.decrementButton).setBackgroundResource(R.drawable.kds_button_primary_alt)
                }
            }
        }
    }

    /**
     * The STANDARD and COMPACT sizes differ in control height and icon padding. Only the compact
     * branch changes the text sizes; the standard branch leaves them as they are.
     */
    private fun setStepperSize() {
        val viewHeight: Int
        val imagePadding: Int
        if (componentSize == ComponentSize.STANDARD) {
            viewHeight = resources.getDimension(R.dimen.kds_size_control_button_standard_height).toInt()
        } else {
            viewHeight = resources.getDimension(R.dimen.kds_size_control_button_compact_height).toInt()
            findViewById<TextView>(R.id.quantity_text).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.kds_font_size_text_body_extra_small)
            )
            findViewById<TextView>(R.id.quantity_text_descriptive).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.kds_font_size_text_body_extra_small)
            )
        }

        imagePadding =
            if (componentSize == ComponentSize.STANDARD) resources.getDimension(R.dimen.kds_space_8).toInt()
            else resources.getDimension(R.dimen.kds_space_4).toInt()
        val addButtonLayoutParams = findViewById<Button>(R.id.add_btn).layoutParams
        addButtonLayoutParams.height = viewHeight
        // Keeps the add button at its current measured width and changes only its height.
        addButtonLayoutParams.width = findViewById<Button>(R.id.add_btn).width
        findViewById<Button>(R.id.add_btn).layoutParams = addButtonLayoutParams

        val decreaseButtonLayoutParams = findViewById<ImageButton>(R.id.decrementButton).layoutParams
        decreaseButtonLayoutParams.height = viewHeight
        // Width is set to the height, so both image buttons stay square.
        decreaseButtonLayoutParams.width = viewHeight
        findViewById<ImageButton>(R.id.decrementButton).layoutParams = decreaseButtonLayoutParams
        findViewById<ImageButton>(R.id.decrementButton).setPadding(imagePadding,imagePadding,imagePadding,imagePadding)

        val increaseButtonLayoutParams = findViewById<ImageButton>(R.id.incrementButton).layoutParams
        increaseButtonLayoutParams.height = viewHeight
        increaseButtonLayoutParams.width = viewHeight
        findViewById<ImageButton>(R.id.incrementButton).layoutParams = increaseButtonLayoutParams
        findViewById<ImageButton>(R.id.incrementButton).setPadding(imagePadding,imagePadding,imagePadding,imagePadding)
    }

    /**
     * Applies the limit rules. At minQuantity the decrement button is disabled, and the increment
     * button is enabled unless the quantity is also the maximum. At maxQuantity the reverse
     * happens. Between the bounds both are enabled. With the default bounds and quantity 0,
     * decrement is disabled and increment is enabled.
     */
    private fun updateStepperButtonState() {
        if (quantity == minQuantity) {
            findViewById<ImageButton>(R.id.decrementButton).disable()
            if (quantity != maxQuantity) {
                enableIncrementButton()
            }
            findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                context.getString(R.string.kds_stepper_min_quantity_reached_content_description)
            announceForAccessibility(findViewById<ImageButton>(R.id.decrementButton).contentDescription)
        } else if (quantity == maxQuantity) {
            findViewById<ImageButton>(R.id.incrementButton).disable()
            if (quantity != minQuantity) {
                enableDecrementButton()
            }
            findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                context.getString(R.string.kds_stepper_max_quantity_reached_content_description)
            announceForAccessibility(findViewById<ImageButton>(R.id.incrementButton).contentDescription)
        } else {
            enableIncrementButton()
            enableDecrementButton()
        }
        // Open mode applies the lower bound to the decrement button again. Above the bound it
        // re-enables the button and restores its configured description.
        if(openMode && quantity == minQuantity) {
            if(openMode) {
                findViewById<ImageButton>(R.id.decrementButton).disable()
                findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                    context.getString(R.string.kds_stepper_min_quantity_reached_content_description)
            }
        } else if(openMode && quantity > minQuantity) {
                findViewById<ImageButton>(R.id.decrementButton).enable()
                findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                decrementButtonContentDescription
        }
        // A disabled stepper overrides everything above and keeps both buttons disabled.
        if (isEnabled == false) {
            findViewById<ImageButton>(R.id.decrementButton).disable()
            findViewById<ImageButton>(R.id.incrementButton).disable()
        }
    }

    /**
     * Enables the increment button. Whatever quantityText holds, the button ends up with
     * incrementButtonContentDescription as its description.
     */
    private fun enableIncrementButton() {
        findViewById<ImageButton>(R.id.incrementButton).enable()
        if(quantityText.isNullOrEmpty()) {
            when (quantity) {
                1 -> findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                    "$quantity Item "
                else -> findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                    "$quantity Items "
            }
            findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                incrementButtonContentDescription
        } else {
            when (quantity) {
                1 -> findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                    "$quantity Item $quantityText"
                else -> findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                    "$quantity Items $quantityText"
            }
            findViewById<ImageButton>(R.id.incrementButton).contentDescription =
                incrementButtonContentDescription
        }
    }

    /**
     * The decrement counterpart of enableIncrementButton: the button ends up enabled with
     * decrementButtonContentDescription as its description.
     */
    private fun enableDecrementButton() {
        findViewById<ImageButton>(R.id.decrementButton).enable()
        if(quantityText.isNullOrEmpty()) {
            when (quantity) {
                1 -> findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                    "$quantity Item "
                else -> findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                    "$quantity Items "
            }
            findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                decrementButtonContentDescription
        } else {
            when (quantity) {
                1 -> findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                    "$quantity Item $quantityText"
                else -> findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                    "$quantity Items $quantityText"
            }
            findViewById<ImageButton>(R.id.decrementButton).contentDescription =
                decrementButtonContentDescription
        }
    }
}
