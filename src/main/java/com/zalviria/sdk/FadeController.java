/*
 * Shows or hides a view by setting its alpha, either at once or with a fade lasting duration
 * milliseconds. show and hide only record the wanted state. Nothing changes on screen until apply
 * runs, which reads that state together with the animated flag fixed at construction.
 */
package com.zalviria.sdk;

import android.animation.Animator;
import android.view.View;

public final class FadeController {
    final View view;
    /**
     * Defaults to false, so calling apply before any show fades the view out or sets it out at
     * once.
     */
    private boolean shown;
    private int duration = 300;
    private final boolean animated;

    public FadeController(View view, boolean animated) {
        this.view = view;
        this.animated = animated;
    }

    public final void show() {
        this.shown = true;
    }

    public final void hide() {
        this.shown = false;
    }

    public final void apply() {
        if (this.shown) {
            if (!this.animated) {
                this.view.setAlpha(1.0f);
            } else {
                // Both the end and the cancel callbacks force alpha to 1, so the view is left
                // fully opaque even if the fade is cancelled part way.
                this.view.animate().setDuration((long) this.duration).alpha(1.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        FadeController.this.view.setAlpha(1.0f);
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        FadeController.this.view.setAlpha(1.0f);
                    }
                });
            }
        } else if (this.animated) {
            // Mirrors the show path: ending or cancelling the fade leaves alpha at 0.
            this.view.animate().setDuration((long) this.duration).alpha(0.0f).setListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {
                }

                @Override
                public final void onAnimationCancel(Animator animation) {
                    FadeController.this.view.setAlpha(0.0f);
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    FadeController.this.view.setAlpha(0.0f);
                }
            });
        } else {
            this.view.setAlpha(0.0f);
        }
    }
}
