package com.taltelin.design.util

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import com.taltelin.design.extensions.setCustomViewWithTabAda
import com.taltelin.design.extensions.setInverseCustomViewWithTabAda
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tabs: the library's tab views with their title and icon, and the tab layout styles. */
@RunWith(RobolectricTestRunner::class)
class KdsTabsTest {
    private val activity = KdsScreen.open()

    @Test
    fun tabsGetTheLibrarysViewsAndStyles() {
        val tabs = activity.show(TabLayout(activity))
        val deals = tabs.newTab().also { tabs.addTab(it) }
        val lists = tabs.newTab().also { tabs.addTab(it) }
        deals.setCustomViewWithTabAda(activity, "Deals", R.drawable.kds_icons_favorite)
        lists.setInverseCustomViewWithTabAda(activity, "Lists")
        assertEquals("Deals", deals.customView!!.findViewById<TextView>(R.id.tv_tabs).text.toString())
        assertEquals(View.VISIBLE, deals.customView!!.findViewById<View>(R.id.iv_tabs).visibility)
        assertEquals(View.GONE, lists.customView!!.findViewById<View>(R.id.iv_tabs).visibility)
        assertEquals("Deals Tab", deals.contentDescription)
        assertEquals(activity.getColor(R.color.kds_ink_color_white), deals.customView!!.findViewById<TextView>(R.id.tv_tabs).currentTextColor)

        val selected = activity.resolveColorAttribute(R.attr.inkAction)
        tabs.setStyle(KdsTabStyles.TAB_INVERSE)
        assertEquals(activity.resolveColorAttribute(R.attr.surfaceContentBackground), (tabs.background as ColorDrawable).color)
        assertEquals(selected, tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0))
        lists.select()
        assertEquals(selected, lists.customView!!.findViewById<TextView>(R.id.tv_tabs).currentTextColor)
        tabs.setStyle(KdsTabStyles.TAB_ON_COLOR_BACKGROUND)
        assertEquals(null, tabs.background)
    }
}
