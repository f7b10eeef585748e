/*
 * Shows the bundled terms HTML in a WebView, in one of two modes chosen by the extras that
 * buildIntent sets. In login flow, only an agree button is shown; pressing it records consent,
 * clears purchased and product data, and hands off to the gatekeeper with the initial destination.
 * Otherwise, a toolbar with up navigation is shown instead. onStop always finishes the activity,
 * and in login flow it also wipes the stored user profile state when consent was not recorded.
 */
package com.taltelin.mobile.healthyshopper.ui.terms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.UserPid;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.databinding.TermsBinding;
import com.taltelin.mobile.healthyshopper.service.LogoutService;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.healthyshopper.ui.GatekeeperActivity;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.SharedPreferenceUtils;

/**
 * Application Terms and Conditions
 */
public class TermsActivity extends BaseActivity {
    private TermsBinding binding;

    private static final String EXTRA_LOGIN_FLOW = "is_login_flow";
    private static final String LOG_TAG = "TermsActivity";

    private boolean isLoginFlow;

    private int initialDestination = -1;

    /**
     * Builds an intent from the given parameters
     * @param context Application context
     * @param isLoginFlow True if a part of login flow
     * @param initialDestination Destination passed on to the gatekeeper
     * @return Built Intent
     */
    public static Intent buildIntent(Context context, boolean isLoginFlow, int initialDestination) {
        Intent intent = new Intent(context, TermsActivity.class);
        // This literal key must match the one read in onCreate. A missing extra reads back as -1
        // there.
        intent.putExtra("INITIAL_DESTINATION", initialDestination);
        intent.putExtra(EXTRA_LOGIN_FLOW, isLoginFlow);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because the agree click listener forwards it to GatekeeperActivity
        // later.
        initialDestination = getIntent().getIntExtra("INITIAL_DESTINATION", -1);

        binding = DataBindingUtil.setContentView(this, R.layout.terms);
        isLoginFlow = getIntent().getBooleanExtra(EXTRA_LOGIN_FLOW, false);

        if (isLoginFlow) {
            // doAgree must run before finish(). The onStop that follows checks isTermsAgreed, and
            // without the recorded consent it would clear the user preferences just set up.
            binding.termsAgree.setOnClickListener(v -> {
                SharedPreferenceUtils.doAgree(this);
                // Clear purchased and product data
                LogoutService.deletePurchased(this, HealthyShopperRoomDatabase.getDatabase(this));
                LogoutService.deleteProducts(this, HealthyShopperRoomDatabase.getDatabase(this), null);

                // Analytics are posted after navigation is started, and finish() removes this
                // screen so back does not return to the agreement.
                this.startActivity(GatekeeperActivity.buildIntent(this, initialDestination));
                new StartNavigateEvent("profile", "Terms And Conditions",
                        "Terms And Conditions_accept").post();
                finish();
            });
            // With the app bar hidden, the login flow offers no up navigation, only the agree
            // button.
            binding.appBar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setTitle(R.string.navigation_terms);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Up is shown but the home button is disabled. onOptionsItemSelected still handles
            // android.R.id.home by finishing.
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setHomeActionContentDescription(R.string.label_back);
            binding.termsAgree.setVisibility(View.GONE);
        }

        // Loads the terms from the app's raw resources rather than the network.
        binding.termsWebview.loadUrl("file:///android_res/raw/optup_terms_and_conditions.html");
        binding.termsWebview.getSettings().setDefaultFontSize(35);
        binding.termsWebview.getSettings().setUseWideViewPort(true);
        binding.termsWebview.getSettings().setLoadWithOverviewMode(true);
        // Returning true keeps the WebView on the terms page. Any link navigation is opened in an
        // external browser instead and logged as an ExternalLinkEvent with the link's URL.
        binding.termsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
                Log.d(LOG_TAG, "shouldOverrideUrlLoading: Loading " + request.getUrl());
                IntentUtil.openWebBrowser(TermsActivity.this, request.getUrl().toString());
                new ExternalLinkEvent("profile", "terms and conditions", "webview link", request.getUrl().toString()).post();
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on up navigation but still lets the superclass handle the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the login flow is reset, and only if agreement was never recorded. Leaving the
        // screen without agreeing clears preferences, zeroes both timestamps, resets the household
        // score and the user pid.
        if ((!SharedPreferenceUtils.isTermsAgreed(this)) && isLoginFlow) {
            SharedPreferenceUtils.removeUserPreferences(this);
            SharedPreferenceUtils.setUserProfileTimeStamp(this, 0);
            SharedPreferenceUtils.resetHouseholdScore(this);
            SharedPreferenceUtils.setHouseholdScoreTimeStamp(this, 0);

            UserPid.resetUserPid();
        }
        // Runs in both modes, so any time the screen stops, the activity is closed and must be
        // relaunched.
        finish();
    }
}
