/*
 * Draws one anti-aliased stroked circle centred in the view. Each setter rebuilds the Paint from
 * the current colour and stroke width and then calls invalidate, so the next draw picks up the
 * change.
 */
package com.zalviria.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircleView extends View {
    private Paint paint;
    private float radiusScale = 1.0f;
    private float strokeWidth = 1.0f;
    private int color = -65536;

    public CircleView(Context context) {
        super(context);
        updatePaint();
        invalidate();
    }

    private void updatePaint() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.color);
        this.paint.setStrokeWidth(this.strokeWidth);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle's edge.
        this.paint.setFlags(1);
    }

    public final void setStrokeWidth(float width) {
        this.strokeWidth = width;
        updatePaint();
        invalidate();
    }

    public final void setColor(int color) {
        this.color = color;
        updatePaint();
        invalidate();
    }

    public final void setRadiusScale(float radiusScale) {
        this.radiusScale = radiusScale;
        updatePaint();
        invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The radius is half the shorter side, minus the stroke width, times radiusScale: for a
        // 200x100 view, a 6px stroke and a scale of 0.5, that is (50 - 6) * 0.5 = 22. Subtracting
        // the full stroke keeps a stroke at scale 1 inside the bounds. The halving uses integer
        // division, so odd sizes round down.
        canvas.drawCircle((float) (width / 2), (float) (height / 2), ((float) ((Math.min(width, height) / 2) - this.strokeWidth)) * this.radiusScale, this.paint);
    }
}
