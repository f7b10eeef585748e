package com.taltelin.design.util

/**
 * Colour styles of a TabLayout (TabLayout.setStyle).
 */
enum class KdsTabStyles {
    TAB_PRIMARY,
    TAB_INVERSE,
    TAB_ON_COLOR_BACKGROUND
}
