package com.taltelin.design.util.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute
import kotlin.math.roundToInt

/**
 * The library's seek bar: a track from [min] to [max] with an optional row of ticks that the
 * thumb snaps to when released, and an [indicator] bubble that shows the progress above the thumb.
 */
class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var onSeekChangeListener: OnSeekChangeListener? = null

    val indicator: Indicator? = Indicator(this)

    var min: Float = 0f
        set(value) {
            field = value
            setProgress(progressValue)
        }

    var max: Float = 100f
        set(value) {
            field = value
            setProgress(progressValue)
        }

    private var progressValue = 0f
    private var tickCount = 0

    var progress: Int
        get() = progressValue.roundToInt()
        set(value) = setProgress(value.toFloat())

    /** The x of the thumb's centre, in this view's coordinates. */
    val thumbLocationX: Float
        get() = trackStart() + trackLength() * fraction()

    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4 * density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val trackColor = context.resolveColorAttribute(R.attr.inkSubdued)
    private val activeColor = context.resolveColorAttribute(R.attr.inkAction)
    private val indicatorTextColor = context.resolveColorAttribute(R.attr.inkInverse)
    private val hideIndicator = Runnable { indicator?.hide() }
    private var indicatorX = 0f

    fun setMin(min: Int) {
        this.min = min.toFloat()
    }

    fun setMax(max: Int) {
        this.max = max.toFloat()
    }

    fun setProgress(progress: Float) {
        progressValue = if (progress > max) max else if (progress < min) min else progress
        invalidate()
    }

    /** Ticks spread evenly from min to max; fewer than 2 means none. */
    fun setTickCount(tickCount: Int) {
        this.tickCount = tickCount
        invalidate()
    }

    /** Shows the indicator at [x] and hides it again a second later through [handler]. */
    fun animateIndicator(x: Float, handler: Handler) {
        handler.removeCallbacks(hideIndicator)
        indicatorX = x
        indicator?.show()
        handler.postDelayed(hideIndicator, INDICATOR_SHOWN_MILLIS)
    }

    fun stopAnimateIndicator(handler: Handler) {
        handler.removeCallbacks(hideIndicator)
        indicator?.hide()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (48 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                onSeekChangeListener?.onStartTrackingTouch(this)
                seekTo(valueAt(event.x))
            }
            MotionEvent.ACTION_MOVE -> seekTo(valueAt(event.x))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                seekTo(snapped(valueAt(event.x)))
                indicator?.hide()
                onSeekChangeListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height - paddingBottom - thumbRadius * 1.5f
        trackPaint.color = trackColor
        canvas.drawLine(trackStart(), y, trackStart() + trackLength(), y, trackPaint)
        trackPaint.color = activeColor
        canvas.drawLine(trackStart(), y, thumbLocationX, y, trackPaint)
        if (tickCount >= 2) {
            for (i in 0 until tickCount) {
                val x = trackStart() + trackLength() * i / (tickCount - 1)
                trackPaint.color = if (x <= thumbLocationX) activeColor else trackColor
                canvas.drawCircle(x, y, thumbRadius / 3, trackPaint)
            }
        }
        trackPaint.color = activeColor
        canvas.drawCircle(thumbLocationX, y, thumbRadius, trackPaint)
        if (indicator?.isShowing == true) {
            val bubble = RectF(indicatorX - thumbRadius * 1.5f, paddingTop.toFloat(),
                indicatorX + thumbRadius * 1.5f, y - thumbRadius * 1.5f)
            canvas.drawRoundRect(bubble, thumbRadius / 2, thumbRadius / 2, trackPaint)
            textPaint.color = indicatorTextColor
            canvas.drawText(progress.toString(), bubble.centerX(),
                bubble.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }

    private fun seekTo(value: Float) {
        setProgress(value)
        indicatorX = thumbLocationX
        indicator?.show()
        onSeekChangeListener?.onSeeking(SeekParams())
    }

    private fun trackStart() = paddingLeft + thumbRadius

    private fun trackLength() = (width - paddingLeft - paddingRight - 2 * thumbRadius).coerceAtLeast(0f)

    private fun fraction() = if (max > min) (progressValue - min) / (max - min) else 0f

    private fun valueAt(x: Float): Float {
        val length = trackLength()
        val fraction = if (length > 0) ((x - trackStart()) / length).coerceIn(0f, 1f) else 0f
        return min + (max - min) * fraction
    }

    /** The value of the tick nearest [value], or [value] itself when there are no ticks. */
    private fun snapped(value: Float): Float {
        if (tickCount < 2 || max <= min) return value
        val step = (max - min) / (tickCount - 1)
        return min + ((value - min) / step).roundToInt() * step
    }

    private companion object {
        const val INDICATOR_SHOWN_MILLIS = 1000L
    }
}
