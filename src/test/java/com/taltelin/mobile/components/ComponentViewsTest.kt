package com.taltelin.mobile.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.data.domain.ScoreHistory
import com.taltelin.mobile.healthyshopper.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.Date

/** The app's own views: the score scale, the trend chart, the three circles, row taps and swipes. */
@RunWith(RobolectricTestRunner::class)
class ComponentViewsTest {
    private val activity = KdsScreen.open()

    /** Lays the view out at [width] x [height] and draws it, giving back the canvas with what was drawn. */
    private fun draw(view: View, width: Int, height: Int): Canvas {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)).also { view.draw(it) }
    }

    private fun Canvas.texts() = shadowOf(this).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }
    private fun Canvas.sweeps() = shadowOf(this).let { c -> (0 until c.arcPaintHistoryCount).map { c.getDrawnArc(it).sweepAngle } }

    private fun score(value: Int, end: Date) = ScoreHistory().apply {
        ScoreHistory::class.java.getDeclaredField("score").apply { isAccessible = true }.setInt(this, value)
        ScoreHistory::class.java.getDeclaredField("endDate").apply { isAccessible = true }.set(this, end)
    }

    @Test
    fun scoreViewsDrawTheirValues() {
        val scale = HorizontalScaleView(activity, KdsScreen.attrs(R.attr.targetValue to "600", R.attr.averageValue to "450"))
        scale.setMarkerValue(720)
        val scaleTexts = draw(scale, 1000, 200).texts()
        assertTrue(scaleTexts.containsAll(listOf("0", "1000", "600", "Target", "450", "Average")))

        val chart = OptUpTrendChart(activity, KdsScreen.attrs())
        val week = Date(1_600_000_000_000)
        chart.setHouseholdHistory(listOf(score(540, week), score(610, Date(week.time + 604_800_000))))
        val chartTexts = draw(chart, 1000, 500).texts()
        assertTrue(chartTexts.containsAll(listOf("1000", "600", "540", "610", DateUtils.formatDateForChart(week))))

        val breakdown = TricolorCircle(activity, KdsScreen.attrs(
            R.attr.tc_percentage1 to "50", R.attr.tc_percentage2 to "30", R.attr.tc_percentage3 to "20", R.attr.tc_color1 to "#2E7D32"))
        assertEquals(0xFF2E7D32.toInt(), breakdown.color1)
        assertEquals(listOf(178, 106, 70), draw(breakdown, 200, 200).sweeps().map { Math.round(it) })
        breakdown.setPercentage1(1)
        breakdown.setPercentage2(1)
        breakdown.setPercentage3(2)
        assertEquals(listOf(88, 88, 178), draw(breakdown, 200, 200).sweeps().map { Math.round(it) })

        val target = TargetCircle(activity)
        target.setTarget(60)
        target.setProgress(45)
        val canvas = draw(target, 300, 300)
        assertEquals(listOf(360f, 162f), canvas.sweeps())
        assertEquals(listOf("45%"), canvas.texts())

        val dot = CircleView(activity, KdsScreen.attrs(R.attr.circle_color to "#1F4E9E"))
        val dotCanvas = draw(dot, 40, 40)
        assertEquals(0xFF1F4E9E.toInt(), shadowOf(dotCanvas).getDrawnCircle(0).paint.color)
    }

    private class Row(view: View) : SwipeRecyclerViewHolder(view)

    private fun list(): RecyclerView {
        val rows = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        rows.adapter = object : RecyclerView.Adapter<Row>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(FrameLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                addView(TextView(activity).apply { id = R.id.swipeable })
            })
            override fun onBindViewHolder(holder: Row, position: Int) {
                (holder.swipeableView as TextView).text = "Row $position"
            }
        }
        return activity.show(rows)
    }

    /** A finger moved from ([fromX], [y]) to ([toX], [y]) in ten steps. */
    private fun touch(target: View, y: Float, fromX: Float, toX: Float) {
        val start = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0))
        for (step in 1..10) {
            target.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y, 0))
        }
        target.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, toX, y, 0))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun rowsAnswerTapsAndSwipesToTheStart() {
        val rows = list()
        val taps = mutableListOf<Pair<Int, String>>()
        rows.addOnItemTouchListener(RecyclerItemClickListener(activity) { _, holder, position ->
            taps += position to ((holder as SwipeRecyclerViewHolder).swipeableView as TextView).text.toString()
        })
        touch(rows, 150f, 200f, 200f)
        touch(rows, 150f, 200f, 600f)
        assertEquals(listOf(1 to "Row 1"), taps)

        val swiped = mutableListOf<Int>()
        val helper = SwipeRecyclerViewHelper(rows) { swiped += it.adapterPosition }
        touch(rows, 250f, rows.width - 10f, 10f)
        assertEquals(listOf(2), swiped)
        assertEquals(0f, rows.getChildAt(2).findViewById<View>(R.id.swipeable).translationX)
        touch(rows, 50f, 10f, rows.width - 10f)
        helper.setSwipeEnable(false)
        touch(rows, 50f, rows.width - 10f, 10f)
        assertEquals(listOf(2), swiped)
    }
}
