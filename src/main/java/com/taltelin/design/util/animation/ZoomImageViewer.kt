package com.taltelin.design.util.animation

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that zooms its image with a pinch (1x to 4x, around the fingers) while
 * [isZoomEnabled]; [resetZoom] returns it to the plain fitted image.
 */
class ZoomImageViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var isZoomEnabled: Boolean = false

    private val fittedScaleType = scaleType
    private val zoomMatrix = Matrix()
    private var zoom = 1f

    private val scaleDetector = ScaleGestureDetector(context,
        object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val factor = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM) / zoom
                if (zoom == 1f) {
                    // The fitted image becomes the start of the matrix.
                    zoomMatrix.set(imageMatrix)
                    scaleType = ScaleType.MATRIX
                }
                zoom *= factor
                zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
                imageMatrix = zoomMatrix
                return true
            }
        })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isZoomEnabled) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        return true
    }

    fun resetZoom() {
        zoom = 1f
        zoomMatrix.reset()
        scaleType = fittedScaleType
    }

    private companion object {
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 4f
    }
}
