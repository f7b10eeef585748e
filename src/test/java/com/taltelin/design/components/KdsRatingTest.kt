package com.taltelin.design.components

import android.widget.TextView
import com.taltelin.design.KdsScreen
import com.taltelin.design.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ratings: a read-only bar shows halves, an interactive one takes the star a shopper taps. */
@RunWith(RobolectricTestRunner::class)
class KdsRatingTest {
    private val activity = KdsScreen.open()

    @Test
    fun readOnlyShowsHalfStarsAndInteractiveTakesTheTappedStar() {
        val readOnly = KdsRatingBar(activity, KdsScreen.attrs(R.attr.rate to "3.5", R.attr.shouldShowNumberOfReviews to "true", R.attr.numberOfReviews to "12"))
        assertEquals(listOf(1f, 1f, 1f, 0.5f, 0f), readOnly.ratingList.map { it.rate })
        assertEquals(R.drawable.ic_half_star, shadowOf(readOnly.ratingList[3].drawable).createdFromResId)
        assertEquals("(12)", readOnly.findViewById<TextView>(R.id.tv_number_of_reviews).text.toString())
        assertEquals("Rated 3.5 out of 5 Total reviews of 12", readOnly.contentDescription)

        val interactive = KdsRatingBar(activity, KdsScreen.attrs(R.attr.ratingMode to "interactive", R.attr.descriptiveMode to "true"))
        val taps = mutableListOf<Pair<Int, Float>>()
        interactive.clickCallback = { index, rating -> taps += index to rating }
        interactive.ratingList[3].performClick()
        assertEquals(4f, interactive.rate)
        assertEquals(listOf(4 to 4f), taps)
        assertEquals(listOf(1f, 1f, 1f, 1f, 0f), interactive.ratingList.map { it.rate })
        assertEquals("Very good", interactive.findViewById<TextView>(R.id.tv_rate_describe).text.toString())
        interactive.rate = 2.5f
        assertEquals(3f, interactive.rate)
        assertEquals(listOf(1f, 1f, 1f, 0f, 0f), interactive.ratingList.map { it.rate })

        val single = KdsRatingSingle(activity, KdsScreen.attrs(R.attr.ratingMode to "interactive", R.attr.rate to "0"))
        assertEquals(R.drawable.kds_icons_ratings, shadowOf(single.drawable).createdFromResId)
        single.rate = 0.3f
        assertEquals(0.5f, single.rate)
        assertEquals(R.drawable.kds_icons_ratings_half, shadowOf(single.drawable).createdFromResId)
    }
}
