/*
 * Restyles a TabLayout in place by setting its background, selected-tab indicator colour and tab
 * text colours. The values come from theme attributes and colour selectors chosen by the given
 * style. Theme attributes are resolved against the layout's own context, so they follow its theme.
 */
package com.taltelin.design.util

import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.taltelin.design.R
import com.taltelin.design.extensions.getColorStateListSafely
import com.taltelin.design.extensions.resolveColorAttribute

/**
 * Each branch only sets the properties it names. Anything it leaves alone keeps its earlier value:
 * switching from TAB_INVERSE to TAB_PRIMARY keeps the zero elevation. Any other style changes
 * nothing.
 */
fun TabLayout.setStyle(styles: KdsTabStyles) {
    when (styles) {
        KdsTabStyles.TAB_PRIMARY -> {
            setBackgroundColor(context.resolveColorAttribute(R.attr.appBarBackground))
            setSelectedTabIndicatorColor(context.resolveColorAttribute(R.attr.inkInverse))
            setTabTextColors(context.getColorStateListSafely(R.color.kds_tabs_color_selector))
        }
        KdsTabStyles.TAB_INVERSE -> {
            setBackgroundColor(
                context.resolveColorAttribute(R.attr.surfaceContentBackground),
            )
            setSelectedTabIndicatorColor(
                context.resolveColorAttribute(R.attr.inkAction),
            )
            setTabTextColors(
                context.getColorStateListSafely(
                    R.color.kds_tabs_color_selector_inverse,
                ),
            )
            elevation = context.resources.getDimension(R.dimen.kds_elevation_0)
        }
        KdsTabStyles.TAB_ON_COLOR_BACKGROUND -> {
            // Removing the background drawable lets whatever lies behind the tabs show through.
            background = null
            setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.kds_ink_color_white))
            setTabTextColors(
                context.getColorStateListSafely(
                    R.color.kds_tabs_color_selector_on_color_background,
                ),
            )
        }
        else -> Unit
    }
}
