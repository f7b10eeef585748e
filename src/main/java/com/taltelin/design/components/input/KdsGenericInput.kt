/*
 * Builds a composite text input from an inflated layout holding a title, a Material text field, a
 * dismiss button, an action icon and a validation message, and forwards each property setter to
 * the matching child. Init blocks and property initializers run in declaration order: inflation
 * first, then opacity loading, listener wiring, and finally the XML attributes. An accessibility
 * description made from the field text, the title and the message label goes onto the edit field's
 * node text and is rebuilt on text changes, focus changes and background updates. setEnabled and
 * showValidationMessage share messageLabelVisibility, so re-enabling restores the message.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taltelin.design.R
import com.taltelin.design.components.ComponentSize
import com.taltelin.design.components.KdsImpliedButton
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.getDrawableCompat
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible
import com.taltelin.design.listeners.CompositeOnFocusChangeListener
import com.taltelin.design.util.AccessibilityUtil
import com.taltelin.design.util.EditTextTag
import com.taltelin.design.util.KdsFormFilter
import com.taltelin.design.util.KdsInputFilterType
import com.taltelin.design.util.ResourceUtils

/**
 * Every accessor looks up its child by id each time instead of caching it, so every child must
 * already exist from the layout inflated in the first init block.
 */
open class KdsGenericInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)  {

    init {
        // Attaches the layout to this view; it must run before the later init blocks and every
        // property setter, all of which find children with findViewById.
        LayoutInflater.from(context).inflate(R.layout.kds_generic_input, this, true)
    }

    /**
     * Filled from a dimension resource in the init block below and read as a float alpha by
     * setEnabled when the component is disabled.
     */
    private var disabledOpacity = TypedValue()
    /**
     * Fragments joined around the title text by getContentDescWithLabel and
     * getContentDescWithoutLabel.
     */
    val insertionContentDesc = resources.getString(R.string.input_insertion_content_desc)
    val editBoxContentDesc = resources.getString(R.string.input_edit_box_content_desc)
    val edittextEndContentDesc = resources.getString(R.string.edit_text_end_content_des);

    private var enabledOpacity = 1.0f

