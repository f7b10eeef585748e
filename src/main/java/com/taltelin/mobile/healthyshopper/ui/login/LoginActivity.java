/*
 * Signs a user in to the single banner picked before launch; that banner arrives as a serializable
 * extra and sets the logo, prompts and links. The entered credentials go to
 * LoginViewModel.authenticateUser, and every result comes back through LiveData observers attached
 * in bindView. A successful login posts a sign-in event and calls fetchScore. Every outcome of
 * that score request (success, error or 401) then calls finishLogin, which opens
 * GatekeeperActivity with the initial destination passed through. Profile errors and 401s on login
 * only show a snackbar, so the user stays on the form to retry.
 */
package com.taltelin.mobile.healthyshopper.ui.login;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.signin.SignInEvent;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;
import com.taltelin.mobile.healthyshopper.databinding.ActivityLoginBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.healthyshopper.ui.GatekeeperActivity;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.util.CommonUtils;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.SharedPreferenceUtils;

/** A login screen that offers login via email/password. */
public class LoginActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher {
    private static final String EXTRA_PASSWORD_CHANGED = "EXTRA_PASSWORD_CHANGED";
    private static final String EXTRA_SELECTED_BANNER = "EXTRA_SELECTED_BANNER";
    private static final String LOG_TAG = LoginActivity.class.getSimpleName();
    public static final String PREF_SERVER_ENV = "PREF_SERVER_ENV";
    private ActivityLoginBinding mBinding;
    private Banners currentBanner;
    private LoginViewModel loginViewModel;
    private int initialDestination = -1;

    /**
     * CLEAR_TOP together with SINGLE_TOP means that if a LoginActivity is already in the task, the
     * activities above it are removed and that instance receives the intent, instead of a new
     * instance being stacked.
     */
    public static Intent buildIntent(Context context,
                                     boolean passwordChanged, Banners banner, int destination) {
        Log.d(LOG_TAG, "buildIntent");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_PASSWORD_CHANGED, passwordChanged);
        intent.putExtra(EXTRA_SELECTED_BANNER, banner);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The literal key must match the one read in onCreate here and in BannerActivity.
        intent.putExtra("INITIAL_DESTINATION", destination);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        mBinding.toolbar.setTitle(getString(R.string.action_sign_in));
        setSupportActionBar(mBinding.toolbar);

        setSupportActionBar(mBinding.toolbar);
        // The banner extra must be present. getSerializableExtra returns null when it is absent,
        // and bindView reads currentBanner's fields right away.
        currentBanner = (Banners) getIntent()
                .getSerializableExtra(EXTRA_SELECTED_BANNER);

        initialDestination = getIntent().getIntExtra("INITIAL_DESTINATION", -1);

        // This runs on every creation, including recreation after a configuration change, and
        // before any login attempt is made.
        SharedPreferenceUtils.resetUserPrefs(this);
        bindView();

        // The snackbar shows only when a caller passed passwordChanged as true to buildIntent.
        if (getIntent().getBooleanExtra(EXTRA_PASSWORD_CHANGED, false)) {
            Snackbar.make(mBinding.coordinatorLayout,
                    R.string.error_invalid_credentials, Snackbar.LENGTH_LONG).show();
        }

