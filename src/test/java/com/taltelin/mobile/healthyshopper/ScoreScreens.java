package com.taltelin.mobile.healthyshopper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;
import com.taltelin.mobile.healthyshopper.ui.LandingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The score screens' tests (issue 11): a user signs in as the sign-in screen does, then screens open. */
public final class ScoreScreens {
    private ScoreScreens() {
    }

    public static void signIn(String email, String password, String banner) {
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.authenticateUser(email, password, banner);
        Await.until(() -> Boolean.TRUE.equals(login.isSuccessfulLogin().getValue()));
    }

    /** The main screen at a tab of its navigation (0 dashboard, 2 purchases). */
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
}
