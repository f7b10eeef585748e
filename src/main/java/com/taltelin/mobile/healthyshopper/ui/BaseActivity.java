package com.taltelin.mobile.healthyshopper.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.service.LogoutService;

/**
 * Base of the app's screens: signing out from any of them.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Signs the user out, as the account's sign-out action or the server's refusal (401) asks, and starts the
     * app again from the gatekeeper, signed out. The anchor, when given, tells the user while the stored data
     * is cleared.
     */
    public void finishWithLogout(View anchor) {
        if (anchor != null) {
            Snackbar.make(anchor, R.string.message_signed_out, Snackbar.LENGTH_LONG).show();
        }
        LogoutService.logoutUser(this, () -> {
            startActivity(new Intent(this, GatekeeperActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }
}
