package com.taltelin.design.util

/**
 * This sealed class represents the different types of input filters that can be applied by a
 * [KdsFormFilter].
 */
sealed class KdsInputFilterType {
    object AllowLetters : KdsInputFilterType()
    object AllowDigits : KdsInputFilterType()
    /**
     * Each listed character is matched exactly by containment.
     */
    class CustomFilter(val allowedChars: CharSequence) : KdsInputFilterType()
    /**
     * Called once per entered character. Return true to keep it.
     */
    class CustomFilterFunction(val filter: (Char) -> Boolean) : KdsInputFilterType()
}
