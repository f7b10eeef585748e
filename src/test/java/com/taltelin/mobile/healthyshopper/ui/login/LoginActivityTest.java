package com.taltelin.mobile.healthyshopper.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.Await;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private LoginActivity loginAtFirstBanner(int launchFlow) {
        BannerActivity banners = Robolectric.buildActivity(BannerActivity.class,
                BannerActivity.buildIntent(app, launchFlow)).setup().visible().get();
        RecyclerView list = banners.findViewById(R.id.banners_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Screens.next(banners);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
    }

    private static void type(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
    }

    @Test
    public void signingInAtABannerStoresTheUserAndTheirScore() {
        LoginActivity login = loginAtFirstBanner(111);
        type(login, "ana@example.com", "greens123");
        login.findViewById(R.id.login_button).performClick();
        Await.until(() -> Screens.next(login) != null);
        assertEquals("40011112222", SharedPreferenceUtils.getUserObject(app).getShopperCardNumber());
        assertTrue(SharedPreferenceUtils.getScoreObject(app, "HOUSEHOLD_SCORE").overallScore > 0);
    }

    @Test
    public void createAccountAndForgotPasswordOpenTheBannersWebPages() {
        BannerActivity banners = Robolectric.buildActivity(BannerActivity.class,
                BannerActivity.buildIntent(app, 222)).setup().visible().get();
        ((RecyclerView) banners.findViewById(R.id.banners_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertBrowser("https://www.fredmeyer.com/signup", Screens.next(banners));

        LoginActivity login = loginAtFirstBanner(111);
        login.findViewById(R.id.banner_website).performClick();
        assertBrowser("https://www.taltelin.com/signup", Screens.next(login));
        login.findViewById(R.id.login_forgot_password_button).performClick();
        assertBrowser("https://www.taltelin.com/forgotpassword", Screens.next(login));
    }

    private static void assertBrowser(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void aWrongPasswordAndAnEmptyFieldShowTheAppsMessages() {
        LoginActivity login = loginAtFirstBanner(111);
        type(login, "ana@example.com", "");
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        ((EditText) login.findViewById(R.id.login_password)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        String refused = app.getString(R.string.error_login_failure_invalid_credentials);
        Await.until(() -> Screens.shows(login.getWindow().getDecorView(), refused));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        LoginActivity again = loginAtFirstBanner(111);
        type(again, "ana@example.com", "wrong-password");
        again.findViewById(R.id.login_button).performClick();
        Await.until(() -> Screens.shows(again.getWindow().getDecorView(), refused));
        assertNull(SharedPreferenceUtils.getUserObject(app));
    }
}
