package com.taltelin.mobile.healthyshopper.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.taltelin.mobile.healthyshopper.Screens;
import com.taltelin.mobile.healthyshopper.ui.terms.TermsActivity;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GatekeeperActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private String routeAtStart() {
        GatekeeperActivity gatekeeper = Robolectric.buildActivity(GatekeeperActivity.class).setup().get();
        return Screens.next(gatekeeper).getComponent().getClassName();
    }

    @Test
    public void startRoutesByTheUserAndTheTerms() {
        assertEquals(LandingActivity.class.getName(), routeAtStart());

        Screens.signIn("ana@example.com", "greens123", "taltelin");
        assertEquals(TermsActivity.class.getName(), routeAtStart());

        SharedPreferenceUtils.doAgree(app);
        assertEquals(LandingActivity.class.getName(), routeAtStart());
    }
}