    init {
        // With resolveRefs set to true, resource references are followed so disabledOpacity holds
        // a final value; this runs before the attribute init block calls setEnabled.
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)
    }

    /**
     * Shared by every onFocusChangedListener call and set as the edit field's focus listener; the
     * accessibility handler from init is the first one registered.
     */
    private var compositeListener: CompositeOnFocusChangeListener = CompositeOnFocusChangeListener()
    /**
     * Remembers whether showValidationMessage last showed the message, so setEnabled(true) can
     * restore it after disabling hid it.
     */
    private var messageLabelVisibility: Boolean = false

    /**
     * The getter always reads the edit field, so the backing field only mirrors the last assigned
     * value and is never returned.
     */
    var text: String = ""
        get() = findViewById<TextInputEditText>(R.id.generic_input).text.toString()
        set(value) {
            field = value
            findViewById<TextInputEditText>(R.id.generic_input).setText(value)
        }

    /**
     * These setters store the value and push it to a child; declared defaults are not pushed,
     * because Kotlin initializers bypass custom setters, so children keep their layout values
     * until assigned, as the attribute init block does.
     */
    var inputTitle: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_input).inputTitle = value
        }

    var helperLink: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_input).helperLink = value
        }

    var helperText: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_input).helperText = value
        }

    var messageLabel: String = ""
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.message_label_input).messageLabel = value
        }

    var messageLink: String = ""
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.message_label_input).messageLink = value
        }

    /**
     * The attribute init block falls back to ERROR when fromInt returns null.
     */
    var messageState: ValidationMessageState = ValidationMessageState.ERROR
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.message_label_input).configureMessage(value)
        }

    /**
     * COMPACT uses the compact field height and the medium utility icon; any other value uses the
     * standard height and the large icon.
     */
    var componentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            val standardInputLayoutHeight = resources.getDimension(R.dimen.kds_size_control_field_standard_height).toInt()
            val actionIconSizeRes = if (value ==  ComponentSize.COMPACT) R.dimen.kds_size_image_icon_utility_medium else R.dimen.kds_size_image_icon_utility_large
            val actionIconSize = resources.getDimensionPixelSize(actionIconSizeRes)

            findViewById<TextInputLayout>(R.id.generic_text_input_layout).apply {
                val currentParam = layoutParams
                // Reassigning layoutParams makes the input layout apply the new height; the icon's
                // params below are changed in place.
                layoutParams = currentParam.apply {
                    height = if (value == ComponentSize.COMPACT) resources.getDimension(R.dimen.kds_size_control_field_compact_height).toInt() else standardInputLayoutHeight
                }
            }


        findViewById<ImageView>(R.id.input_action_icon).apply {
            layoutParams.apply {
                width = actionIconSize
                height = actionIconSize
            }
        }
        }

    /**
     * Chooses between the plain and with-surface backgrounds in setBackgroundStateToError; it is
     * read from attributes before the first call there.
     */
    private var isTransparent: Boolean = true

    var dismissible: Boolean = false
        set(value) {
            field = value
            findViewById<KdsImpliedButton>(R.id.input_dismissal_button).visibility =
                if (value) View.VISIBLE else View.GONE
        }

    var shouldShowActionIcon: Boolean = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.input_action_icon).visibility =
                if (value) View.VISIBLE else View.GONE
        }

    /**
     * The camera default does not reach the ImageView until a setter runs; the attribute init
     * block assigns it explicitly.
     */
    var actionIconSrc: Drawable? = getDrawableCompat(context, R.drawable.kds_icons_camera)
        set(value) {
            field = value
            findViewById<ImageView>(R.id.input_action_icon).apply {
                setImageDrawable(value)
            }
        }

    /**
     * The default tint is resolved from the inkAction theme attribute; the same value is the
     * fallback when the attribute is missing.
     */
    var actionIconColor: ColorStateList = ColorStateList.valueOf(resolveColorAttribute(context, R.attr.inkAction))
        set(value) {
            field = value
            findViewById<ImageView>(R.id.input_action_icon).apply {
                imageTintList = value
            }
        }

    var actionIconContentDescription: String = ""
        set(value) {
            field = value
            findViewById<ImageView>(R.id.input_action_icon).contentDescription = value
        }

    init {
        findViewById<TextInputEditText>(R.id.generic_input).setTag(EditTextTag.GENERIC_INPUT)

        findViewById<KdsImpliedButton>(R.id.input_dismissal_button).apply {
            setOnClickListener {
                // Clearing through the text property empties the edit field, which fires the
                // TextWatcher below and rebuilds the description; the delete string is then
                // announced from the button.
                this@KdsGenericInput.text = ""
                AccessibilityUtil.announcement(
                    this@KdsGenericInput.findViewById<KdsImpliedButton>(R.id.input_dismissal_button),
                    resources.getString(R.string.delete)
                )
            }
        }
        // Runs before the attribute init block sets text or message, so it uses whatever the
        // layout holds now: "text, " or empty, plus the message label only when the message view
        // is visible.
        var preContentDescStr: String = ""

        preContentDescStr =
            if (findViewById<TextInputEditText>(R.id.generic_input).text.toString()
                    .isNullOrBlank()
            ) {
                ""
            } else {
                (findViewById<TextInputEditText>(R.id.generic_input).text.toString() + ", ")
            }

        if (findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
            val messageLabelContent = preContentDescStr + findViewById<KdsMessage>(R.id.message_label_input).messageLabel
            contentDescription = messageLabelContent
        } else {
            contentDescription = preContentDescStr
        }
        findViewById<TextInputEditText>(R.id.generic_input).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Runs on every edit: the current text plus ", " (or nothing when blank) is joined
            // with the insertion, title and end strings, adding the message label only when the
            // message view is visible; for text "ab" the prefix is "ab, ".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val preText = if (findViewById<TextInputEditText>(R.id.generic_input).text.toString().isNullOrBlank()) ""  else (findViewById<TextInputEditText>(R.id.generic_input).text.toString() + ", ")
                if (findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
                    val contentDescr =
                        getContentDescWithLabel(
                            preText,
                            ""
                        )
                    this@KdsGenericInput.contentDescription =
                        contentDescr
                } else {
                    val contentDescr = getContentDescWithoutLabel(preText)
                    this@KdsGenericInput.contentDescription =
                        contentDescr
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Registered through the same composite that callers use, as the first focus listener.
        this.onFocusChangedListener { _, hasFocus ->
            val preContentDescStr =
                if (!findViewById<TextInputEditText>(R.id.generic_input).text.toString().isBlank()) {
                    (findViewById<TextInputEditText>(R.id.generic_input).text.toString() + ", ")
                } else {
                    ""
                }
            // A short provisional description is set first, and each branch below replaces it.
            contentDescription = preContentDescStr
            if (!hasFocus) {
                // On losing focus, the short "text, message" form from updateContentDescription is
                // used.
                updateContentDescription()
            } else if (hasFocus) {
                val precursorStr =
                    findViewById<TextInputEditText>(R.id.generic_input)?.text.toString()
                // Moves the cursor to the end of the existing text when the field gains focus.
                findViewById<TextInputEditText>(R.id.generic_input).setSelection(precursorStr.length)

                if (findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
                    val contentDescr =
                        getContentDescWithLabel(
                            preContentDescStr,
                            ""
                        )
                    contentDescription = contentDescr
                    // announcementNow speaks the full description as soon as the field gains
                    // focus.
                    AccessibilityUtil.announcementNow(context, contentDescr)
                } else {
                    val contentDescr =
                        getContentDescWithoutLabel(preContentDescStr)
                    contentDescription = contentDescr
                    AccessibilityUtil.announcementNow(context, contentDescr)
                }
            }
        }
    }

    init {
        // Reads the KdsGenericInput styleable; each value below has a default, and styles is
        // recycled only after the last read.
        val styles = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsGenericInput, 0, 0)
        inputTitle = styles.getString(R.styleable.KdsGenericInput_inputTitle).orEmpty()
        helperLink = styles.getString(R.styleable.KdsGenericInput_helperLink).orEmpty()
        helperText = styles.getString(R.styleable.KdsGenericInput_helperText).orEmpty()
        // Assigning text here fires the TextWatcher, which refreshes the description.
        text = styles.getString(R.styleable.KdsGenericInput_android_text).orEmpty()
        messageLabel = styles.getString(R.styleable.KdsGenericInput_messageLabel).orEmpty()
        messageLink = styles.getString(R.styleable.KdsGenericInput_messageLink).orEmpty()
        messageState = ValidationMessageState.fromInt(
            styles.getInt(
                R.styleable.KdsGenericInput_messageState,
                ValidationMessageState.ERROR.state
            )
        )
            ?: ValidationMessageState.ERROR
        // Replaces all filters with one length cap, 250 characters by default; setKdsInputFilter
        // later appends to this array rather than replacing it.
        findViewById<TextInputEditText>(R.id.generic_input).filters =
            arrayOf(
                InputFilter.LengthFilter(
                styles.getInt(R.styleable.KdsGenericInput_android_maxLength, 250)))

        // Goes through the overridden setEnabled; because messageLabelVisibility is still false,
        // enabling here also hides the message view.
        isEnabled = styles.getBoolean(R.styleable.KdsGenericInput_android_enabled, true)

        var contentDesc =
            styles.getString(R.styleable.KdsGenericInput_android_contentDescription)
        // A missing or blank attribute leaves the description untouched.
        if (!contentDesc.isNullOrBlank()) {
            contentDescription =
                styles.getString(R.styleable.KdsGenericInput_android_contentDescription)
        }

        val componentSize = styles.getInt(R.styleable.KdsGenericInput_componentSize, 0)
        // Any non-zero value selects COMPACT; zero leaves STANDARD without running its setter, so
        // the layout's own sizes stay.
        if (componentSize != 0) {
            this.componentSize = ComponentSize.COMPACT
        }

        val showTitleVisibility = styles.getBoolean(R.styleable.KdsGenericInput_titleVisibility, true)
        showTitle(showTitleVisibility)

        findViewById<TextInputEditText>(R.id.generic_input).inputType =
            styles.getInt(R.styleable.KdsGenericInput_android_inputType, InputType.TYPE_CLASS_TEXT)

        findViewById<TextInputEditText>(R.id.generic_input).imeOptions =
            styles.getInt(
                R.styleable.KdsGenericInput_android_imeOptions,
                EditorInfo.IME_ACTION_NEXT
            )
        // Must be read before setBackgroundStateToError below, which picks the drawable from it.
        isTransparent = styles.getBoolean(R.styleable.KdsGenericInput_isTransparent, true)

        dismissible = styles.getBoolean(R.styleable.KdsGenericInput_dismissible, false)

        shouldShowActionIcon = styles.getBoolean(R.styleable.KdsGenericInput_shouldShowActionIcon, false)

        actionIconSrc = styles.getDrawable(R.styleable.KdsGenericInput_actionIconSrc) ?: getDrawableCompat(context, R.drawable.kds_icons_camera)

        actionIconColor = styles.getColorStateList(R.styleable.KdsGenericInput_actionIconColor) ?: ColorStateList.valueOf(resolveColorAttribute(context, R.attr.inkAction))

        // Falls back to the insertion string when the attribute is absent.
        actionIconContentDescription = styles.getString(
            R.styleable.KdsGenericInput_actionIconContentDescription) ?: styles.resources.getString(R.string.input_insertion_content_desc)

        // Sets the non-error background and refreshes the description once all attributes are
        // applied.
        setBackgroundStateToError(false)
        styles.recycle()
    }

    /**
     * These overloads resolve a string resource through ResourceUtils and route it through the
     * matching property setter.
     */
    fun setInputTitle(@StringRes id: Int) {
        this.inputTitle = ResourceUtils.resolveStringResourceSafely(context, id)
    }

    fun setHelperText(@StringRes id: Int) {
        this.helperText = ResourceUtils.resolveStringResourceSafely(context, id)
    }

    fun setHelperLink(@StringRes id: Int) {
        this.helperLink = ResourceUtils.resolveStringResourceSafely(context, id)
    }

    fun setMessageLabel(@StringRes id: Int) {
        this.messageLabel = ResourceUtils.resolveStringResourceSafely(context, id)
    }

    fun setMessageLink(@StringRes id: Int) {
        this.messageLink = ResourceUtils.resolveStringResourceSafely(context, id)
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        findViewById<TextInputEditText>(R.id.generic_input).addTextChangedListener(watcher)
    }

    /**
     * Each listener is registered in the shared composite, and the composite is set on the edit
     * field again, so the field's only focus listener is the composite.
     */
    fun onFocusChangedListener(listener: View.OnFocusChangeListener) {
        compositeListener.registerListener(listener)
        findViewById<TextInputEditText>(R.id.generic_input).onFocusChangeListener = compositeListener
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        findViewById<TextInputEditText>(R.id.generic_input).setOnEditorActionListener(listener)
    }

    /**
     * Lambda form of the overload above; the returned Boolean tells the field whether the action
     * was handled.
     */
    fun setOnEditorActionListener(listener: (v: TextView, actionId: Int, event: KeyEvent?) -> Boolean) {
        findViewById<TextInputEditText>(R.id.generic_input).setOnEditorActionListener(listener)
    }

    fun setOnMessageLinkClickListener(listener: OnClickListener) {
        findViewById<KdsMessage>(R.id.message_label_input).setOnMessageLink1ClickListener(listener)
    }

    fun setOnHelperLinkClickListener(listener: OnClickListener) {
        findViewById<KdsInputTitle>(R.id.title_input).setOnHelperLinkClickListener(listener)
    }

    fun setSelection(index: Int) {
        findViewById<TextInputEditText>(R.id.generic_input).setSelection(index)
    }

    /**
     * The flag is stored in both branches for setEnabled, and only showing announces the current
     * messageLabel; the description is not rebuilt here.
     */
    fun showValidationMessage(isVisible: Boolean) {
        if (isVisible) {
            messageLabelVisibility = isVisible
            this@KdsGenericInput.findViewById<KdsMessage>(R.id.message_label_input).visible()
            announceForAccessibility(messageLabel)
        } else {
            messageLabelVisibility = isVisible
            this@KdsGenericInput.findViewById<KdsMessage>(R.id.message_label_input).gone()
        }
    }

    /**
     * Refreshes the description, then picks the background from isError and isTransparent: error
     * with transparent gives the error drawable, error without transparent gives the
     * error-with-surface drawable, and false with transparent gives the plain background.
     */
    fun setBackgroundStateToError(isError: Boolean) {
        updateContentDescription()
        findViewById<TextInputLayout>(R.id.generic_text_input_layout).background =
            if (isError && isTransparent) {
                getDrawable(this, R.drawable.kds_et_background_error)
            } else if (isError && !isTransparent) {
                getDrawable(this, R.drawable.kds_et_background_error_with_surface)
            } else if (!isError && isTransparent) {
                getDrawable(this, R.drawable.kds_et_background)
            } else if (!isError && !isTransparent) {
                getDrawable(this, R.drawable.kds_et_background_with_surface)
            } else {
                getDrawable(this, R.drawable.kds_et_background)
            }
    }

    fun showTitle(visibility: Boolean) {
        if (visibility) {
            findViewById<KdsInputTitle>(R.id.title_input).visible()
        } else {
            findViewById<KdsInputTitle>(R.id.title_input).gone()
        }
    }

    fun setInputType(type: Int) {
        findViewById<TextInputEditText>(R.id.generic_input).inputType = type
    }

    // The description is exposed as the text of the inner edit field's accessibility node.
    override fun setContentDescription(contentDescription: CharSequence?) {
        // The null check covers calls made before inflation, such as from the View constructor
        // when android:contentDescription is set and no edit field exists yet.
        if (findViewById<TextInputEditText>(R.id.generic_input) != null) {
            // Each call replaces the delegate, so the node text holds the latest string;
            // super.setContentDescription is not called, so this layout's own description is not
            // set.
            findViewById<TextInputEditText>(R.id.generic_input)?.accessibilityDelegate =
                object : AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfo
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.text = contentDescription
                    }
                }
        }
    }

    fun updateContentDescription() {
        // labelFor links the title text to the edit field for accessibility services.
        val title = findViewById<KdsInputTitle>(R.id.title_input).findViewById<TextView>(R.id.title_text_form_field)
        title.labelFor = R.id.generic_input
        var preContentDescStr =
            if (findViewById<TextInputEditText>(R.id.generic_input).text.toString().isBlank()) {
                ""
            } else {
                (findViewById<TextInputEditText>(R.id.generic_input).text.toString() + ", ")
            }

        // Text "abc" with a visible message "Required" gives "abc, Required"; blank text gives
        // "Required"; a hidden message gives "abc, ".
        if (findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
            val messageLabelContent = preContentDescStr + messageLabel
            contentDescription = messageLabelContent
        } else {
            contentDescription = preContentDescStr
        }
    }

    fun setImeOptions(type: Int) {
        findViewById<TextInputEditText>(R.id.generic_input).imeOptions = type
    }

    /**
     * Appends one KdsFormFilter built from all the given types after the existing filters, which
     * keeps the length cap; each call adds another filter instead of replacing earlier ones.
     */
    fun setKdsInputFilter(filterType: List<KdsInputFilterType>) {
        findViewById<TextInputEditText>(R.id.generic_input).filters =
            findViewById<TextInputEditText>(R.id.generic_input).filters?.toMutableList()
                ?.let { initialFilters ->
                    initialFilters.addAll(listOf(KdsFormFilter(filterType)))
                    initialFilters
                }?.toTypedArray()
    }

    /**
     * Disabling dims the field to disabledOpacity, disables the children and hides the message;
     * enabling restores full opacity and shows the message only if showValidationMessage last made
     * it visible.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<ConstraintLayout>(R.id.cl_generic_input).apply {
                isEnabled = false
            }
            findViewById<TextInputLayout>(R.id.generic_text_input_layout).apply {
                alpha = disabledOpacity.float
            }
            findViewById<KdsInputTitle>(R.id.title_input).apply {
                isEnabled = false
            }
            findViewById<TextInputEditText>(R.id.generic_input).apply {
                isEnabled = false
            }
            findViewById<KdsImpliedButton>(R.id.input_dismissal_button).apply {
                isEnabled = false
            }
            findViewById<KdsMessage>(R.id.message_label_input).apply {
                gone()
            }
        } else {
            findViewById<ConstraintLayout>(R.id.cl_generic_input).apply {
                isEnabled = true
            }
            findViewById<TextInputLayout>(R.id.generic_text_input_layout).apply {
                alpha = enabledOpacity
            }
            findViewById<KdsInputTitle>(R.id.title_input).apply {
                isEnabled = true
            }
            findViewById<TextInputEditText>(R.id.generic_input).apply {
                isEnabled = true
            }
            findViewById<KdsImpliedButton>(R.id.input_dismissal_button).apply {
                isEnabled = true
            }
            if (messageLabelVisibility) {
                findViewById<KdsMessage>(R.id.message_label_input).apply {
                    visible()
                }
            } else {
                findViewById<KdsMessage>(R.id.message_label_input).apply {
                    gone()
                }
            }
        }
    }

     /**
      * Focus requests on this layout go to the edit field and ask for the soft keyboard; the
      * result is whether the edit field took focus.
      */
     override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val focused = findViewById<TextInputEditText>(R.id.generic_input)
        return showKeyboard(focused, direction, previouslyFocusedRect)
    }

    private fun showKeyboard(v: View, direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val focusTaken = v.requestFocus(direction, previouslyFocusedRect)
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is requested even when the focus request returned false.
        imm?.showSoftInput(v, 0)
        return focusTaken
    }

    /**
     * Builds the content description for the component and its children, including the message label.
     *
     * @param preContentStr text placed before the rest of the description
     * @param validationContentDesc message's content description
     * @return Combined contentDescription for component and its children.
     */
    fun getContentDescWithLabel(preContentStr: String, validationContentDesc: String): String {
        // Order: prefix, insertion string, title text, edit-box string, messageLabel, ". ",
        // validationContentDesc, end string; with prefix "ab, " and message "Required", "Required.
        // " sits just before the end string, since callers in this class pass an empty
        // validationContentDesc.
        var str: String =
            preContentStr + insertionContentDesc + findViewById<KdsInputTitle>(R.id.title_input).findViewById<TextView>(
                R.id.title_text_form_field
            ).text.toString() + editBoxContentDesc +
                    messageLabel + ". " + validationContentDesc + edittextEndContentDesc
        return str
    }

    /**
     * Builds the content description for the component and its children, without the message label.
     *
     * @param preContentStr text placed before the rest of the description
     * @return Combined contentDescription for component and its children.
     */

    fun getContentDescWithoutLabel(preContentStr: String): String {
        // Same order as getContentDescWithLabel, without the message label, the ". " and the
        // validation part.
        var str: String =
            preContentStr + insertionContentDesc + findViewById<KdsInputTitle>(R.id.title_input).findViewById<TextView>(
                R.id.title_text_form_field
            ).text.toString() + editBoxContentDesc + edittextEndContentDesc
        return str
    }

    /**
     * Both overloads replace the icon's single click listener.
     */
    fun setOnActionIconClickedListener(listener: (v: View) -> Unit) {
        findViewById<ImageView>(R.id.input_action_icon).setOnClickListener(listener)
    }

    fun setOnActionIconClickedListener(listener: OnClickListener) {
        findViewById<ImageView>(R.id.input_action_icon).setOnClickListener(listener)
    }
}
