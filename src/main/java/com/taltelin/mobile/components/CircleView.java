/*
 * Draws a filled, anti-aliased circle centred in the view, its colour taken from the circle_color
 * XML attribute (black by default) and changeable later through the setters, each of which
 * repaints the view.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taltelin.mobile.healthyshopper.R;

public class CircleView extends View {

    private Paint mPaint = new Paint();

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView,
                    defStyleAttr, 0);

            try {
                mPaint.setColor(typedArray.getColor(R.styleable.CircleView_circle_color, Color.BLACK));
            } catch (Exception e) {
                // An unreadable colour value also falls back to black instead of failing
                // inflation.
                mPaint.setColor(Color.BLACK);
            }

            typedArray.recycle();
        }

        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both branches end with the sizes given by the parent, since wrapping a size in an
        // AT_MOST spec and reading it back returns the same number.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            width = MeasureSpec.getSize(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST));
            height = MeasureSpec.getSize(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

            setMeasuredDimension(width, height);
        }
    }

    public void setCircleColorResId(int resId) {
        setCircleColor(getContext().getResources().getColor(resId));
    }

    public void setCircleColor(int color) {
        mPaint.setColor(color);

        invalidate();
    }

    /**
     * Replaces the paint object itself, so later setCircleColor calls change the new paint, and
     * the anti-aliasing set in the constructor applies only if the new paint has it.
     */
    public void setPaint(Paint paint) {
        this.mPaint = paint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius uses the width alone with integer division, one pixel in from the edge: a
        // 101-pixel-wide view gives centre 50.5 and radius 49.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (getWidth() / 2) - 1, mPaint);
    }
}
