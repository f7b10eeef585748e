/*
 * Custom view that draws a score trend chart. It draws a gradient background panel, a labeled
 * vertical score axis with divider lines, and one dot per ScoreHistory entry joined by lines, with
 * the score beside each dot and a formatted end date under it. onMeasure stores the size and calls
 * init, which turns width and height into percentage paddings, pixels per score unit and a
 * horizontal step per entry. onDraw then maps every value to a y position of twice the top padding
 * plus unit height times (maximum − value). One Paint is shared and reconfigured through setPaint
 * before each draw call, and every setter triggers invalidate and requestLayout so this geometry
 * is rebuilt.
 */
package com.taltelin.mobile.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreHistory;
import com.taltelin.mobile.healthyshopper.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OptUpTrendChart extends View {

    private int mWidth;
    private int mHeight;

    private Paint mPaint;

    private float mLeftPadding;
    private float mTopPadding;
    private float mBottomPadding;
    private float mGraphLeftPadding;
    private float mGraphRightPadding;
    /**
     * Pixels per score unit, so a value's y offset below the top of the plot is this times
     * (maximum − value).
     */
    private float mUnitScoreEstimatedHeight;
    /**
     * Horizontal distance between consecutive history points: the plot width divided by the number
     * of entries.
     */
    private float mHorizontalAxisEstimatedDateWidth;

    private LinearGradient mShader;

    /**
     * Axis range and step; onDraw places one divider line at each step from the maximum down
     * toward the minimum.
     */
    private int mVerticalAxisMinimumValue = 0;
    private int mVerticalAxisMaximumValue = 1000;
    private int mVerticalAxisGradeFactor = 100;
    /**
     * Value whose divider is drawn in the target style; it only shows when it falls exactly on a
     * step, e.g. 600 with minimum 0 and step 100.
     */
    private int mTargetValue = 600;
    private List<ScoreHistory> mScoreHistory = new ArrayList<>();

    private int mGradientStartColor;
    private int mGradientEndColor;
    private int mGradientCenterColor;
    private int mGraphPointColor;
    private int mPointConnectorLineColor;
    private int mDividerLineChartColor;

    public OptUpTrendChart(Context context) {
        super(context);
        mGradientStartColor = ContextCompat.getColor(context, R.color.color_trend_chart_back_gradient_start);
        mGradientEndColor = ContextCompat.getColor(context, R.color.color_trend_chart_back_gradient_end);
        mGradientCenterColor = ContextCompat.getColor(context, R.color.color_trend_chart_back_gradient_center);
        mGraphPointColor = ContextCompat.getColor(context, R.color.color_trend_chart_point);
        mPointConnectorLineColor = ContextCompat.getColor(context, R.color.color_trend_chart_line);
        mDividerLineChartColor = ContextCompat.getColor(context, R.color.color_trend_chart_divider_line);
    }

    public OptUpTrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Colors and axis values come from the XML attributes, each falling back to the same color
        // resource or number the one-argument constructor uses; the finally makes sure the
        // TypedArray is recycled even if a lookup throws.
        TypedArray attr = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalScaleView,
                0, 0);
        try{
            mGradientStartColor = attr.getColor(5, ContextCompat.getColor(context, R.color.color_trend_chart_back_gradient_start));
            mGradientEndColor = attr.getColor(4, ContextCompat.getColor(context, R.color.color_trend_chart_back_gradient_end));
            mGradientCenterColor = attr.getColor(3, ContextCompat.getColor(context, R.color.color_trend_chart_back_gradient_center));
            mGraphPointColor = attr.getColor(2, ContextCompat.getColor(context, R.color.color_trend_chart_point));
            mPointConnectorLineColor = attr.getColor(1, ContextCompat.getColor(context, R.color.color_trend_chart_line));
            mDividerLineChartColor = attr.getColor(0, ContextCompat.getColor(context, R.color.color_trend_chart_divider_line));
            mVerticalAxisMinimumValue = attr.getColor(7, 0);
            mVerticalAxisMaximumValue = attr.getColor(6, 1000);
            mTargetValue = attr.getInteger(8, 600);
        } finally {
            attr.recycle();
        }
    }

    private void init(){
        // Paddings are integer percentages of the view size, e.g. a 1000×1000 view gives top 50,
        // bottom 150, left 120, graph-left 120 and right 20 pixels.
        mTopPadding = mHeight * 5 / 100;
        mBottomPadding = mHeight * 15 / 100;
        mLeftPadding = mWidth * 12 / 100;
        mGraphRightPadding = mWidth * 2 / 100 ;
        mGraphLeftPadding = mWidth * 12 / 100;
        // With that view and the default range 0–1000, the drawable height is 1000 − (4×50 + 150)
        // = 650, giving 0.65 px per score unit.
        mUnitScoreEstimatedHeight = (float)(mHeight - (4 * mTopPadding + mBottomPadding)) / ( mVerticalAxisMaximumValue - mVerticalAxisMinimumValue);
        // With four entries, (1000 − 240) / 4 = 190 px between points, the first point sitting at
        // x = 240.
        mHorizontalAxisEstimatedDateWidth = (float)(mWidth - (mLeftPadding + mGraphLeftPadding)) / mScoreHistory.size();
        // setPaint dereferences mPaint, so it relies on init having run at least once through
        // onMeasure.
        mPaint = new Paint();

        setPaint(PaintState.BACKGROUND_GRADIENT);
        // Vertical gradient from the start color at the bottom through the center color to the end
        // color at the top, clamped outside the view. The setPaint call above ran before this
        // shader existed, so only onDraw's own setPaint applies it.
        mShader = new LinearGradient(mWidth / 2, mHeight, mWidth / 2, 0f, new int[] {mGradientStartColor, mGradientCenterColor, mGradientEndColor}, null, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken whatever the measure mode, so the view uses the full size its
        // parent offers.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        setPaint(PaintState.BACKGROUND_GRADIENT);
        //chart back ground draw
        canvas.drawRect(mLeftPadding, mHeight - mBottomPadding * 1.5F, mWidth - mGraphRightPadding, mTopPadding * 2, mPaint);

        //Drawing vertical axis labels and divider lines in trend chart
        boolean isStartPoint = true;
        // Walks from the maximum down in grade-factor steps; the minimum itself is only reached
        // when (maximum − minimum) is a multiple of the step.
        for(int value = mVerticalAxisMaximumValue; value >= mVerticalAxisMinimumValue; value = value - mVerticalAxisGradeFactor){

            // E.g. value 600 with 0.65 px per unit and top padding 50: 0.65×400 + 100 = 360 px
            // from the top.
            float chartVerticalLinePosision = mUnitScoreEstimatedHeight * (mVerticalAxisMaximumValue - value) + mTopPadding * 2;

            setPaint(value == mTargetValue ? PaintState.TARGET_VALUE : PaintState.DIVIDER_LINE);

            // Labels alternate starting at the maximum. With the defaults, 1000, 800, 600, 400,
            // 200 and 0 get a label and a full-width line, while 900, 700, 500 and so on get a
            // short tick.
            if(isStartPoint){
                //draw label and full width line for every other vertical axis value
                canvas.drawText(String.valueOf(value), mWidth * 5 / 100, chartVerticalLinePosision + getTextPadding(value), mPaint);
                canvas.drawLine(mLeftPadding,
                        chartVerticalLinePosision,
                        mWidth - mGraphRightPadding,
                        chartVerticalLinePosision,
                        mPaint);
            }else{
                // Short ticks end at 16% of the width, just past the 12% left padding.
                canvas.drawLine(mLeftPadding,
                        chartVerticalLinePosision,
                        mWidth * 16 / 100,
                        chartVerticalLinePosision,
                        mPaint); // small lines
            }
            isStartPoint = !isStartPoint;
        }

        //If score history is not available chart will not draw the data plot graph
        if (mScoreHistory != null && !mScoreHistory.isEmpty()) {
            // The first point starts after both left paddings, so it clears the axis labels.
            float startPosition = mLeftPadding + mGraphLeftPadding;
            for (int historyPosition = 0; historyPosition < mScoreHistory.size(); historyPosition++) {
                int score = mScoreHistory.get(historyPosition).getScore();
                // Same mapping as the axis lines, so a score of 600 lands on the 600 divider.
                float scorePointPosition = mUnitScoreEstimatedHeight * (mVerticalAxisMaximumValue - score) + 2 * mTopPadding;
                float nextPosisionValue = startPosition;

                 //For the last point in chart, the previous score will be taken for comparison to find the pointing position
                if (historyPosition < mScoreHistory.size() - 1) {

                    //score label
                    setPaint(PaintState.GRAPH_POINT);
                    int nextValue = mScoreHistory.get(historyPosition+1).getScore();
                    // The label goes above the dot (−40) when this score is higher than the next
                    // one, and below it (+80) otherwise, which keeps it on the side away from the
                    // outgoing line.
                    canvas.drawText(String.valueOf(score),  startPosition - getHorizontalScorePadding(score) , scorePointPosition + getVerticalTextPadding(score , nextValue), mPaint); // dot labels

                    //Draw connection line between two points
                    setPaint(PaintState.POINTS_CONNECTOR);
                    // Only non-last points advance x; for the last point nextPosisionValue stays
                    // equal to startPosition.
                    nextPosisionValue = startPosition + mHorizontalAxisEstimatedDateWidth;
                    float nextScorePoint = mUnitScoreEstimatedHeight * (mVerticalAxisMaximumValue - nextValue) + 2 * mTopPadding;
                    canvas.drawLine(startPosition, scorePointPosition, nextPosisionValue, nextScorePoint, mPaint); // line

                }else{
                    // The last point compares with the previous score instead; a single entry
                    // compares with itself, so its label goes below the dot.
                    setPaint(PaintState.GRAPH_POINT);
                    //a single point has no previous score to compare with
                    int previousvalue = historyPosition > 0 ? mScoreHistory.get(historyPosition - 1).getScore() : score;
                    canvas.drawText(String.valueOf(score) , startPosition - getHorizontalScorePadding(score), scorePointPosition + getVerticalTextPadding(score , previousvalue), mPaint); // dot labels
                }

                //draw circle
                setPaint(PaintState.GRAPH_POINT);
                // Dot radius is a fixed 18 px, while the other sizes scale with the view.
                canvas.drawCircle(startPosition, scorePointPosition, 18, mPaint);

                //draw date labels
                setPaint(PaintState.X_AXIS_LABEL);
                String date = DateUtils.formatDateForChart(mScoreHistory.get(historyPosition).getEndDate());
                // Date text starts 50 px left of the point, with its baseline at the height minus
                // twice the top padding.
                canvas.drawText(date , startPosition - 50, mHeight - 2 * mTopPadding, mPaint);

                startPosition = nextPosisionValue;
            }
        }
    }

    /**
     * Replaces the data; the requested layout reruns init so the point spacing matches the new
     * entry count.
     */
    public void setHouseholdHistory(List<ScoreHistory> scoreHistories){
        mScoreHistory = scoreHistories;
        invalidate();
        requestLayout();
    }

    /**
     * Like every setter here, this stores the value and calls invalidate and requestLayout. The
     * new layout pass reruns init, which rebuilds the gradient shader with the current colors.
     */
    public void setGradientStartColor(int gradientStartColor){
        mGradientStartColor = gradientStartColor;
        invalidate();
        requestLayout();
    }

    public void setGradientEndColor(int gradientEndColor){
        mGradientEndColor = gradientEndColor;
        invalidate();
        requestLayout();
    }

    public void setGraphPointColor(int graphPointColor){
        mGraphPointColor = graphPointColor;
        invalidate();
        requestLayout();
    }

    public void setPointConnectorLineColor(int pointConnectorLineColor){
        mPointConnectorLineColor = pointConnectorLineColor;
        invalidate();
        requestLayout();
    }

    public void setVerticalAxisMinimumValue(int verticalAxisMinimumValue){
        mVerticalAxisMinimumValue = verticalAxisMinimumValue;
        invalidate();
        requestLayout();
    }

    public void setVerticalAxisMaximumValue(int verticalAxisMaximumValue){
        mVerticalAxisMaximumValue = verticalAxisMaximumValue;
        invalidate();
        requestLayout();
    }

    public void setTargetValue(int targetValue){
        mTargetValue = targetValue;
        invalidate();
        requestLayout();
    }

    public void setDividerLineChartColor(int dividerLineChartColor){
        mDividerLineChartColor = dividerLineChartColor;
        invalidate();
        requestLayout();
    }

    public void setVerticalAxisGradeFactor(int mVerticalAxisGradeFactor) {
        this.mVerticalAxisGradeFactor = mVerticalAxisGradeFactor;
        invalidate();
        requestLayout();
    }

    /**
     * Resets shader, alpha, mask filter and typeface, then applies the role's settings. Color,
     * style, anti-alias, stroke width and text size are not reset, so a value set by an earlier
     * role carries over wherever a later role leaves it unset.
     */
    private void setPaint(PaintState paintState) {
        mPaint.setShader(null);
        mPaint.setAlpha(100);
        mPaint.setMaskFilter(null);
        mPaint.setTypeface(null);
        switch (paintState) {
            case BACKGROUND_GRADIENT:
                mPaint.setShader(mShader);
                mPaint.setStrokeWidth(mWidth);
                mPaint.setAlpha(50);
                break;
            case DIVIDER_LINE:
                mPaint.setColor(mDividerLineChartColor);
                // Stroke and text sizes are integer fractions of the view height; a 1000 px view
                // gives a 6 px divider, an 8 px target line and 50 px axis text.
                mPaint.setStrokeWidth(mHeight * 6 / 1000);
                mPaint.setTextSize(mHeight * 5 / 100);
                break;
            case TARGET_VALUE:
                mPaint.setColor(mGradientEndColor);
                mPaint.setStrokeWidth(mHeight * 8 / 1000);
                mPaint.setTextSize(mHeight * 5 / 100);
                break;
            case POINTS_CONNECTOR:
                mPaint.setColor(mPointConnectorLineColor);
                mPaint.setStrokeWidth(mHeight * 15 / 1000);
                break;
            case GRAPH_POINT:
                mPaint.setColor(mGraphPointColor);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(mHeight * 8 / 1000);
                mPaint.setTextSize(mHeight * 6 / 100);
                mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            case SHADOW:
                mPaint.setAntiAlias(true);
                mPaint.setColor(mGraphPointColor);
                mPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
                break;
            case X_AXIS_LABEL:
                mPaint.setColor(mDividerLineChartColor);
                mPaint.setStrokeWidth(mHeight * 7 / 1000);
                mPaint.setTextSize(mHeight * 55 / 1000);
                mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                break;
            default:
                break;
        }
    }

    private enum PaintState {
        DIVIDER_LINE,
        BACKGROUND_GRADIENT,
        GRAPH_POINT,
        POINTS_CONNECTOR,
        TARGET_VALUE,
        SHADOW,
        X_AXIS_LABEL
    }

    /**
     * Returns the vertical offset of the axis label text from its divider line
     **/
    private float getTextPadding(int value) {
        // Axis label baseline sits 15 px below its line, 25 px for value 1000, and on the line for
        // 0.
        float textPadding = 15;
        if (value == 1000){
            textPadding = 25;
        }else if(value == 0){
            textPadding = 0;
        }
        return textPadding;
    }

    /*
  Returns the padding from two adjacent jots
*/
    private float getVerticalTextPadding(int score , int nextScore) {
        // A tie counts as not higher, so equal neighbours put the label below the dot.
        if(score > nextScore){
            return -40;
        }else{
            return 80;
        }
    }

    /**
     * Returns the padding from the vertical line on jot left
     **/
    public float getHorizontalScorePadding(int score) {
        float scoreLength;
        if (score < 100) {
            //if there is earnes score below 100 left pading will reduced to maintain equality with scores above 100
            scoreLength = 15;
        } else {
            //if score is above 100 left pading will be the length of 3 digit score
            scoreLength = 35;
        }
        return scoreLength;
    }
}
