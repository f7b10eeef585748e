package com.taltelin.mobile.healthyshopper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;

import org.robolectric.RuntimeEnvironment;

/** What a user does on the screens: signing in as the sign-in screen does, tapping a row of a list. */
public final class UserSteps {
    private UserSteps() {
    }

    public static void signIn(String email, String password, String banner) {
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.authenticateUser(email, password, banner);
        Await.until(() -> Boolean.TRUE.equals(login.isSuccessfulLogin().getValue()));
    }

    /** A finger's tap on the list's row at that position (lists that take taps through a touch listener). */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        Await.until(() -> true);
    }
}
