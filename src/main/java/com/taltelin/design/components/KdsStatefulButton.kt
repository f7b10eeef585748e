/*
 * Implements a custom button as a FrameLayout that inflates a ConstraintLayout root holding a text
 * view, a leading icon, a trailing icon and a progress indicator, then drives those children
 * through properties. The constructor reads styled attributes and assigns them to properties whose
 * setters update the children. The text and icons are set first, then style, size, enabled state
 * and indicator mode, because later setters read what earlier ones stored. The style setter
 * resolves ink, background and spinner resources and reapplies opacity, and the size setter picks
 * an icon-only or text layout. In indicator mode, loading hides the content, shows the spinner,
 * disables the button and records whether to re-enable it when loading ends.
 */
package com.taltelin.design.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.taltelin.design.R
import com.taltelin.design.extensions.getDefaultOpacity
import com.taltelin.design.extensions.getOpacity
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.invisible
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible
import com.taltelin.design.listeners.KdsButtonClickListener

/**
 * @attr ref R.styleable#KdsStatefulButton_kdsButtonText
 * @attr ref R.styleable#KdsStatefulButton_kdsButtonIcon
 * @attr ref R.styleable#KdsStatefulButton_indicatorMode
 * @attr ref R.styleable#KdsStatefulButton_kdsButtonStyle
 * @attr ref R.styleable#KdsStatefulButton_componentSize
 * @attr ref R.styleable#KdsStatefulButton_enable
 */
