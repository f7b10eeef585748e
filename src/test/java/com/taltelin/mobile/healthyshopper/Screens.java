package com.taltelin.mobile.healthyshopper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test helpers for screens: signing a user in as the app does, screens opened at a tab or by class, the screen a
 * screen opened, texts on screen.
 */
public final class Screens {
    private Screens() {
    }

    /** Signs the data file's user in through LoginViewModel, as the sign-in screen does. */
    public static void signIn(String email, String password, String banner) {
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.authenticateUser(email, password, banner);
        Await.until(() -> Boolean.TRUE.equals(login.isSuccessfulLogin().getValue()));
    }

    /** The main screen at a tab of its navigation (0 dashboard, 2 purchases, 3 favourites, 4 account). */
    public static LandingActivity landingAt(int tab) {
        return start(LandingActivity.class, new Intent().putExtra("INITIAL_DESTINATION", tab));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The text of the first shown view with that id under root, or "" while there is none. */
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The next activity the screen started, or null. */
    public static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a visible view under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
