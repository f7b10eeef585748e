/*
 * Maps integers 0 to 3 to message positions; fromInt returns null for any other integer.
 */
package com.taltelin.design.util

/**
 * Message position types.
 */
enum class KdsMessagePosition(val position: Int) {
    DEFAULT(0),
    TOP(1),
    BODY(2),
    BOTTOM(3);

    companion object {
        private val map = values().associateBy(KdsMessagePosition::position)
        fun fromInt(position: Int): KdsMessagePosition? = map[position]
    }
}
