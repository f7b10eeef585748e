package com.taltelin.design.util

/**
 * Tag set on the EditText of each input control, naming the kind of input it holds.
 */
enum class EditTextTag {
    GENERIC_INPUT,
    GENERIC_INPUT_WITH_VALIDATION,
    EMAIL_INPUT,
    NAME_INPUT,
    PHONE_INPUT,
    PASSWORD_INPUT,
    AREA_INPUT
}
