/*
 * Builds a message banner from an inflated layout. Three settings drive its look: a type (GLOBAL,
 * INPUT, or any other type, which gets the toast layout), a position that picks the frame
 * drawable, and a validation state that picks the icon, the colours and, for GLOBAL, a default
 * title. The constructor reads XML attributes and assigns the text properties through their
 * setters. It then passes type, position and state to configureMessage, which applies them in that
 * order. Type and position swap the background drawable and layout metrics, and state then tints
 * or replaces that background, so it must run last.
 */
package com.taltelin.design.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.taltelin.design.R
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.KdsMessagePosition
import com.taltelin.design.util.KdsMessageType
import com.taltelin.design.util.ResourceUtils

/**
 * All configuration lives in the read-only type, position and state fields plus the text
 * properties. Child views are looked up by id on every use rather than held in fields.
 */
class KdsMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These three fields are written only by the shouldReset helpers, so configureMessage is the
     * only way to change them. All three stay null until the constructor's configureMessage call,
     * so the text setters run during init see no type.
     */
    var messagePosition: KdsMessagePosition? = null
        private set
    var messageState: ValidationMessageState? = null
        private set
    var messageType: KdsMessageType? = null
        private set
    /**
     * Holds the default title text that messageValidation last put into a GLOBAL message. A later
     * state change uses it to tell an automatic title from one the caller supplied.
     */
    private var autoFilledTitle: String? = null
    /**
     * Stroke width in whole pixels, read once at construction and used for every stroke drawn by
     * setGradientBackgroundStroke.
     */
    private val boarderWidth = resources.getDimensionPixelSize(R.dimen.kds_border_width_control)
    /**
     * The initial value goes straight to the backing field, so this setter first runs from the
     * constructor.
     */
    var messageTitle: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_message_title).apply {
                text = value
                // Hidden for INPUT even when it has text. For other types, including the
                // still-null type during construction, only blank text hides it.
                visibility =
                    if (messageType == KdsMessageType.INPUT || value.isBlank()) View.GONE else View.VISIBLE
            }
            // Toast padding depends on whether the title is blank, so a TOAST message is laid out
            // again each time its title changes.
            if (messageType == KdsMessageType.TOAST) {
                configureToastMessageType()
            }
        }
    var messageLabel: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.validation_text_form_field).apply {
                // Visibility depends only on the text, so the label can show for every type.
                visibility = if (value.isBlank()) View.GONE else View.VISIBLE
                text = value
            }
        }
    var messageLink: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.validation_text_link_form_field1).apply {
                // The primary link is hidden for TOAST. INPUT and GLOBAL show it whenever it has
                // text.
                visibility = if (messageType == KdsMessageType.TOAST || value.isBlank()) View.GONE else View.VISIBLE
                // The link spans the whole string, from 0 to value.length, with the MESSAGE link
                // state.
                KdsLink(this, value, 0, value.length, KdsLink.LinkState.MESSAGE).makeLink()
            }
        }
    var messageLinkExtra: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.validation_text_link_form_field2).apply {
                // The extra link is hidden for TOAST and INPUT, so among the handled types only
                // GLOBAL shows it, and only when it has text.
                visibility = if (messageType == KdsMessageType.TOAST || messageType == KdsMessageType.INPUT || value.isBlank()) View.GONE else View.VISIBLE
                KdsLink(this, value, 0, value.length, KdsLink.LinkState.MESSAGE).makeLink()
            }
        }

    /**
     * Only true shows the close button; false and null both hide it. The configure methods assign
     * the field to itself to run this setter again and refresh the button.
     */
    var dismissible: Boolean? = false
        set(value) {
            field = value
            findViewById<KdsImpliedButton>(R.id.iv_message_close).apply {
                visibility = if (value == true) View.VISIBLE else View.GONE
            }
        }

    init {
        // The layout is attached to this view, so every later findViewById call resolves inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.kds_message, this, true)
        // By default the close button runs gone() on the whole message. setOnDismissClickListener
        // replaces this listener.
        findViewById<KdsImpliedButton>(R.id.iv_message_close).setOnClickListener { gone() }
        context.theme.obtainStyledAttributes(attrs, R.styleable.KdsMessage, 0, 0).apply {
            // Missing attributes fall back to GLOBAL type, DEFAULT position and INFO state. These
            // locals shadow the properties of the same names, which stay null until
            // configureMessage below.
            val messageType = KdsMessageType.fromInt(
                getInt(
                    R.styleable.KdsMessage_messageType, KdsMessageType.GLOBAL.type
                )
            )
            val messagePosition = KdsMessagePosition.fromInt(
                getInt(
                    R.styleable.KdsMessage_messagePosition, KdsMessagePosition.DEFAULT.position
                )
            )
            val messageState = ValidationMessageState.fromInt(
                getInt(
                    R.styleable.KdsMessage_messageState, ValidationMessageState.INFO.state
                )
            )
            // GLOBAL messages default to dismissible and other types do not, unless the
            // messageDismissible attribute says otherwise. Example: an INPUT message without the
            // attribute gets false, so its close button stays hidden.
            val dismissible = messageType == KdsMessageType.GLOBAL
            this@KdsMessage.dismissible = getBoolean(
                R.styleable.KdsMessage_messageDismissible,
                dismissible,
            )
            // Texts are set before configureMessage, so the type-specific methods it triggers read
            // the final title and link values.
            this@KdsMessage.messageLabel =
                getString(R.styleable.KdsMessage_messageLabel) ?: ""
            this@KdsMessage.messageLink = getString(R.styleable.KdsMessage_messageLink) ?: ""
            this@KdsMessage.messageLinkExtra =
                getString(R.styleable.KdsMessage_messageLinkExtra) ?: ""
            this@KdsMessage.messageTitle =
                getString(R.styleable.KdsMessage_messageTitle) ?: ""
            // Applies all three settings in one call, in the order type, position, state.
            configureMessage(messageState, messageType, messagePosition)
            // The TypedArray is recycled only after every attribute has been read from it.
            recycle()
        }
    }

    /**
     * Each resource id is resolved through ResourceUtils and then passed to the matching property
     * setter. Visibility and toast relayout therefore follow exactly as for a direct assignment.
     */
    fun setMessageLabel(stringRes: Int) {
        messageLabel = ResourceUtils.resolveStringResourceSafely(context, stringRes)
    }

    fun setMessageLink(stringRes: Int) {
        messageLink = ResourceUtils.resolveStringResourceSafely(context, stringRes)
    }

    fun setMessageTitle(stringRes: Int) {
        messageTitle = ResourceUtils.resolveStringResourceSafely(context, stringRes)
    }

    /**
     * Each listener setter replaces any listener set earlier on the same view. The lambda
     * overloads are converted to View.OnClickListener.
     */
    fun setOnMessageLink1ClickListener(listener: OnClickListener) {
        findViewById<TextView>(R.id.validation_text_link_form_field1).setOnClickListener(listener)
    }

    fun setOnMessageLink1ClickListener(listener: (View) -> Unit) {
        findViewById<TextView>(R.id.validation_text_link_form_field1).setOnClickListener(listener)
    }

    fun setOnMessageLinkExtraClickListener(listener: OnClickListener) {
        findViewById<TextView>(R.id.validation_text_link_form_field2).setOnClickListener(listener)
    }

    fun setOnMessageLinkExtraClickListener(listener: (View) -> Unit) {
        findViewById<TextView>(R.id.validation_text_link_form_field2).setOnClickListener(listener)
    }


    /**
     * Replaces the constructor's close listener. The caller's callback runs first, then gone() is
     * applied to the message itself rather than to the button.
     */
    fun setOnDismissClickListener(listener: () -> Unit) {
        findViewById<KdsImpliedButton>(R.id.iv_message_close).apply {
            setOnClickListener {
                listener()
                this@KdsMessage.gone()
            }
        }
    }

    /**
     * A null argument leaves that setting unchanged. Type goes first because the position and
     * state steps read messageType. Position comes next because it replaces the background
     * drawable, and state last because it recolours or replaces that drawable. The state step runs
     * even when messageState is null, so a type or position change on its own still gets the
     * stored state styling reapplied.
     */
    fun configureMessage(
        messageState: ValidationMessageState? = null,
        messageType: KdsMessageType? = null,
        messagePosition: KdsMessagePosition? = null,
    ) {
        shouldResetMessageType(messageType)
        shouldResetMessagePosition(messagePosition)
        shouldResetMessageState(messageState)
    }

    /**
     * With a null argument the stored state is kept and messageValidation restyles with it. If no
     * state was ever stored, messageValidation does nothing.
     */
    private fun shouldResetMessageState(newMessageState: ValidationMessageState?) {
        newMessageState?.let {
            messageState = it
        }
        messageValidation()
    }

    /**
     * Uses the stored type, so when called from configureMessage it already sees any type applied
     * just before.
     */
    private fun shouldResetMessagePosition(newMessagePosition: KdsMessagePosition?) {
        newMessagePosition?.let {
            messagePosition = newMessagePosition
            configureMessagePosition(messageType)
        }
    }

    /**
     * The background is chosen with the new type before messageType is assigned, while the frame
     * still comes from the stored position. Example: switching to INPUT with position TOP sets the
     * rounded-top frame, then applies the INPUT layout.
     */
    private fun shouldResetMessageType(newMessageType: KdsMessageType?) {
        newMessageType?.let {
            configureMessagePosition(newMessageType)
            messageType = it
            configureMessageType()
        }
    }

    private fun configureMessageType() {
        // Any type other than GLOBAL and INPUT, including TOAST, gets the toast layout.
        when (messageType) {
            KdsMessageType.GLOBAL -> configureGlobalMessageType()
            KdsMessageType.INPUT -> configureInputMessageType()
            else -> configureToastMessageType()
        }
    }

    /**
     * GLOBAL always starts from the info alert background, whatever the position. Other types take
     * the frame chosen by setUpMessageFrame. setBackgroundResource drops any colouring applied
     * earlier by setUpMessageStyle, which is why state styling must follow.
     */
    private fun configureMessagePosition(newMessageType: KdsMessageType?) {
        if (newMessageType == KdsMessageType.GLOBAL) {
            findViewById<ConstraintLayout>(R.id.cl_validation)
                .setBackgroundResource(R.drawable.kds_alert_background_info)
        } else {
            findViewById<ConstraintLayout>(R.id.cl_validation)
                .setBackgroundResource(setUpMessageFrame())
        }
    }

    private fun configureGlobalMessageType() {
        // The title view is shown here even when blank, because messageValidation then fills a
        // blank GLOBAL title with default text.
        findViewById<TextView>(R.id.tv_message_title).visible()
        findViewById<TextView>(R.id.validation_text_link_form_field1).apply {
            visibility = if (messageLink.isBlank()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.validation_text_link_form_field2).apply {
            visibility = if (messageLinkExtra.isBlank()) View.GONE else View.VISIBLE
        }
        // Assigning the field to itself runs the dismissible setter again, so the close button
        // matches the current flag.
        dismissible = dismissible
        val kdsSpace12 = resources.getDimensionPixelSize(R.dimen.kds_space_12)
        val kdsSpace8 = resources.getDimensionPixelSize(R.dimen.kds_space_8)
        // The GLOBAL icon takes the large utility icon size, and the close button below takes the
        // medium one.
        val mediumIconPixelSize = (resources.getDimension(R.dimen.kds_size_image_icon_utility_large).toInt())
        findViewById<ImageView>(R.id.iv_validation_form_field).apply {
            val params = (layoutParams as MarginLayoutParams).apply {
                height = mediumIconPixelSize
                width = mediumIconPixelSize
                marginStart = kdsSpace8
                topMargin = kdsSpace8
            }
            layoutParams = params
        }
        val smallIconPixelSize = (resources.getDimension(R.dimen.kds_size_image_icon_utility_medium).toInt())
        findViewById<KdsImpliedButton>(R.id.iv_message_close).apply {
            val params = (layoutParams as MarginLayoutParams).apply {
                marginEnd = resources.getDimension(R.dimen.kds_space_12).toInt()
                height = smallIconPixelSize
                width = smallIconPixelSize
            }
            layoutParams = params
        }
        // ConstraintLayout applies gone margins only while the view a side is constrained to is
        // GONE, so the spacing still holds when the title or a link is hidden.
        findViewById<TextView>(R.id.validation_text_form_field).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                goneTopMargin = kdsSpace8
                goneBottomMargin = kdsSpace12
                layoutParams = this
            }
        }
        findViewById<TextView>(R.id.validation_text_link_form_field1).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = kdsSpace12
                goneTopMargin = kdsSpace8
                goneBottomMargin = kdsSpace12
                layoutParams = this
            }
        }
        findViewById<TextView>(R.id.validation_text_link_form_field2).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = kdsSpace12
                goneTopMargin = kdsSpace8
                goneBottomMargin = kdsSpace12
                // Among the text views only the extra link also gets a bottom margin in the GLOBAL
                // layout.
                bottomMargin = kdsSpace12
                layoutParams = this
            }
        }
    }

    /**
     * When the message type is set to input we define the layout and style of the input message,
     * the following properties also control the layout/style input message x dimension:
     * messageLabel, messageLink, messageLinkExtra, dismissible
     */
    private fun configureInputMessageType() {
        // INPUT keeps whatever dismissible flag is stored, and the constructor defaults that flag
        // to false for non-GLOBAL types.
        dismissible = dismissible
        // INPUT never shows a title or the extra link, which matches the checks in their setters.
        findViewById<TextView>(R.id.tv_message_title).gone()
        findViewById<TextView>(R.id.validation_text_link_form_field1).apply {
            visibility = if (messageLink.isBlank()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.validation_text_link_form_field2).gone()
        val kdsSpace4 = resources.getDimensionPixelSize(R.dimen.kds_space_4)
        // The icon and close button share the small utility size, and all spacing here uses the
        // kds_space_4 dimension, apart from the icon's start margin of kds_space_16.
        val smallIconPixelSize = (resources.getDimension(R.dimen.kds_size_image_icon_utility_small).toInt())
        findViewById<ImageView>(R.id.iv_validation_form_field).apply {
            val params = (layoutParams as MarginLayoutParams).apply {
                height = smallIconPixelSize
                width = smallIconPixelSize
                marginStart = resources.getDimension(R.dimen.kds_space_16).toInt()
                topMargin = resources.getDimension(R.dimen.kds_space_4).toInt()
                bottomMargin = resources.getDimension(R.dimen.kds_space_4).toInt()
            }
            layoutParams = params
        }
        findViewById<KdsImpliedButton>(R.id.iv_message_close).apply {
            val params = (layoutParams as MarginLayoutParams).apply {
                marginEnd = kdsSpace4
                height = smallIconPixelSize
                width = smallIconPixelSize
            }
            layoutParams = params
        }
        findViewById<TextView>(R.id.validation_text_form_field).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                goneTopMargin = kdsSpace4
                goneBottomMargin = kdsSpace4
                layoutParams = this
            }
        }
        findViewById<TextView>(R.id.validation_text_link_form_field1).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = kdsSpace4
                goneTopMargin = kdsSpace4
                goneBottomMargin = kdsSpace4
                layoutParams = this
            }
        }
        findViewById<TextView>(R.id.validation_text_link_form_field2).apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = kdsSpace4
                goneTopMargin = kdsSpace4
                goneBottomMargin = kdsSpace4
                layoutParams = this
            }
        }
    }

    /**
     * When the message type is set to toast we define the layout and style of the toast message,
     * the following properties also control the layout/style toast message x dimension:
     * messageLabel, messageTitle
     */
    private fun configureToastMessageType() {
        // Toasts never show links, and the title shows only when it is not blank.
        dismissible = dismissible
        findViewById<TextView>(R.id.tv_message_title).apply {
            visibility = if (messageTitle.isBlank()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.validation_text_link_form_field2).gone()
        findViewById<TextView>(R.id.validation_text_link_form_field1).gone()

        val iconPixelSize = (resources.getDimension(R.dimen.kds_size_image_icon_utility_medium).toInt())
        findViewById<ImageView>(R.id.iv_validation_form_field).apply {
            val params = (layoutParams as MarginLayoutParams).apply {
                height = iconPixelSize
                width = iconPixelSize
                marginStart = resources.getDimension(R.dimen.kds_space_12).toInt()
                topMargin = resources.getDimension(R.dimen.kds_space_12).toInt()
                bottomMargin = resources.getDimension(R.dimen.kds_space_12).toInt()
            }
            layoutParams = params
        }
        // The flag is forced to false after the refresh above, which hides the close button. A
        // later assignment of true can still show it.
        dismissible = false

        // Copies the current constraints of cl_validation, links the label's top to the title's
        // bottom and its bottom to the first link's top, then writes them back. All other
        // constraints are kept.
        val set = ConstraintSet()
        set.clone(findViewById<ConstraintLayout>(R.id.cl_validation))
        set.connect(R.id.validation_text_form_field,ConstraintSet.TOP,R.id.tv_message_title,ConstraintSet.BOTTOM,0)
        set.connect(R.id.validation_text_form_field,ConstraintSet.BOTTOM,R.id.validation_text_link_form_field1,ConstraintSet.TOP,0)
        set.applyTo(findViewById<ConstraintLayout>(R.id.cl_validation))

        // Padding follows the title. With a title, the label gets kds_space_8 start, 4 top, 12 end
        // and 16 bottom. Without one, it gets 8 start, 24 end and no vertical padding.
        if (!messageTitle.isBlank()) {
            findViewById<TextView>(R.id.validation_text_form_field).apply {
                setPadding((resources.getDimension(R.dimen.kds_space_8).toInt()), (resources.getDimension(R.dimen.kds_space_4).toInt()),
                    (resources.getDimension(R.dimen.kds_space_12).toInt()), (resources.getDimension(R.dimen.kds_space_16).toInt()))
            }
        } else {
            findViewById<TextView>(R.id.validation_text_form_field).apply {
                setPadding((resources.getDimension(R.dimen.kds_space_8).toInt()), 0,
                    (resources.getDimension(R.dimen.kds_space_24).toInt()), 0)
            }
        }
    }

    /**
     * Maps the position to a frame drawable. DEFAULT, or a null position, falls through to the
     * forms background.
     */
    @DrawableRes
    private fun setUpMessageFrame(): Int {
        return when (messagePosition) {
            KdsMessagePosition.TOP -> R.drawable.kds_alert_background_general_rounded_top
            KdsMessagePosition.BOTTOM -> R.drawable.kds_alert_background_general_rounded_bottom
            KdsMessagePosition.BODY -> R.drawable.kds_alert_background_general_body
            else -> R.drawable.kds_alert_background_forms
        }
    }

    /**
     * For each state, a non-GLOBAL message has its existing layered background recoloured, while a
     * GLOBAL one gets a whole state background drawable and, when needed, a default title. Every
     * state sets its own icon tinted with inkDefault and a matching pressed colour for the close
     * button. A null state changes nothing.
     */
    private fun messageValidation() {
        when (messageState) {
            ValidationMessageState.INFO -> {
                if (messageType != KdsMessageType.GLOBAL) {
                    setUpMessageStyle(R.attr.surfaceNeutralInverse, R.attr.inkNeutral)
                } else {
                    // A blank GLOBAL title, or one filled earlier from a state's default, is filled
                    // with the state's default wording. A title set by the caller is kept.
                    // Assigning it through the setter also makes the title view visible.
                    if (messageTitle.isBlank() || messageTitle == autoFilledTitle){
                        messageTitle = resources.getString(R.string.message_info)
                        // Recording the filled text lets the next state change replace it.
                        // Example: an untitled GLOBAL INFO message gets the info string, and a
                        // later configureMessage(ERROR) finds the title equal to autoFilledTitle
                        // and swaps in the error string. A caller's own heading is kept, unless it
                        // matches the default text exactly.
                        autoFilledTitle = messageTitle
                    }
                    // Replaces the background set by configureMessagePosition with the state's own
                    // drawable.
                    findViewById<ConstraintLayout>(R.id.cl_validation).apply {
                        background = ContextCompat.getDrawable(
                            context, R.drawable.kds_alert_background_info
                        )
                    }
                }
                findViewById<ImageView>(R.id.iv_validation_form_field).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.kds_icons_info
                        )
                    )
                    // ImageView.setColorFilter with a plain colour tints every drawn pixel, so all
                    // states draw their icon in the same ink.
                    setColorFilter(context.resolveColorAttribute(R.attr.inkDefault))
                }
                // The close button's pressed colour comes from the implied surface attribute that
                // matches the state.
                findViewById<KdsImpliedButton>(R.id.iv_message_close).pressedColor = context.resolveColorAttribute(R.attr.surfaceActionImplied)
            }

            // SUCCESS, ERROR and ALERT follow the INFO pattern and differ only in colour
            // attributes, background drawable, default title string and icon.
            ValidationMessageState.SUCCESS -> {
                if (messageType != KdsMessageType.GLOBAL) {
                    setUpMessageStyle(R.attr.surfacePositiveInverse, R.attr.inkPositive)
                } else {
                    if (messageTitle.isBlank() || messageTitle == autoFilledTitle){
                        messageTitle = resources.getString(R.string.message_success)
                        autoFilledTitle = messageTitle
                    }
                    findViewById<ConstraintLayout>(R.id.cl_validation).apply {
                        background = ContextCompat.getDrawable(
                            context, R.drawable.kds_alert_background_success
                        )
                    }
                }
                findViewById<ImageView>(R.id.iv_validation_form_field).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.kds_icons_success
                        )
                    )
                    setColorFilter(context.resolveColorAttribute(R.attr.inkDefault))
                }
                findViewById<KdsImpliedButton>(R.id.iv_message_close).pressedColor = context.resolveColorAttribute(R.attr.surfacePositiveImplied)
            }
            ValidationMessageState.ERROR -> {
                if (messageType != KdsMessageType.GLOBAL) {
                    setUpMessageStyle(R.attr.surfaceNegativeInverse, R.attr.inkNegative)
                } else {
                    if (messageTitle.isBlank() || messageTitle == autoFilledTitle){
                        messageTitle = resources.getString(R.string.message_error)
                        autoFilledTitle = messageTitle
                    }
                    findViewById<ConstraintLayout>(R.id.cl_validation).apply {
                        background = ContextCompat.getDrawable(
                            context, R.drawable.kds_alert_background_error
                        )
                    }
                }
                findViewById<ImageView>(R.id.iv_validation_form_field).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.kds_icons_error
                        )
                    )
                    setColorFilter(context.resolveColorAttribute(R.attr.inkDefault))
                }
                findViewById<KdsImpliedButton>(R.id.iv_message_close).pressedColor = context.resolveColorAttribute(R.attr.surfaceNegativeImplied)
            }
            ValidationMessageState.ALERT -> {
                if (messageType != KdsMessageType.GLOBAL) {
                    setUpMessageStyle(R.attr.surfaceCalloutInverse, R.attr.inkCallout)
                } else {
                    if (messageTitle.isBlank() || messageTitle == autoFilledTitle){
                        messageTitle = resources.getString(R.string.message_warning)
                        autoFilledTitle = messageTitle
                    }
                    findViewById<ConstraintLayout>(R.id.cl_validation).apply {
                        background = ContextCompat.getDrawable(
                            context, R.drawable.kds_alert_background_alert
                        )
                    }
                }
                findViewById<ImageView>(R.id.iv_validation_form_field).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.kds_icons_warning
                        )
                    )
                    setColorFilter(context.resolveColorAttribute(R.attr.inkDefault))
                }
                findViewById<KdsImpliedButton>(R.id.iv_message_close).pressedColor = context.resolveColorAttribute(R.attr.surfaceCalloutImplied)
            }
            else -> {
            }
        }
    }

    /**
     * Expects cl_validation's background to be a LayerDrawable with a GradientDrawable fill at
     * index 0 and a GradientDrawable stroke at index 1. Any other shape makes the safe casts yield
     * null, and nothing changes. Both arguments are theme attributes resolved against the context.
     */
    private fun setUpMessageStyle(backgroundColorRes: Int, strokeColorRes: Int) {
        val layoutBackground =
            findViewById<ConstraintLayout>(R.id.cl_validation).background?.mutate() as? LayerDrawable
        val rectBackground = layoutBackground?.getDrawable(0)  as? GradientDrawable
        val rectBackgroundStroke = layoutBackground?.getDrawable(1) as? GradientDrawable

        rectBackground?.apply {
            setColor(context.resolveColorAttribute(backgroundColorRes))
        }
        rectBackgroundStroke?.apply {
            setGradientBackgroundStroke(strokeColorRes)
        }
    }

    /**
     * Draws the stroke boarderWidth pixels wide, in the colour the given attribute resolves to in
     * the current theme.
     */
    private fun GradientDrawable.setGradientBackgroundStroke(
        attrsId: Int
    ) {
        this.setStroke(
            boarderWidth, context.resolveColorAttribute(attrsId)
        )
    }
}
