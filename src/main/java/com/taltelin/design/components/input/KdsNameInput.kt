/*
 * Turns KdsGenericInput into a person-name field. It sets a name input type and tag on the inner
 * generic_input, maps XML attributes onto the inherited title, helper, message and size
 * properties, and can validate the name as it is typed. The text watcher, the focus listener and
 * updateBackground share isValid and regainFocus. An invalid name shows its error message and
 * error background only after the field has lost focus once. Both listeners also rebuild
 * contentDescription from the current text, adding the validation description while the message is
 * visible, and the focus listener announces it on focus gain.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.text.Editable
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
import com.taltelin.design.util.isValidName

class KdsNameInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KdsGenericInput(context, attrs, defStyleAttr) {

    /**
     * False until the field first loses focus with inlineValidation on, and never reset in this
     * class. It gates the error message and the error background.
     */
    private var regainFocus: Boolean = false
    /**
     * Written only by the text watcher while inlineValidation is on, so a field left untouched
     * still counts as invalid on first blur.
     */
    var isValid: Boolean = false
    private val nameValidationContentDesc = resources.getString(R.string.name_input_content_desc)

    /**
     * Read on every event, so changing it at runtime takes effect on the next keystroke or focus
     * change.
     */
    var inlineValidation = false

    init {
        findViewById<TextInputEditText>(R.id.generic_input).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        setOnTextChangeListener()
        setOnFocusChangeListener()
        findViewById<TextInputEditText>(R.id.generic_input).tag = EditTextTag.NAME_INPUT

        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsNameInput,
            0, 0
        )

        // set inputTitle
        val inputTitle = ta.getString(R.styleable.KdsNameInput_inputTitle)
            ?: context.getString(R.string.kds_name)
        // The kds_name string is used only when the attribute is absent (null).
        this@KdsNameInput.inputTitle = inputTitle

        // set helperText
        this@KdsNameInput.helperText =
            ta.getString(R.styleable.KdsNameInput_helperText).orEmpty()

        // set helperLink
        this@KdsNameInput.helperLink =
            ta.getString(R.styleable.KdsNameInput_helperLink).orEmpty()

        // set message label
        val msgLabel = ta.getString(R.styleable.KdsNameInput_messageLabel)
            ?: context.getString(R.string.kds_name_validity_text)
        // Falls back to kds_name_validity_text when no messageLabel attribute is given. The focus
        // listener appends this label on an invalid blur.
        this@KdsNameInput.messageLabel = msgLabel

        // set message link
        this@KdsNameInput.messageLink =
            ta.getString(R.styleable.KdsNameInput_messageLink).orEmpty()

        // set messageState
        this@KdsNameInput.messageState =
            ValidationMessageState.fromInt(
                ta.getInt(
                    R.styleable.KdsNameInput_messageState,
                    ValidationMessageState.ERROR.state
                )
            ) ?: ValidationMessageState.ERROR

        // inline validation
        this.inlineValidation =
            ta.getBoolean(R.styleable.KdsNameInput_inlineValidation, false)

        // enabled
        this.isEnabled = ta.getBoolean(R.styleable.KdsNameInput_android_enabled, true)

        // contentDescription
        if (!ta.getString(R.styleable.KdsNameInput_android_contentDescription).isNullOrBlank()) {
            // Set only when the attribute is non-blank. Both listeners overwrite
            // contentDescription on later text and focus changes.
            this@KdsNameInput.contentDescription =
                ta.getString(R.styleable.KdsNameInput_android_contentDescription)
        }

        // imeOptions
        findViewById<TextInputEditText>(R.id.generic_input).imeOptions = ta.getInt(
            R.styleable.KdsNameInput_android_imeOptions,
            EditorInfo.IME_ACTION_NEXT
        )

        // Compact Mode
        val heightResourceId = ta.getInt(R.styleable.KdsNameInput_componentSize, 0)
        // Any non-zero componentSize value selects COMPACT. Zero, the default, leaves the base
        // class's size unchanged.
        if (heightResourceId != 0) {
            this@KdsNameInput.componentSize = ComponentSize.COMPACT
        }

        // Recycled only after every attribute above has been read.
        ta.recycle()
    }

    private fun setOnTextChangeListener() {
        findViewById<TextInputEditText>(R.id.generic_input).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With inline validation off, typing changes neither validity nor
                // contentDescription.
                if (!inlineValidation) return
                // The null and blank checks reject input that isValidName alone would pass, such
                // as an all-space string.
                if (s.toString().isValidName() && s != null && !s.isBlank()) {
                    isValid = true
                    updateBackground()
                    findViewById<KdsMessage>(R.id.message_label_input).gone()
                } else {
                    isValid = false
                    updateBackground()
                    // Before the first blur an invalid name keeps the message hidden, and
                    // updateBackground leaves the background alone.
                    if (regainFocus) {
                        findViewById<KdsMessage>(R.id.message_label_input).visible()
                    }
                }
                // Typing "Ana" gives "Ana  ", the text followed by two spaces, before the
                // inherited helpers build the description.
                var contentDesc = ""
                if (findViewById<TextInputEditText>(R.id.generic_input).text != null)
                    contentDesc = "${findViewById<TextInputEditText>(R.id.generic_input).text}  "
                // inlineValidation is always true here because of the early return; only the
                // message's visibility decides.
                if (inlineValidation && findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
                    contentDesc = getContentDescWithLabel(contentDesc, nameValidationContentDesc)
                } else {
                    contentDesc = getContentDescWithoutLabel(contentDesc)
                }
                this@KdsNameInput.contentDescription = contentDesc
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setOnFocusChangeListener() {
        onFocusChangedListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // This path separates with a comma, so "Ana" gives "Ana, ". A blank field gives an
                // empty description.
                var contentDesc = ""
                if (!findViewById<TextInputEditText>(R.id.generic_input).text.toString().isBlank())
                    contentDesc = "${findViewById<TextInputEditText>(R.id.generic_input).text}, "

                this@KdsNameInput.contentDescription = contentDesc

                // On a blur with validation on, setting regainFocus lets updateBackground show the
                // error if the last typed text was invalid. The message label is then appended,
                // for example "Ana, " plus messageLabel.
                if (!hasFocus && inlineValidation) {
                    regainFocus = true
                    updateBackground()
                    if (!isValid) {
                        findViewById<KdsMessage>(R.id.message_label_input).visible()
                        this@KdsNameInput.contentDescription =
                            contentDesc + this@KdsNameInput.messageLabel
                    }
                } else if (hasFocus) {
                    val text = findViewById<TextInputEditText>(R.id.generic_input)?.text.toString()
                    // Places the cursor at the end of the existing text.
                    findViewById<TextInputEditText>(R.id.generic_input).setSelection(text.length)
                    contentDesc = ""
                    if (findViewById<TextInputEditText>(R.id.generic_input).text != null)
                        contentDesc = "${findViewById<TextInputEditText>(R.id.generic_input).text}  "
                    if (inlineValidation && findViewById<KdsMessage>(R.id.message_label_input).visibility == View.VISIBLE) {
                        contentDesc = getContentDescWithLabel(
                            contentDesc,
                            nameValidationContentDesc
                        )
                    } else {
                        contentDesc = getContentDescWithoutLabel(contentDesc)
                    }
                    this@KdsNameInput.contentDescription = contentDesc
                    // Announces the rebuilt description right away, so a screen reader hears the
                    // text and any visible error on focus.
                    AccessibilityUtil.announcementNow(context, contentDesc)
                }
            }
        })
    }

    /**
     * A valid name clears the error. An invalid one shows it only after the first blur, and before
     * that the background is left as it is.
     */
    private fun updateBackground() {
        if (isValid) {
            setBackgroundStateToError(false)
        } else if (regainFocus) {
            setBackgroundStateToError(true)
        }
    }
}
