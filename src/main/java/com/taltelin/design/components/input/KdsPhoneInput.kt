/*
 * A phone-number field built on KdsGenericInput: the constructor reads styled attributes, sets the
 * inner edit text to phone input with a length filter and IME action, and installs text and focus
 * listeners. Each edit passes through a formatting watcher and then a second watcher which, with
 * inline validation on, recomputes isValid, updates the error background and shows or hides the
 * message label. Losing focus sets regainFocus, and after that an invalid number keeps the error
 * visible while typing. Both listeners rebuild contentDescription from the current text plus, when
 * the label shows, validation text, and gaining focus announces it.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import com.taltelin.design.R
import com.taltelin.design.components.ComponentSize
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.AccessibilityUtil
import com.taltelin.design.util.EditTextTag
import com.taltelin.design.util.isPhoneNumberValid

class KdsPhoneInput : KdsGenericInput {
    /**
     * Recomputed only in onTextChanged when inlineValidation is on, so with validation off it
     * stays false.
     */
    var isValid = false
    var is1800Valid = true
    var inlineValidation: Boolean = false
    /**
     * Set on the first focus loss with inline validation and never reset here; until then an
     * invalid number gets no error background or label while typing.
     */
    private var regainFocus = false
    /**
     * Resolved once at construction and reused for every announcement.
     */
    private val phoneValidationContentDesc: String = resources.getString(R.string.phone_input_content_desc)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        findViewById<TextInputEditText>(R.id.generic_input).inputType = InputType.TYPE_CLASS_PHONE
        findViewById<TextInputEditText>(R.id.generic_input).hint = resources.getText(R.string.kds_phone_number_format)
        // The listeners read is1800Valid and inlineValidation when events fire, so values assigned
        // from attributes below still take effect.
        setOnTextChangeListener()
        setOnFocusChangeListener()
        findViewById<TextInputEditText>(R.id.generic_input).tag = EditTextTag.PHONE_INPUT
        // Every read from ta must happen before the recycle call at the end of this constructor.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsPhoneInput, 0, 0)
        is1800Valid = ta.getBoolean(R.styleable.KdsPhoneInput_is1800Valid, true)
        inputTitle = ta.getString(R.styleable.KdsPhoneInput_inputTitle)
            ?: context.getString(R.string.kds_phone_number)
        helperText = ta.getString(R.styleable.KdsPhoneInput_helperText) ?: ""
        helperLink = ta.getString(R.styleable.KdsPhoneInput_helperLink) ?: ""
        messageLabel = ta.getString(R.styleable.KdsPhoneInput_messageLabel)
            ?: context.getString(R.string.kds_phone_number_validity_text)
        messageLink = ta.getString(R.styleable.KdsPhoneInput_messageLink) ?: ""
        // An unknown stored int makes fromInt yield null, which falls back to ERROR.
        messageState =
            ValidationMessageState.fromInt(
                ta.getInt(
                    R.styleable.KdsPhoneInput_messageState,
                    ValidationMessageState.ERROR.state
                )
            ) ?: ValidationMessageState.ERROR
        inlineValidation = ta.getBoolean(R.styleable.KdsPhoneInput_inlineValidation, false)
        isEnabled = ta.getBoolean(R.styleable.KdsPhoneInput_android_enabled, true)
        if (!ta.getString(R.styleable.KdsPhoneInput_android_contentDescription)
                .isNullOrBlank()
        ) {
            contentDescription = ta.getString(R.styleable.KdsPhoneInput_android_contentDescription)
        }
        // Replaces any existing filters with one length filter, 25 characters unless the attribute
        // sets another limit.
        findViewById<TextInputEditText>(R.id.generic_input).filters = arrayOf(
            InputFilter.LengthFilter(
                ta.getInt(R.styleable.KdsPhoneInput_android_maxLength, 25)
            )
        )
        findViewById<TextInputEditText>(R.id.generic_input).imeOptions = ta.getInt(
            R.styleable.KdsPhoneInput_android_imeOptions,
            EditorInfo.IME_ACTION_NEXT
        )
        // Any nonzero componentSize value selects COMPACT; zero keeps the size set elsewhere.
        if (ta.getInt(
                R.styleable.KdsPhoneInput_componentSize,
                0
            ) != 0
        ) {
            componentSize = ComponentSize.COMPACT
        }
        ta.recycle()

    }

    /**
     * Chains to the two-argument constructor with null attrs, which in turn passes defStyleAttr 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun setOnFocusChangeListener() {
        onFocusChangedListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // Builds the spoken prefix from the text, e.g. "123" becomes "123, ", and blank
                // text gives an empty prefix.
                val elementDesc = if (!findViewById<TextInputEditText>(R.id.generic_input).text.toString().isBlank()) findViewById<TextInputEditText>(R.id.generic_input).text.toString() + ", " else ""
                // Resets the description to the text alone, so a label appended on an earlier
                // event does not linger.
                contentDescription = elementDesc
                if (!hasFocus && inlineValidation) {
                    // Set before updateBackground so that an invalid number gets the error
                    // background on this very blur.
                    regainFocus = true
                    updateBackground()
                    if (!isValid) {
                        findViewById<KdsMessage>(R.id.message_label_input).visible()
                        // For example, text "123" that fails validation gives "123, " followed by
                        // messageLabel.
                        contentDescription = elementDesc + messageLabel
                    }
                } else if (hasFocus) {
                    val text = findViewById<TextInputEditText>(R.id.generic_input)?.text.toString()
                    // Places the cursor after the last character each time the field gains focus.
                    findViewById<TextInputEditText>(R.id.generic_input).setSelection(text.length)
                    val contentDesc: String
                    // Speaks the validation description only while the label is shown, otherwise
                    // just the text.
                    if (inlineValidation && findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
                        contentDesc = getContentDescWithLabel(
                            elementDesc,
                            phoneValidationContentDesc
                        )
                        AccessibilityUtil.announcementNow(context, contentDesc)
                    } else {
                        contentDesc = getContentDescWithoutLabel(elementDesc)
                        AccessibilityUtil.announcementNow(context, contentDesc)
                    }
                }
            }
        })
    }

    /**
     * Valid clears the error; invalid sets it only once regainFocus is true, and before the first
     * blur an invalid number leaves the background unchanged.
     */
    private fun updateBackground() {
        if (isValid) setBackgroundStateToError(false) else if (regainFocus) {
            setBackgroundStateToError(true)
        }
    }

    private fun setOnTextChangeListener() {
        // Added before the validation watcher, so for each edit its callbacks run first.
        findViewById<TextInputEditText>(R.id.generic_input).addTextChangedListener(PhoneNumberFormattingTextWatcher())
        findViewById<TextInputEditText>(R.id.generic_input).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(phoneNumber: Editable?) {
                if (!is1800Valid) {
                    // For example, typing "1" into an empty field gives length 1 with first
                    // character 1, so it is deleted and the field stays empty; a 1 typed after
                    // other digits is kept.
                    if (!is1800Valid && inlineValidation && phoneNumber?.length == 1 && phoneNumber.first()
                            .toString() == "1"
                    ) {
                        //if is1800Valid set as false and trying to enter '1'
                        //if the first value entered is a 1, this is not valid so the 1
                        //should automatically be deleted
                        phoneNumber.delete(0, 1)
                    }
                }
            }

            override fun beforeTextChanged(
                phoneNumber: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(phoneNumber: CharSequence?, start: Int, before: Int, count: Int
            ) {
                if (inlineValidation) {
                    // Validity follows every edit: valid hides the label, invalid shows it only
                    // after the first blur, and otherwise the label keeps its current visibility.
                    isValid = isPhoneNumberValid(phoneNumber.toString())
                    updateBackground()
                    if (isValid) {
                        findViewById<KdsMessage>(R.id.message_label_input).gone()
                    } else if (regainFocus) {
                        findViewById<KdsMessage>(R.id.message_label_input).visible()
                    }
                }
                // Rebuilt after the visibility change above, so the description matches what the
                // label now shows.
                val elementDesc = if (!findViewById<TextInputEditText>(R.id.generic_input).text.toString().isBlank()) findViewById<TextInputEditText>(R.id.generic_input).text.toString() + ", " else ""
                contentDescription = elementDesc
                // Uses the same rule as the focus listener, adding validation text only while the
                // label is visible.
                if (inlineValidation && findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
                    contentDescription = getContentDescWithLabel(
                        elementDesc,
                        phoneValidationContentDesc
                    )
                } else {
                    contentDescription = getContentDescWithoutLabel(elementDesc)
                }
            }
        })
    }
}
