/*
 * Draws a rounded outline plus a fill that grows from the left edge in proportion to progress, all
 * shrunk to 90% around the canvas centre. The outline paint is fixed at construction. setColor
 * rebuilds the fill paint and requests a redraw.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class RoundedBorderView extends View {
    private int borderColor;
    private int color;
    private Paint borderPaint;
    private Paint highlightPaint;
    private float progress;
    private float scale = 0.9f;

    public RoundedBorderView(Context context, int color, int borderColor) {
        super(context);
        this.color = color;
        this.progress = 0.0f;
        this.borderColor = borderColor;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        this.borderPaint = new Paint(1);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.borderPaint.setColor(this.borderColor);
        updateHighlightPaint();
    }

    private void updateHighlightPaint() {
        this.highlightPaint = new Paint(1);
        this.highlightPaint.setColor(this.color);
    }

    public final void setColor(int color) {
        this.color = color;
        updateHighlightPaint();
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer save/restore pair undoes the scale, and the inner pair undoes only the clip
        // used for the fill. The restores must stay in this order.
        canvas.save();
        canvas.scale(this.scale, this.scale, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
        canvas.drawRoundRect(new RectF(0.0f, 0.5f, (float) getMeasuredWidth(), ((float) getMeasuredHeight()) - 1.0f), 40.0f, 40.0f, this.borderPaint);
        canvas.save();
        // Fill is clipped to the progress fraction of the width
        canvas.clipRect(new RectF(0.0f, 0.0f, ((float) getMeasuredWidth()) * this.progress, (float) getMeasuredHeight()));
        // Width times progress bounds the fill. For example, progress 0.5 with width 200 keeps x
        // from 0 to 100, so the left half of the rounded fill shows.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) getMeasuredWidth(), ((float) getMeasuredHeight()) - 1.0f), 40.0f, 40.0f, this.highlightPaint);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes straight from the measure specs and ignores their modes, so the view
        // fills whatever space the parent offers.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    public final int getColor() {
        return this.color;
    }
}
