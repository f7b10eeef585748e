package com.taltelin.design.components

/**
 * Size of a control, read from the componentSize attribute (standard 0, compact 1, large 2).
 */
enum class ComponentSize {
    STANDARD,
    COMPACT,
    LARGE
}
