package com.taltelin.design.components.componentcontracts

import androidx.annotation.DrawableRes

/**
 * Contract for tag views: label, selection state, optional icon and type.
 */
interface KdsTagsView {

    var tagType: Int

    fun setTagSelectedState(isSelected: Boolean)
    fun setTagLabelString(string: String)
    fun setTagIconDrawable(@DrawableRes drawable: Int?)

    val isSelected: Boolean

    val tagLabel: String
}