        // The page view is posted on first creation only, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            new PageViewEvent("settings", "Sign In").post();
        }
    }

    private void bindView() {
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeActionContentDescription(R.string.label_back);

        // Set up the login form.
        mBinding.bannerLogo.setImageResource(currentBanner.logoResourceId);
        mBinding.loginPrompt.setText(
                getString(R.string.login_to_your_banner_account, currentBanner.displayName));
        mBinding.labelDontHaveAccount.setText(
                getString(R.string.dont_have_banner_account, currentBanner.displayName));

        mBinding.bannerWebsite.setText(String.format("visit %s", currentBanner.bannerUrl));
        mBinding.bannerWebsite.setOnClickListener(this);

        // Both fields share one watcher, afterTextChanged, which keeps the login button disabled
        // until each field has text.
        mBinding.loginEmail.addTextChangedListener(this);
        mBinding.loginPassword.addTextChangedListener(this);

        // Observers are bound to this activity's lifecycle, so they deliver updates only while it
        // is started and are removed on destroy.
        attachProfileRequestObservers();
        attachScoreRequestObservers();

        mBinding.loginButton.setOnClickListener(this);
        mBinding.loginForgotPasswordButton.setOnClickListener(this);

        mBinding.loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action, an IME_NULL enter key event, or an action id equal
                // to login_button all submit the form, just like tapping the button.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == R.id.login_button
                        || actionId == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
    }

    private void attachProfileRequestObservers() {
        loginViewModel.getProfileError().observe(this, errorMessage -> {
            new ErrorEvent("signin", errorMessage.getUrl(),
                    errorMessage.getErrorMessageForAdobe()).post();
            // The server's message is shown when it has text. If it is empty or null, the generic
            // unknown-reason string is shown instead.
            Snackbar.make(mBinding.coordinatorLayout,
                    !TextUtils.isEmpty(errorMessage.getMessage()) ?
                            errorMessage.getMessage()
                            : getString(R.string.error_login_failure_unknown_reason),
                    Snackbar.LENGTH_LONG).show();
        });

        // The profile and score loading observers write the same spinner and button. The last
        // emission wins: profile loading ends (false), then score loading starts (true), and the
        // spinner shows again.
        loginViewModel.isLoadingProfile().observe(this, isLoading -> {
            mBinding.loginProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            mBinding.loginButton.setEnabled(!isLoading);
        });

        // The emitted value is never read, so any emission is treated as a 401 with the
        // invalid-credentials text.
        loginViewModel.isUnAuthorizedProfileRequest().observe(this, unAuthorized -> {
            String errorMessage = getString(R.string.error_login_failure_invalid_credentials);
            new ErrorEvent("signin", "oauth token failure",
                    CommonUtils.generateAdobeErrorMessage(
                            getString(R.string.error_login_failure_invalid_credentials),
                            "401")).post();

            Snackbar.make(mBinding.coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG).show();
        });

        loginViewModel.isSuccessfulLogin().observe(this, isSuccessful -> {
            new SignInEvent(hasFingerPrintSensor(),
                    this).post();

            // This chains the score request. The observers in attachScoreRequestObservers take it
            // from here, and every one of their outcomes ends in finishLogin.
            loginViewModel.fetchScore();
        });
    }

    private void attachScoreRequestObservers() {
        loginViewModel.getScoreError().observe(this, errorMessage -> {
            Log.d(LOG_TAG, errorMessage.getMessage());

            new ErrorEvent("signin", errorMessage.getUrl(),
                    errorMessage.getErrorMessageForAdobe()).post();

            // A score failure does not block sign-in. It is logged and reported, and the user
            // proceeds anyway.
            finishLogin();
        });

        loginViewModel.isUnAuthorizedScoreRequest().observe(this, unAuthorized -> {
            Log.e(LOG_TAG,
                    "login successful but received 401 on fetching OptUP score");

            finishLogin();
        });

        loginViewModel.isScoreLoading().observe(this, isLoading -> {
            mBinding.loginProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            mBinding.loginButton.setEnabled(!isLoading);
        });

        loginViewModel.isSuccessfulScoreResponse().observe(this, isSuccessful -> {
            finishLogin();
        });
    }

    /** Attempts to sign in with the entered email and password for the current banner. */
    private void attemptLogin() {
        // Only the email is trimmed. The password is sent exactly as typed, including any leading
        // or trailing spaces.
        loginViewModel.authenticateUser(mBinding.loginEmail.getText().toString().trim(),
                mBinding.loginPassword.getText().toString(),
                currentBanner.bannerKey);
    }

    private void finishLogin() {
        // The destination received from the launching intent is handed on. This activity is not
        // finished here.
        startActivity(GatekeeperActivity.buildIntent(this, initialDestination));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both fields triggers afterTextChanged, which disables the login button again,
        // for example after the user comes back from the browser.
        mBinding.loginEmail.setText(null);
        mBinding.loginPassword.setText(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.banner_website: {
                // The banner website link opens the same create-account URL that BannerActivity
                // builds from bannerUrl.
                Uri uri = Uri.parse(getString(R.string.login_create_account_url, currentBanner.bannerUrl));
                IntentUtil.openWebBrowser(this, uri.toString());
                new ExternalLinkEvent("settings", "signin", "create account", uri.toString()).post();
                break;
            }

            case R.id.login_button: {
                attemptLogin();
                break;
            }

            case R.id.login_forgot_password_button: {
                Uri uri = Uri.parse("https://www." + currentBanner.bannerUrl +
                        "/forgotpassword");
                IntentUtil.openWebBrowser(this, uri.toString());
                new ExternalLinkEvent("settings", "signin",
                        mBinding.loginForgotPasswordButton.getText().toString(), uri.toString()).post();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This goes up to the parent activity declared for this one, rather than simply
            // popping the back stack as onBackPressed does.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Hide keyboard when back pressed while the editText has focus.
        View currentView = getCurrentFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, and then there is no keyboard window to
        // hide.
        if (currentView != null) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        }

        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no implementation needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no implementation needed
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String email = mBinding.loginEmail.getText().toString();
        String password = mBinding.loginPassword.getText().toString();

        // The text is not trimmed here. An email of "  " and any non-empty password still enable
        // the button, and attemptLogin then trims that email to "".
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            mBinding.loginButton.setEnabled(false);
        } else {
            mBinding.loginButton.setEnabled(true);
        }
    }

    /**
     * Returns false below API 23, where FingerprintManager is not available. Otherwise it returns
     * true only when the service exists and reports hardware. The result is passed into the
     * SignInEvent.
     */
    private boolean hasFingerPrintSensor() {

        boolean hasSensor = false;
        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.M) {

            FingerprintManager fingerprintManager =
                    (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);

            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                hasSensor = true;
            }
        }

        return hasSensor;
    }
}
