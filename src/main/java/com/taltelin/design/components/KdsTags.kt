/*
 * A tag view that inflates a layout holding a label, an optional leading icon and a close button.
 * It reads its label, size, icon, type, single-selection flag and accessibility mode from XML
 * attributes, and restyles itself whenever tagType, componentSize or the choice selection changes.
 * Setting tagType runs applyTypeStyle, which first calls resetTypeStyle to restore default ink,
 * hide the close button and reattach the plain click handler, and then applies the type's look.
 * Removable and choice types replace that handler with their own. Taps are reported through
 * Listener (label only) or ChoiceTagListener (label and new selection state).
 */
package com.taltelin.design.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.R
import com.taltelin.design.components.componentcontracts.KdsTagsView
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.getDrawable
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.visible
import com.taltelin.design.util.AccessibilityUtil

class KdsTags : ConstraintLayout, KdsTagsView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout must be inflated first, because every setter used below looks up child views by
     * id and would find none before inflation. componentSize is read before tagType, so the first
     * applyTypeStyle already knows whether a removable tag is compact and must skip its close
     * button.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.kds_tags, this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.KdsTags, 0, 0)

        tagLabel = typedArray.getString(R.styleable.KdsTags_tagLabel) ?: "Tag"
        // An attribute value of 0 gives STANDARD; any other integer, such as 1 or 7, gives
        // COMPACT.
        componentSize = if (typedArray.getInt(R.styleable.KdsTags_componentSize, 0) == 0) {
            ComponentSize.STANDARD
        } else {
            ComponentSize.COMPACT
        }

        // The icon is set and shown only when the attribute supplies a drawable; otherwise the
        // icon view keeps the visibility the layout gives it.
        if (typedArray.getDrawable(R.styleable.KdsTags_tagIcon) != null) {
            setTagIcon(typedArray.getDrawable(R.styleable.KdsTags_tagIcon))
            showIcon(tagIcon!!)
        }
        choiceTagSingleSelectable = typedArray.getBoolean(R.styleable.KdsTags_choiceTagSingleSelectable, false)
        // Assignment goes through the setter even for DEFAULT, so every tag gets a background and
        // a content description at construction.
        tagType = typedArray.getInt(R.styleable.KdsTags_tagType, DEFAULT)
        // The raw attribute value is passed on, and setAccessibility collapses every non-YES value
        // into hiding the descendants.
        setAccessibility(
            typedArray.getInt(R.styleable.KdsTags_android_importantForAccessibility, IMPORTANT_FOR_ACCESSIBILITY_YES)
        )
        typedArray.recycle()
    }

    /**
     * Integer codes that tagType is compared against; any value outside 0 to 7 falls through to
     * the default style in applyTypeStyle.
     */
    companion object {
        const val DEFAULT = 0
        const val SPECIAL = 1
        const val POSITIVE = 2
        const val CALLOUT = 3
        const val NEGATIVE = 4
        const val REMOVABLE = 5
        const val CHOICE = 6
        const val INFORMATIVE = 7
    }

    /**
     * The tag body is made clickable whatever is passed, even an object matching neither
     * interface. An object implementing both interfaces is stored only as a Listener. Removable
     * tags skip the plain handler because the removal handlers call the Listener themselves. A
     * ChoiceTagListener is kept only if the tag is already CHOICE, so tagType must be set before
     * registering.
     */
    fun registerListener(listener: Any) {
        val tagsLayout = findViewById<ConstraintLayout>(R.id.kds_tag_layout)
        tagsLayout.isClickable = true
        if (listener is Listener) {
            if(tagType != REMOVABLE) {
                setClickListener()
            }
            this.listener = listener
        } else if (listener is ChoiceTagListener && tagType == CHOICE) {
            this.choiceTagListener = listener
        }
    }

    /**
     * Matching is by interface, not identity: passing any Listener clears the stored one even if
     * it is a different object, and null or any other object clears both.
     */
    fun unregisterListener(listener: Any?) {
        if (listener is Listener) {
            this.listener = null
        } else if (listener is ChoiceTagListener) {
            this.choiceTagListener = null
        } else {
            this.listener = null
            this.choiceTagListener = null
        }
    }

    /**
     * Every assignment rebuilds the style and the content description, which carries a different
     * suffix for removable tags.
     */
    internal var tagType = DEFAULT
        set(value) {
            field = value
            applyTypeStyle()
            applyAccessibilityToTag(tagLabel)
        }

    private var listener: Listener? = null
    private var choiceTagListener: ChoiceTagListener? = null
    /**
     * Keeps the requested value even when the view itself was switched to hiding its descendants.
     */
    private var accessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    private var tagIcon: Drawable? = null

    /**
     * The width is reset to WRAP_CONTENT so the label view resizes to the new text, and the
     * content description is rebuilt with the current type's suffix.
     */
    internal var tagLabel = "Tag"
        set(newValue) {
            field = newValue
            val tagLabel= findViewById<TextView>(R.id.tag_textView)
            tagLabel.text = newValue
            val layoutParams = tagLabel.layoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            tagLabel.layoutParams = layoutParams
            applyAccessibilityToTag(newValue)
            postInvalidateOnAnimation()
        }

    /**
     * Only the removable style depends on size, so only that type is restyled. Switching a
     * removable tag to COMPACT makes resetTypeStyle hide the close button and put back the plain
     * handler.
     */
    var componentSize = ComponentSize.STANDARD
        set(value) {
            field = value
            setTagSize()
            if (tagType == REMOVABLE) applyTypeStyle()
        }

    /**
     * Read by the choice click handler and the isChoiceTagSelected setter at the moment each runs,
     * so a change takes effect at the next tap or selection change.
     */
    var choiceTagSingleSelectable = false

    override fun setTagLabelString(label: String) {
        tagLabel = label
    }

    override fun setTagIconDrawable(res: Int?) {
        setTagIcon(getDrawable(res))
    }

    override fun getTagLabel(): String {
        return tagLabel
    }

    override fun getTagType(): Int {
        return tagType
    }

    override fun setTagType(type: Int) {
        tagType = type
    }

    /**
     * Overrides the View method to report the choice selection rather than the view's own selected
     * state.
     */
    override fun isSelected(): Boolean {
        return isChoiceTagSelected
    }

    /**
     * Ignored unless the tag is already CHOICE, so the type has to be set before the selection.
     */
    override fun setTagSelectedState(isCurrentlySelected: Boolean) {
        if (tagType == CHOICE) {
            isChoiceTagSelected = isCurrentlySelected
        }
    }

    private fun setAccessibility(newA11y: Int) {
        // Anything other than YES hides the tag together with its children from accessibility services
        if (newA11y == IMPORTANT_FOR_ACCESSIBILITY_YES) {
            importantForAccessibility = newA11y

        } else {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        accessibility = newA11y
    }

    /**
     * A null drawable hides the icon view. The inkDefault tint set here lasts until a later type
     * or selection style overwrites it.
     */
    private fun setTagIcon(newTagIcon: Drawable?) {
        tagIcon = newTagIcon
        if (tagIcon != null) {
            findViewById<ImageView>(R.id.tag_icon).setImageDrawable(tagIcon)
            findViewById<ImageView>(R.id.tag_icon).setColorFilter(
                context.resolveColorAttribute(
                    R.attr.inkDefault
                )
            )

            showIcon(tagIcon!!)
        } else {
            findViewById<ImageView>(R.id.tag_icon).gone()
        }
    }

    /**
     * Each value comes in a compact and a standard variant: row height, icon end margin, icon
     * size, horizontal padding and font size. getDimension already returns pixels, so the text
     * size is set in pixel units. The icon's params are cast to LinearLayout.LayoutParams, which
     * requires the icon's parent in the layout to be a LinearLayout.
     */
    private fun setTagSize() {
        val tagHeight = if (componentSize == ComponentSize.COMPACT) {
            resources.getDimension(R.dimen.kds_size_20).toInt()
        } else {
            resources.getDimension(R.dimen.kds_size_tag_standard_height).toInt()
        }

        val marginEnd =
            if (componentSize == ComponentSize.COMPACT) resources.getDimension(R.dimen.kds_size_2).toInt()
            else resources.getDimension(R.dimen.kds_size_4).toInt()

        val sizeIcon =
            if (componentSize == ComponentSize.COMPACT) resources.getDimension(R.dimen.kds_size_image_icon_utility_extra_small)
                .toInt()
            else resources.getDimension(R.dimen.kds_size_image_icon_inline_small).toInt()

        val space =
            if (componentSize == ComponentSize.COMPACT) resources.getDimension(R.dimen.kds_space_4).toInt()
            else resources.getDimension(R.dimen.kds_space_8).toInt()

        val fontSize =
            if (componentSize == ComponentSize.COMPACT) resources.getDimension(R.dimen.kds_font_size_text_body_extra_small)
            else resources.getDimension(R.dimen.kds_font_size_text_body_medium)

        val tagsLayout= findViewById<ConstraintLayout>(R.id.kds_tag_layout)
        val layoutParams = tagsLayout.layoutParams
        layoutParams.height = tagHeight
        tagsLayout.layoutParams = layoutParams

        findViewById<ConstraintLayout>(R.id.kds_tag_layout).setPadding(space, 0, space, 0)
        findViewById<TextView>(R.id.tag_textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)


        val tagIconLayoutParams = findViewById<ImageView>(R.id.tag_icon).layoutParams as LinearLayout.LayoutParams
        tagIconLayoutParams.width = sizeIcon
        tagIconLayoutParams.height = sizeIcon
        tagIconLayoutParams.marginEnd = marginEnd
        findViewById<ImageView>(R.id.tag_icon).layoutParams = tagIconLayoutParams
    }

    /**
     * The reset runs before every type style, so a style only has to set what differs from the
     * default look and click behaviour.
     */
    private fun applyTypeStyle() {
        resetTypeStyle()
        when (tagType) {
            SPECIAL -> setSpecialStyle()
            POSITIVE -> setPositiveStyle()
            CALLOUT -> setCalloutStyle()
            NEGATIVE -> setNegativeStyle()
            REMOVABLE -> setRemovableStyle()
            CHOICE -> setChoiceStyle()
            INFORMATIVE -> setInformativeStyle()
            else -> setDefaultStyle()
        }
    }

    private fun resetTypeStyle() {
        val tagsLayout = findViewById<ConstraintLayout>(R.id.kds_tag_layout)
        val clickable = tagsLayout.isClickable
        // A non-null click listener forces the view clickable. The saved flag is restored
        // afterwards so that a removed tag, or a selected single-selectable choice tag, stays
        // unclickable.
        if (listener != null) setClickListener() else tagsLayout.setOnClickListener(null)
        tagsLayout.isClickable = clickable
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).visibility = View.GONE
        findViewById<TextView>(R.id.tag_textView).setTextColor(context.resolveColorAttribute(R.attr.inkDefault))
        findViewById<ImageView>(R.id.tag_icon).setColorFilter(context.resolveColorAttribute(R.attr.inkDefault))
    }

    private fun setDefaultStyle() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
            AppCompatResources.getDrawable(context, R.drawable.kds_tag_default)
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).pressedColor =
            context.resolveColorAttribute(R.attr.surfaceDefaultImplied)
    }

    private fun setSpecialStyle() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
            AppCompatResources.getDrawable(context, R.drawable.kds_tag_special)
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).pressedColor =
            context.resolveColorAttribute(R.attr.surfaceSpecialImplied)
    }

    private fun setPositiveStyle() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
            AppCompatResources.getDrawable(context, R.drawable.kds_tag_positive)
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).pressedColor =
            context.resolveColorAttribute(R.attr.surfacePositiveImplied)
    }

    private fun setCalloutStyle() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
            AppCompatResources.getDrawable(context, R.drawable.kds_tag_callout)
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).pressedColor =
            context.resolveColorAttribute(R.attr.surfaceCalloutImplied)
    }

    private fun setNegativeStyle() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
            AppCompatResources.getDrawable(context, R.drawable.kds_tag_negative)
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).pressedColor =
            context.resolveColorAttribute(R.attr.surfaceNegativeImplied)
    }

    /**
     * A compact removable tag gets the background but neither the close button nor the removal
     * handlers, and keeps the handler set by resetTypeStyle.
     */
    private fun setRemovableStyle() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
            AppCompatResources.getDrawable(context, R.drawable.kds_tag_removable)
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).pressedColor =
            context.resolveColorAttribute(R.attr.surfaceActionImplied)
        if (componentSize != ComponentSize.COMPACT) {
            setRemoveClickListener()
            showCloseIcon()
        }
    }

    private fun setInformativeStyle() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
            AppCompatResources.getDrawable(context, R.drawable.kds_tag_infor)
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).pressedColor =
            context.resolveColorAttribute(R.attr.surfaceActionImplied)
    }

    /**
     * Restyles for the current selection and replaces the plain click handler with the toggling
     * one.
     */
    private fun setChoiceStyle() {
        updateChoiceStyle(isChoiceTagSelected)
        setChoiceTagClickListener()
    }

    private fun setClickListener() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).setOnClickListener {
            listener?.onTagSelected(findViewById<TextView>(R.id.tag_textView).text.toString())
        }
    }

    /**
     * Both handlers announce the removal, pass the label to the Listener, hide the whole tag and
     * turn off body clicks. The listener is notified before the tag is hidden.
     */
    private fun setRemoveClickListener() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).setOnClickListener {
            AccessibilityUtil.announcementNow(
                context,
                this,
                findViewById<TextView>(R.id.tag_textView).text.toString() + " tag removed"
            )
            listener?.onTagSelected(findViewById<TextView>(R.id.tag_textView).text.toString())
            this.visibility = GONE
            val tagsLayout =  findViewById<ConstraintLayout>(R.id.kds_tag_layout)
            tagsLayout.isClickable = false
        }
        // A tap on the close icon does what a tap on the tag body does.
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).setOnClickListener {
            AccessibilityUtil.announcementNow(
                context,
                this,
                findViewById<TextView>(R.id.tag_textView).text.toString() + " tag removed"
            )
            listener?.onTagSelected(findViewById<TextView>(R.id.tag_textView).text.toString())
            val tagsLayout = findViewById<ConstraintLayout>(R.id.kds_tag_layout)
            tagsLayout.isClickable = false
            this.visibility = GONE
        }
    }

    /**
     * The condition reduces to toggling unless the tag is single-selectable and already selected.
     * A single-selectable tag goes from unselected to selected on the first tap, and later taps do
     * nothing; a multi-selectable tag flips on every tap. The setter restyles the tag before the
     * announcement and the listener call.
     */
    private fun setChoiceTagClickListener() {
        findViewById<ConstraintLayout>(R.id.kds_tag_layout).setOnClickListener {
            if (!choiceTagSingleSelectable || (choiceTagSingleSelectable && !isChoiceTagSelected)) {
                isChoiceTagSelected = !isChoiceTagSelected

                AccessibilityUtil.announcementNow(
                    context,
                    getChoiceAccessibilityEventADA(isChoiceTagSelected)
                )

                choiceTagListener?.onChoiceTagSelected(
                    findViewById<TextView>(R.id.tag_textView).text.toString(),
                    isChoiceTagSelected
                )
            }
        }
    }

    /**
     * Uses the tagLabel field, which the tagLabel setter keeps equal to the text view that the
     * listeners read.
     */
    private fun getChoiceAccessibilityEventADA(isSelected: Boolean): String {
        return if (isSelected) {
            "$tagLabel tag selected"
        } else {
            "$tagLabel tag unselected"
        }
    }

    /**
     * Every assignment restyles the background and ink whatever tagType is; only
     * setTagSelectedState checks that the tag is CHOICE.
     */
    internal var isChoiceTagSelected = false
        set(value) {
            field = value
            updateChoiceStyle(value)
            // A single-selectable tag can't be deselected by tapping it again
            if (choiceTagSingleSelectable) {
                findViewById<ConstraintLayout>(R.id.kds_tag_layout).isClickable = !value
            }
        }

    /**
     * Unselected uses the default background with inkDefault text and icon tint; selected uses the
     * choice background with inkInverse for both.
     */
    private fun updateChoiceStyle(isSelected: Boolean) {
        if (!isSelected) {
            findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
                AppCompatResources.getDrawable(context, R.drawable.kds_tag_default)
            findViewById<TextView>(R.id.tag_textView).setTextColor(
                context.resolveColorAttribute(
                    R.attr.inkDefault
                )
            )

            findViewById<ImageView>(R.id.tag_icon).setColorFilter(
                context.resolveColorAttribute(
                    R.attr.inkDefault
                )
            )

        } else {
            findViewById<ConstraintLayout>(R.id.kds_tag_layout).background =
                AppCompatResources.getDrawable(context, R.drawable.kds_tag_choice)
            findViewById<TextView>(R.id.tag_textView).setTextColor(
                context.resolveColorAttribute(
                    R.attr.inkInverse
                )
            )
            findViewById<ImageView>(R.id.tag_icon).setColorFilter(
                context.resolveColorAttribute(
                    R.attr.inkInverse
                )
            )
        }
    }

    /**
     * Shows the icon without tinting it; tinting is left to setTagIcon and the style methods.
     */
    private fun showIcon(tagIcon: Drawable) {
        findViewById<ImageView>(R.id.tag_icon).setImageDrawable(tagIcon)
        findViewById<ImageView>(R.id.tag_icon).visible()
    }

    private fun showCloseIcon() {
        findViewById<KdsImpliedButton>(R.id.tag_close_icon).visibility = View.VISIBLE
    }

    /**
     * The description reads as the label followed by "Tag", or by "Removable Tag" for removable
     * tags, e.g. "Sale Removable Tag".
     */
    private fun applyAccessibilityToTag(tagLabel: String) {
        if (tagType != REMOVABLE) {
            findViewById<ConstraintLayout>(R.id.kds_tag_layout).contentDescription = "$tagLabel Tag"
        } else {
            findViewById<ConstraintLayout>(R.id.kds_tag_layout).contentDescription = "$tagLabel Removable Tag"
        }
    }

    /**
     * Called with the label text on a plain tap and on removal.
     */
    interface Listener {
        fun onTagSelected(label: String)
    }

    /**
     * Called only for choice tags, after the selection has flipped, with the new state.
     */
    interface ChoiceTagListener {
        fun onChoiceTagSelected(label: String, isSelected: Boolean)
    }
}
