package com.taltelin.design.components

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltelin.design.KdsScreen
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bullets with sub bullets, the badge over an icon and the divider with its subheader. */
@RunWith(RobolectricTestRunner::class)
class KdsSmallPiecesTest {
    private val activity = KdsScreen.open()

    @Test
    fun bulletBadgeAndDividerShowWhatTheyAreGiven() {
        val bullet = KdsBullet(activity, KdsScreen.attrs(android.R.attr.text to "Keep cold", R.attr.numberOfSubBullets to "2"))
        bullet.setSubBulletTextList(arrayListOf("Below 40°F", "Use in 3 days", "Not shown"))
        assertEquals("Keep cold", bullet.getPrimaryBulletView().text.toString())
        assertEquals(listOf("Below 40°F", "Use in 3 days"), bullet.getSubBulletViewList().map { it.text.toString() })
        assertEquals(2, bullet.findViewById<LinearLayout>(R.id.sub_bullet_layout).childCount)

        val badge = KdsBadgeIcon(activity, KdsScreen.attrs(android.R.attr.src to "@drawable/kds_icons_favorite", android.R.attr.text to "3", R.attr.badgeFlavor to "interactive"))
        assertEquals(View.GONE, badge.findViewById<View>(R.id.tv_badge).visibility)
        badge.badgeVisibility = true
        badge.text = "4"
        assertEquals("4", badge.findViewById<TextView>(R.id.tv_badge).text.toString())
        assertEquals(View.VISIBLE, badge.findViewById<View>(R.id.tv_badge).visibility)
        assertEquals(activity.resolveColorAttribute(R.attr.surfacePositive), badge.findViewById<View>(R.id.tv_badge).backgroundTintList!!.defaultColor)
        var opened = 0
        badge.setOnClickListener { opened++ }
        badge.findViewById<View>(R.id.iv_badge).performClick()
        assertEquals(1, opened)

        val divider = KdsDivider(activity, KdsScreen.attrs(R.attr.subheader to "Dairy", R.attr.subheaderMarginStart to "24dp"))
        val subheader = divider.findViewById<TextView>(R.id.kds_divider_subheader)
        assertEquals("Dairy", subheader.text.toString())
        assertEquals(View.VISIBLE, subheader.visibility)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.kds_space_24), (subheader.layoutParams as ConstraintLayout.LayoutParams).marginStart)
        assertEquals(View.VISIBLE, divider.findViewById<View>(R.id.divider).visibility)
    }
}
