/*
 * Maps integers 0 to 2 to message types; fromInt returns null otherwise.
 */
package com.taltelin.design.util

/**
 * Message types.
 */
enum class KdsMessageType(val type: Int) {
    GLOBAL(0),
    INPUT(1),
    TOAST(2);

    companion object {
        private val map = values().associateBy(KdsMessageType::type)
        fun fromInt(type: Int): KdsMessageType? = map[type]
    }
}
