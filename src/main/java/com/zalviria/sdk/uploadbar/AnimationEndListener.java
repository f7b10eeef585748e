/*
 * Receives the end of UploadBarView's success bounce; it keeps no reference to the view and does
 * nothing when the animation ends.
 */
package com.zalviria.sdk.uploadbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
    AnimationEndListener(UploadBarView uploadBarView) {}

    @Override
    public final void onAnimationEnd(Animator animator) {}
}
