/*
 * Switches the view to SUCCESS when a progress animation stops at full progress, whether it ended
 * or was cancelled.
 */
package com.zalviria.sdk.uploadbar;

import android.animation.Animator;

import com.zalviria.sdk.uploadbar.UploadProgressManager.UploadState;

final class ProgressAnimatorListener implements Animator.AnimatorListener {
    ProgressAnimatorListener(ProgressAnimationRunnable runnable)
    {
        this.outer = runnable;
    }

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        // Rounding counts anything from 0.995 up to below 1.005 as complete; for example, 0.996
        // gives 99.6, which rounds to 100.
        if (Math.round(this.outer.view.progress * 100.0F) == 100) {
            this.outer.view.setState(UploadState.SUCCESS);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        if (Math.round(this.outer.view.progress * 100.0F) == 100) {
            this.outer.view.setState(UploadState.SUCCESS);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {}
    private ProgressAnimationRunnable outer;
}
