/*
 * Gives a TabLayout tab a custom view built by KdsTabViewProvider, in its inverse or regular
 * style, from a title and an optional drawable. The tab's content description becomes the title
 * followed by " Tab", so "Home" becomes "Home Tab". A null tab is left alone.
 */
package com.taltelin.design.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.material.tabs.TabLayout
import com.taltelin.design.util.KdsTabViewProvider

fun TabLayout.Tab?.setInverseCustomViewWithTabAda(
    context: Context,
    title: CharSequence,
    @DrawableRes image: Int? = null
) {
    this?.apply {
        customView = KdsTabViewProvider.getInverseTabView(context, title, image)
        contentDescription = "$title Tab"
    }
}

fun TabLayout.Tab?.setCustomViewWithTabAda(
    context: Context,
    title: CharSequence,
    @DrawableRes image: Int? = null
) {
    this?.apply {
        customView = KdsTabViewProvider.getTabView(context, title, image)
        contentDescription = "$title Tab"
    }
}
