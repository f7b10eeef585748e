/*
 * Draws a horizontal score scale: a gradient bar with end caps over a faint shaded band, ten tick
 * sections labelled 0 to 1000, a grey marker above the bar at markerValue, and, when positive, an
 * arrow and caption for targetValue and then for averageValue. All positions are derived in onDraw
 * from the measured height and the width, with a value mapped to pixels as value /
 * mMaxOptimumValue of the bar length. The setters store a value and request a redraw and relayout,
 * so nothing is cached between draws except the paints and drawables built once in init.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltelin.mobile.healthyshopper.R;

public class HorizontalScaleView extends View {

    private int mHeight;
    private int mWidth;

    /**
     * These widths are static, so the values onDraw writes from the current height are shared by
     * every instance of the view.
     */
    private static float THINNER_STROKE_WIDTH = 4;
    private static float THIN_STROKE_WIDTH = 8;
    private static float THICK_STROKE_WIDTH = 16;

    private int mColorStartGradient;
    private int mColorEndGradient;
    private int mColorOptimum;
    private int mColorDarkerGrey;

    private int mColorLineGradientStart;
    private int mColorLineGradientEnd;


    /**
     * Value that lands at the right end of the bar: a value v is drawn at v / mMaxOptimumValue of
     * the bar length from its left end.
     */
    private int mMaxOptimumValue = 1000;
    private int markerValue = 0;

    /**
     * Only positive values are drawn; the one-argument constructor keeps 700, while inflation from
     * XML defaults it to 0, which hides both the target and the average.
     */
    private int targetValue = 700;
    /**
     * -1 or any other non-positive value hides the average; it is also hidden whenever targetValue
     * is not positive, because the target check returns first.
     */
    private int averageValue = -1;

    private Drawable mMarkerDrawable;
    private Drawable mTargetDrawable;
    private Paint mLinePaint;
    private Paint mTargetPaint;

    private Rect markerRect = new Rect();
    private Rect targetRect = new Rect();

    public HorizontalScaleView(Context context) {
        super(context);
        mColorStartGradient = ContextCompat.getColor(context, R.color.colorBackGradientStart);
        mColorEndGradient = ContextCompat.getColor(context, R.color.score_maintain);
        mColorOptimum = ContextCompat.getColor(context, R.color.score_maintain);
        mColorDarkerGrey = ContextCompat.getColor(context, R.color.textColorDarkGrey);
        mColorLineGradientStart = ContextCompat.getColor(context, R.color.line_gradient_start);
        mColorLineGradientEnd = ContextCompat.getColor(context, R.color.line_gradient_end);
        init(context);
    }

    public HorizontalScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalScaleView, 0, 0);
        try {
            mColorStartGradient = typedArray.getColor(R.styleable.HorizontalScaleView_colorStartGradient, ContextCompat.getColor(context, R.color.colorBackGradientStart));
            mColorEndGradient = typedArray.getColor(R.styleable.HorizontalScaleView_colorEndGradient, ContextCompat.getColor(context, R.color.score_maintain));
            mColorOptimum = typedArray.getColor(R.styleable.HorizontalScaleView_colorOptimum, ContextCompat.getColor(context, R.color.score_maintain));
            mColorLineGradientStart = typedArray.getColor(R.styleable.HorizontalScaleView_colorLineGradientStart, ContextCompat.getColor(context, R.color.line_gradient_start));
            mColorLineGradientEnd = typedArray.getColor(R.styleable.HorizontalScaleView_colorLineGradientEnd, ContextCompat.getColor(context, R.color.line_gradient_end));
            mColorDarkerGrey = typedArray.getColor(R.styleable.HorizontalScaleView_colorDarkerGrey, ContextCompat.getColor(context, R.color.textColorDarkGrey));
            mMaxOptimumValue = typedArray.getInteger(R.styleable.HorizontalScaleView_maxOptimumValue, 1000);
            targetValue = typedArray.getInteger(R.styleable.HorizontalScaleView_targetValue, 0);
            averageValue = typedArray.getInteger(R.styleable.HorizontalScaleView_averageValue, -1);
        } finally {
            // Recycled in finally so the typed array is returned even if reading an attribute
            // throws.
            typedArray.recycle();
        }


        init(context);
    }

    /**
     * Called once by each constructor after the colours are set; the paints and drawables it
     * builds are reused and mutated by every onDraw.
     */
    private void init(Context context) {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(THINNER_STROKE_WIDTH);

        mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTargetPaint.setStrokeWidth(THINNER_STROKE_WIDTH);
        mTargetPaint.setColor(ContextCompat.getColor(context, android.R.color.black));

        mMarkerDrawable = context.getDrawable(R.drawable.ic_marker);
        mTargetDrawable = context.getDrawable(R.drawable.ic_arrow_drop_up_black);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's sizes as given, whatever the mode; mHeight saved here drives every
        // vertical position and size in onDraw.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        mWidth = getWidth();

        // Example with a 1000×200 view: offset = (200*10/100)*2 = 40, so the bar runs from x 40 to
        // endX 960 and mWidth becomes 920.
        int offset = (mHeight * 10 / 100) * 2;

        mWidth = mWidth - offset * 2;

        mLinePaint.setTextSize((mHeight * 15 / 100));
        mTargetPaint.setTextSize((mHeight * 15 / 100));

        float endX = mWidth + offset;

        // Integer arithmetic: a height of 200 gives 5 and 3, and heights under 67 make the thinner
        // width 0, which Android draws as a hairline.
        THIN_STROKE_WIDTH = mHeight * 25 / 1000;
        THINNER_STROKE_WIDTH = mHeight * 15 / 1000;

        //Gradient
        Shader shaderGradient = new LinearGradient(offset, mHeight / 2, endX, mHeight / 2,
                mColorLineGradientStart, mColorLineGradientEnd, Shader.TileMode.CLAMP);
        mLinePaint.setShader(shaderGradient);
        mLinePaint.setStrokeWidth(mHeight * 4 / 100);
        canvas.drawLine(offset, mHeight * 32 / 100, endX, mHeight * 32 / 100, mLinePaint);
        // Clearing the shader matters because the caps, ticks and text below are drawn with plain
        // colours on the same paint.
        mLinePaint.setShader(null);

        // painting for below average shades
        int startY = mHeight * 16 / 100;
        // The faint band behind the bar: a stroke 32% of the height thick centred at 16% covers
        // from the top down to 32%, and alpha 30 of 255 keeps it faint.
        Shader shader = new LinearGradient(0, startY, mWidth + offset + THIN_STROKE_WIDTH, startY,
                mColorStartGradient, mColorEndGradient, Shader.TileMode.CLAMP);
        mLinePaint.setShader(shader);
        mLinePaint.setStrokeWidth(mHeight * 32 / 100);

        mLinePaint.setAlpha(30);

        canvas.drawLine(0, startY, mWidth + offset + THIN_STROKE_WIDTH, startY, mLinePaint);
        mLinePaint.setShader(null);

        int gradientGreenY = mHeight * 5 / 100;
        mLinePaint.setAlpha(0);
        mLinePaint.setStrokeWidth(THIN_STROKE_WIDTH);
        // Caps at both ends of the bar, each 10% of the height tall, coloured to match the
        // gradient end they sit on.
        mLinePaint.setColor(mColorLineGradientEnd);
        //Right Side
        canvas.drawLine(endX, (mHeight * 32 / 100) - gradientGreenY, endX, (mHeight * 32 / 100) + gradientGreenY, mLinePaint);

        mLinePaint.setColor(mColorLineGradientStart);
        // Left Side
        canvas.drawLine(offset, (mHeight * 32 / 100) - gradientGreenY, offset, (mHeight * 32 / 100) + gradientGreenY, mLinePaint);

        // Marker lines and value
        int maxWidth = (int)(endX - offset);

        // Ten equal sections; with a 920-pixel bar each is 92 pixels, and odd ticks use the
        // thinner stroke while even ticks also get the label j*100.
        int sectionWidth = (int) (maxWidth / 10.0f);

        int linesStart = offset;
        int shortStart = mHeight * 44 / 100;
        int lineRange = mHeight * 3 / 100;
        int valueStart = mHeight * 58 / 100;

        mLinePaint.setStrokeWidth(THIN_STROKE_WIDTH);
        // paint text to left
        mLinePaint.setTextSize(mHeight * 10/100);
        canvas.drawText("0", offset, valueStart, mLinePaint);

        for (int j = 1; j < 10; j++) {
            linesStart += sectionWidth;

            if (j % 2 == 0) {

                mLinePaint.setStrokeWidth(THIN_STROKE_WIDTH);
                canvas.drawLine(linesStart, shortStart - lineRange,
                        linesStart, shortStart + lineRange, mLinePaint);

                int value = j * 100;
                // the scale value at the target position is not drawn
                if (value != targetValue) {
                    mLinePaint.setStrokeWidth(THIN_STROKE_WIDTH);
                    canvas.drawText(String.valueOf(value), linesStart - (mHeight * 8 / 100), valueStart, mLinePaint);
                }
            } else {
                mLinePaint.setStrokeWidth(THINNER_STROKE_WIDTH);
                canvas.drawLine(linesStart, shortStart - lineRange,
                        linesStart, shortStart + lineRange, mLinePaint);
            }
        }

        // Shifted left by 22% of the height so the label sits to the left of the bar end.
        canvas.drawText("1000", endX - ((mHeight * 22 / 100)), valueStart, mLinePaint);


        //Marker
        int startXMarker = (int) (maxWidth / (float) mMaxOptimumValue * markerValue) + offset;
        // markerValue 350 on the 1000×200 example gives x = 920/1000*350 + 40 = 362; the marker
        // box is 40 pixels wide and spans y 3 to 55 above the bar.
        int startYMarker = mHeight * 34 / 100;
        int markerOffset = (mHeight * 5 / 100);
        int markerHeightOffset = (mHeight * 65 / 1000);
        mMarkerDrawable.setTint(mColorDarkerGrey);
        markerRect.set(startXMarker - markerOffset * 2,
                startYMarker - markerHeightOffset * 5,
                startXMarker + markerOffset * 2,
                startYMarker - markerHeightOffset);
        mMarkerDrawable.setBounds(markerRect);
        mMarkerDrawable.draw(canvas);

        canvas.restore();


        if (targetValue <= 0) {
            return;
        }

        // paint Target
        mTargetPaint.setColor(mColorOptimum);
        mTargetPaint.setStrokeWidth(THIN_STROKE_WIDTH);
        mTargetPaint.setTextSize((mHeight * 18 / 100));
        // Same mapping as the marker: targetValue 700 on the example lands at x 684, with the
        // arrow just below the tick labels and the number and caption beneath it.
        int startXTarget = (int) (maxWidth / (float) mMaxOptimumValue * targetValue) + offset;
        valueStart = mHeight * 58 / 100;
        int textOffset = mHeight * 5 / 100;
        int textOffsetY = mHeight * 4 / 100;
        targetRect.set(startXTarget - textOffset * 2,
                valueStart - textOffsetY,
                startXTarget + textOffset * 2,
                valueStart + textOffsetY * 4);
        mTargetDrawable.setTint(mColorOptimum);
        mTargetDrawable.setBounds(targetRect);
        mTargetDrawable.draw(canvas);
        canvas.drawText(String.valueOf(targetValue), startXTarget - (mHeight * 15 / 100), mHeight * 82 / 100, mTargetPaint);

        mTargetPaint.setTextSize((mHeight * 10 / 100));
        canvas.drawText("Target", startXTarget - (mHeight * 14 / 100), mHeight * 95 / 100, mTargetPaint);

        if (averageValue <= 0) {
            return;
        }

        // paint Average
        mTargetPaint.setColor(mColorDarkerGrey);
        mTargetPaint.setStrokeWidth(THIN_STROKE_WIDTH);
        mTargetPaint.setTextSize((mHeight * 18 / 100));
        // The average uses the same mapping and arrow bounds as the target, moved to its own x and
        // drawn with grey text.
        int startXAverage = (int) (maxWidth / (float) mMaxOptimumValue * averageValue) + offset;
        targetRect.set(startXAverage - textOffset * 2,
                valueStart - textOffsetY,
                startXAverage + textOffset * 2,
                valueStart + textOffsetY * 4);
        mTargetDrawable.setBounds(targetRect);
        mTargetDrawable.draw(canvas);
        canvas.drawText(String.valueOf(averageValue), startXAverage - 65, mHeight * 82 / 100, mTargetPaint);

        mTargetPaint.setTextSize((mHeight * 10 / 100));
        canvas.drawText("Average", startXAverage - 70, mHeight * 95 / 100, mTargetPaint);

        mTargetPaint.setColorFilter(null);
    }

    /**
     * Each setter stores one field and calls invalidate and requestLayout; none checks its range,
     * so a value above mMaxOptimumValue is drawn past the right end of the bar.
     */
    public void setMarkerValue(int markerValue) {
        this.markerValue = markerValue;
        invalidate();
        requestLayout();
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
        invalidate();
        requestLayout();
    }

    public void setColorBelowAverage(int colorBelowAverage) {
        this.mColorStartGradient = colorBelowAverage;
        invalidate();
        requestLayout();
    }

    public void setColorAverage(int colorAverage) {
        this.mColorEndGradient = colorAverage;
        invalidate();
        requestLayout();
    }

    public void setColorOptimum(int colorOptimum) {
        this.mColorOptimum = colorOptimum;
        invalidate();
        requestLayout();
    }

    /**
     * Changing the maximum moves the marker, target and average, but not the ticks or their
     * labels.
     */
    public void setMaxOptimumValue(int maxOptimumValue) {
        this.mMaxOptimumValue = maxOptimumValue;
        invalidate();
        requestLayout();
    }

    /**
     * The new drawable is tinted with the grey colour on every draw, replacing any tint it had.
     */
    public void setMarkerDrawable(Drawable markerDrawable) {
        this.mMarkerDrawable = markerDrawable;
        invalidate();
        requestLayout();
    }

    public void setAverageValue(int averageValue) {
        this.averageValue = averageValue;
        invalidate();
        requestLayout();
    }
}
