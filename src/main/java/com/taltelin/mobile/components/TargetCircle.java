package com.taltelin.mobile.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltelin.mobile.healthyshopper.R;

/**
 * A ring that fills clockwise from twelve o'clock to the share of purchases in a class
 * ({@link #setProgress}), with a tick at the class's target share ({@link #setTarget}) and the share
 * written in the middle. Both are percentages.
 */
public class TargetCircle extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    private int target;
    private int progress;

    public TargetCircle(Context context) {
        this(context, null);
    }

    public TargetCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TargetCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(12 * density);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.target_circle_track));
        progressPaint.set(trackPaint);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.target_circle_progress));
        targetPaint.setStrokeWidth(3 * density);
        targetPaint.setColor(ContextCompat.getColor(context, R.color.target_circle_target));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(ContextCompat.getColor(context, R.color.target_circle_target));
    }

    public void setTarget(int targetPercentage) {
        target = Math.max(0, Math.min(100, targetPercentage));
        invalidate();
    }

    public void setProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        setContentDescription(progress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        ring.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(ring, 0, 360, false, trackPaint);
        canvas.drawArc(ring, -90, progress * 3.6f, false, progressPaint);

        double angle = Math.toRadians(target * 3.6 - 90);
        float radius = ring.width() / 2;
        float outer = radius + inset;
        float inner = radius - inset;
        canvas.drawLine(ring.centerX() + (float) Math.cos(angle) * inner, ring.centerY() + (float) Math.sin(angle) * inner,
                ring.centerX() + (float) Math.cos(angle) * outer, ring.centerY() + (float) Math.sin(angle) * outer, targetPaint);
        canvas.drawText(progress + "%", ring.centerX(), ring.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
