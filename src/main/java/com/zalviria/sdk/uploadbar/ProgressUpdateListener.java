/*
 * Stores each frame's progress in the view and keeps the percentage title current while the view
 * is uploading.
 */
package com.zalviria.sdk.uploadbar;

import android.animation.ValueAnimator;

import com.zalviria.sdk.uploadbar.UploadProgressManager.UploadState;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ProgressAnimationRunnable outer;
    ProgressUpdateListener(ProgressAnimationRunnable runnable)
    {
        this.outer = runnable;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float value = ((Float)animation.getAnimatedValue()).floatValue();
        this.outer.view.progress = value;
        // At a rounded 100, or in the ERROR, ABORT or LOST_DATA states, the title is left alone so
        // the texts set by applyState stay. For example, 0.426 shows the label followed by 43%.
        boolean complete = Math.round(this.outer.view.progress * 100.0F) == 100;

        if ((!complete) && ((this.outer.view.state == UploadState.UPLOADING) || (this.outer.view.state == UploadState.SUCCESS)))
        {
            String s = this.outer.view.resources.formatProgress(value);
            this.outer.view.titleView.setText(s);
        }
    }
}
