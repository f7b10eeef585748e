package com.taltelin.design.components

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.design.R
import com.taltelin.design.util.indicators.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Seek bars: the snap bar lands on its snaps, the free bar steps with its icons and takes a typed value within range. */
@RunWith(RobolectricTestRunner::class)
class KdsSeekBarsTest {
    private val activity = KdsScreen.open()
    private val page = activity.show(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL })

    /** A finger put down at [from] and lifted at [to], as fractions of the bar's width. */
    private fun drag(bar: IndicatorSeekBar, from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, at) ->
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, bar.width * at, bar.height / 2f, 0))
        }
    }

    @Test
    fun snapBarLandsOnItsSnaps() {
        val snap = KdsSeekBarSnap(activity, KdsScreen.attrs(R.attr.title to "Budget", R.attr.rangeMax to "10", R.attr.snapCount to "3"))
        page.addView(snap)
        KdsScreen.idle()
        val changes = mutableListOf<Int>()
        snap.registerListener(object : KdsSeekBarSnap.Listener { override fun onSeekProgressChange(progress: Int) { changes += progress } })
        val bar = snap.findViewById<IndicatorSeekBar>(R.id.kdsSeekBarSnap)
        drag(bar, 0.1f, 0.7f)
        assertEquals(5, snap.currentValue)
        drag(bar, 0.5f, 0.95f)
        assertEquals(listOf(5, 10), changes)
        assertEquals("Budget slider, value 10", bar.contentDescription)
        snap.isEnabled = false
        assertFalse(bar.isEnabled)
    }

    @Test
    fun freeFormBarStepsWithItsIconsAndTakesTypedValuesWithinRange() {
        val free = KdsSeekBarFreeForm(activity, KdsScreen.attrs(R.attr.rangeMax to "10", R.attr.currentValue to "4", R.attr.showIconPrefixAndSuffix to "true"))
        page.addView(free)
        KdsScreen.idle()
        val changes = mutableListOf<Int>()
        free.registerListener(object : KdsSeekBarFreeForm.Listener { override fun onSeekProgressChange(progress: Int) { changes += progress } })
        val bar = free.findViewById<IndicatorSeekBar>(R.id.seekbar_free_form_bar)
        free.findViewById<View>(R.id.seekbar_icon_suffix).performClick()
        assertEquals(5, bar.progress)
        free.findViewById<View>(R.id.seekbar_icon_prefix).performClick()
        free.findViewById<View>(R.id.seekbar_icon_prefix).performClick()
        assertEquals(3, bar.progress)

        free.showPrecisionEntryField = true
        assertEquals("3", free.findViewById<EditText>(R.id.seekbar_free_form_precision_entry).text.toString())
        free.findViewById<EditText>(R.id.seekbar_free_form_precision_entry).setText("15")
        assertEquals(10, free.currentValue)
        assertEquals(10, bar.progress)
        assertEquals("10", free.findViewById<EditText>(R.id.seekbar_free_form_precision_entry).text.toString())
        drag(bar, 0.5f, 0f)
        assertEquals(0, free.currentValue)
        assertEquals(listOf(5, 4, 3, 3, 10, 10, 0, 0), changes)
    }
}
