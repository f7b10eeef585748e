/*
 * Provides a checkable image button that shows one of two layered icons, toggled by its own click
 * listener. setChecked does nothing unless the view is clickable. Otherwise it stores the state,
 * notifies the single registered Listener, swaps the image and ripple, and updates the content
 * description. Clickability comes from android:clickable (default true). The overridden
 * setClickable also fades the view to a disabled opacity when it is not clickable. Both layered
 * drawables are built lazily, on the first toggleDrawable call during init.
 */
package com.taltelin.design.components

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.setMargins
import androidx.core.view.setPadding

import com.taltelin.design.R
import com.taltelin.design.extensions.getDrawableCompat
import com.taltelin.design.extensions.resolveColorAttribute

class KdsFavorite @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    private val transparentColor by lazy {
        Color.TRANSPARENT
    }

    /**
     * This is the side length used for the square layout params set in init.
     */
    private val size by lazy {
        resources.getDimension(R.dimen.kds_size_control_button_compact_height).toInt()
    }

    private val uncheckedDrawable: LayerDrawable by lazy {
        buildUncheckedDrawable()
    }
    private val checkedDrawable: LayerDrawable by lazy {
        buildCheckedDrawable()
    }
    private val defaultOpacity = 1f
    private val fullAlpha: Int = 255
    /**
     * This is filled from kds_opacity_disabled in init and read by updateEnabledState.
     */
    private var opacity = TypedValue()
    private var isChecked: Boolean = false
    private var listener: Listener? = null

    init {
        resources.getValue(R.dimen.kds_opacity_disabled, opacity, true)
        val defaultPadding = resources.getDimension(R.dimen.kds_space_8).toInt()
        // The button starts with square LinearLayout params and kds_space_8 margins on every side;
        // a parent may replace them.
        layoutParams = LinearLayout.LayoutParams(size, size).apply {
            setMargins(defaultPadding)
        }
        setPadding(defaultPadding)
        scaleType = ImageView.ScaleType.FIT_CENTER
        // isChecked is still false here, so this always picks the not-checked description.
        contentDescription = when (isChecked) {
            true -> context.getString(R.string.kds_favorite_checked_content_description)
            false -> context.getString(R.string.kds_favorite_not_checked_content_description)
        }
        // This shows the unchecked image and ripple, which builds uncheckedDrawable on first
        // access.
        toggleDrawable()
        // This leaves a non-null background, which updateEnabledState needs when it sets
        // background.alpha.
        setBackgroundColor(transparentColor)
        setOnClickListener {
            toggle()
        }

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KdsFavorite,
            0, 0)
        val clickable = typedArray.getBoolean(R.styleable.KdsFavorite_android_clickable, true)
        typedArray.recycle()
        // Assigning through the property runs the overridden setClickable, so the enabled or
        // disabled look is applied at construction.
        isClickable = clickable
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        updateEnabledState(clickable)
    }

    override fun setChecked(checked: Boolean) {
        // A non-clickable button ignores every setChecked call, including calls from code, and
        // does not notify the listener.
        if (isClickable) {
            isChecked = checked
            // The listener fires before the visuals change, and fires even when checked equals the
            // current state.
            listener?.onCheckChange(checked)
            toggleDrawable()
            contentDescription = when (isChecked) {
                true -> context.getString(R.string.kds_favorite_checked_content_description)
                false -> context.getString(R.string.kds_favorite_not_checked_content_description)
            }
        }
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    private fun updateEnabledState(isEnabled: Boolean) {
        if (!isEnabled) {
            // For example, an opacity of 0.4 gives a view alpha of 0.4 and a background alpha of
            // (0.4 * 255).toInt() = 102.
            alpha = opacity.float
            background.alpha = (opacity.float * fullAlpha).toInt()
        } else {
            alpha = defaultOpacity
            background.alpha = fullAlpha
        }
    }

    private fun toggleDrawable() {
        if (isChecked) {
            setImageDrawable(checkedDrawable)
            // foreground exists only from API 23, so older devices put the ripple in the
            // background, replacing it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foreground = getDrawableCompat(context, R.drawable.kds_favorite_checked_ripple)
            } else {
                background = getDrawableCompat(context, R.drawable.kds_favorite_checked_ripple)
            }
        } else {
            setImageDrawable(uncheckedDrawable)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                foreground = getDrawableCompat(context, R.drawable.kds_favorite_unchecked_ripple)
            } else {
                background = getDrawableCompat(context, R.drawable.kds_favorite_unchecked_ripple)
            }
        }
    }

    private fun buildCheckedDrawable(): LayerDrawable {
        val disc = ContextCompat.getDrawable(context, R.drawable.kds_icons_favorite_solid)
        val heartColor = resolveColorAttribute(context, R.attr.inkAction)
        // mutate keeps the tint from spreading to other drawables that share this icon's constant
        // state. SRC_ATOP paints the resolved color only over the icon's opaque pixels.
        disc?.mutate()?.setColorFilter(heartColor, PorterDuff.Mode.SRC_ATOP)
        val layerDrawable = getDrawableCompat(context, R.drawable.kds_favorite_checked) as LayerDrawable
        // This swaps the tinted icon into the layer with id heart of the layer-list resource.
        layerDrawable.setDrawableByLayerId(R.id.heart, disc)
        return layerDrawable
    }

    private fun buildUncheckedDrawable(): LayerDrawable {
        val disc = ContextCompat.getDrawable(context, R.drawable.kds_icons_favorite)
        val heartColor = resolveColorAttribute(context, R.attr.inkDefault)
        disc?.mutate()?.setColorFilter(heartColor, PorterDuff.Mode.SRC_ATOP)
        val layerDrawable = getDrawableCompat(context, R.drawable.kds_favorite_unchecked) as LayerDrawable
        layerDrawable.setDrawableByLayerId(R.id.heart, disc)
        return layerDrawable
    }

    /**
     * Only one listener is kept, so a new registration replaces the previous one.
     */
    fun registerListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onCheckChange(isChecked: Boolean)
    }
}
