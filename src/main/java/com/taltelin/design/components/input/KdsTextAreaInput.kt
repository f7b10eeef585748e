/*
 * A multi-line text input view that inflates a layout holding a title, an editable area, a
 * character counter and a validation message, and forwards its properties to those children. The
 * init block reads XML attributes and assigns them through the property setters, so each setter
 * both stores the value and updates its child view. The background of the area container is picked
 * from focus, isTransparent and error state, and focus changes reach it through a composite
 * listener installed on the edit field, to which callers can add their own listeners. The counter
 * is refreshed on each text change and whenever maxLength is set. Enabling or disabling the view
 * toggles the children, the area's alpha and the message, which comes back only if
 * showValidationMessage last asked for it.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.taltelin.design.R
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.design.listeners.CompositeOnFocusChangeListener
import com.taltelin.design.util.EditTextTag
import com.taltelin.design.util.ResourceUtils

class KdsTextAreaInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Last visibility requested through showValidationMessage; setEnabled(false) hides the message
     * regardless, and setEnabled(true) uses this flag to restore it.
     */
    private var messageLabelVisibility = false
    /**
     * Filled from a dimension resource in init and read as a float for the area's alpha when
     * disabled.
     */
    private var disabledOpacity = TypedValue()
    private var enabledOpacity = 1f

    private var compositeListener: CompositeOnFocusChangeListener = CompositeOnFocusChangeListener()
    /**
     * Chooses between the plain drawables and the "with_surface" ones in updateBackground and
     * setBackgroundStateToError.
     */
    private var isTransparent: Boolean = true

    private val focusListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasfocus: Boolean) {
            if (hasfocus) {
                findViewById<LinearLayout>(R.id.ll_text_area).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_et_background_focused)
            } else {
                findViewById<LinearLayout>(R.id.ll_text_area).background =
                    ContextCompat.getDrawable(context, R.drawable.kds_et_background)
            }
            // Runs after the assignment above and replaces that drawable, so the background that
            // remains also accounts for isTransparent.
            updateBackground(hasfocus)
        }
    }

    /**
     * The initializer does not run the setter, so no LengthFilter exists until init assigns
     * maxLength. The setter replaces the whole filters array with one LengthFilter and reformats
     * the counter, e.g. 12 typed characters with a new limit of 50 give the counter arguments 12
     * and 50.
     */
    var maxLength: Int = resources.getInteger(R.integer.kds_default_text_area_character_limit)
        set(value) {
            field = value
            findViewById<TextInputEditText>(R.id.generic_text_area).filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(value))

            // The counter shows the field's current length against the new limit.
            findViewById<TextView>(R.id.character_count_area).text = String.format(
                resources.getString(R.string.kds_character_limit),
                findViewById<TextInputEditText>(R.id.generic_text_area).length(), value)
        }

    /**
     * The getter always reads the edit field, so it reflects what the user typed; the backing
     * field is only written, never read.
     */
    var text: String = ""
        get() = findViewById<TextInputEditText>(R.id.generic_text_area).text.toString()
        set(value) {
            field = value
            findViewById<TextInputEditText>(R.id.generic_text_area).setText(value)
        }

    var inputTitle: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_form_field_area).inputTitle = value
        }

    var helperLink: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_form_field_area).helperLink = value
        }

    var helperText: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_form_field_area).helperText = value
        }

    var messageLabel: String = ""
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.message_label_text_area).messageLabel = value
        }

    var messageLink: String = ""
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.message_label_text_area).messageLink = value
        }

    /**
     * The ERROR default is not shown on the message view until init assigns messageState and the
     * setter calls configureMessage.
     */
    var messageState: ValidationMessageState = ValidationMessageState.ERROR
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.message_label_text_area).configureMessage(value)
        }

    init {
        // Must run first: every setter and findViewById below needs the inflated children.
        LayoutInflater.from(context).inflate(R.layout.kds_text_area_input, this, true)

        // Starts the counter at 0 against the default limit; the maxLength assignment below
        // reformats it.
        findViewById<TextView>(R.id.character_count_area).text =
            String.format(resources.getString(R.string.kds_character_limit), 0, maxLength)

        setOnTouchListener()
        compositeListener.registerListener(focusListener)
        // Installing the composite rather than focusListener directly lets onFocusChangeListener
        // add caller listeners without removing the internal one.
        findViewById<TextInputEditText>(R.id.generic_text_area).onFocusChangeListener = compositeListener
        setOnTextChangeListener()

        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)
        findViewById<TextInputEditText>(R.id.generic_text_area).tag = EditTextTag.AREA_INPUT

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsTextAreaInput, 0, 0)
        inputTitle = a.getString(R.styleable.KdsTextAreaInput_inputTitle) ?: ""
        helperLink = a.getString(R.styleable.KdsTextAreaInput_helperLink) ?: ""
        helperText = a.getString(R.styleable.KdsTextAreaInput_helperText) ?: ""
        // Reads android:maxLength, falling back to the same integer resource used as the property
        // default.
        maxLength = a.getInt(
            R.styleable.KdsTextAreaInput_android_maxLength,
            a.resources.getInteger(R.integer.kds_default_text_area_character_limit)
        )

        messageLabel = a.getString(R.styleable.KdsTextAreaInput_messageLabel) ?: ""
        messageLink = a.getString(R.styleable.KdsTextAreaInput_messageLink) ?: ""
        // An unrecognised integer makes fromInt return null, which also falls back to ERROR.
        messageState = ValidationMessageState.fromInt(a.getInt(R.styleable.KdsTextAreaInput_messageState, ValidationMessageState.ERROR.state))
            ?: ValidationMessageState.ERROR

        // Goes through the overridden setEnabled, so the children and alpha are set up from the
        // attribute.
        isEnabled = a.getBoolean(R.styleable.KdsTextAreaInput_android_enabled, true)
        // Routed by the override to the edit field; null when the attribute is absent.
        contentDescription = a.getText(R.styleable.KdsTextAreaInput_android_contentDescription)
        // Defaults to IME_ACTION_NEXT when the attribute is not set.
        setImeOptions(
            a.getInt(
                R.styleable.KdsTextAreaInput_android_imeOptions,
                EditorInfo.IME_ACTION_NEXT
            )
        )
        showTitle(a.getBoolean(R.styleable.KdsTextAreaInput_titleVisibility, true))
        // Applied last so the initial background reflects the attribute and the container's
        // current focus.
        setTransparent(a.getBoolean(R.styleable.KdsTextAreaInput_isTransparent, true))
        a.recycle()
    }

    private fun setTransparent(value: Boolean) {
        this.isTransparent = value
        updateBackground(hasFocus())
    }

    /**
     * Transparent and focused gives the focused drawable, opaque and focused gives
     * focused_with_surface, opaque and unfocused gives with_surface, and transparent and unfocused
     * gives the plain one.
     */
    private fun updateBackground(hasFocus: Boolean) {
        val background = findViewById<LinearLayout>(R.id.ll_text_area)
        background.background = getDrawable(
            if (isTransparent && hasFocus) {
                R.drawable.kds_et_background_focused
            } else if (!isTransparent && hasFocus) {
                R.drawable.kds_et_background_focused_with_surface
            } else if (!isTransparent && !hasFocus) {
                R.drawable.kds_et_background_with_surface
            } else {
                R.drawable.kds_et_background
            }
        )
    }

    /**
     * Each of these resource overloads resolves the string through ResourceUtils and then goes
     * through the matching property setter, so the child view is updated too.
     */
    fun setInputTitle(@StringRes resId: Int) {
        inputTitle = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    fun setHelperText(@StringRes resId: Int) {
        helperText = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    fun setHelperLink(@StringRes resId: Int) {
        helperLink = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    fun setMessageLabel(@StringRes resId: Int) {
        messageLabel = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    fun setMessageLink(@StringRes resId: Int) {
        messageLink = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Adds to the composite and does not replace; the internal background listener stays
     * registered.
     */
    fun onFocusChangeListener(focusListener: View.OnFocusChangeListener) {
        compositeListener.registerListener(focusListener)
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        findViewById<TextInputEditText>(R.id.generic_text_area).addTextChangedListener(watcher)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        findViewById<TextInputEditText>(R.id.generic_text_area).setOnEditorActionListener(listener)
    }

    /**
     * Adapts the Kotlin lambda to the edit field's OnEditorActionListener and returns the lambda's
     * result as the handled flag.
     */
    fun setOnEditorActionListener(listener: (v: TextView, actionId: Int, event: KeyEvent?) -> Boolean) {
        findViewById<TextInputEditText>(R.id.generic_text_area).setOnEditorActionListener { v, actionId, event ->
            listener(v, actionId, event)
        }
    }

    fun setOnMessageLinkClickListener(onClickListener: View.OnClickListener) {
        findViewById<KdsMessage>(R.id.message_label_text_area).setOnMessageLink1ClickListener(onClickListener)
    }

    fun setOnHelperLinkClickListener(onClickListener: View.OnClickListener) {
        findViewById<KdsInputTitle>(R.id.title_form_field_area).setOnHelperLinkClickListener(onClickListener)
    }

    /**
     * Records the request so that a later setEnabled(true) can restore the same visibility.
     */
    fun showValidationMessage(visible: Boolean) {
        if (visible) {
            messageLabelVisibility = true
            findViewById<KdsMessage>(R.id.message_label_text_area).visible()
        } else {
            messageLabelVisibility = false
            findViewById<KdsMessage>(R.id.message_label_text_area).gone()
        }
    }

    /**
     * The error state is not stored: the next focus change or touch calls updateBackground and
     * replaces the error drawable. Passing false recomputes the background from the edit field's
     * focus.
     */
    fun setBackgroundStateToError(isErrorState: Boolean) {
        when {
            isErrorState && isTransparent -> findViewById<LinearLayout>(R.id.ll_text_area).background =
                getDrawable(R.drawable.kds_et_background_error)
            isErrorState && !isTransparent -> findViewById<LinearLayout>(R.id.ll_text_area).background =
                getDrawable(R.drawable.kds_et_background_error_with_surface)
            else -> updateBackground(findViewById<TextInputEditText>(R.id.generic_text_area).hasFocus())
        }
    }

    fun showTitle(visible: Boolean) {
        if (visible) {
            findViewById<KdsInputTitle>(R.id.title_form_field_area).visible()
        } else {
            findViewById<KdsInputTitle>(R.id.title_form_field_area).gone()
        }
    }

    /**
     * Disabling always hides the message; enabling shows it again only if messageLabelVisibility
     * is true.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<KdsInputTitle>(R.id.title_form_field_area).isEnabled = false
            findViewById<TextInputEditText>(R.id.generic_text_area).isEnabled = false
            findViewById<LinearLayout>(R.id.ll_text_area).alpha = disabledOpacity.float
            findViewById<KdsMessage>(R.id.message_label_text_area).gone()
        } else {
            findViewById<KdsInputTitle>(R.id.title_form_field_area).isEnabled = true
            findViewById<TextInputEditText>(R.id.generic_text_area).isEnabled = true
            findViewById<LinearLayout>(R.id.ll_text_area).alpha = enabledOpacity
            if (messageLabelVisibility) {
                findViewById<KdsMessage>(R.id.message_label_text_area).visible()
            } else {
                findViewById<KdsMessage>(R.id.message_label_text_area).gone()
            }
        }
    }

    /**
     * The layout may not be inflated yet when this runs, for example from the superclass
     * constructor, so a missing edit field is skipped. super is not called, so only the edit field
     * carries the description.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        if (findViewById<TextInputEditText>(R.id.generic_text_area) != null) {
            findViewById<TextInputEditText>(R.id.generic_text_area).contentDescription = contentDescription
        }
    }

    fun setImeOptions(imeOptionsType: Int) {
        findViewById<TextInputEditText>(R.id.generic_text_area).setImeOptions(imeOptionsType)
    }

    /**
     * Redirects focus to the edit field and also shows the soft keyboard for it.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return showKeyboard(findViewById(R.id.generic_text_area), direction, previouslyFocusedRect)
    }

    private fun showKeyboard(view: View, direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Requests focus for the view and shows the soft keyboard for it.
        var requestFocus = view.requestFocus(direction, previouslyFocusedRect)
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.showSoftInput(view, 0)
        // Returns the focus request's result; whether the keyboard was shown does not affect it.
        return requestFocus
    }

    private fun setId(view: View?, id: Int) {
        view?.id = id
    }

    /**
     * On each touch the background is recomputed from the edit field's focus.
     */
    private fun setOnTouchListener() {
        findViewById<TextInputEditText>(R.id.generic_text_area).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                updateBackground(findViewById<TextInputEditText>(R.id.generic_text_area).hasFocus())
                // While the field is focused, parents are asked not to intercept the gesture, so
                // scrolling inside the text area is not taken over by a scrolling container.
                if (findViewById<TextInputEditText>(R.id.generic_text_area).hasFocus()) {
                    view!!.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false leaves the touch to the edit field's normal handling.
                return false
            }
        })
    }

    private fun setOnTextChangeListener() {
        findViewById<TextInputEditText>(R.id.generic_text_area).addTextChangedListener(object : TextWatcher {
                // Uses the length of the new text and the current maxLength, so the counter stays
                // correct after maxLength changes.
                override fun onTextChanged(characterSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    findViewById<TextView>(R.id.character_count_area).text = String.format(
                        resources.getString(R.string.kds_character_limit),
                        characterSequence?.length,
                        maxLength
                    )
                }

                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            }
        )
    }
}
