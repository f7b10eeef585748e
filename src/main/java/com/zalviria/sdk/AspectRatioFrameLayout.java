package com.zalviria.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Creates a new frame that keeps an aspect ratio
 *
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    /**
     * The content width.
     */
    private int contentWidth;

    /**
     * The content height.
     */
    private int contentHeight;

    /**
     * Creates a new frame with a fixed aspect ratio.
     *
     * @param ctx    the context.
     * @param width  width of the frame.
     * @param height height of the frame.
     */
    public AspectRatioFrameLayout(Context ctx, int width, int height) {

        super(ctx);

        contentHeight = height;
        contentWidth = width;
    }

    /**
     * Clears the aspect and forces full resize.
     */
    public void clearAspect() {
        // A non-positive size turns the ratio off, so onMeasure behaves like a plain FrameLayout.
        setContentSize(-1, -1);
    }

    /**
     * Updates current aspect ratio.
     */
    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
        // The new ratio takes effect on the measure pass that this requests.
        requestLayout();
    }

    @Override
    protected void onMeasure(int origWidth, int origHeight) {

        if (contentWidth <= 0 || contentHeight <= 0) {
            super.onMeasure(origWidth, origHeight);
            return;
        }

        int width = MeasureSpec.getSize(origWidth);
        int height = MeasureSpec.getSize(origHeight);
        // Fits inside the space given. With 1920x1080 content and 1080 wide, the height becomes
        // 607 (integer math). If that is too tall, the width shrinks instead.
        int computedHeight = width * contentHeight / contentWidth;

        if (computedHeight > height) {
            width = contentWidth * height / contentHeight;
        } else {
            height = computedHeight;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
