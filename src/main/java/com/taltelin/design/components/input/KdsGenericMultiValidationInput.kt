/*
 * A compound text input inflates its own layout and drives the child views inside it: an edit
 * field in a text input layout, a title and helper area, a dismiss button and a recycler list of
 * validation messages. Its public properties and setters push values into those children by id,
 * and the constructor applies styled XML attributes through the same setters. Validation messages
 * sit in a list given to MessageLabelAdapter, and adding a message or changing its state refreshes
 * that adapter. The enabled state works with a remembered message-visibility flag, and the
 * transparency flag works with the error flag to pick the background drawable.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taltelin.design.R
import com.taltelin.design.components.ComponentSize
import com.taltelin.design.components.KdsImpliedButton
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.design.listeners.CompositeOnFocusChangeListener
import com.taltelin.design.util.AccessibilityUtil
import com.taltelin.design.util.EditTextTag
import com.taltelin.design.util.ResourceUtils

class KdsGenericMultiValidationInput : ConstraintLayout {

    /**
     * Kotlin property initializers write the backing field without running the setter, so the
     * findViewById call below first runs when the constructor assigns dismissible, after
     * inflation.
     */
    var dismissible: Boolean = false
        set(value) {
            field = value
            findViewById<KdsImpliedButton>(R.id.input_dismissal_button).visibility =
                if (value) View.VISIBLE else View.GONE
        }
    /**
     * Remembers the last showValidationMessage request so that setEnabled(true) can restore the
     * list after disabling hid it.
     */
    private var messageLabelVisibility : Boolean = false
    /**
     * Filled once in the constructor from the disabled-opacity dimension and read as a float
     * whenever the view is disabled.
     */
    private val disabledOpacity: TypedValue = TypedValue()
    private var enabledOpacity: Float = 1f
    /**
     * The same list instance is passed to the adapter, so messages are only appended here and the
     * adapter is then notified.
     */
    private val componentsList: MutableList<ValidationMessage> = mutableListOf()
    /**
     * A single composite is reused, so each registration adds to it rather than replacing earlier
     * focus listeners.
     */
    private val compositeListener = CompositeOnFocusChangeListener()

    /**
     * Assigning this always resets the background to the non-error variant, so any error
     * background shown before is cleared.
     */
    private var isTransparent: Boolean = true
        set(value) {
            field = value
            setBackgroundStateToError(false)
        }

    /**
     * Assigned in the constructor before anything can add a message or change a message state,
     * both of which notify it.
     */
    lateinit var adapter: MessageLabelAdapter

    /**
     * Text of the input field.
     */
    var text: String = ""
        get() = findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).text.toString()
        set(value) {
            // The stored field is never read back, because the getter reads the edit field; after
            // the user types "abc", text returns "abc" while this field still holds the older
            // value.
            field = value
            findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).setText(value)
        }

    /**
     * Sets the title to display above the input field.
     */
    var inputTitle: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).inputTitle = value
        }

    var helperText: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).helperText = value
        }

    var helperLink: String = ""
        set(value) {
            // A blank value leaves both the stored link and the title's link unchanged, so
            // assigning "" does not remove an earlier link.
            if(value.isNotBlank()) {
                field = value
                findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).helperLink = value
            }
        }

    /**
     * Sets the size of the component made up of 2 mutually exclusive enum values:
     * COMPACT or STANDARD.
     */
    var componentSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            val standardHeight = resources.getDimension(R.dimen.kds_size_control_field_standard_height).toInt()
            // The params object is changed and then assigned back, because assigning layout params
            // asks for a new layout pass so the new height takes effect.
            val layoutParams = findViewById<TextInputLayout>(R.id.generic_text_input_layout_multi_error).layoutParams
            layoutParams.height =
                if (value == ComponentSize.COMPACT)
                    resources.getDimension(R.dimen.kds_size_control_field_compact_height).toInt()
                else standardHeight
            findViewById<TextInputLayout>(R.id.generic_text_input_layout_multi_error).layoutParams = layoutParams
        }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attaching to this view makes the inflated children its own, and every findViewById in
        // this class depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.kds_generic_multi_validation_input, this, true)

        findViewById<RecyclerView>(R.id.rv_multi_error).layoutManager = LinearLayoutManager(context)
        adapter = MessageLabelAdapter(componentsList, context)
        findViewById<RecyclerView>(R.id.rv_multi_error).adapter = adapter

        // With resolveRefs true, a reference to another resource is followed until it reaches the
        // final value.
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)
        // Clearing goes through the text property so that the edit field is emptied, and the
        // announcement then reports the deletion to accessibility services.
        findViewById<KdsImpliedButton>(R.id.input_dismissal_button).setOnClickListener(object: OnClickListener {
            override fun onClick(view: View?) {
                this@KdsGenericMultiValidationInput.text = ""
                AccessibilityUtil.announcement(findViewById<KdsImpliedButton>(R.id.input_dismissal_button), resources.getString(R.string.delete))
            }
        })
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).tag = EditTextTag.GENERIC_INPUT_WITH_VALIDATION

        val obtainStyledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsGenericMultiValidationInput, 0, 0
        )
        this.inputTitle =
            obtainStyledAttributes.getString(R.styleable.KdsGenericMultiValidationInput_inputTitle)
                ?: ""
        this.helperLink =
            obtainStyledAttributes.getString(R.styleable.KdsGenericMultiValidationInput_helperLink) ?: ""
        this.helperText =
            obtainStyledAttributes.getString(R.styleable.KdsGenericMultiValidationInput_helperText) ?: ""
        // This runs the setEnabled override; at this point messageLabelVisibility is still false,
        // so an enabled view starts with the message list hidden until showValidationMessage(true)
        // is called.
        this.isEnabled =
            obtainStyledAttributes.getBoolean(R.styleable.KdsGenericMultiValidationInput_android_enabled, true)
        this.text =
            obtainStyledAttributes.getString(R.styleable.KdsGenericMultiValidationInput_android_text) ?: ""
        // Only a non-blank description is applied, so a missing or blank attribute leaves the
        // override below uncalled from here.
        if(!obtainStyledAttributes.getString(R.styleable.KdsGenericMultiValidationInput_android_contentDescription).isNullOrBlank()) {
            this.contentDescription =
                obtainStyledAttributes.getString(R.styleable.KdsGenericMultiValidationInput_android_contentDescription)
        }

        this.showTitle(obtainStyledAttributes.getBoolean(
            R.styleable.KdsGenericMultiValidationInput_titleVisibility,
            true))

        // A single length filter replaces any filters from the layout; with no maxLength
        // attribute, input stops at 250 characters.
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).filters =
            arrayOf(
                InputFilter.LengthFilter(
                    obtainStyledAttributes.getInt(
                        R.styleable.KdsGenericMultiValidationInput_android_maxLength,
                        250
                    )
                )
            )

        // Any non-zero enum value selects COMPACT, while 0 or a missing attribute skips the setter
        // and keeps the height given by the layout.
        if (obtainStyledAttributes.getInt(R.styleable.KdsGenericMultiValidationInput_componentSize, 0) != 0)
            this.componentSize = ComponentSize.COMPACT

        // Defaults are a plain text keyboard and a Next action when the attributes are absent.
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).inputType = obtainStyledAttributes.getInt(R.styleable.KdsGenericMultiValidationInput_android_inputType, EditorInfo.TYPE_CLASS_TEXT)
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).imeOptions = obtainStyledAttributes.getInt(R.styleable.KdsGenericMultiValidationInput_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        // Setting this also applies the normal background; for example, false selects
        // kds_et_background_with_surface.
        this.isTransparent = obtainStyledAttributes.getBoolean(R.styleable.KdsGenericMultiValidationInput_isTransparent, true)

        this.dismissible = obtainStyledAttributes.getBoolean(R.styleable.KdsGenericMultiValidationInput_dismissible, false)
        // The typed array is recycled only after the last attribute read, because reading from it
        // after recycling is not allowed.
        obtainStyledAttributes.recycle()
    }

    /**
     * Sets a big title text for the input field.
     */
    fun setInputTitle(@StringRes resId: Int) {
        // The resource overloads resolve the string and then assign the String property, so the
        // same child updates happen as with a direct assignment.
        inputTitle = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    fun setHelperText(@StringRes resId: Int) {
        helperText = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    fun setHelperLink(@StringRes resId: Int) {
        helperLink = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Populates the recycler view items consisting of the component verbiage with respective
     * validations rules.
     */
    fun addValidationMessage(messageLabel: String, messageLink: String? = null, messageState: ValidationMessageState = ValidationMessageState.ERROR, listener: OnClickListener? = null) : ValidationMessage {
        // The adapter is told about the new item so that the list shows it.
        val localAccessComponent = ValidationMessage(messageLabel, messageLink, messageState, listener)
        componentsList.add(localAccessComponent)
        adapter.notifyDataSetChanged()
        // Because ValidationMessage is an inner class, the returned object can later change its
        // messageState, and that change redraws the whole list.
        return localAccessComponent
    }

    /**
     * The position indexes straight into the list, so a value outside the range of added messages
     * throws IndexOutOfBoundsException.
     */
    fun getValidationMessage(position: Int) : ValidationMessage  = componentsList[position]

    /**
     * This method allows one to add a TextWatcher to the text view.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).addTextChangedListener(watcher)
    }

    /**
     * Allows a client to register a custom OnFocusChangeListener object. Within the specified
     * view, multiple listeners can be registered/assigned to accomplish real-time input validation/feedback.
     */
    fun onFocusChangedListener(listener: OnFocusChangeListener) {
        compositeListener.registerListener(listener)
        // Assigning the composite again replaces any focus listener that was set directly on the
        // edit field by other code.
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).onFocusChangeListener =
            compositeListener
    }

    /**
     * Allows a client to register an OnEditorActionListener object with the specified
     * View.
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        // The edit field holds one editor action listener, so the most recent call of either
        // overload wins.
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).setOnEditorActionListener(
            listener
        )
    }

    /**
     * Allows the client to pass a lambda to apply custom action to the EditText assigned to this
     * [KdsGenericMultiValidationInput].
     */
    fun setOnEditorActionListener(listener: (v: TextView, a: Int, e: KeyEvent?) -> Boolean) {
        // Kotlin converts the lambda to TextView.OnEditorActionListener, and the lambda's return
        // value tells the field whether the action was handled.
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).setOnEditorActionListener(
            listener
        )
    }

    /**
     * Allows a client to pass a specific type to the inner View delegated to this component.
     */
    fun setInputType(type: Int) {
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).inputType = type
    }

    fun setImeOptions(type: Int) {
        findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).imeOptions = type
    }

    fun showValidationMessage(isVisible: Boolean) {
        // The flag is stored in both branches so that setEnabled(true) shows or hides the list to
        // match the last request.
        if (isVisible) {
            messageLabelVisibility = true
            findViewById<RecyclerView>(R.id.rv_multi_error).visible()
        }
        else {
            messageLabelVisibility = false
            findViewById<RecyclerView>(R.id.rv_multi_error).gone()
        }
    }

    fun showTitle(isVisible: Boolean) {
        if(isVisible) {
            findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).visible()
        }
        else
            findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).gone()
    }


    fun setOnHelperLinkClickListener(listener: OnClickListener) {
        findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).setOnHelperLinkClickListener(listener)
    }

    /**
     * Sets the background state for the component - normal state or error state.
     */
    fun setBackgroundStateToError(isActivated: Boolean) {
        // The two flags choose among four drawables: an error on a transparent field uses
        // kds_et_background_error, an error on an opaque field uses
        // kds_et_background_error_with_surface, a normal transparent field uses kds_et_background,
        // and a normal opaque field uses kds_et_background_with_surface.
        findViewById<TextInputLayout>(R.id.generic_text_input_layout_multi_error).background =
            if (isActivated && isTransparent) getDrawable(this, R.drawable.kds_et_background_error) else {
                if (isActivated && !isTransparent)
                    getDrawable(
                        this,
                        R.drawable.kds_et_background_error_with_surface)
                else {
                    if (!isActivated && isTransparent)
                        getDrawable(this, R.drawable.kds_et_background)
                    else {
                        if (!isActivated && !isTransparent)
                            getDrawable(
                                this,
                                R.drawable.kds_et_background_with_surface
                            ) else getDrawable(this, R.drawable.kds_et_background)
                    }
                }
            }
    }

    /**
     * The null check covers calls that arrive before inflation, such as the base View constructor
     * applying an android:contentDescription attribute. The description goes to the inner
     * container and the edit field, and super is not called.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        if (null != findViewById<TextInputEditText>(R.id.generic_form_field_multi_error)) {
            findViewById<ConstraintLayout>(R.id.cl_generic_input_multi).contentDescription =
                contentDescription
            findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).contentDescription =
                contentDescription
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling hides the list whatever the flag says and dims the input layout; enabling
        // again with the flag set, as after showValidationMessage(true), makes the list visible
        // once more.
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<ConstraintLayout>(R.id.cl_generic_input_multi).setEnabled(false)
            findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).setEnabled(false)
            findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).setEnabled(false)
            findViewById<KdsImpliedButton>(R.id.input_dismissal_button).setEnabled(false)
            findViewById<TextInputLayout>(R.id.generic_text_input_layout_multi_error).alpha = disabledOpacity.float
            findViewById<RecyclerView>(R.id.rv_multi_error).gone()
        } else {
            findViewById<ConstraintLayout>(R.id.cl_generic_input_multi).setEnabled(true)
            findViewById<TextInputEditText>(R.id.generic_form_field_multi_error).setEnabled(true)
            findViewById<KdsInputTitle>(R.id.title_form_field_multi_error).setEnabled(true)
            findViewById<TextInputLayout>(R.id.generic_text_input_layout_multi_error).alpha = enabledOpacity
            findViewById<KdsImpliedButton>(R.id.input_dismissal_button).setEnabled(true)
            if(messageLabelVisibility)
                findViewById<RecyclerView>(R.id.rv_multi_error).visible()
            else
                findViewById<RecyclerView>(R.id.rv_multi_error).gone()
        }
    }

    /**
     * Override to allow keyboard to open when the field is clicked
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus is sent to the inner edit field, and the result shows whether that field accepted
        // focus.
        return showKeyboard(
            findViewById(R.id.generic_form_field_multi_error),
            direction,
            previouslyFocusedRect
        )
    }

    private fun showKeyboard(view: View, direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val wasFocused = view.requestFocus(direction, previouslyFocusedRect)

        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is requested even when the focus request returned false, with no extra
        // flags.
        imm.showSoftInput(view, 0)

        return wasFocused
    }

    /**
     * Being inner gives each message access to the outer adapter, so assigning messageState
     * redraws the list, while the label, link and listener are fixed once the message is built.
     */
    inner class ValidationMessage(val messageLabel: String, val messageLink: String? = null, mStatus: ValidationMessageState, val mListener: OnClickListener? = null) {
        var messageState: ValidationMessageState = mStatus
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }
    }

}
