package com.taltelin.design.components

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The carousel shows skeletons until its views come, then the views, and tells which one was tapped. */
@RunWith(RobolectricTestRunner::class)
class KdsCarouselTest {
    private val activity = KdsScreen.open()

    @Test
    fun skeletonsThenViewsAndTheTappedPosition() {
        val carousel = activity.show(KdsCarousel(activity, KdsScreen.attrs(R.attr.skeletonNum to "3")))
        val strip = carousel.findViewById<RecyclerView>(R.id.kds_carousel_recyclerView)
        assertEquals(3, strip.adapter!!.itemCount)
        assertTrue(strip.getChildAt(0).findViewById<View>(R.id.shimmer_view_container) is ShimmerFrameLayout)

        val tapped = mutableListOf<Int>()
        carousel.registerOnItemClickListener { tapped += it }
        val views = listOf("Apples", "Pears").map { TextView(activity).apply { text = it } }
        carousel.populateViews(views)
        KdsScreen.idle()
        assertEquals(2, strip.childCount)
        val second = strip.getChildAt(1).findViewById<View>(R.id.kds_carousel_recyclerView_item)
        assertEquals("Pears", ((second as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
        second.performClick()
        assertEquals(listOf(1), tapped)
        carousel.populateViews(views.reversed())
        KdsScreen.idle()
        val first = strip.getChildAt(0).findViewById<android.view.ViewGroup>(R.id.kds_carousel_recyclerView_item)
        assertEquals("Pears", (first.getChildAt(0) as TextView).text.toString())
    }
}
