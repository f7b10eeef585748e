/*
 * Draws one filled, anti-aliased triangle inside a LinearLayout, with all sizes converted from dp
 * through the DensityConverter. The constructor builds an upward-pointing triangle, setDirection
 * rebuilds the path, and onDraw fills whatever path is current in the colour given at
 * construction.
 */
package com.zalviria.sdk.task;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.LinearLayout;

import com.zalviria.sdk.DensityConverter;

public final class ArrowView extends LinearLayout {
    private Path arrowPath;
    private DensityConverter dimens;
    private Paint paint;

    public ArrowView(Context context, DensityConverter converter, int fillColor) {
        super(context);
        this.dimens = converter;
        // A background, even a transparent one, lets this ViewGroup reach onDraw; a LinearLayout
        // with no background skips drawing itself.
        this.setBackgroundColor(0);
        this.paint = new Paint(1);
        this.paint.setColor(fillColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.arrowPath = new Path();
        // Default shape: apex at (10dp, 0) and base from (0, 11dp) to (20dp, 11dp), so 20dp wide
        // and 11dp high.
        this.arrowPath.moveTo((float) converter.dpToPx(10.0F), 0.0F);
        this.arrowPath.lineTo(0.0F, (float) this.dimens.dpToPx(11.0F));
        this.arrowPath.lineTo((float) this.dimens.dpToPx(20.0F), (float) this.dimens.dpToPx(11.0F));
        this.arrowPath.close();
    }

    public final void setDirection(int direction) {
        float endX;
        int endY;
        // Direction 2 gives a right-pointing triangle 11dp wide and 20dp high, with its base on
        // the left edge and its tip at (11dp, 10dp); every other value restores the constructor's
        // upward shape.
        if (direction == 2) {
            this.arrowPath = new Path();
            this.arrowPath.moveTo(0.0F, 0.0F);
            this.arrowPath.lineTo(0.0F, (float) this.dimens.dpToPx(20.0F));
            endX = (float) this.dimens.dpToPx(11.0F);
            endY = this.dimens.dpToPx(10.0F);
            this.arrowPath.lineTo(endX, (float) endY);
        } else {
            this.arrowPath = new Path();
            this.arrowPath.moveTo((float) this.dimens.dpToPx(10.0F), 0.0F);
            this.arrowPath.lineTo(0.0F, (float) this.dimens.dpToPx(11.0F));
            endX = (float) this.dimens.dpToPx(20.0F);
            endY = this.dimens.dpToPx(11.0F);
            this.arrowPath.lineTo(endX, (float) endY);
        }

        this.arrowPath.close();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.arrowPath, this.paint);
    }
}
