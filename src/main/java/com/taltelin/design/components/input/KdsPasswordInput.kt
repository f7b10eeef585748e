package com.taltelin.design.components.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taltelin.design.R
import com.taltelin.design.components.ComponentSize
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.listeners.CompositeOnFocusChangeListener
import com.taltelin.design.util.AccessibilityUtil
import com.taltelin.design.util.EditTextTag
import com.taltelin.design.util.ResourceUtils
import com.taltelin.design.util.validPasswordFormat
import com.taltelin.design.util.validPasswordLength

/**
 * Kds Password Input.
 *
 * Provides an input to get a password from the user. Includes built-in invalid logic for displaying error or success
 * states.
 *
 * Properties:
 *     inlineValidation: Boolean. Determines whether or not the component should validate the input once the user
 *                       has entered text.
 *     isValid: Boolean. On perform validation, determine whether or not validation passed or failed.
 *     passwordBackgroundState: [ValidationMessageState]. Programatically controls whether or not the background of the
 *                              input should trigger error or success states.
 *     passwordFormatState: [ValidationMessageState]. Controls the state of the format validation message.
 *     passwordLengthState: [ValidationMessageState]. Controls the state of the length validation message.
 *     text: String. The string value of the text contained in the input.
 *     inputTitle : String. Sets the title of the input.
 *     helperText : String. Sets the helper text of the input title.
 *     helperLink : String. Sets the helper link text at the top of the input.
 *     shouldShowValidationMessage : Boolean. Determines whether or not to show the validation messages.
 *     isTransparent: Boolean. Determines whether or not the password input will be transparent or not.
 *
 * Functions:
 *     setOnHelperLinkClickListener():  Set the click listener to the content in the input's helper link.
 *     addTextChangedListener(): Add a watcher to the text changes of the input.
 *     onFocusChangedListener(): Add a listener that triggers when the input is either focused or unfocused.
 *     setOnEditorActionListener(): Set the listener of the return key of the input.
 *     setContentDescription(): Wrapper for setting the content description of the input.
 *     setImeOptions(): Sets the IME options for the input.
 *
 * Attributes:
 *     app:inputTitle [StringRes]: The title of the input formatted with string resources.
 *     app:helperText [string]: The helper text of the input, displayed above the edit text box.
 *     app:helperLink [string]: The helper link of the input, displayed at the top of the input.
 *     app:inlineValidation [boolean]: Whether or not the password input supports inline validation.
 *     app:shouldShowValidationMessage [boolean]: Whether or not to show the validation messages.
 *     app:isTransparent [boolean]: Whether or not the password input will be transparent or not
 */
