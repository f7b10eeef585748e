package com.taltelin.design.components

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lists: KdsList shows its items; KdsListAdapter shows each item's parts and tells which row was tapped. */
@RunWith(RobolectricTestRunner::class)
class KdsListsTest {
    private val activity = KdsScreen.open()

    @Test
    fun kdsListShowsItsItems() {
        val list = activity.show(KdsList(activity))
        list.itemList = listOf(KdsListItem("Milk", icon = ColorDrawable()), KdsListItem("Eggs"))
        KdsScreen.idle()
        val rows = list.findViewById<RecyclerView>(R.id.kds_list_recyclerView)
        assertEquals(listOf("Milk", "Eggs"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.kds_list_item_header).text.toString() })
    }

    @Test
    fun listAdapterShowsEachItemsPartsAndTheTappedRow() {
        val taps = mutableListOf<Pair<Int, String>>()
        val adapter = KdsListAdapter<KdsListItem>({ position, title -> taps += position to title })
        val rows = activity.show(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter })
        adapter.submitList(listOf(
            KdsListItem("Orders", subTitle = "2 on the way", badgeNumber = 2),
            KdsListItem("Settings", metaData = "v1")))
        KdsScreen.idle()
        val orders = rows.getChildAt(0)
        assertEquals("2 on the way", orders.findViewById<TextView>(R.id.kds_list_item_subheader).text.toString())
        assertEquals("2 new", orders.findViewById<TextView>(R.id.kds_list_item_badge_right).contentDescription)
        assertEquals(View.GONE, orders.findViewById<View>(R.id.kds_list_item_metadata_right).visibility)
        val settings = rows.getChildAt(1)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.kds_list_item_subheader).visibility)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.right_container).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.kds_list_item_badge_right).visibility)
        settings.performClick()
        assertEquals(listOf(1 to "Settings"), taps)
    }
}
