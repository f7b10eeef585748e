/*
 * Four validation message states, each with an integer code; fromInt returns the matching state,
 * or null for an unknown code.
 */
package com.taltelin.design.components

enum class ValidationMessageState(val state: Int) {
    INFO(0),
    SUCCESS(1),
    ERROR(2),
    ALERT(3);

    companion object {
        private val map = values().associateBy(ValidationMessageState::state)

        fun fromInt(state: Int): ValidationMessageState? {
            return map[state]
        }
    }
}
