package com.taltelin.design.components

/**
 * An enum used to describe the style that a KdsButton should be displayed as.
 */
enum class KdsButtonStyle(val style: Int) {

    /**
     * The default style for most actions.
     */
    PRIMARY(0),

    /**
     * Same as [PRIMARY], but used to stand out over a dark background, like placing a
     * button on a promo.
     */
    PRIMARY_INVERSE(1),

    /**
     * A primary button that's intended to complement another primary button.
     */
    PRIMARY_ALT(2),

    /**
     * Used for display items that are considered secondary.
     */
    SECONDARY(3),

    /**
     * Used to display a secondary button with a "No", "Cancel" or "Dismiss" message.
     */
    CANCEL(4),

    /**
     * The default destructive style for when user experiences in-app loss.
     */
    DESTRUCTIVE(5),

    /**
     * Same as [DESTRUCTIVE], but used to stand out over a dark background.
     */
    DESTRUCTIVE_ALT(6),

    /**
     * The secondary type of destructive style for when the action is not an operation that
     * requires a user to remove something.
     */
    DESTRUCTIVE_SECONDARY(7),

    /**
     * The default favourable style for when the user is happy with their experience.
     */
    FAVORABLE(8),

    /**
     * Same as [FAVORABLE], but used to stand out over a dark background.
     */
    FAVORABLE_ALT(9),

    /**
     * The secondary type of favorable style for when the action is not an operation that requires
     * anything to be removed.
     */
    FAVORABLE_SECONDARY(10),

    /**
     * Used for display items that are considered neutral actions or questions (Not a yes/no question).
     */
    TERTIARY_ACTION(11),

    /**
     * Used for display items that are considered positive actions or questions (Yes/No questions)
     */
    TERTIARY_POSITIVE(12),

    /**
     * Used for display items that are considered negative actions or questions (Yes/No questions)
     */
    TERTIARY_NEGATIVE(13);

    /**
     * Lookup from the stored int back to the enum constant.
     */
    companion object {
        /**
         * Each style value is unique, so every int from 0 to 13 maps to exactly one constant.
         */
        private val map = values().associateBy(KdsButtonStyle::style)
        /**
         * Returns null for any int outside 0 to 13, so callers must handle a missing style.
         */
        fun fromInt(style: Int) = map[style]
    }
}
