package com.taltelin.mobile.healthyshopper.ui.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebView;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.GatekeeperActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theTermsShowAndAgreeingGoesOnWhileLeavingUnagreedSignsOut() {
        Screens.signIn("ana@example.com", "greens123", "taltelin");
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class,
                TermsActivity.buildIntent(app, true, -1)).setup().visible().get();
        WebView page = terms.findViewById(R.id.terms_webview);
        assertEquals("file:///android_res/raw/optup_terms_and_conditions.html", Shadows.shadowOf(page).getLastLoadedUrl());
        terms.findViewById(R.id.terms_agree).performClick();
        assertTrue(SharedPreferenceUtils.isTermsAgreed(app));
        assertEquals(GatekeeperActivity.class.getName(), Screens.next(terms).getComponent().getClassName());
        assertNotNull(SharedPreferenceUtils.getUserObject(app));

        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .remove("PREF_TERMS_COMPLETE").commit();
        ActivityController<TermsActivity> leaving = Robolectric.buildActivity(TermsActivity.class,
                TermsActivity.buildIntent(app, true, -1)).setup();
        leaving.pause().stop();
        assertFalse(SharedPreferenceUtils.isTermsAgreed(app));
        assertNull(SharedPreferenceUtils.getUserObject(app));
    }
}