class KdsStatefulButton : FrameLayout {
    // Text of the button
    var kdsButtonText: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.kds_button_text).text = value
            // When the text is blank or null, the label is hidden and the button switches to the
            // square icon-only layout. The root's description falls back to the icon-button string
            // unless the caller has set one.
            if (value.isNullOrBlank()) {
                findViewById<TextView>(R.id.kds_button_text).gone()
                findViewById<ConstraintLayout>(R.id.kds_button_root_view)
                    .contentDescription = if (this.contentDes.isNullOrBlank()) iconButtonStr else this.contentDes
                // This uses the current kdsButtonSize. During construction that is still the
                // STANDARD initializer value, and the later kdsButtonSize assignment lays the
                // button out again for the real size.
                setLayoutWithOnlyIcon(kdsButtonSize)
            } else {
                findViewById<TextView>(R.id.kds_button_text).visible()
                // With text, the generated description is the text plus " button", so "Save" gives
                // "Save button", unless contentDes is set.
                findViewById<ConstraintLayout>(R.id.kds_button_root_view)
                    .contentDescription = if (this.contentDes
                    .isNullOrBlank()
                ) value + " button" else this.contentDes
                setLayoutWithText(kdsButtonSize)
            }
        }

    var kdsButtonIcon: Drawable? = null
        set(value) {
            field = value
            // The icon-button description is written only while there is neither text nor a caller
            // description, so setting an icon never overwrites either of them.
            if (kdsButtonText.isNullOrBlank() && contentDes.isNullOrBlank()) {
                findViewById<ConstraintLayout>(R.id.kds_button_root_view)
                    .contentDescription = iconButtonStr
            }
            if (value == null) {
                findViewById<ImageView>(R.id.kds_button_icon).gone()
            } else {
                findViewById<ImageView>(R.id.kds_button_icon).setImageDrawable(value)
                findViewById<ImageView>(R.id.kds_button_icon).visible()
            }
        }

    var kdsButtonTrailingIcon: Drawable? = null
        set(value) {
            field = value
            // The trailing icon is shown only next to text; on a button without text it stays gone
            // even when a drawable is given. The loading restore path applies the same rule.
            if (value != null && !kdsButtonText.isNullOrBlank()) {
                findViewById<ImageView>(R.id.kds_button_trailing_icon).setImageDrawable(value)
                findViewById<ImageView>(R.id.kds_button_trailing_icon).visible()
            } else {
                findViewById<ImageView>(R.id.kds_button_trailing_icon).gone()
            }
        }

    /**
     * Button's loading state adjusts the alpha, turns off the text/icons, and adds a spinner overtop of the background.
     * Once isLoading is false, the spinner turns off, and the text/icons turn back on. The alpha resets back to the default based on the current theme.
     */
    var isLoading: Boolean = false
        set(value) {
            // Indicator mode loading
            if (this.indicatorMode && value && !this.isLoading) {
                // Remove (or make the Text invisible in case of Text in a button) for the Text, icon, or trailing icon.
                if (this.kdsButtonText.isNullOrBlank()) findViewById<TextView>(R.id.kds_button_text).gone() else findViewById<TextView>(R.id.kds_button_text).invisible()
                // Content with nothing to show is made gone, while content that is present is only
                // made invisible. Invisible views keep their space, so the button does not change
                // size while the spinner is up.
                if (this.kdsButtonIcon == null) findViewById<ImageView>(R.id.kds_button_icon).gone() else findViewById<ImageView>(R.id.kds_button_icon).invisible()
                if (this.kdsButtonTrailingIcon == null) findViewById<ImageView>(R.id.kds_button_trailing_icon).gone() else findViewById<ImageView>(R.id.kds_button_trailing_icon).invisible()

                // Turn on indicator
                findViewById<ProgressBar>(R.id.kds_button_indicator).visible()

                // Turn off button layout click ability
                this.isDisabledByLoading = this.isEnabled
                // The line above stores whether the button was enabled when loading started.
                // configureDisable is used here instead of disable, because disable would clear
                // that record. An enabled button stores true and is re-enabled when loading ends;
                // one that was already disabled stores false and stays disabled.
                configureDisable()

                // Updated content description
                findViewById<ConstraintLayout>(R.id.kds_button_root_view).contentDescription =
                    this.loadingState
            // Turn back on everything
            } else if (!value) {
                // This branch runs on every false assignment, even when loading never started. It
                // shows each piece according to the current content rather than according to what
                // was hidden.
                if (this.kdsButtonIcon != null) findViewById<ImageView>(R.id.kds_button_icon).visible() else findViewById<ImageView>(R.id.kds_button_icon).gone()
                if (this.kdsButtonTrailingIcon != null && !this.kdsButtonText.isNullOrBlank()) findViewById<ImageView>(R.id.kds_button_trailing_icon).visible() else findViewById<ImageView>(R.id.kds_button_trailing_icon).gone()
                if (this.kdsButtonText.isNullOrBlank()) findViewById<TextView>(R.id.kds_button_text).gone() else findViewById<TextView>(R.id.kds_button_text).visible()
                // The indicator is made invisible rather than gone, so it keeps its place in the
                // layout.
                findViewById<ProgressBar>(R.id.kds_button_indicator).invisible()

                // The button is re-enabled only when loading is what disabled it. The
                // self-assignment of kdsButtonText below then reruns its setter, which replaces
                // the loading description and reapplies the layout.
                if (isDisabledByLoading) {
                    enable()
                }
                // Update content description
                this.kdsButtonText = this.kdsButtonText
            }

            // The field is stored after the branches, so the !this.isLoading check above compares
            // against the previous value. Setting true twice runs the hide path once. Setting true
            // with indicatorMode off changes nothing visible, but the stored true still stops
            // setEnabledState(true) from enabling.
            field = value
        }

    // Logic for whether to show indicator or not
    var indicatorMode: Boolean = false
        set(value) {
            // Changing the mode in either direction ends any loading through the isLoading restore
            // path, so hidden content is never carried from one mode into the other.
            field = value
            // Turn off loading state when transitioning modes
            this.isLoading = false
        }

    /**
     * This is the content description put on the root while the indicator is showing.
     */
    private val loadingState: String
    /**
     * This is the fallback description for a button that has no text.
     */
    private val iconButtonStr: String
    /**
     * These three start at PRIMARY's values and are replaced by getStyles whenever kdsButtonStyle
     * is assigned.
     */
    private var backgroundRes = R.drawable.kds_button_primary_ripple
    private var styleAttrRes = R.attr.inkInverse
    private var spinnerAttrRes = R.attr.inkDefault
    /**
     * This is the description supplied by the caller. When set, it takes precedence over the
     * descriptions generated from the text or icon.
     */
    private var contentDes: String? = null
    /**
     * True only when loading disabled a button that was enabled beforehand. The loading-end path
     * reads it, and disable clears it.
     */
    private var isDisabledByLoading: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The layout is inflated into this view before any setter runs, because every setter looks
        // up child views by id.
        LayoutInflater.from(context).inflate(R.layout.kds_button_with_icon, this, true)
        // With clipping off, the children may draw outside this layout's bounds and padding.
        this.clipChildren = false
        this.clipToPadding = false
        // This installs a no-op listener through the setOnClickListener override below, so the
        // root view has a listener from the start.
        this.setOnClickListener { }

        // Both strings are read before the attribute-driven setters below, because the text and
        // icon setters use iconButtonStr and the loading path uses loadingState.
        this.loadingState = this.resources.getString(R.string.button_isloading)
        this.iconButtonStr = this.resources.getString(R.string.icon_button)

        // The constructor's defStyleAttr is not passed on here, so values come only from the XML
        // attributes, the XML style and the theme.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.KdsStatefulButton, 0, 0)
        // Text and both icons are assigned before style and size. The size setter chooses its
        // layout from them, and the style setter tints the icon views.
        kdsButtonText = typedArray.getString(R.styleable.KdsStatefulButton_kdsButtonText)
        kdsButtonIcon = typedArray.getDrawable(R.styleable.KdsStatefulButton_kdsButtonIcon)
        kdsButtonTrailingIcon =
            typedArray.getDrawable(R.styleable.KdsStatefulButton_kdsButtonTrailingIcon)
        // If fromInt yields null for the stored number, PRIMARY is used.
        kdsButtonStyle = KdsButtonStyle.fromInt(
            typedArray.getInt(
                R.styleable.KdsStatefulButton_kdsButtonStyle,
                KdsButtonStyle.PRIMARY.style
            )
        ) ?: KdsButtonStyle.PRIMARY
        // A missing attribute reads as 0 and gives STANDARD, and 1 gives COMPACT. Any other value,
        // for example 2 or 7, gives LARGE.
        kdsButtonSize = when (typedArray.getInt(R.styleable.KdsStatefulButton_componentSize, 0)) {
            0 -> ComponentSize.STANDARD
            1 -> ComponentSize.COMPACT
            else -> ComponentSize.LARGE
        }
        // At this point isEnabled still holds the View default of true, so the style setter above
        // has called enable. A false attribute is applied here through disable, and a missing
        // attribute leaves the button enabled.
        setEnabledState(typedArray.getBoolean(R.styleable.KdsStatefulButton_enable, true))
        // This is assigned last. Its setter runs the isLoading restore path, which reassigns
        // kdsButtonText and lays out the content once more with the final size.
        indicatorMode =
            typedArray.getBoolean(R.styleable.KdsStatefulButton_indicatorMode, false)
        // The value the super constructor passed to setContentDescription is overwritten by the
        // contentDes initializer, which runs after super. So the attribute is read again here. It
        // is stored and applied to the root view, because the text setter above ran while
        // contentDes was still null.
        if (!typedArray.getString(R.styleable.KdsStatefulButton_android_contentDescription)
                .isNullOrBlank()
        ) {
            this.contentDes = typedArray.getString(R.styleable.KdsStatefulButton_android_contentDescription)
            findViewById<ConstraintLayout>(R.id.kds_button_root_view).contentDescription = this.contentDes
        }
        typedArray.recycle()
    }

    /**
     * Button style i.e. primary, destructive, etc.
     */
    var kdsButtonStyle: KdsButtonStyle = KdsButtonStyle.PRIMARY
        set(value) {
            field = value
            // getStyles must run first, because setInkStyle, the background lookup and
            // configureIndicatorMode all read the resource fields it sets.
            getStyles()
            setInkStyle()
            findViewById<ConstraintLayout>(R.id.kds_button_root_view).background =
                ResourcesCompat.getDrawable(resources, backgroundRes, context.theme)
            configureIndicatorMode()
            // The enabled or disabled opacity is reapplied so that the new background drawable
            // gets it. configureDisable is used rather than disable, so isDisabledByLoading is
            // kept.
            if (this.isEnabled) enable() else configureDisable()
        }

    /**
     * Button size i.e. standard, compact, etc.
     */
    var kdsButtonSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            // The square icon-only layout is used only when there is no text and an icon is set. A
            // button with neither text nor icon gets the text layout.
            if (this.kdsButtonText.isNullOrBlank() && this.kdsButtonIcon != null) setLayoutWithOnlyIcon(value)
                else setLayoutWithText(value)
        }

    /**
     * One resolved color is used for the text and, as a color filter, for both icons.
     */
    private fun setInkStyle() {
        findViewById<TextView>(R.id.kds_button_text)
            .setTextColor(context.resolveColorAttribute(styleAttrRes))
        findViewById<ImageView>(R.id.kds_button_icon).setColorFilter(context.resolveColorAttribute(styleAttrRes))
        findViewById<ImageView>(R.id.kds_button_trailing_icon).setColorFilter(context.resolveColorAttribute(styleAttrRes))
    }

    /**
     * Makes the root a square with no padding whose side is the control height for the size.
     * STANDARD and LARGE use the large inline icon width and COMPACT the medium one, and the
     * spinner uses kds_size_24, kds_size_16 or kds_size_32 respectively.
     */
    private fun setLayoutWithOnlyIcon(size: ComponentSize) {
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).setPadding(0,0,0,0)
        when (size) {
            ComponentSize.STANDARD -> {
                findViewById<ImageView>(R.id.kds_button_icon).layoutParams.width =
                    this.resources.getDimension(R.dimen.kds_size_image_icon_inline_large)
                        .toInt()
                findViewById<ImageView>(R.id.kds_button_trailing_icon).layoutParams.width =
                    this.resources.getDimension(R.dimen.kds_size_image_icon_inline_large)
                        .toInt()
                findViewById<ConstraintLayout>(R.id.kds_button_root_view).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_control_button_standard_height)
                            .toInt()
                    params.width =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_control_button_standard_height)
                            .toInt()
                    this.layoutParams = params
                }
                findViewById<ProgressBar>(R.id.kds_button_indicator).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_24).toInt()
                    params.width =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_24).toInt()
                    this.layoutParams = params
                }
            }
            ComponentSize.COMPACT -> {
                findViewById<ImageView>(R.id.kds_button_icon).layoutParams.width =
                    this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_image_icon_inline_medium)
                        .toInt()
                findViewById<ImageView>(R.id.kds_button_trailing_icon).layoutParams.width =
                    this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_image_icon_inline_medium)
                        .toInt()
                findViewById<ConstraintLayout>(R.id.kds_button_root_view).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_control_button_compact_height)
                            .toInt()
                    params.width = params.height
                    this.layoutParams = params
                }
                findViewById<ProgressBar>(R.id.kds_button_indicator).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_16).toInt()
                    params.width =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_16).toInt()
                    this.layoutParams = params
                }
            }
            ComponentSize.LARGE -> {
                findViewById<ImageView>(R.id.kds_button_icon).layoutParams.width =
                    this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_image_icon_inline_large)
                        .toInt()
                findViewById<ImageView>(R.id.kds_button_trailing_icon).layoutParams.width =
                    this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_image_icon_inline_large)
                        .toInt()
                findViewById<ConstraintLayout>(R.id.kds_button_root_view).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_control_button_large_height)
                            .toInt()
                    params.width =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_control_button_large_height)
                            .toInt()
                    this.layoutParams = params
                }
                findViewById<ProgressBar>(R.id.kds_button_indicator).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_32).toInt()
                    params.width =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_32).toInt()
                    this.layoutParams = params
                }
            }
        }
    }

    /**
     * With text, the root fills the parent's width with kds_space_16 padding on both sides, and
     * both icons use the medium inline width whatever the size. LARGE shares STANDARD's height and
     * spinner size here, and only COMPACT differs.
     */
    private fun setLayoutWithText(size: ComponentSize) {
        val horizontalPadding = this.resources.getDimensionPixelOffset(R.dimen.kds_space_16)
        val iconWidth = this.resources.getDimension(R.dimen.kds_size_image_icon_inline_medium).toInt()

        findViewById<ImageView>(R.id.kds_button_icon).layoutParams.width = iconWidth
        findViewById<ImageView>(R.id.kds_button_trailing_icon).layoutParams.width = iconWidth
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).setPadding(horizontalPadding, 0, horizontalPadding, 0)

        when (size) {
            ComponentSize.STANDARD, ComponentSize.LARGE -> {
                val indicatorSize = this.resources.getDimension(R.dimen.kds_size_24).toInt()
                findViewById<ConstraintLayout>(R.id.kds_button_root_view).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_control_button_standard_height).toInt()
                    params.width = LayoutParams.MATCH_PARENT
                    this.layoutParams = params
                }
                findViewById<ProgressBar>(R.id.kds_button_indicator).apply {
                    val params = this.layoutParams
                    params.height = indicatorSize
                    params.width = indicatorSize
                    this.layoutParams = params
                }
            }
            ComponentSize.COMPACT -> {
                val indicatorSize = this.resources.getDimension(R.dimen.kds_size_16).toInt()
                findViewById<ConstraintLayout>(R.id.kds_button_root_view).apply {
                    val params = this.layoutParams
                    params.height =
                        this@KdsStatefulButton.resources.getDimension(R.dimen.kds_size_control_button_compact_height).toInt()
                    params.width = LayoutParams.MATCH_PARENT
                    this.layoutParams = params
                }
                findViewById<ProgressBar>(R.id.kds_button_indicator).apply {
                    val params = this.layoutParams
                    params.height = indicatorSize
                    params.width = indicatorSize
                    this.layoutParams = params
                }
            }
        }
    }

    /**
     * Enables both this view and the root. The root carries the click listener, so its enabled and
     * clickable flags decide whether clicks get through.
     */
    fun enable() {
        // Reset opacity to values given by the theme
        setButtonOpacity(this.context.getDefaultOpacity())
        isEnabled = true
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).isEnabled = true
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).isClickable = true
    }

    /**
     * Disables the button without touching isDisabledByLoading. The loading path and the style
     * setter use it so that a disable caused by loading can later be undone.
     */
    private fun configureDisable() {
        this.isEnabled = false
        setButtonOpacity(this.context.getOpacity(R.dimen.kds_opacity_disabled))
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).isEnabled = false
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).isClickable = false
    }

    /**
     * Clearing the flag first lets an explicit disable made during loading survive the end of
     * loading. For example, an enabled button followed by isLoading = true, then disable(), then
     * isLoading = false stays disabled.
     */
    fun disable() {
        this.isDisabledByLoading = false
        configureDisable()
    }

    /**
     * The background drawable takes an alpha from 0 to 255, while the child views take 0 to 1, so
     * only the drawable's value is scaled. For example, an opacity of 0.4 gives (255 *
     * 0.4).toInt() = 102.
     */
    private fun setButtonOpacity(opacity: Float) {
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).background.alpha =
            (255 * opacity).toInt()
        findViewById<TextView>(R.id.kds_button_text).alpha = opacity
        findViewById<ImageView>(R.id.kds_button_icon).alpha = opacity
        findViewById<ImageView>(R.id.kds_button_trailing_icon).alpha = opacity
    }

    /*
     * Setter in case if value is used programmatically to enable or disable button.
     * If isLoading is true, then the button will remain disabled, and it will be enabled
     * if it's false
     */
    fun setEnabledState(isEnabled: Boolean) {
        // A request to enable while isLoading is true is ignored. Such a button is re-enabled only
        // when loading ends with isDisabledByLoading set. A false request always goes through
        // disable and so clears that flag.
        if (isEnabled && !this.isLoading) {
            this.enable()
        } else if (!isEnabled) {
            this.disable()
        }
    }

    // Resolves the text, background and spinner resources for the current style
    private fun getStyles() {
        when (kdsButtonStyle) {
            KdsButtonStyle.PRIMARY -> {
                styleAttrRes = R.attr.inkInverse
                backgroundRes = R.drawable.kds_button_primary_ripple
                spinnerAttrRes = R.attr.inkDefault
            }
            KdsButtonStyle.PRIMARY_INVERSE -> {
                styleAttrRes = R.attr.inkAction
                backgroundRes = R.drawable.kds_button_primary_inverse_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.PRIMARY_ALT -> {
                styleAttrRes = R.attr.inkAction
                backgroundRes = R.drawable.kds_button_primary_alt_ripple
                spinnerAttrRes = R.attr.inkDefault
            }
            KdsButtonStyle.SECONDARY -> {
                styleAttrRes = R.attr.inkAction
                backgroundRes = R.drawable.kds_button_secondary_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.CANCEL -> {
                styleAttrRes = R.attr.inkDefault
                backgroundRes = R.drawable.kds_button_cancel_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.DESTRUCTIVE -> {
                styleAttrRes = R.attr.inkInverse
                backgroundRes = R.drawable.kds_button_destructive_ripple
                spinnerAttrRes = R.attr.inkDefault
            }
            KdsButtonStyle.DESTRUCTIVE_ALT -> {
                styleAttrRes = R.attr.inkNegative
                backgroundRes = R.drawable.kds_button_primary_alt_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.DESTRUCTIVE_SECONDARY -> {
                styleAttrRes = R.attr.inkNegative
                backgroundRes = R.drawable.kds_button_destructive_secondary_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.FAVORABLE -> {
                styleAttrRes = R.attr.inkInverse
                backgroundRes = R.drawable.kds_button_favorable_ripple
                spinnerAttrRes = R.attr.inkDefault
            }
            KdsButtonStyle.FAVORABLE_ALT -> {
                styleAttrRes = R.attr.inkPositive
                backgroundRes = R.drawable.kds_button_primary_alt_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.FAVORABLE_SECONDARY -> {
                styleAttrRes = R.attr.inkPositive
                backgroundRes = R.drawable.kds_button_favorable_secondary_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.TERTIARY_ACTION -> {
                styleAttrRes = R.attr.inkAction
                backgroundRes = R.drawable.kds_tertiary_button_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.TERTIARY_POSITIVE -> {
                styleAttrRes = R.attr.inkPositive
                backgroundRes = R.drawable.kds_tertiary_button_ripple
                spinnerAttrRes = styleAttrRes
            }
            KdsButtonStyle.TERTIARY_NEGATIVE -> {
                styleAttrRes = R.attr.inkNegative
                backgroundRes = R.drawable.kds_tertiary_button_ripple
                spinnerAttrRes = styleAttrRes
            }
        }
        // Clearing the state list animator removes state-driven animations, such as elevation
        // changes, from the root.
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).stateListAnimator = null
    }

    /**
     * Tints the progress indicator with the spinner color of the current style
     */
    private fun configureIndicatorMode() {
        // ColorStateList.valueOf gives the spinner the same tint in every view state.
        findViewById<ProgressBar>(R.id.kds_button_indicator).indeterminateTintList = ColorStateList.valueOf(this.context.resolveColorAttribute(this.spinnerAttrRes))
    }

    /**
     * Stores the text so the text and icon setters keep it instead of generating one, and puts it
     * on the root view.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        contentDes = contentDescription?.toString()
        // The safe call is needed because View's constructor calls this for
        // android:contentDescription before the layout is inflated, when the root cannot be found
        // yet.
        findViewById<ConstraintLayout>(R.id.kds_button_root_view)?.contentDescription = contentDescription
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks are handled on the root view, wrapped together with this button; the outer
        // FrameLayout gets no listener of its own.
        findViewById<ConstraintLayout>(R.id.kds_button_root_view).setOnClickListener(KdsButtonClickListener(listener, this))
    }
}

/**
 * Lets data binding set app:kdsButtonText, which runs the same property setter as code and XML do.
 */
@BindingAdapter("app:kdsButtonText")
fun KdsStatefulButton.setButtonText(buttonText: String?) {
    this.kdsButtonText = buttonText
}
