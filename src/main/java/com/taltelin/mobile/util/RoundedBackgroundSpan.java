package com.taltelin.mobile.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a pill: the text colour on a rounded background.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int cornerRadius;
    private final int margin;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int horizontalPadding, int verticalPadding,
                                 int cornerRadius, int margin) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end)) + 2 * horizontalPadding + 2 * margin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        float width = paint.measureText(text, start, end);
        RectF rect = new RectF(x + margin, top - verticalPadding, x + margin + width + 2 * horizontalPadding,
                bottom + verticalPadding);
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + margin + horizontalPadding, y, paint);
        paint.setColor(color);
    }
}
