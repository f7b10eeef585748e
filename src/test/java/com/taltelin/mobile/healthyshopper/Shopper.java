package com.taltelin.mobile.healthyshopper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A shopper of the stand-in server's data, signed in as the sign-in screen does it (LoginViewModel). */
public final class Shopper {
    public static final String ANA = "ana@example.com";

    private Shopper() {
    }

    public static void signInAna() {
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.authenticateUser(ANA, "greens123", "taltelin");
        Await.until(() -> Boolean.TRUE.equals(login.isSuccessfulLogin().getValue()));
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
