/*
 * Builds custom tab views from one shared layout in three colour variants. Each method inflates
 * the layout without a parent and makes the title auto-size uniformly from preset sizes. It then
 * sets the title and, only when an image resource is passed, shows the icon view and sets its
 * image. The variants differ only in the colour selectors they apply. The plain variant applies
 * none, so text and icon keep the layout's own colours. The inverse and no-background variants
 * apply one selector to both the text and the icon tint.
 */
package com.taltelin.design.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.taltelin.design.R
import com.taltelin.design.extensions.getColorStateListSafely
import com.taltelin.design.extensions.visible

object KdsTabViewProvider {
    /**
     * Inflating with a null parent returns the root unattached, so the caller must add it
     * somewhere.
     */
    fun getTabView(context: Context, title: CharSequence, image: Int? = null): View {
        return View.inflate(context, R.layout.tabs_custom_background, null).apply {
            (findViewById<View>(R.id.tv_tabs) as TextView).apply {
                // Uniform auto-size is switched on first and then given the preset sizes, which
                // are read as sp values. The text then takes the largest preset that fits.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    this,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM,
                )
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    this,
                    context.resources.getIntArray(R.array.autosize_text_int_size),
                    TypedValue.COMPLEX_UNIT_SP,
                )

                text = title
            }

            // When image is null, the icon view keeps whatever visibility the layout gives it.
            image?.let {
                (findViewById<View>(R.id.iv_tabs) as ImageView).apply {
                    visible()
                    setImageResource(it)
                }
            }
        }
    }

    fun getInverseTabView(context: Context, title: CharSequence, image: Int? = null): View {
        return View.inflate(context, R.layout.tabs_custom_background, null).apply {
            (findViewById<View>(R.id.tv_tabs) as TextView).apply {
                setTextColor(context.getColorStateListSafely(R.color.kds_tabs_color_selector_inverse))
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    this,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM,
                )

                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    this,
                    context.resources.getIntArray(R.array.autosize_text_int_size),
                    TypedValue.COMPLEX_UNIT_SP,
                )

                text = title
            }

            image?.let {
                (findViewById<View>(R.id.iv_tabs) as ImageView).apply {
                    // Tinting the icon with the same selector as the title keeps their colours
                    // matched in each state.
                    ImageViewCompat.setImageTintList(
                        this,
                        context.getColorStateListSafely(R.color.kds_tabs_color_selector_inverse),
                    )
                    visible()
                    setImageResource(it)
                }
            }
        }
    }

    /**
     * Uses the same selector as the TAB_ON_COLOR_BACKGROUND style in setStyle, for both the title
     * and the icon tint.
     */
    fun getTabViewNoBackground(
        context: Context,
        title: CharSequence,
        image: Int? = null,
    ): View {
        return View.inflate(context, R.layout.tabs_custom_background, null).apply {
            (findViewById<View>(R.id.tv_tabs) as TextView).apply {
                setTextColor(
                    context.getColorStateListSafely(
                        R.color.kds_tabs_color_selector_on_color_background,
                    ),
                )

                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    this,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM,
                )
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    this,
                    context.resources.getIntArray(R.array.autosize_text_int_size),
                    TypedValue.COMPLEX_UNIT_SP,
                )

                text = title
            }

            image?.let {
                (findViewById<View>(R.id.iv_tabs) as ImageView).apply {
                    visible()
                    setImageResource(it)
                    // The tint list is stored on the view, so setting it after the image gives the
                    // same result as setting it before.
                    ImageViewCompat.setImageTintList(
                        this,
                        context.getColorStateListSafely(
                            R.color.kds_tabs_color_selector_on_color_background,
                        ),
                    )
                }
            }
        }
    }
}
