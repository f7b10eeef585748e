/*
 * Animates the progress bar, on the UI thread, from the view's last recorded progress to a target
 * fraction at a constant rate. ProgressUpdateListener writes each frame's value back to the view,
 * and ProgressAnimatorListener may switch the view to SUCCESS when the animation stops.
 */
package com.zalviria.sdk.uploadbar;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

final class ProgressAnimationRunnable implements Runnable {
    private float target;
    final UploadBarView view;

    ProgressAnimationRunnable(UploadBarView uploadBarView, float targetProgress)
    {
        this.view = uploadBarView;
        this.target = targetProgress;
    }

    @Override
    public final void run()
    {
        float start = this.view.progress;

        float interpolation = Math.abs(this.target - start);

        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(this.view.progressBar, "progress", new float[] { start, this.target });
        progressAnim.setInterpolator(new LinearInterpolator());
        // Each percentage point takes 15 ms. From 0.2 to 0.5 the gap is 30 points, so 450 ms; a
        // full run from 0 to 1 takes 1500 ms; an equal start and target gives 0 ms.
        progressAnim.setDuration(Math.round(interpolation * 100.0F) * 15);
        progressAnim.addUpdateListener(new ProgressUpdateListener(ProgressAnimationRunnable.this));

        progressAnim.addListener(new ProgressAnimatorListener(ProgressAnimationRunnable.this));

        progressAnim.start();
    }


}
