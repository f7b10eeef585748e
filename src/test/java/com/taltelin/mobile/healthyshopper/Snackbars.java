package com.taltelin.mobile.healthyshopper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** The app's snackbars as the user meets them. */
public final class Snackbars {
    private Snackbars() {
    }

    /** Taps the action of the snackbar once one shows with an action, and lets it slide away. */
    public static void undo(Activity activity) {
        Await.until(() -> shownAction(activity.getWindow().getDecorView()) != null);
        View action = shownAction(activity.getWindow().getDecorView());
        action.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Await.until(() -> !action.isAttachedToWindow());
    }

    private static View shownAction(View view) {
        if (view.getId() == R.id.snackbar_action && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownAction(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
