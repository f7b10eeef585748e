/*
 * Applies each interpolated color from the 300 ms color transitions in UploadBarView.applyState to
 * the progress bar.
 */
package com.zalviria.sdk.uploadbar;

import android.animation.ValueAnimator;

final class ProgressColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private UploadBarView view;
    ProgressColorUpdateListener(UploadBarView uploadBarView)
    {
        this.view = uploadBarView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // ArgbEvaluator yields boxed Integer colors, so the value is unboxed here.
        int color = ((Integer)animation.getAnimatedValue()).intValue();

        this.view.progressBar.setColor(color);
    }
}
