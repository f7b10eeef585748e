/*
 * Draws a rounded-rectangle placeholder the size of a view, filled with a three-shade horizontal
 * gradient that sweeps across it again and again. The shades come from theme attributes. A
 * one-time pre-draw listener reads the view's size, builds the paint and sets up the endless
 * animator. On each animation frame the shader is rebuilt, shifted by the animated fraction of the
 * width, and the drawable is invalidated. setVisible cancels the animation while hidden and starts
 * it again when shown, once the size is known.
 */
package com.taltelin.design.util

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.view.OneShotPreDrawListener

import com.taltelin.design.R
import com.taltelin.design.extensions.resolveColorAttribute

class SkeletonLoadingState(context: Context, view: View) : Drawable() {

    /**
     * The outer shades match, so the gradient looks like a single band of the middle shade over a
     * plain background.
     */
    private val colorShades = intArrayOf(
        context.resolveColorAttribute(R.attr.surfaceAlternate),
        context.resolveColorAttribute(R.attr.imageLoadingBackground),
        context.resolveColorAttribute(R.attr.surfaceAlternate)
    )

    /**
     * The value is a multiple of the width. At -1 the gradient sits wholly left of the view and at
     * 2 wholly right, so the middle shade crosses the full view in each cycle.
     */
    private val animator = ValueAnimator.ofFloat(-1f, 2f)
    private var viewWidth: Float = 0f
    private var paintObject: Paint? = null
    private var currentView: View = view
    private var viewHeight: Float = 0f

    init {
        setupSkeletonState()
    }

    private fun setupSkeletonState() {
        // The width and height are 0 until layout, so they are read just before the first draw
        // that follows layout; the listener removes itself after running once.
        OneShotPreDrawListener.add(currentView) {
            viewWidth = currentView.width.toFloat()
            viewHeight = currentView.height.toFloat()
            paintObject = createPainObject()
            val animationListener = createAnimationListener()
            animator.apply {
                duration = 1300
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(animationListener)
            }
            // Only a drawable still set on its view animates; setVisible starts it again later.
            if (callback != null && isVisible) animator.start()
        }
    }

    /**
     * The gradient spans 0 to viewWidth, with the shades at 0, 0.5 and 1; CLAMP paints the edge
     * shade beyond both ends.
     */
    private fun createPainObject(): Paint {
        val gradient = LinearGradient(
            0f,
            0f,
            viewWidth,
            0f,
            colorShades,
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = gradient
        return paint
    }

    private fun createAnimationListener(): AnimatorUpdateListener {
        return AnimatorUpdateListener {
            val animatedValue = animator.animatedValue as Float
            updateSkeletonShader(animatedValue)
            invalidateSelf()
        }
    }

    private fun updateSkeletonShader(animatedValue: Float) {
        // Example: with a width of 400 and a value of 0.25, the gradient runs from 100 to 500 and
        // the middle shade sits at x = 300.
        val translateGradient = viewWidth * animatedValue
        val brush = LinearGradient(
            translateGradient,
            0f,
            translateGradient + viewWidth,
            0f,
            colorShades,
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP)
        paintObject?.shader = brush
    }

    override fun draw(canvas: Canvas) {
        // draw can run before the pre-draw listener, so a paint is built here; viewWidth and
        // viewHeight are still 0 at that point, which gives an empty rectangle.
        if (paintObject == null) {
            paintObject = createPainObject()
        }

        // The corner radius is read from resources on every draw.
        val radius = currentView.resources.getDimensionPixelSize(R.dimen.kds_radius_content_card).toFloat()
        paintObject?.let {
            canvas.drawRoundRect(RectF(0f, 0f, viewWidth, viewHeight), radius, radius, it)
        }
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // super returns true only when visibility actually changed.
        val changed = super.setVisible(visible, restart)
        if (!visible) {
            animator.cancel()
        } else if (changed && viewWidth > 0f) {
            animator.start()
        }
        return changed
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * Reported as translucent because the rounded corners leave pixels uncovered.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
