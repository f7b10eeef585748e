/*
 * Four toast states, each with an integer code; fromInt returns the matching state, or null for an
 * unknown code.
 */
package com.taltelin.design.components

enum class ToastState(val state: Int) {
    INFO(0),
    SUCCESS(1),
    ERROR(2),
    WARNING(3);

    companion object {
        private val map = values().associateBy(ToastState::state)

        fun fromInt(state: Int): ToastState? {
            return map[state]
        }
    }
}
