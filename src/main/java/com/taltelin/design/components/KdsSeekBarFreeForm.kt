package com.taltelin.design.components

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager

import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.taltelin.design.R
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.isAccessibilityEnabled
import com.taltelin.design.extensions.setContentDescription
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.ResourceUtils
import com.taltelin.design.util.indicators.IndicatorSeekBar
import com.taltelin.design.util.indicators.OnSeekChangeListener
import com.taltelin.design.util.indicators.SeekParams

import kotlinx.android.synthetic.main.kds_seekbar_free_form.view.*

/**
 * A view that displays a horizontal slider, or a free form seek bar.
 * There are options for an optional title, prefix, suffix, and precision entry field.
 * The seek  bar maximum value, minimum value and default progress are fully customizable.
 *
 * <h3>Attributes</h3>
 *
 * @param context see [android.view.View.View]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_currentValue
 * This can be set / retrieved at any time using: see [currentValue], see [setCurrentValueRes]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_rangeMax
 * This can be set / retrieved at any time using: see [rangeMax], see [setRangeMaxRes]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_rangeMin
 * This can be set / retrieved at any time using: see [rangeMin], see [setRangeMinRes]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_showTextPrefixAndSuffix
 * This can be set / retrieved at any time using: see [showTextPrefixAndSuffix]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_showIconPrefixAndSuffix
 * This can be set / retrieved at any time using: see [showIconPrefixAndSuffix]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_showPrecisionEntryField
 * This can be set / retrieved at any time using: see [showPrecisionEntryField]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_title
 * This can be set / retrieved at any time using: see [title], see [setTitle]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_prefixText
 * This can be set / retrieved at any time using: see [prefixText], see [setPrefixText]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_suffixText
 * This can be set / retrieved at any time using: see [suffixText], see [setSuffixText]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_iconPrefixDrawable
 * This can be set / retrieved at any time using: see [iconPrefixDrawable]
 *
 * @attr R.styleable#KdsSeekBarFreeForm_iconSuffixDrawable
 * This can be set / retrieved at any time using: see [iconSuffixDrawable]
 */
