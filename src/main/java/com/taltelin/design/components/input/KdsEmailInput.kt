/*
 * Turns a generic input into an email field: it sets the inner edit text to email input, reads the
 * XML attributes into the inherited title, helper, message and size properties, and installs a
 * text listener and a focus listener. When inlineValidation is on, each edit re-checks the text
 * with isValidEmail. Valid text hides the message label at once, but the error background and the
 * label only appear once the field has lost focus a first time, which regainFocus records. Both
 * listeners rebuild contentDescription from the current text and add the validation description
 * while the message label is visible. On gaining focus, the view also announces that description.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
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
import com.taltelin.design.util.isValidEmail

/**
 * An [android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS] view that contains a
 * [TextInputEditText]. It displays an input label,
 * supportive helper text, and messaging in case of errors.
 *  
 * Use contentDescription for accessibility label
 */
class KdsEmailInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KdsGenericInput(
    context,
    attrs,
    defStyleAttr) {

    /**
     * Set to true on the first loss of focus while inline validation is on, and never reset here.
     * After that, invalid text shows the error state while the user types.
     */
    private var regainFocus = false
    private val emailValidationContentDesc: String
    var inlineValidation = false
    /**
     * Only updated when inlineValidation is true, so with validation off it stays false.
     */
    var isValid = false

    init {
        emailValidationContentDesc = (resources.getString(R.string.email_input_content_desc))
        val inputEditText: TextInputEditText = findViewById(R.id.generic_input)
        inputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        setOnTextChangeListener()
        setOnFocusChangeListener()
        inputEditText.tag = EditTextTag.EMAIL_INPUT
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsEmailInput, 0, 0)

        inputTitle = styledAttributes.getString(R.styleable.KdsEmailInput_inputTitle) ?: context.getString(R.string.kds_email)
        helperText = styledAttributes.getString(R.styleable.KdsEmailInput_helperText) ?: ""
        helperLink = styledAttributes.getString(R.styleable.KdsEmailInput_helperLink) ?: ""
        messageLabel = styledAttributes.getString(R.styleable.KdsEmailInput_messageLabel) ?: context.getString(R.string.kds_email_validity_text)
        messageLink = styledAttributes.getString(R.styleable.KdsEmailInput_messageLink) ?: ""
        // An unknown integer makes fromInt return null, which falls back to ERROR, the same as the
        // default.
        messageState = ValidationMessageState.fromInt(styledAttributes.getInt(R.styleable.KdsEmailInput_messageState, ValidationMessageState.ERROR.state)) ?: ValidationMessageState.ERROR
        inlineValidation = styledAttributes.getBoolean(R.styleable.KdsEmailInput_inlineValidation, false)
        isEnabled = styledAttributes.getBoolean(R.styleable.KdsEmailInput_android_enabled, true)
        // A missing or blank description is skipped, leaving the current contentDescription in
        // place.
        styledAttributes.getString(R.styleable.KdsEmailInput_android_contentDescription)?.takeIf { it.isNotBlank() }?.let { contentDescription = it }
        inputEditText.imeOptions = styledAttributes.getInt(R.styleable.KdsEmailInput_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        // Any non-zero attribute value selects COMPACT, while zero keeps the inherited default
        // size.
        if (styledAttributes.getInt(R.styleable.KdsEmailInput_componentSize, 0) != 0) {
            componentSize = ComponentSize.COMPACT
        }
        // Must come after the last attribute read, because the typed array cannot be used once
        // recycled.
        styledAttributes.recycle()
    }

    private fun setOnTextChangeListener() {
        val inputEditText: TextInputEditText = findViewById(R.id.generic_input)
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if(inlineValidation) {
                    // The whole current text is validated on every keystroke, not only the changed
                    // range.
                    isValid = charSequence.toString().isValidEmail()
                    updateBackground()
                    //Remove helper message if form is valid
                    if (isValid) {
                        findViewById<KdsMessage>(R.id.message_label_input).gone()
                    } else if (regainFocus) {//re to gain focus on the text field
                        findViewById<KdsMessage>(R.id.message_label_input).visible()
                    }
                }
                val message = if(inputEditText.text!=null)"${inputEditText.text}${"  "}" else ""
                // This value is overwritten just below, by one of the two branches.
                contentDescription = message
                if(inlineValidation && findViewById<KdsMessage>(R.id.message_label_input).visibility == VISIBLE) {
                    contentDescription = getContentDescWithLabel(message, emailValidationContentDesc)
                } else {
                    contentDescription = getContentDescWithoutLabel(message)
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * Before the first loss of focus, invalid text leaves the background unchanged, so the error
     * state is not shown while the user is still typing their first entry.
     */
    private fun updateBackground(){
        if (isValid){
            setBackgroundStateToError(false)
        }else{
            if (regainFocus) {//re to gain focus on the text field
                setBackgroundStateToError(true)
            }
        }
    }

    private fun setOnFocusChangeListener() {
        onFocusChangedListener(OnFocusChangeListener { _, b ->
            val inputEditText: TextInputEditText = findViewById(R.id.generic_input)
            val message = if(inputEditText.text!=null)"${inputEditText.text}${"  "}" else ""
            contentDescription = message
            // Leaving the field with validation on sets regainFocus, so later edits can show the
            // error state immediately.
            if (!b && inlineValidation) {
                regainFocus = true
                updateBackground()
                if (!isValid) { // Make it visible after loosing focus and form isn't valid.
                    findViewById<KdsMessage>(R.id.message_label_input).visible()
                    // On blur the description appends messageLabel itself, not the
                    // emailValidationContentDesc used in the other branches.
                    contentDescription = "$message$messageLabel"
                }
            } else if(b) {
                val editTextStr = "${inputEditText.text}"
                // Moves the cursor to the end of the existing text whenever the field gains focus.
                inputEditText.setSelection(editTextStr.length)
                if(inlineValidation && findViewById<KdsMessage>(R.id.message_label_input).visibility == VISIBLE){
                    contentDescription = getContentDescWithLabel(message, emailValidationContentDesc)
                    AccessibilityUtil.announcementNow(context, getContentDescWithLabel(message, emailValidationContentDesc))
                } else {
                    contentDescription = getContentDescWithoutLabel(message)
                    AccessibilityUtil.announcementNow(context, getContentDescWithoutLabel(message))
                }
            }
        })
    }


}
