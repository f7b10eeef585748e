/*
 * Maps a layout integer to a rating mode; unknown integers yield null.
 */
package com.taltelin.design.components

enum class KdsRatingMode(val mode: Int) {

    READ_ONLY(0),
    INTERACTIVE(1),
    ;

    companion object {

        private val map = values().associateBy(KdsRatingMode::mode)

        fun fromInt(mode: Int) = map[mode]
    }
}
