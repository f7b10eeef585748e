/*
 * Renders a titled, tappable date field whose layout holds a header, a text field showing the
 * chosen date and a validation message. Each public property pushes its value straight into the
 * matching child view. The chosen date is kept in dateSelected and reaches the text through
 * updateView, either from setCurrentDate or from onDateModified when a KdsDatePickerDialogFragment
 * reports a pick. Taps on the field go to the listener stored by setOnClickListener. The layout
 * must be inflated before any property setter runs, since each setter looks up its child by ID.
 */
package com.taltelin.design.components.input

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.R
import com.taltelin.design.components.ComponentSize
import com.taltelin.design.components.KdsDatePickerDialogFragment
import com.taltelin.design.components.KdsMessage
import com.taltelin.design.components.ValidationMessageState
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class KdsDatePicker : ConstraintLayout, KdsDatePickerDialogFragment.DatePickerClickListener {

    private val defaultOpacity: Float = 1f
    /**
     * Filled in the constructor from the kds_opacity_disabled resource; setEnabled(false) applies
     * its float as the layout alpha.
     */
    private var disabledOpacity: TypedValue = TypedValue()
    /**
     * Chooses between the plain and with-surface background drawables, and is read from attributes
     * before the first setBackgroundStateToError call so that call picks the right pair.
     */
    private var isTransparent: Boolean = true

    /**
     * Initializers write the backing field without running the setter, so these defaults touch no
     * views before inflation; only assignments made in the constructor or later do.
     */
    var inputTitle: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.date_picker_header_default).inputTitle = value
        }

    var helperLink: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.date_picker_header_default).helperLink = value
        }

    var helperText: String = ""
        set(value) {
            field = value
            findViewById<KdsInputTitle>(R.id.date_picker_header_default).helperText = value
        }

    var messageLabel: String = ""
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.date_picker_message_label).messageLabel = value
        }

    var messageLink: String = ""
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.date_picker_message_label).messageLink = value
        }

    var messageState: ValidationMessageState = ValidationMessageState.INFO
        set(value) {
            field = value
            findViewById<KdsMessage>(R.id.date_picker_message_label).configureMessage(value)
        }

    var componentSize: ComponentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            // COMPACT selects the compact height dimen and every other size selects the standard
            // one. The value is truncated to whole pixels and the params are assigned back to the
            // field so the new height is laid out.
            val datePickerHeight = when (value) {
                ComponentSize.COMPACT -> resources.getDimension(R.dimen.kds_size_control_field_compact_height)
                else -> resources.getDimension(R.dimen.kds_size_control_field_standard_height)
            }.toInt()
            val defaultDatePickerViewLayout = findViewById<ConstraintLayout>(R.id.kds_date_picker_default)
            defaultDatePickerViewLayout.layoutParams
                .let { layoutParams ->
                    layoutParams.height = datePickerHeight
                    defaultDatePickerViewLayout.layoutParams = layoutParams
                }
        }

    /**
     * Held so a listener given to setOnClickListener can be attached to the inner field, and
     * attached again after a date is picked; stays null until then.
     */
    private var clickListener: OnClickListener? = null
    /**
     * Null until a date arrives from setCurrentDate, onDateModified or the currentDate attribute;
     * exposed read-only through date.
     */
    private var dateSelected: Calendar? = null
    private var messageLabelVisibility: Boolean = false

    /**
     * Returns the date user selected
     */
    val date: Calendar?
        get() = dateSelected

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating into this view has to come first, because every findViewById below and every
        // property setter depends on its children.
        LayoutInflater.from(context).inflate(R.layout.kds_date_picker, this, true)
        resources.getValue(R.dimen.kds_opacity_disabled, disabledOpacity, true)
        findViewById<TextView>(R.id.kds_date_picker_textview).run {
            hint = context.getString(R.string.kds_date_hint)
        }
        findViewById<ConstraintLayout>(R.id.kds_date_picker_default).run {
            contentDescription = context.getString(R.string.select_a_date)
        }
        context.theme.obtainStyledAttributes(attrs, R.styleable.KdsDatePicker, 0, 0).run {
            // Each assignment runs the property setter, which forwards the text to the header or
            // message view. A missing attribute falls back to the kds_date string for the title
            // and to empty text for the others.
            inputTitle = getString(R.styleable.KdsDatePicker_inputTitle) ?: context.getString(R.string.kds_date)
            helperText = getString(R.styleable.KdsDatePicker_helperText) ?: ""
            helperLink = getString(R.styleable.KdsDatePicker_helperLink) ?: ""
            messageLabel = getString(R.styleable.KdsDatePicker_messageLabel) ?: ""
            messageLink = getString(R.styleable.KdsDatePicker_messageLink) ?: ""
            // An absent attribute asks fromInt for ERROR.state, and a null result from fromInt
            // also falls back to ERROR rather than to the property's INFO default.
            messageState = ValidationMessageState.fromInt(
                getInt(
                    R.styleable.KdsDatePicker_messageState,
                    ValidationMessageState.ERROR.state
                )
            ) ?: ValidationMessageState.ERROR

            // Read as a date in the format the picker shows.
            getString(R.styleable.KdsDatePicker_currentDate)?.let { currentDate ->
                setCurrentDate(Calendar.getInstance().apply {
                    // The text must match kds_date_format_default under Locale.US; text that
                    // cannot be parsed makes parse throw, and the view fails to construct.
                    time = SimpleDateFormat(context.getString(R.string.kds_date_format_default), Locale.US).parse(currentDate)!!
                })
            }

            isEnabled = getBoolean(R.styleable.KdsDatePicker_android_enabled, true)
            showTitle(getBoolean(R.styleable.KdsDatePicker_titleVisibility, true))
            // Any nonzero value selects COMPACT. A zero leaves the setter unrun, so the field
            // keeps whatever height the layout file gives it.
            if (getInt(R.styleable.KdsDatePicker_componentSize, 0) != 0) {
                componentSize = ComponentSize.COMPACT
            }
            isTransparent = getBoolean(R.styleable.KdsDatePicker_isTransparent, true)
            // Runs after isTransparent is read so the first non-error background matches the
            // transparency attribute.
            setBackgroundStateToError(false)
            recycle()
        }
        setTextViewOnClickListener()
    }

    /**
     * Sets the label for the date picker where resId is the string resource ID
     */
    fun setInputTitle(resId: Int) {
        // A zero resId is ignored, so the current title stays as it is rather than being looked up
        // as a string.
        if (resId != 0) {
            inputTitle = context.getString(resId)
        }
    }

    /**
     * Sets the helper text where resId is the string resource ID
     */
    fun setHelperText(resId: Int) {
        if (resId != 0) {
            helperText = context.getString(resId)
        }
    }

    /**
     * Sets the text for the link adjacent to helper text where resId is the string resource ID
     */
    fun setHelperLink(resId: Int) {
        if (resId != 0) {
            helperLink = context.getString(resId)
        }
    }

    /**
     * Sets the message label where resId is the string resource ID
     */
    fun setMessageLabel(resId: Int) {
        if (resId != 0) {
            messageLabel = context.getString(resId)
        }
    }

    /**
     * Sets the text for the link adjacent to the message label where resId is the string resource ID
     */
    fun setMessageLink(resId: Int) {
        if (resId != 0) {
            messageLink = context.getString(resId)
        }
    }

    /**
     * Sets date from a Calendar object
     */
    fun setCurrentDate(date: Calendar?) {
        // The stored date is replaced even with null, but a null leaves the shown text and content
        // description as they were.
        dateSelected = date
        date?.let {
            updateView(it)
            // Copies the text that updateView just wrote into the field's content description, so
            // accessibility services read out the chosen date.
            findViewById<ConstraintLayout>(R.id.kds_date_picker_default).contentDescription =
                findViewById<TextView>(R.id.kds_date_picker_textview).text
        }
    }

    fun showValidationMessage(isVisible: Boolean) {
        if (isVisible) {
            messageLabelVisibility = true
            findViewById<KdsMessage>(R.id.date_picker_message_label).visible()
            // Announces the current message text so accessibility users hear it as it appears;
            // hiding the message makes no announcement.
            findViewById<KdsMessage>(R.id.date_picker_message_label).announceForAccessibility(
                findViewById<KdsMessage>(R.id.date_picker_message_label).messageLabel
            )
        } else {
            messageLabelVisibility = false
            findViewById<KdsMessage>(R.id.date_picker_message_label).gone()
        }
    }

    fun setBackgroundStateToError(errorState: Boolean) {
        // Picks one of four drawables from the two flags. For example, errorState true with
        // isTransparent false gives kds_et_background_error_with_surface, and both flags false
        // gives kds_et_background_with_surface.
        findViewById<ConstraintLayout>(R.id.kds_date_picker_default).background = when {
            errorState && !isTransparent -> getDrawable(R.drawable.kds_et_background_error_with_surface)
            errorState && isTransparent -> getDrawable(R.drawable.kds_et_background_error)
            !errorState && !isTransparent -> getDrawable(R.drawable.kds_et_background_with_surface)
            else -> getDrawable(R.drawable.kds_et_background)
        }
    }

    fun showTitle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<KdsInputTitle>(R.id.date_picker_header_default).visible()
        } else {
            findViewById<KdsInputTitle>(R.id.date_picker_header_default).gone()
        }
    }

    private fun setTextViewOnClickListener() {
        // The listener is attached only while the inner field is clickable; otherwise it stays
        // stored until a later call finds the field clickable.
        if (findViewById<ConstraintLayout>(R.id.kds_date_picker_default).isClickable) {
            findViewById<ConstraintLayout>(R.id.kds_date_picker_default).setOnClickListener(clickListener)
        }
    }

    private fun formatDate(calendar: Calendar): String {
        val dateFormat = SimpleDateFormat(context.getString(R.string.kds_date_format_default), Locale.US)
        return dateFormat.format(calendar.time)
    }

    private fun updateView(date: Calendar) {
        val dateString = formatDate(date)
        findViewById<TextView>(R.id.kds_date_picker_textview).text = dateString
    }

    /**
     * Overridden so the listener lands on the inner field rather than on this container; the super
     * implementation is not called.
     */
    override fun setOnClickListener(onClick: OnClickListener?) {
        clickListener = onClick
        setTextViewOnClickListener()
    }

    /**
     * Callback from the dialog fragment that stores and shows the picked date, then attaches the
     * click listener again.
     */
    override fun onDateModified(date: Calendar) {
        dateSelected = date
        updateView(date)
        setTextViewOnClickListener()
    }

    /**
     * Disabling dims the outer layout to disabledOpacity and disables both layouts. Enabling
     * restores full opacity and also marks the outer layout clickable.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            findViewById<ConstraintLayout>(R.id.kds_date_picker_layout).alpha = disabledOpacity.float
            findViewById<ConstraintLayout>(R.id.kds_date_picker_layout).isEnabled = false
            findViewById<ConstraintLayout>(R.id.kds_date_picker_default).isEnabled = false
        } else {
            findViewById<ConstraintLayout>(R.id.kds_date_picker_layout).alpha = defaultOpacity
            findViewById<ConstraintLayout>(R.id.kds_date_picker_layout).isClickable = true
            findViewById<ConstraintLayout>(R.id.kds_date_picker_layout).isEnabled = true
            findViewById<ConstraintLayout>(R.id.kds_date_picker_default).isEnabled = true
        }
    }
}
