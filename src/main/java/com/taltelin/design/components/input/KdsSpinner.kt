package com.taltelin.design.components.input

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.taltelin.design.R
import com.taltelin.design.components.ComponentSize
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.ResourceUtils

class KdsSpinner : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Must stay first: every property setter below calls findViewById on the inflated children
        // and would throw before inflation.
        LayoutInflater.from(context).inflate(R.layout.kds_spinner_input, this, true)

        // Reads the disabled alpha into disabledOpacity with references resolved;
        // setEnabled(false) applies it as a float, so this must run before isEnabled is assigned.
        resources.getValue(
            R.dimen.kds_opacity_disabled,
            disabledOpacity,
            true
        )

        val icon =
            ContextCompat.getDrawable(
                context,
                R.drawable.kds_icons_chevron_down
            )

        icon?.apply {
            DrawableCompat.wrap(this)
            val color = context.resolveColorAttribute(R.attr.inkAction)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mutating stops the tint from changing other users of the same chevron drawable,
                // which share its state.
                this.mutate()
                DrawableCompat.setTint(this, color)
            } else {
                this.mutate().setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        findViewById<ImageView>(R.id.iv_spinner).setImageDrawable(icon)



        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.KdsSpinner, 0, 0)
        inputTitle = styledAttributes.getString(R.styleable.KdsSpinner_inputTitle) ?: ""
        helperLink = styledAttributes.getString(R.styleable.KdsSpinner_helperLink) ?: ""
        helperText = styledAttributes.getString(R.styleable.KdsSpinner_helperText) ?: ""
        isEnabled =
            styledAttributes.getBoolean(R.styleable.KdsSpinner_android_enabled, true)
        messageLabel = styledAttributes.getString(R.styleable.KdsSpinner_messageLabel) ?: ""
        messageLink = styledAttributes.getString(R.styleable.KdsSpinner_messageLink) ?: ""
        // An unknown number makes fromInt return null, and ERROR is used then.
        messageState =
            ValidationMessageState.fromInt(
                styledAttributes.getInt(
                    R.styleable.KdsSpinner_messageState,
                    ValidationMessageState.ERROR.state
                )
            ) ?: ValidationMessageState.ERROR
        // passes the declared content description on to the underlying spinner
        contentDescription =
            styledAttributes.getText(R.styleable.KdsSpinner_android_contentDescription, )
        val titleVisibility = styledAttributes.getBoolean(R.styleable.KdsSpinner_titleVisibility, true)
        // The title shows only when the attribute allows it and a title is set;
        // titleVisibility=true with an empty title still hides it.
        var showTitle = titleVisibility
        if (inputTitle.isNullOrEmpty()) {
            showTitle = false
        }
        showTitle(showTitle)

        val entriesArray = styledAttributes.getResourceId(R.styleable.KdsSpinner_inputEntries, 0)

        // A resource id of 0 means no entries were declared, so no adapter is set.
        if (entriesArray != 0) {
            val spinnerArray = context.resources.getStringArray(entriesArray)
            val spinnerEntryAdapter = ArrayAdapter<String>(context,
                R.layout.kds_spinner_item, spinnerArray)
            spinnerEntryAdapter.setDropDownViewResource(R.layout.kds_multiline_spinner_dropdown_item)
            findViewById<Spinner>(R.id.spinner_entry).adapter = spinnerEntryAdapter
        }

        // Any nonzero value selects COMPACT; with 0 the setter never runs and the layout's own
        // height stays.
        if (styledAttributes.getInt(R.styleable.KdsSpinner_componentSize, 0) != 0){
            componentSize = ComponentSize.COMPACT
        }

        // Assigning here also runs the setter, which draws the initial non-error background.
        isTransparent = styledAttributes.getBoolean(R.styleable.KdsSpinner_isTransparent, true)

        // Every attribute read has to come before recycling.
        styledAttributes.recycle()
    }
    /**
     * Kotlin runs property initializers before a secondary constructor's body, so this TypedValue
     * already exists when the constructor fills it and before isEnabled is first assigned.
     */
    private val disabledOpacity: TypedValue = TypedValue()
    private val enabledOpacity: Float = 1.0f
    /**
     * Remembers the requested message visibility so that re-enabling can restore it; disabling
     * always hides the message.
     */
    private var messageLabelVisibility = false
    /**
     * Starts at true without running the setter; only the constructor's later assignment draws the
     * first background.
     */
    private var isTransparent = true
        set(value) {
            field = value
            setBackgroundStateToError(false)
        }

    /**
     * Sets the border background of the spinner to its error or default state.
     * @param error Boolean to determine border error color. Setting to false will allow previously
     * set default style state to display.
     */
    fun setBackgroundStateToError(error: Boolean) {
        // Transparency picks the drawable variant and error picks the border, giving four
        // drawables in all.
        findViewById<RelativeLayout>(R.id.rl_spinner).background =
            if (error && isTransparent) {
                getDrawable(context = this, id = R.drawable.kds_et_background_error)
            } else if (error && !isTransparent) {
                getDrawable(
                    context = this,
                    id = R.drawable.kds_et_background_error_with_surface
                )
            } else if (!error && isTransparent) {
                getDrawable(context = this, id = R.drawable.kds_et_background)
            } else if (!error && !isTransparent) {
                getDrawable(
                    context = this,
                    id = R.drawable.kds_et_background_with_surface
                )
            } else {
                getDrawable(context = this, id = R.drawable.kds_et_background)
            }
    }

    /**
     * Only the inner spinner is dimmed; the title and message are changed through their enabled
     * state or visibility.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<Spinner>(R.id.spinner_entry).isEnabled = false
            findViewById<Spinner>(R.id.spinner_entry).isFocusable = false
            findViewById<RelativeLayout>(R.id.rl_spinner).isEnabled = false
            findViewById<RelativeLayout>(R.id.rl_spinner).isFocusable = false
            findViewById<KdsInputTitle>(R.id.title_spinner).isEnabled = false
            findViewById<Spinner>(R.id.spinner_entry).alpha = disabledOpacity.float
            gone(findViewById<KdsMessage>(R.id.message_label_spinner))
        } else {
            findViewById<Spinner>(R.id.spinner_entry).isEnabled = true
            findViewById<Spinner>(R.id.spinner_entry).isFocusable = true
            findViewById<RelativeLayout>(R.id.rl_spinner).isEnabled = true
            findViewById<RelativeLayout>(R.id.rl_spinner).isFocusable = true
            findViewById<KdsInputTitle>(R.id.title_spinner).isEnabled = true
            findViewById<Spinner>(R.id.spinner_entry).alpha = enabledOpacity
            if (messageLabelVisibility) {
                visible(findViewById<KdsMessage>(R.id.message_label_spinner))
            } else {
                gone(findViewById<KdsMessage>(R.id.message_label_spinner))
            }
        }
    }

    /**
     * text field size types
     *
     * @property COMPACT The smaller control height
     * @property STANDARD The standard control height
     */
    var componentSize: ComponentSize = ComponentSize.STANDARD
        set(componentSize) {
            field = componentSize

            val standardHeight =
                resources.getDimension(R.dimen.kds_size_control_field_standard_height)
                    .toInt()
            val rlayout = findViewById<RelativeLayout>(R.id.rl_spinner)

            // Assigning layoutParams again is what makes the new height take effect.
            val params = rlayout.layoutParams
            if (componentSize == ComponentSize.COMPACT) {
                params.height =
                    resources.getDimension(R.dimen.kds_size_control_field_compact_height).toInt()
            } else {
                params.height = standardHeight
            }

            rlayout.layoutParams = params
        }

    var inputTitle: String = ""
        set(title) {
            field = title
            findViewById<KdsInputTitle>(R.id.title_spinner).inputTitle = title
        }

    var helperLink: String = ""
        set(link) {
            field = link
            findViewById<KdsInputTitle>(R.id.title_spinner).helperLink = link
        }

    var helperText: String = ""
        set(text) {
            field = text
            findViewById<KdsInputTitle>(R.id.title_spinner).helperText = text
        }

    /**
     * Sets input title text from resource id.
     */
    fun setInputTitle(@StringRes resId: Int) {
        inputTitle = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Sets helper text from resource id.
     */
    fun setHelperText(@StringRes resId: Int) {
        helperText = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Sets helper link from resource id.
     */
    fun setHelperLink(@StringRes resId: Int) {
        helperLink = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    /**
     * Set an item selection listener on the underlying spinner element
     */
    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        findViewById<Spinner>(R.id.spinner_entry).onItemSelectedListener = listener
    }

    /**
     * Retrieve the selected item in a Spinner element.
     *
     * @return The [CharSequence] representing the selected item
     */
    fun getSelectedItem(): Any? {
        return findViewById<Spinner>(R.id.spinner_entry).selectedItem
    }

    /**
     * Sets the selected item in the Spinner element.
     *
     * @param pos The index of the item to set as selected
     */
    fun setSelection(pos: Int) {
        findViewById<Spinner>(R.id.spinner_entry).setSelection(pos)
    }

    /**
     * Retrieve the currently selected index of the item in the Spinner.
     *
     * @return The index of the currently selected item
     */
    fun getSelectedItemPosition(): Int {
        return findViewById<Spinner>(R.id.spinner_entry).selectedItemPosition
    }

    /**
     * Manually update entries populating the drop down menu using a string array.
     */
    fun setInputEntries(spinnerArray: Array<CharSequence>) {
        // Each call swaps in a new adapter, replacing the previous entries.
        val spinnerEntryAdapter =
            ArrayAdapter(
                context,
                R.layout.kds_spinner_item,
                spinnerArray
            )
        spinnerEntryAdapter.setDropDownViewResource(R.layout.kds_multiline_spinner_dropdown_item)
        findViewById<Spinner>(R.id.spinner_entry).adapter = spinnerEntryAdapter
    }

    /**
     * Manually update entries populating the drop down menu using a list of CharSequence.
     */
    inline fun <reified T> setInputEntries(spinnerArray: List<T>) where T : CharSequence {
        val spinnerEntryAdapter =
            ArrayAdapter(
                context,
                R.layout.kds_spinner_item,
                spinnerArray.toTypedArray()
            )
        spinnerEntryAdapter.setDropDownViewResource(R.layout.kds_multiline_spinner_dropdown_item)
        findViewById<Spinner>(R.id.spinner_entry).adapter = spinnerEntryAdapter
    }

    var messageLabel: String = ""
        set(label) {
            field = label
            findViewById<KdsMessage>(R.id.message_label_spinner).messageLabel = label
        }

    /**
     * Sets message label text from resource id.
     */
    fun setMessageLabel(@StringRes resId: Int) {
        messageLabel = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    var messageLink: String = ""
        set(link) {
            field = link
            findViewById<KdsMessage>(R.id.message_label_spinner).messageLink =
                link
        }

    /**
     * Sets message link text from resource id.
     */
    fun setMessageLink(@StringRes resId: Int) {
        messageLink = ResourceUtils.resolveStringResourceSafely(context, resId)
    }

    var messageState: ValidationMessageState = ValidationMessageState.ERROR
        set(state) {
            field = state
            findViewById<KdsMessage>(R.id.message_label_spinner).configureMessage(state)
        }

    /**
     * Sets the content description value of the dropdown.
     *
     * @param contentDescription the content description for the dropdown
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        // This ensures this method will not throw an NPE if called before the layout is inflated
        val spinner = findViewById<Spinner?>(R.id.spinner_entry)
        // Only the inner spinner receives the description; super is never called, so this
        // container itself gets none.
        if (spinner != null) {
            spinner.contentDescription = contentDescription
        }
    }

    /**
     * Whether to display the input validation message or not.
     *
     * @param isVisible Boolean to adjust visibility of the validation message
     */
    fun showValidationMessage(isVisible: Boolean) {
        // The flag and the view change together, so while disabled a true value still shows the
        // message at once.
        if (isVisible) {
            messageLabelVisibility = true
            visible(findViewById<KdsMessage>(R.id.message_label_spinner))
        } else {
            messageLabelVisibility = false
            gone(findViewById<KdsMessage>(R.id.message_label_spinner))
        }
    }

    /**
     * Adjust the visibility of the title displayed above the spinner.
     *
     * @param isVisible Boolean flag to adjust visibility of title label
     */
    fun showTitle(isVisible: Boolean) {
        if (isVisible) {
            visible(findViewById<KdsInputTitle>(R.id.title_spinner))
        } else {
            gone(findViewById<KdsInputTitle>(R.id.title_spinner))
        }

    }

    /**
     * Sets an OnClickListener for the first message link text.
     *
     * @param listener The click listener for the message label
     */
    fun setOnMessageLinkClickListener(listener: OnClickListener) {
        // Only the first link of the message gets this listener.
        findViewById<KdsMessage>(R.id.message_label_spinner)
            .setOnMessageLink1ClickListener(listener)
    }

    /**
     * Sets an OnClickListener for the helper link text.
     *
     * @param listener The click listener for the helper link
     */
    fun setOnHelperLinkClickListener(listener: OnClickListener) {
        findViewById<KdsInputTitle>(R.id.title_spinner)
            .setOnHelperLinkClickListener(listener)
    }

}
