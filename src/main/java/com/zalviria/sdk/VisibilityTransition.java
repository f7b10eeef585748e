package com.zalviria.sdk;

import android.view.View;

/**
 * Shows or hides a view, fading it over 300 ms when animated. show() and hide() pick the target;
 * apply() carries it out.
 */
public final class VisibilityTransition {
    private final View view;
    private final boolean animated;
    private boolean visible = true;

    public VisibilityTransition(View view, boolean animated) {
        this.view = view;
        this.animated = animated;
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public void apply() {
        view.animate().cancel();
        if (!animated) {
            view.setAlpha(visible ? 1 : 0);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (visible) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1).setDuration(300).withEndAction(null);
        } else {
            view.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }
}
