package com.taltelin.design.components

/**
 * An item of a KdsListAdapter: a row shows its title.
 */
interface ListItem {
    fun title(): String
}
