/*
 * Builds a compound view of an icon with an optional text badge, inflating the kds_badge layout
 * into itself and configuring it from XML attributes. The constructor reads the styled attributes
 * once, then pushes them through the property setters, which write straight into the inflated
 * iv_badge image and tv_badge text views. Icon size and badge margin come from the iconType
 * attribute. The two flavor properties pick tints from theme color attributes. Because iconFlavor
 * is applied before badgeFlavor, the badge background tint finally shown is the one badgeFlavor
 * sets. Click and focus listeners are forwarded to the icon image.
 */
package com.taltelin.design.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute

import kotlinx.android.synthetic.main.kds_badge.view.*

import kotlin.text.isBlank

/**
 * KDS BadgeIcon component implementation: an icon with an optional text badge.
 *
 * xml elements
---------------|----------------------------------------------------------------|--------------------|--------------------|--------------------|
* android:text
* android:src
* android:contentDescription
* kds:badgeVisibility - boolean
* kds:iconType - enum: small (0), medium (1), large (2).
* kds:badgeFlavor - enum: Subdued (0), Interactive (1), Inverse (2).
* kds:iconFlavor - enum: Subdued (0), Interactive (1), Inverse (2).
 */

class KdsBadgeIcon : RelativeLayout {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Inflation must come first, because every setter called below dereferences iv_badge or
     * tv_badge from the inflated layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.kds_badge, this, true)

        // Default style attribute and resource are passed as 0, so only the attributes on the XML
        // tag and the theme are read, not defStyleAttr.
        val customAttrs = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.KdsBadgeIcon,
                0, 0)

        // Blank or missing text leaves the badge text as the layout defines it, so an empty string
        // never replaces layout content.
        if (customAttrs.getString(R.styleable.KdsBadgeIcon_android_text) != null && !customAttrs.getString(R.styleable.KdsBadgeIcon_android_text)!!.isBlank()) {
            text = customAttrs.getString(R.styleable.KdsBadgeIcon_android_text)
        }

        // The setter runs only for true, so when the attribute is false or absent tv_badge keeps
        // whatever visibility the layout gives it.
        if (customAttrs.getBoolean(R.styleable.KdsBadgeIcon_badgeVisibility, false)) {
            badgeVisibility = true
        }

        if (customAttrs.getString(R.styleable.KdsBadgeIcon_android_contentDescription) != null && !customAttrs.getString(R.styleable.KdsBadgeIcon_android_contentDescription)!!.isBlank()) {
            contentDescription = customAttrs.getString(R.styleable.KdsBadgeIcon_android_contentDescription)
        }
        // A missing android:src yields null, which clears any drawable the layout put on the icon.
        iv_badge.setImageDrawable(customAttrs.getDrawable(R.styleable.KdsBadgeIcon_android_src))

            val layoutParams = tv_badge.layoutParams as LayoutParams

            // Property initializers run before this constructor body, so dimen_2 already holds the
            // small size here; iconType 0 or any value other than 1 or 2 keeps the small icon and
            // leaves the badge margin untouched.
            if (customAttrs.getInt(R.styleable.KdsBadgeIcon_iconType, 0) == MEDIUM) {
                dimen_2 = customAttrs.resources.getDimension(R.dimen.kds_size_image_icon_utility_medium).toInt()
                layoutParams.setMarginStart(customAttrs.resources.getDimension(R.dimen.kds_space_16).toInt())
            } else if (customAttrs.getInt(R.styleable.KdsBadgeIcon_iconType, 0) == LARGE) {
                dimen_2 = customAttrs.resources.getDimension(R.dimen.kds_size_image_icon_utility_large).toInt()
                layoutParams.setMarginStart(customAttrs.resources.getDimension(R.dimen.kds_space_24).toInt())
            }

            tv_badge.setLayoutParams(layoutParams)

            val params = iv_badge.layoutParams
            params.height = dimen_2
            params.width = dimen_2

            iv_badge.setLayoutParams(params)

        // Unknown flavor numbers are stored but match no branch, so no tint is applied for them.
        iconFlavor = customAttrs.getInt(R.styleable.KdsBadgeIcon_iconFlavor, 0)

        badgeFlavor = customAttrs.getInt(R.styleable.KdsBadgeIcon_badgeFlavor, 0)

        customAttrs.recycle()
    }

    /**
     * This is the small size and serves as the default edge length for the square icon.
     */
    private var dimen_2 = resources.getDimension(R.dimen.kds_size_image_icon_utility_small).toInt()

    /**
     * These colors are resolved from the theme only on first use, so later theme lookups happen
     * once per view.
     */
    private val subduedTint by lazy { context.resolveColorAttribute(R.attr.inkSubdued) }
    private val interactiveTint by lazy { context.resolveColorAttribute(R.attr.inkAction) }
    private val inverseTint by lazy { context.resolveColorAttribute(R.attr.inkInverse) }
    private val textColor by lazy { context.resolveColorAttribute(R.attr.inkInverse) }
    private val inverseTextColor by lazy { context.resolveColorAttribute(R.attr.inkDefault) }

    /**
     * The getter reads back from tv_badge, so the backing field is only written and the value
     * reflects any change made to the view directly.
     */
    var text: String? = null
        get() = tv_badge.text.toString()
        set(value) {
            field = value
            tv_badge.text = value
        }

    var badgeVisibility: Boolean = false
        set(value) {
            field = value
            tv_badge.visibility = if (badgeVisibility) View.VISIBLE else View.GONE
        }

    /**
     * For SUBDUED and INTERACTIVE the badge text gets the inkInverse color. INVERSE instead tints
     * the badge background with surfaceContentBackground and leaves the text color as it was.
     */
    var iconFlavor: Int = SUBDUED
        set(value) {
            field = value
            when (value) {
                SUBDUED -> {
                    // On API levels below Lollipop the image has no tint list, so a SRC_ATOP color
                    // filter gives the same solid tint.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_badge.imageTintList = ColorStateList.valueOf(subduedTint)
                    } else {
                        iv_badge.setColorFilter(subduedTint, PorterDuff.Mode.SRC_ATOP)
                    }
                    tv_badge.setTextColor(textColor)
                }
                INTERACTIVE -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_badge.imageTintList = ColorStateList.valueOf(interactiveTint)
                    } else {
                        iv_badge.setColorFilter(interactiveTint, PorterDuff.Mode.SRC_ATOP)
                    }
                    tv_badge.setTextColor(textColor)
                }
                INVERSE -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_badge.imageTintList = ColorStateList.valueOf(inverseTint)
                    } else {
                        iv_badge.setColorFilter(inverseTint, PorterDuff.Mode.SRC_ATOP)
                    }
                    tv_badge.backgroundTintList = ColorStateList.valueOf(context.resolveColorAttribute(R.attr.surfaceContentBackground))
                }
            }
        }

    /**
     * Example: iconFlavor 2 followed by badgeFlavor 0 ends with a surfaceAction background,
     * because this setter runs last in the constructor and overwrites the background set for the
     * INVERSE icon.
     */
    var badgeFlavor: Int = SUBDUED
        set(value) {
            field = value
            when (value) {
                SUBDUED -> {
                    tv_badge.backgroundTintList = ColorStateList.valueOf(context.resolveColorAttribute(R.attr.surfaceAction))
                }
                INTERACTIVE -> {
                    tv_badge.backgroundTintList = ColorStateList.valueOf(context.resolveColorAttribute(R.attr.surfacePositive))
                }
                // Only this branch changes the text color, to inkDefault, so text stays readable
                // on the light content background.
                INVERSE -> {
                    tv_badge.backgroundTintList = ColorStateList.valueOf(context.resolveColorAttribute(R.attr.surfaceContentBackground))
                    tv_badge.setTextColor(inverseTextColor)
                }
            }
        }

    // May be called from the super constructor before the layout is inflated
    override fun setContentDescription(contentDescription: CharSequence?) {
        // The description goes to the icon image rather than to this layout.
        iv_badge?.contentDescription = contentDescription
    }

    fun onFocusChangedListener(listener: OnFocusChangeListener) {
        iv_badge.onFocusChangeListener = listener
    }

    fun onFocusChangedListener(listener: (View, Boolean) -> Unit) {
        iv_badge.setOnFocusChangeListener { view, hasFocus -> listener(view,  hasFocus) }
    }

    /**
     * Clicks are handled only on the icon image, so taps elsewhere in the layout do not reach the
     * listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        iv_badge.setOnClickListener(listener)
    }

    fun setOnClickListener(listener: (View) -> Unit) {
        iv_badge.setOnClickListener { view -> listener(view) }
    }

    /**
     * The flavor constants are public and shared by both flavor properties. The size constants are
     * used only when reading the iconType attribute.
     */
    companion object {
        const val SUBDUED = 0
        const val INTERACTIVE = 1
        const val INVERSE = 2
        private const val SMALL = 0
        private const val MEDIUM = 1
        private const val LARGE = 2

    }
}