@SuppressLint("ClickableViewAccessibility")
class KdsPasswordInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Remembers the last focus-driven visibility, so that re-enabling the view can restore the
     * messages.
     */
    private var messageLabelVisibility = false
    /**
     * This is filled from the kds_opacity_disabled dimension and read as a float when the view is
     * disabled.
     */
    private var disabledOpacity = TypedValue()
    private var enabledOpacity = 1f

    /**
     * These start at INFO, meaning not yet evaluated. Assigning one does not refresh the messages
     * or background until the update methods run.
     */
    var passwordFormatState: ValidationMessageState = ValidationMessageState.INFO
    var passwordLengthState: ValidationMessageState = ValidationMessageState.INFO
    var passwordBackgroundState: ValidationMessageState = ValidationMessageState.INFO

    /**
     * This is only updated by the text watcher when inlineValidation is on. Otherwise it stays at
     * its last value.
     */
    var isValid: Boolean = false

    var inputTitle: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_text_password).inputTitle = field
        }

    var helperText: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_text_password).helperText = value
        }

    /**
     * Blank values are ignored, so the previous helper link stays in place.
     */
    var helperLink: String = ""
        set(value) {
            if (!value.isNullOrBlank()) {
                field = value
                findViewById<KdsInputTitle>(R.id.title_text_password).helperLink = value
            }
        }

    /**
     * The getter reads the live field text, so the backing field is only written, never read.
     */
    var text: String = ""
        get() = findViewById<TextInputEditText>(R.id.field_text_password).text.toString()
        set(value) {
            field = value
            findViewById<TextInputEditText>(R.id.field_text_password).setText(value)
        }

    /**
     * Only COMPACT changes the height; every other value uses the standard field height.
     */
    var componentSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            val fullHeight = resources.getDimension(R.dimen.kds_size_control_field_standard_height).toInt()
            val params = findViewById<TextInputLayout>(R.id.password_text_input_layout).layoutParams
            params.height =
                if (value == ComponentSize.COMPACT)
                    resources.getDimension(R.dimen.kds_size_control_field_compact_height).toInt()
                else fullHeight

            findViewById<TextInputLayout>(R.id.password_text_input_layout).layoutParams = params
        }

    /**
     * Outside the module this can only be changed through showValidationMessage.
     */
    var shouldShowValidationMessage: Boolean = true
    internal set

    var isTransparent: Boolean = true
        set(value) {
            field = value
            updatePasswordBackground()
        }

    var inlineValidation: Boolean = false

    private val insertionContentDesc =
            resources.getString(R.string.input_insertion_content_desc)
    private val editBoxContentDesc =
            resources.getString(R.string.input_edit_box_content_desc)
    private val edittextEndContentDesc =
            resources.getString(R.string.edit_text_end_content_des)
    private val passwordValidationContentDesc =
            resources.getString(R.string.password_input_content_desc)
    private var compositeListener = CompositeOnFocusChangeListener()

    /**
     * The content description is reset to the title first, so it is refreshed even when inline
     * validation is off and the rest of this listener is skipped.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

        val originalDescription: String = findViewById<KdsInputTitle>(R.id.title_text_password)
                .findViewById<TextView>(R.id.title_text_form_field)
                .text.toString()

        contentDescription = originalDescription

        if (!inlineValidation) {
            return@OnFocusChangeListener
        }
        if (hasFocus) {
            // Moves the cursor to the end so that typing after focus appends to the existing text.
            findViewById<TextInputEditText>(R.id.field_text_password).setSelection(
                    (findViewById<TextInputEditText>(R.id.field_text_password)?.text).toString().length
            )
            setMessageLabelVisibility(visibility = true)
        } else {
            // On leaving the field, any state that is not SUCCESS becomes ERROR. A field left
            // untouched at INFO therefore only shows as an error after the user tabs away.
            if (passwordFormatState == ValidationMessageState.SUCCESS &&
                    passwordLengthState == ValidationMessageState.SUCCESS
            ) {
                setMessageLabelVisibility(visibility = false)
                passwordBackgroundState = ValidationMessageState.SUCCESS
            } else {
                passwordBackgroundState = ValidationMessageState.ERROR
                if (passwordFormatState != ValidationMessageState.SUCCESS) {
                    passwordFormatState = ValidationMessageState.ERROR
                }
                if (passwordLengthState != ValidationMessageState.SUCCESS) {
                    passwordLengthState = ValidationMessageState.ERROR
                }
            }
        }

        updatePasswordLengthMessage()
        updatePasswordFormatMessage()
        updatePasswordBackground()
        // A focused field gets the longer description, which is also announced immediately. Losing
        // focus switches to the shorter form.
        when {
            hasFocus -> {
                val requestFocusContentDescription = getContentDescWithFocus()
                contentDescription = requestFocusContentDescription
                AccessibilityUtil.announcementNow(context, requestFocusContentDescription)
            }
            else -> contentDescription = getContentDescWithoutFocus()
        }
    }

    private fun setMessageLabelVisibility(visibility: Boolean) {
        messageLabelVisibility = visibility
        val lengthMessageContentDescription = findViewById<KdsMessage>(R.id.ll_validation_text_password_length)
        val formatMessageContentDescription = findViewById<KdsMessage>(R.id.ll_validation_text_password_format)
        // Messages appear only when both the focus-driven request and shouldShowValidationMessage
        // are true.
        lengthMessageContentDescription.isVisible = visibility && shouldShowValidationMessage
        formatMessageContentDescription.isVisible = visibility && shouldShowValidationMessage
    }

    init {
        // The layout must be inflated before any findViewById call below.
        LayoutInflater.from(context).inflate(R.layout.kds_password_input, this, true)

        val topLevelPassword = findViewById<ConstraintLayout>(R.id.cl_password_top)
        // The title and both message links are concatenated with no separator between them.
        topLevelPassword.contentDescription = "${context.getString(R.string.kds_password)}" +
                "${findViewById<KdsMessage>(R.id.ll_validation_text_password_length).messageLink}" +
            findViewById<KdsMessage>(R.id.ll_validation_text_password_format).messageLink

        // Only on API 24 and up is the custom toggle drawable applied to the layout. Below that,
        // the default eye drawable is applied with the ink-action tint.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            findViewById<TextInputLayout>(R.id.password_text_input_layout)
                .setPasswordVisibilityToggleDrawable(context.getDrawable(R.drawable.kds_password_eye))
            findViewById<TextInputLayout>(R.id.password_text_input_layout).setPasswordVisibilityToggleTintList(
                ColorStateList.valueOf(
                    resolveColorAttribute(context, R.attr.inkAction)
                )
            )
        } else {
            val drawable = ContextCompat.getDrawable(
                context,
                    R.drawable.design_password_eye
            )!!
            val wrapped = DrawableCompat.wrap(drawable).mutate()
            wrapped.setColorFilter(resolveColorAttribute(context, R.attr.inkAction), PorterDuff.Mode.SRC_IN)
            findViewById<TextInputLayout>(R.id.password_text_input_layout)
                .setPasswordVisibilityToggleDrawable(wrapped)
        }

        setOnTextChangeListener()
        // The built-in handler goes through the composite listener. Listeners added later through
        // onFocusChangedListener then run alongside it instead of replacing it.
        compositeListener.registerListener(focusChangeListener)
        findViewById<TextInputEditText>(R.id.field_text_password).onFocusChangeListener = compositeListener
        // This must run before the attributes block below, because the setEnabled call there reads
        // disabledOpacity.float to set the layout's alpha.
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)

        findViewById<TextInputEditText>(R.id.field_text_password).tag = EditTextTag.PASSWORD_INPUT

        // The attribute array is recycled at the end of this block, so all reads must happen
        // inside it.
        context.theme.obtainStyledAttributes(attrs, R.styleable.KdsPasswordInput, 0, 0).apply {
            // A missing or blank title falls back to the default password title string.
            inputTitle = if (getString(R.styleable.KdsPasswordInput_inputTitle).isNullOrBlank()) {
                context.getString(R.string.kds_password)
            } else {
                getString(R.styleable.KdsPasswordInput_inputTitle) ?: context.getString(R.string.kds_password)
            }
            helperText = getString(R.styleable.KdsPasswordInput_helperText).orEmpty()
            helperLink = getString(R.styleable.KdsPasswordInput_helperLink).orEmpty()
            // This replaces any existing filters. Without android:maxLength the input is capped at
            // 250 characters.
            findViewById<TextInputEditText>(R.id.field_text_password).filters = arrayOf(
                InputFilter.LengthFilter(
                    getInt(
                            R.styleable.KdsPasswordInput_android_maxLength,
                            250
                    )
                )
            )
            inlineValidation = getBoolean(R.styleable.KdsPasswordInput_inlineValidation, false)
            // This goes through the overridden setEnabled and updates the title, field, opacity
            // and messages.
            this@KdsPasswordInput.isEnabled = getBoolean(R.styleable.KdsPasswordInput_android_enabled, true)
            // Any nonzero componentSize value selects COMPACT. Zero or an absent attribute keeps
            // STANDARD.
            if (getInt(R.styleable.KdsPasswordInput_componentSize, 0) != 0) {
                componentSize = ComponentSize.COMPACT
            }
            showTitle(
                getBoolean(R.styleable.KdsPasswordInput_titleVisibility, true)
            )

            if (!getString(R.styleable.KdsPasswordInput_android_contentDescription).isNullOrBlank()) {
                this@KdsPasswordInput.contentDescription =
                        getString(R.styleable.KdsPasswordInput_android_contentDescription)
            }
            // Defaults to 5, which is EditorInfo.IME_ACTION_NEXT.
            findViewById<TextInputEditText>(R.id.field_text_password).imeOptions =
                this.getInt(R.styleable.KdsPasswordInput_android_imeOptions, 5)
            shouldShowValidationMessage = getBoolean(
                R.styleable.KdsPasswordInput_shouldShowValidationMessage, true)
            // The setter redraws the background, so this is set after the other attributes to
            // reflect the final value.
            isTransparent = getBoolean(R.styleable.KdsPasswordInput_isTransparent, true)

            recycle()
        }
    }

    /**
     * The string is resolved through ResourceUtils instead of being read directly from resources.
     */
    fun setInputTitle(@StringRes stringResId: Int) {
        inputTitle = ResourceUtils.resolveStringResourceSafely(context, stringResId)
    }

    /**
     * Set the input's helper text.
     */
    fun setHelperText(@StringRes stringResId: Int) {
        helperText = ResourceUtils.resolveStringResourceSafely(context, stringResId)
    }

    /**
     * Set the input's helper link text.
     */
    fun setHelperLink(@StringRes stringResId: Int) {
        helperLink = ResourceUtils.resolveStringResourceSafely(context, stringResId)
    }

    /**
     * Set the click listener for the helper link.
     */
    fun setOnHelperLinkClickListener(listener: OnClickListener) {
        findViewById<KdsInputTitle>(R.id.title_text_password)
                .setOnHelperLinkClickListener(listener)
    }

    /**
     * Add a [TextWatcher] to the text inside of the input in the edit text field.
     *
     * The watcher can track: Before, during, and after the text changes.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        findViewById<TextInputEditText>(R.id.field_text_password).addTextChangedListener(watcher)
    }

    /**
     * Register an additional focus change listener for the edit text field.
     *
     * The built-in focus handling stays in place; this listener is called alongside it.
     */
    fun onFocusChangedListener(listener: OnFocusChangeListener) {
        compositeListener.registerListener(listener)
    }

    /**
     * Set the listener for editor actions, such as the done key, of the edit text field.
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        findViewById<TextInputEditText>(R.id.field_text_password).setOnEditorActionListener(listener)
    }

    /**
     * Set a callback for an action performed on the EditText.
     */
    fun setOnEditorActionListener(listener: (TextView?, Int, KeyEvent?) -> Boolean) {
        findViewById<TextInputEditText>(R.id.field_text_password)
            .setOnEditorActionListener(listener)
    }

    /**
     * The description is routed to the inner edit text, so the container itself never holds one.
     */
    override fun setContentDescription(contentDesc: CharSequence?) {
        // The View constructor can apply android:contentDescription before the layout is inflated.
        // At that point the inner field does not exist yet, hence the null check.
        if (findViewById<TextInputEditText>(R.id.field_text_password) != null) {
            findViewById<TextInputEditText>(R.id.field_text_password).contentDescription = contentDesc
        }
    }

    /**
     * Set [android.widget.EditText] imeOptions. Determines how the Keyboard should transition to the next field.
     * Pass imeOptions with id [android.view.inputmethod.EditorInfo].
     *
     */
    @Suppress("RestrictedApi")
    fun setImeOptions(type: Int) {
        findViewById<TextInputEditText>(R.id.field_text_password).imeOptions = type
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<ConstraintLayout>(R.id.cl_password_top).isEnabled = false
            findViewById<KdsInputTitle>(R.id.title_text_password).isEnabled = false
            findViewById<TextInputEditText>(R.id.field_text_password).isEnabled = false
            findViewById<TextInputLayout>(R.id.password_text_input_layout).alpha = disabledOpacity.float
            findViewById<KdsMessage>(R.id.ll_validation_text_password_length).gone()
            findViewById<KdsMessage>(R.id.ll_validation_text_password_format).gone()
        } else {
            findViewById<ConstraintLayout>(R.id.cl_password_top).isEnabled = true
            findViewById<KdsInputTitle>(R.id.title_text_password).isEnabled = true
            findViewById<TextInputEditText>(R.id.field_text_password).isEnabled = true
            findViewById<TextInputLayout>(R.id.password_text_input_layout).alpha = enabledOpacity
        // Re-enabling restores the validation messages as the focus listener last left them.
        // Disabling always hides them.
        if (messageLabelVisibility && shouldShowValidationMessage) {
            findViewById<KdsMessage>(R.id.ll_validation_text_password_length).visible()
            findViewById<KdsMessage>(R.id.ll_validation_text_password_format).visible()
        } else {
            findViewById<KdsMessage>(R.id.ll_validation_text_password_length).gone()
            findViewById<KdsMessage>(R.id.ll_validation_text_password_format).gone()
        }
    }
}

    /**
     * Set a [TextWatcher] for the text input.
     */
    private fun setOnTextChangeListener() {
        findViewById<TextInputEditText>(R.id.field_text_password).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(password: Editable) {}

                override fun beforeTextChanged(password: CharSequence?, start: Int, before: Int, count: Int) {}

                // While a state is still INFO, a failing check leaves it at INFO, so nothing turns
                // red during first entry. Once a state has left INFO, a failing check sets it and
                // the background to ERROR. isValid is reset on every change and becomes true only
                // when both checks pass.
                override fun onTextChanged(password: CharSequence?, start: Int, before: Int, count: Int) {
                    if (inlineValidation) {
                        val pwString = password.toString()
                        isValid = false
                        when (passwordLengthState) {
                            ValidationMessageState.INFO -> {
                                if (validPasswordLength(passwordLength = pwString.length)) {
                                    passwordLengthState = ValidationMessageState.SUCCESS
                                }
                            }
                            else -> {
                                if (validPasswordLength(passwordLength = pwString.length)) {
                                    passwordLengthState = ValidationMessageState.SUCCESS
                                } else {
                                    passwordBackgroundState = ValidationMessageState.ERROR
                                    passwordLengthState = ValidationMessageState.ERROR
                                }
                            }
                        }
                        when (passwordFormatState) {
                            ValidationMessageState.INFO -> {
                                if (validPasswordFormat(passwordValue = pwString)) {
                                    passwordFormatState = ValidationMessageState.SUCCESS
                                }
                            }
                            else -> {
                                if (validPasswordFormat(passwordValue = pwString)) {
                                    passwordFormatState = ValidationMessageState.SUCCESS
                                } else {
                                    passwordBackgroundState = ValidationMessageState.ERROR
                                    passwordFormatState = ValidationMessageState.ERROR
                                }
                            }
                        }
                        // The background is set to SUCCESS only when both checks pass. If one
                        // check passes and the other is still INFO, the background keeps whatever
                        // state it had before.
                        if (passwordFormatState == ValidationMessageState.SUCCESS &&
                            passwordLengthState == ValidationMessageState.SUCCESS
                        ) {
                            isValid = true
                            passwordBackgroundState = ValidationMessageState.SUCCESS
                        }

                        updatePasswordLengthMessage()
                        updatePasswordFormatMessage()
                        updatePasswordBackground()
                        // The description is rebuilt on every change so that it lists whichever
                        // checks are still unmet.
                        contentDescription = getContentDescWithFocus()
                    }
                }
            }
        )
    }

    /**
     * Updates the password length validation message.
     */
    private fun updatePasswordLengthMessage() {
        findViewById<KdsMessage>(R.id.ll_validation_text_password_length)
            .configureMessage(passwordLengthState, null, null)
    }

    /**
     * Updates the password format validation message.
     */
    private fun updatePasswordFormatMessage() {
        findViewById<KdsMessage>(R.id.ll_validation_text_password_format)
            .configureMessage(passwordFormatState, null, null)
    }

    /**
     * Updates the input background based upon the value of [passwordBackgroundState] & [isTransparent].
     */
    private fun updatePasswordBackground() {
        // The title is re-linked as the field's label on every background refresh.
        findViewById<KdsInputTitle>(R.id.title_text_password)
            .findViewById<TextView>(R.id.title_text_form_field)
                .setLabelFor(R.id.field_text_password)
        setBackgroundStateToError(passwordBackgroundState == ValidationMessageState.ERROR)
    }

    /**
     * The messages are refreshed from the current states before being shown. This shows them
     * regardless of focus.
     */
    fun showValidationMessage(isVisible: Boolean) {
        shouldShowValidationMessage = isVisible
        if (isVisible) {
            updatePasswordFormatMessage()
            updatePasswordLengthMessage()
            findViewById<KdsMessage>(R.id.ll_validation_text_password_length).visible()
            findViewById<KdsMessage>(R.id.ll_validation_text_password_format).visible()
        } else {
            findViewById<KdsMessage>(R.id.ll_validation_text_password_length).gone()
            findViewById<KdsMessage>(R.id.ll_validation_text_password_format).gone()
        }
    }

    /**
     * Set [KdsInputTitle] visibility.
     * If visible is set true, the [KdsInputTitle] will be visible. Otherwise it is gone.
     */
    fun showTitle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<KdsInputTitle>(R.id.title_text_password).visible()
        } else {
            findViewById<KdsInputTitle>(R.id.title_text_password).gone()
        }
    }

    /**
     * Set [TextInputLayout] background to error by programmatically setting the state of the background.
     * If error is set to true, the [TextInputLayout] background state will be then set to error.
     */
    fun setBackgroundStateToError(error: Boolean) {

        // The error flag and the transparency choose among four backgrounds; the "with_surface"
        // variants are for a non-transparent field.
        findViewById<TextInputLayout>(R.id.password_text_input_layout).background =
                if (error && isTransparent) {
                    getDrawable(this, R.drawable.kds_et_background_error)
                } else if (error && !isTransparent) {
                    getDrawable(this, R.drawable.kds_et_background_error_with_surface)
                } else if (!error && isTransparent) {
                    getDrawable(this, R.drawable.kds_et_background)
                } else if (!error && !isTransparent) {
                    getDrawable(this, R.drawable.kds_et_background_with_surface)
                } else {
                    getDrawable(this, R.drawable.kds_et_background)
                }
    }
    /**
     * Requests focus for the password edit text field and shows the soft keyboard.
     *
     * @param direction Must be one of {@link View#FOCUS_DOWN}, {@link View#FOCUS_UP},
     * {@link View#FOCUS_LEFT}, {@link View#FOCUS_RIGHT}, {@link View#FOCUS_FORWARD},
     * {@link View#FOCUS_BACKWARD}.
     * @param previouslyFocusedRect The rectangle of the view that had focus
     * prior in this View's coordinate system.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests are forwarded to the inner edit text, and the soft keyboard is shown as
        // well.
        return showKeyboard(findViewById(R.id.field_text_password), direction, previouslyFocusedRect)
    }

    private fun showKeyboard(view: View, direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // The focus result is returned whether or not the keyboard appears.
        val result = view.requestFocus(direction, previouslyFocusedRect)
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.showSoftInput(view, 0)
        return result
    }

    /**
     * The result has the form "insertion, title. ", then each unmet message label with ". ", then
     * the validation and end texts. For example, with length SUCCESS and format INFO it reads
     * "insertion, title. formatLabel. validationend".
     */
    private fun getContentDescWithFocus(): String {
        val insertionContentDesc = this.insertionContentDesc
        val inputTitle: String = findViewById<KdsInputTitle>(R.id.title_text_password)
            .findViewById<TextView>(R.id.title_text_form_field)
            .text.toString()
        var fullContentDesc = "$insertionContentDesc, $inputTitle. "
        if (passwordLengthState != ValidationMessageState.SUCCESS) {
            val errorDescription = findViewById<KdsMessage>(R.id.ll_validation_text_password_length).messageLabel
            fullContentDesc += "$errorDescription. "
        }
        if (passwordFormatState != ValidationMessageState.SUCCESS) {
            val errorDescription = findViewById<KdsMessage>(R.id.ll_validation_text_password_format).messageLabel
            fullContentDesc += "$errorDescription. "
        }
        fullContentDesc += passwordValidationContentDesc
        fullContentDesc += edittextEndContentDesc
        return fullContentDesc
    }

    /**
     * Unlike the focused form, this has no insertion prefix and no end text.
     */
    private fun getContentDescWithoutFocus(): String {
        val inputTitle: String = findViewById<KdsInputTitle>(R.id.title_text_password)
                .findViewById<TextView>(R.id.title_text_form_field)
            .text.toString()
        var fullContentDesc = "$inputTitle. "
        if (passwordLengthState != ValidationMessageState.SUCCESS) {
            val errorDescription = findViewById<KdsMessage>(R.id.ll_validation_text_password_length).messageLabel
            fullContentDesc += "$errorDescription. "
        }
        if (passwordFormatState != ValidationMessageState.SUCCESS) {
            val errorDescription = findViewById<KdsMessage>(R.id.ll_validation_text_password_format).messageLabel
            fullContentDesc += "$errorDescription. "
        }
        fullContentDesc += passwordValidationContentDesc
        return fullContentDesc
    }
}
