package com.taltelin.mobile.healthyshopper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.healthyshopper.ui.LandingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The score screens' tests (issue 11): screens open at a tab or by class (users sign in through Screens.signIn). */
public final class ScoreScreens {
    private ScoreScreens() {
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
