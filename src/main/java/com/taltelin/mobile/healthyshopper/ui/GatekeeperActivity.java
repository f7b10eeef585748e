/*
 * Routing screen that picks the first real destination and then finishes itself. A stored user is
 * sent to the terms screen until the PREF_TERMS_COMPLETE preference is true; after that they go to
 * LandingActivity, the same place as someone with no stored user. The INITIAL_DESTINATION extra,
 * read as -1 when absent, is passed along on either route.
 */
package com.taltelin.mobile.healthyshopper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.healthyshopper.ui.terms.TermsActivity;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

public class GatekeeperActivity extends BaseActivity {

    private static final String EXTRA_SELECTED_BANNER = "EXTRA_SELECTED_BANNER";

    public static final String EXTRA_SHOW_MESSAGE = "EXTRA_SHOW_MESSAGE";

    /**
     * Set in onCreate before routing starts, because both routes forward it to the next screen.
     */
    private int initialDestination = -1;

    public static Intent buildIntent(Context context, int initialDestination) {
        Intent intent = new Intent(context, GatekeeperActivity.class);
        intent.putExtra("INITIAL_DESTINATION", initialDestination);
        return intent;
    }

    /**
     * The banner and show-message extras are not read here, but they reach LandingActivity because
     * finishWithHome copies all of the intent's extras.
     */
    public static Intent buildIntent(Context context, Banners banner, boolean showMessage) {
        Intent intent = new Intent(context, GatekeeperActivity.class);
        intent.putExtra(EXTRA_SELECTED_BANNER, banner);
        intent.putExtra(EXTRA_SHOW_MESSAGE, showMessage);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gatekeeper);
        setEnvironmentPreferences(getIntent());
        initialDestination = getIntent().getIntExtra("INITIAL_DESTINATION", -1);
        User user = SharedPreferenceUtils.getUserObject(this);
        // Based on the user's logged in status, show the appropriate landing page.
        if (user != null) {
            finishWithTerms();
        }
        else {
            finishWithHome();
        }
    }

    private void setEnvironmentPreferences(Intent intent) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setEnvironmentPreferences(intent);
    }

    private void finishWithTerms() {
        // Terms completion is stored in the preferences file named after the package, and a
        // missing key counts as not complete.
        SharedPreferences prefs =
                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean termsComplete = prefs.getBoolean("PREF_TERMS_COMPLETE", false);
        if (!termsComplete) {

            new PageViewEvent("settings", "Terms And Conditions").post();

            // Passes true and the initial destination to TermsActivity, then finishes so that Back
            // does not return to this routing screen.
            startActivity(TermsActivity.buildIntent(this, true, initialDestination));

            finish();
        }
        else {
            finishWithHome();
        }
    }

    private void finishWithHome() {
        Bundle args = new Bundle();
        if (getIntent().getExtras() != null) {
            // Incoming extras are copied first and INITIAL_DESTINATION is written afterwards, so
            // the value read in onCreate overrides any copied one.
            args.putAll(getIntent().getExtras());
        }
        args.putInt("INITIAL_DESTINATION", initialDestination);
        startActivity(LandingActivity.buildIntent(this, args));
        finish();
    }
}