class KdsSeekBarFreeForm @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The current position for the indicator.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_currentValue
     */
    var currentValue: Int = 0
        set(value) {
            field = value
            seekbar_free_form_bar.progress = currentValue
            seekbar_free_form_bar.setContentDescription(R.string.seekbar_default_content_desc,
                    title ?: " ", currentValue.toString())
        }

    /**
     * The maximum value of the range.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_rangeMax
     */
    var rangeMax: Int = 10
        set(value) {
            field = value
            // The bar stores its bounds as Float.
            seekbar_free_form_bar.max = rangeMax.toFloat()
        }

    /**
     * The minimum value of the range.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_rangeMin
     */
    var rangeMin: Int = 0
        set(value) {
            field = value
            // The bar stores its bounds as Float.
            seekbar_free_form_bar.min = rangeMin.toFloat()
        }

    /**
     * The title of the seekbar.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_title
     */
    var title: String = ""
        set(value) {
            field = value
            seekbar_free_form_title.text = value
            // Whitespace-only titles count as blank and hide the title view.
            seekbar_free_form_title.visibility = when (value.isBlank()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        }

    /**
     * The suffix text of the seekbar.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_suffixText
     */
    var suffixText: String = ""
        set(value) {
            field = value
            seekbar_text_suffix.text = value
        }

    /**
     * The prefix text of the seekbar.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_prefixText
     */
    var prefixText: String = ""
        set(value) {
            field = value
            seekbar_text_prefix.text = value
        }

    /**
     * The prefix icon of the seekbar.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_iconPrefixDrawable
     */
    @DrawableRes
    var iconPrefixDrawable = R.drawable.kds_icons_minus
        set(value) {
            field = value
            seekbar_icon_prefix.setImageResource(field)
        }

    /**
     * The suffix icon of the seekbar.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_iconSuffixDrawable
     */
    @DrawableRes
    var iconSuffixDrawable = R.drawable.kds_icons_plus
        set(value) {
            field = value
            seekbar_icon_suffix.setImageResource(field)
        }

    /**
     * Whether the seekbar should show an icon prefix and icon suffix to increment or decrement
     * progress as well as hide the precision field.
     *
     * Default is FALSE.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_showIconPrefixAndSuffix
     */
    var showIconPrefixAndSuffix: Boolean = false
        set(value) {
            field = value
            // This only acts when true. Setting false leaves the current visibility as it is.
            if (field) {
                seekbar_free_form_precision_entry.gone()
                seekbar_text_prefix.gone()
                seekbar_text_suffix.gone()
                seekbar_icon_prefix.visible()
                seekbar_icon_suffix.visible()
            }
        }

    /**
     * Whether the seekbar should show a text prefix and suffix.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_showTextPrefixAndSuffix
     */
    var showTextPrefixAndSuffix: Boolean = false
        set(value) {
            field = value
            // This only acts when true. Setting false leaves the current visibility as it is.
            if (field) {
                seekbar_free_form_precision_entry.gone()
                seekbar_icon_prefix.gone()
                seekbar_icon_suffix.gone()
                seekbar_text_prefix.visible()
                seekbar_text_suffix.visible()
            }
        }

    /**
     * Whether the seekbar should show a precision entry field.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_showPrecisionEntryField
     */
    var showPrecisionEntryField: Boolean = false
        set(value) {
            field = value
            if (showPrecisionEntryField) {
                // The field starts at the value the bar shows.
                seekbar_free_form_precision_entry.setText(seekbar_free_form_bar.progress.toString())
                seekbar_free_form_precision_entry.visible()
                seekbar_icon_prefix.gone()
                seekbar_icon_suffix.gone()
                seekbar_text_prefix.gone()
                seekbar_text_suffix.gone()
                // Tapping the field moves the caret to the end of the current text.
                seekbar_free_form_precision_entry.setOnClickListener {
                    seekbar_free_form_precision_entry.setSelection(
                            seekbar_free_form_precision_entry.text.length)
                }
            }
        }

    private var listener: Listener? = null
    // Resolved once at construction. The icon click handlers restore these after each
    // announcement.
    private val iconPrefixContentDesc: String = context.getString(R.string.kds_decrease_value)
    private val iconSuffixContentDesc: String = context.getString(R.string.kds_increase_value)
    private val disabledOpacity: TypedValue = TypedValue()
    private val enabledOpacity: Float = 1f
    private var indicatorHandler: Handler? = null

    init {
        // The layout must be inflated before any setter runs, since every setter touches the
        // synthetic child views. Property initializers assign backing fields directly and do not
        // call those setters.
        LayoutInflater.from(context).inflate(R.layout.kds_seekbar_free_form, this, true)
        // Passing true resolves references, so disabledOpacity holds the final float read in
        // setEnabled.
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.KdsSeekBarFreeForm,
                0, 0
        )

        title = typedArray.getString(R.styleable.KdsSeekBarFreeForm_title) ?: ""
        rangeMax = typedArray.getInt(R.styleable.KdsSeekBarFreeForm_rangeMax, 10)
        rangeMin = typedArray.getInt(R.styleable.KdsSeekBarFreeForm_rangeMin, 0)
        // rangeMin must already be assigned here because it is the fallback for currentValue.
        // rangeMax and rangeMin are set first so the bar has its bounds before progress is
        // applied. title is set earlier so the content description built by the currentValue
        // setter includes it.
        currentValue = typedArray.getInt(R.styleable.KdsSeekBarFreeForm_currentValue, rangeMin)
        // This calls the overridden setEnabled, which needs the inflated children and
        // disabledOpacity.
        isEnabled = typedArray.getBoolean(R.styleable.KdsSeekBarFreeForm_android_enabled, true)
        // Each show flag, when true, hides the other modes' views, so the last true flag in this
        // order wins: text over precision over icons. A false flag changes nothing and leaves the
        // layout's own visibility.
        showIconPrefixAndSuffix = typedArray.getBoolean(
                R.styleable.KdsSeekBarFreeForm_showIconPrefixAndSuffix, false)
        showPrecisionEntryField = typedArray.getBoolean(
                R.styleable.KdsSeekBarFreeForm_showPrecisionEntryField, false)
        showTextPrefixAndSuffix = typedArray.getBoolean(
                R.styleable.KdsSeekBarFreeForm_showTextPrefixAndSuffix, false)

        // The attribute is used only when it resolves to a drawable. Otherwise the default icon
        // from the property initializer stays.
        if (typedArray.getDrawable(R.styleable.KdsSeekBarFreeForm_iconPrefixDrawable) != null) {
            iconPrefixDrawable =
                    typedArray.getResourceId(R.styleable.KdsSeekBarFreeForm_iconPrefixDrawable,
                            R.drawable.kds_icons_minus)
        }

        // Same rule as the prefix icon: an unresolvable or absent attribute keeps kds_icons_plus.
        if (typedArray.getDrawable(R.styleable.KdsSeekBarFreeForm_iconSuffixDrawable) != null) {
            iconSuffixDrawable =
                    typedArray.getResourceId(R.styleable.KdsSeekBarFreeForm_iconSuffixDrawable,
                            R.drawable.kds_icons_plus)
        }

        prefixText = typedArray.getString(R.styleable.KdsSeekBarFreeForm_prefixText) ?: ""
        suffixText = typedArray.getString(R.styleable.KdsSeekBarFreeForm_suffixText) ?: ""

        // This runs after the three show flags, so with accessibility enabled the precision field
        // is always shown, whatever the attributes asked for.
        if (context.isAccessibilityEnabled()) {
            setAccessibilityPrecisionField()
        }

        // The text watcher is attached only after the init assignments above. So the setText in
        // showPrecisionEntryField does not run afterTextChanged during construction. Later calls
        // to that setter do run it and move the bar to rangeMin.
        setSeekBarFieldListeners()

        // Recycled only after the last attribute read. Reading after this is not allowed.
        typedArray.recycle()
    }

    /**
     * Listener for seek progress change events.
     */
    interface Listener {
        /**
         * Called when the seek progress changes.
         *
         * @param progress value of the new seek progress point
         */
        fun onSeekProgressChange(progress: Int)
    }

    /**
     * Sets the title Android resource of the view.
     *
     * @attr R.styleable#KdsSeekBarFreeForm_title
     */
    fun setTitle(@StringRes resId: Int) {
        title = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Sets the default current value for the seekbar using a resource.
     * This value can also be set using [currentValue]
     *
     * @attr R.styleable#KdsSeekBarFreeForm_currentValue
     */
    fun setCurrentValueRes(@IntegerRes resId: Int) {
        currentValue = context.resources.getInteger(resId)
    }

    /**
     * Sets the rangeMax Android resource of the view.
     * This value can also be set using [rangeMax]
     *
     * @attr R.styleable#KdsSeekBarFreeForm_rangeMax
     */
    fun setRangeMaxRes(@IntegerRes resId: Int) {
        rangeMax = context.resources.getInteger(resId)
    }

    /**
     * Sets the rangeMin Android resource of the view.
     * This value can also be set using [rangeMin]
     *
     * @attr R.styleable#KdsSeekBarFreeForm_rangeMin
     */
    fun setRangeMinRes(@IntegerRes resId: Int) {
        rangeMin = context.resources.getInteger(resId)
    }

    /**
     * Sets the prefix text string resource of the view.
     * If [showTextPrefixAndSuffix] is true, this prefix will be visible
     *
     * @attr R.styleable#KdsSeekBarFreeForm_prefixText
     */
    fun setPrefixText(@StringRes resId: Int) {
        prefixText = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Sets the suffix text string resource of the view.
     * If [showTextPrefixAndSuffix] is true, this suffix will be visible
     *
     * @attr R.styleable#KdsSeekBarFreeForm_suffixText
     */
    fun setSuffixText(@StringRes resId: Int) {
        suffixText = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Sets a listener for seek progress change events.
     *
     * @param listener callback for seek changes
     */
    fun registerListener(listener: Listener) {
        // Only one listener is kept. Registering again replaces the previous one.
        this.listener = listener
    }

    private fun setSeekBarFieldListeners() {
        seekbar_free_form_bar.onSeekChangeListener =
                object : OnSeekChangeListener {
                    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                        currentValue = seekBar.progress
                        listener?.onSeekProgressChange(currentValue)

                        // Writing the text runs afterTextChanged below, which sets the bar again
                        // and announces the value.
                        seekbar_free_form_precision_entry.setText(currentValue.toString())
                    }

                    override fun onSeeking(seekParams: SeekParams) {
                        // No implementation needed.
                    }

                    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                        // No implementation needed.
                    }
                }

        seekbar_free_form_precision_entry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, aStart: Int, aCount: Int,
                                           aAfter: Int) {
                // No implementation needed.
            }

            override fun onTextChanged(charSequence: CharSequence, aStart: Int, aBefore: Int,
                                       aCount: Int) {
                // No implementation needed.
            }

            override fun afterTextChanged(editable: Editable) {
                // An emptied field sets the value to 0, not rangeMin, and announces the allowed
                // range.
                if (editable.isBlank()) {
                    currentValue = 0
                    seekbar_free_form_precision_entry.contentDescription =
                            resources.getString(R.string.seekbar_enter_value, rangeMin, rangeMax)
                    announceForAccessibility(seekbar_free_form_precision_entry.contentDescription)

                    seekbar_free_form_bar.progress = currentValue
                    listener?.onSeekProgressChange(currentValue)
                } else {
                    currentValue = editable.toString().toIntOrNull() ?: return
                    // Clamps to rangeMax. For example, with rangeMax 10, typing "15" sets 10 and
                    // rewrites the field to "10". That setText runs afterTextChanged again with
                    // 10, which is not above the maximum, so the recursion stops after one nested
                    // pass.
                    if (currentValue > rangeMax) {
                        currentValue = rangeMax
                        seekbar_free_form_precision_entry.contentDescription =
                                context.getString(R.string.kds_max_value_exceeded)
                        announceForAccessibility(seekbar_free_form_precision_entry.contentDescription)

                        seekbar_free_form_precision_entry.setText(currentValue.toString())
                        // setText puts the caret back at the start, so it is moved to the end to
                        // keep typing natural.
                        seekbar_free_form_precision_entry.setSelection(
                                seekbar_free_form_precision_entry.text.length)
                    }

                    // Values below rangeMin are not clamped. Only the allowed range is announced,
                    // and the typed value still goes to the bar.
                    if (currentValue < rangeMin) {
                        seekbar_free_form_precision_entry.contentDescription =
                                resources.getString(
                                        R.string.seekbar_enter_value, rangeMin, rangeMax)
                        announceForAccessibility(seekbar_free_form_precision_entry.contentDescription)
                    }

                    seekbar_free_form_bar.progress = currentValue
                    listener?.onSeekProgressChange(currentValue)
                }

                // This runs on both branches. The last announcement is always the resulting
                // current value.
                seekbar_free_form_precision_entry.contentDescription =
                        resources.getString(R.string.seekbar_current_value, currentValue)
                announceForAccessibility(seekbar_free_form_precision_entry.contentDescription)
            }
        })

        seekbar_icon_prefix.setOnClickListener {
            val minValue = seekbar_free_form_bar.min.toInt()
            val prefixCurrentProgress = seekbar_free_form_bar.progress

            // min is a Float on the bar, so it is truncated to Int before comparing. For example,
            // a min of 0f compares as 0.
            when (prefixCurrentProgress) {
                minValue -> {
                    seekbar_icon_prefix.contentDescription =
                            resources.getString(R.string.seekbar_min_value_reached,
                                    prefixCurrentProgress)
                    announceForAccessibility(seekbar_icon_prefix.contentDescription)
                }
                else -> {
                    // Progress is set before animateIndicator so thumbLocationX already reflects
                    // the new position.
                    currentValue = prefixCurrentProgress - 1
                    // A fresh Handler is created per click on the thread running the click, which
                    // is the UI thread. Only the latest one is kept, for onDetachedFromWindow.
                    indicatorHandler = Handler()
                    seekbar_free_form_bar.animateIndicator(seekbar_free_form_bar.thumbLocationX,
                            indicatorHandler!!)
                    listener?.onSeekProgressChange(prefixCurrentProgress - 1)
                    seekbar_icon_prefix.contentDescription = (prefixCurrentProgress - 1).toString()
                    announceForAccessibility(seekbar_icon_prefix.contentDescription)
                }
            }
            // This runs after either branch so the icon always returns to its "decrease value"
            // description.
            seekbar_icon_prefix.contentDescription = iconPrefixContentDesc
        }

        seekbar_icon_suffix.setOnClickListener {
            // max is a Float on the bar, so it is truncated to Int before comparing.
            val maxValue = seekbar_free_form_bar.max.toInt()
            val suffixCurrentProgress = seekbar_free_form_bar.progress
            when (suffixCurrentProgress) {
                maxValue -> {
                    seekbar_icon_suffix.contentDescription =
                            resources.getString(R.string.seekbar_max_value_reached,
                                    suffixCurrentProgress)
                    announceForAccessibility(seekbar_icon_suffix.contentDescription)
                }
                else -> {
                    currentValue = suffixCurrentProgress + 1
                    indicatorHandler = Handler()
                    seekbar_free_form_bar.animateIndicator(seekbar_free_form_bar.thumbLocationX,
                            indicatorHandler!!)
                    listener?.onSeekProgressChange(suffixCurrentProgress + 1)
                    seekbar_icon_suffix.contentDescription = (suffixCurrentProgress + 1).toString()
                    announceForAccessibility(seekbar_icon_suffix.contentDescription)
                }
            }
            // This restores the "increase value" description after the temporary announcement
            // text.
            seekbar_icon_suffix.contentDescription = iconSuffixContentDesc
        }
    }

    override fun onRequestSendAccessibilityEvent(child: View?, event: AccessibilityEvent?)
            : Boolean {
        // When accessibility focus lands on the entry field, the field also takes input focus with
        // the caret at the end. When focus lands on any other child, the field loses focus and the
        // keyboard is hidden.
        if (event?.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            if (child == seekbar_free_form_precision_entry) {
                seekbar_free_form_precision_entry.requestFocus()
                seekbar_free_form_precision_entry.setSelection(
                        seekbar_free_form_precision_entry.text.length)
            } else {
                seekbar_free_form_precision_entry.clearFocus()
                child?.let { hideKeyboardFrom(context, it) }
            }
        } else if (child != seekbar_free_form_precision_entry) {
            // All other accessibility events from any other child also hide the keyboard.
            child?.let { hideKeyboardFrom(context, it) }
        }
        // The event is still passed up unchanged. The focus handling above is a side effect only.
        return super.onRequestSendAccessibilityEvent(child, event)
    }

    private fun setAccessibilityPrecisionField() {
        showPrecisionEntryField = true
    }

    // Disabling dims every child to the kds_opacity_disabled value and turns off input on each.
    // Enabling restores full opacity.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            seekbar_free_form_title.alpha = disabledOpacity.float
            seekbar_free_form_precision_entry.alpha = disabledOpacity.float
            seekbar_icon_prefix.alpha = disabledOpacity.float
            seekbar_icon_suffix.alpha = disabledOpacity.float
            seekbar_text_prefix.alpha = disabledOpacity.float
            seekbar_text_suffix.alpha = disabledOpacity.float
            seekbar_free_form_title.isEnabled = false
            seekbar_free_form_bar.isEnabled = false
            seekbar_free_form_precision_entry.isEnabled = false
            seekbar_icon_prefix.isEnabled = false
            seekbar_icon_suffix.isEnabled = false
            seekbar_text_suffix.isEnabled = false
            seekbar_text_prefix.isEnabled = false
        } else {
            seekbar_free_form_title.alpha = enabledOpacity
            seekbar_free_form_precision_entry.alpha = enabledOpacity
            seekbar_icon_prefix.alpha = enabledOpacity
            seekbar_icon_suffix.alpha = enabledOpacity
            seekbar_text_prefix.alpha = enabledOpacity
            seekbar_text_suffix.alpha = enabledOpacity
            seekbar_free_form_title.isEnabled = true
            seekbar_free_form_bar.isEnabled = true
            seekbar_free_form_precision_entry.isEnabled = true
            seekbar_icon_prefix.isEnabled = true
            seekbar_icon_suffix.isEnabled = true
            seekbar_text_suffix.isEnabled = true
            seekbar_text_prefix.isEnabled = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A handler exists only after an icon click, so there may be no animation to stop.
        if (indicatorHandler != null) {
            seekbar_free_form_bar.stopAnimateIndicator(indicatorHandler!!)
        }
        // The indicator may be null. If present, it is hidden when the view leaves the window.
        seekbar_free_form_bar.indicator?.hide()
    }

    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        // The view's window token identifies the window whose keyboard is closed, and 0 passes no
        // flags.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
