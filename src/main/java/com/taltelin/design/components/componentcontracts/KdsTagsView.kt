/*
 * Declares what a tag view must support: a numeric type, a selected state, a text label and an
 * optional drawable icon.
 */
package com.taltelin.design.components.componentcontracts

import androidx.annotation.DrawableRes

interface KdsTagsView {

    fun getTagType(): Int
    fun setTagType(type: Int)

    fun setTagSelectedState(isSelected: Boolean)
    fun setTagLabelString(string: String)
    fun setTagIconDrawable(@DrawableRes drawable: Int?)

    fun isSelected(): Boolean

    fun getTagLabel(): String
}
