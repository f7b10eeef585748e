package com.taltelin.mobile.healthyshopper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.account.MyAccountFragment;
import com.taltelin.mobile.healthyshopper.analytics.events.signin.SignOutEvent;
import com.taltelin.mobile.healthyshopper.ui.dashboard.DashboardFragment;
import com.taltelin.mobile.healthyshopper.ui.dashboard.GuestHouseholdFragment;
import com.taltelin.mobile.healthyshopper.ui.dietitian.DietitianFragment;
import com.taltelin.mobile.healthyshopper.ui.discover.DiscoverFragment;
import com.taltelin.mobile.healthyshopper.ui.favorites.FavoriteFragment;
import com.taltelin.mobile.healthyshopper.ui.feedback.FeedbackActivity;
import com.taltelin.mobile.healthyshopper.ui.purchase.GuestPurchasesFragment;
import com.taltelin.mobile.healthyshopper.ui.receipts.ReceiptPurchasedFragment;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.BarcodeActivity;
import com.taltelin.mobile.healthyshopper.ui.terms.TermsActivity;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.SharedPreferenceUtils;

/**
 * The main screen: its tabs (dashboard, discover, purchases, favourites, account) and, from its menu, the
 * dietitian, feedback, terms and sign out. A signed-in user's dashboard and purchases are their own; a guest
 * gets the guest pages.
 */
public class LandingActivity extends BaseActivity implements DiscoverFragment.DiscoverFragmentHost {
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    /**
     * INITIAL_DESTINATION picks a tab by its place in the navigation (0 dashboard, 1 discover, 2 purchases,
     * 3 favourites, 4 account); -1 opens discover.
     */
    private static final int[] DESTINATIONS = {R.id.navigation_dashboard, R.id.navigation_discover,
            R.id.navigation_purchased, R.id.navigation_favorite, R.id.navigation_my_account};

    private User user;

    public static Intent buildIntent(Context context, Bundle args) {
        return new Intent(context, LandingActivity.class).putExtras(args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        user = SharedPreferenceUtils.getUserObject(this);

        BottomNavigationView navigation = findViewById(R.id.landing_navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            show(fragmentFor(item.getItemId()));
            return true;
        });
        if (savedInstanceState == null) {
            int destination = getIntent().getIntExtra("INITIAL_DESTINATION", -1);
            navigation.setSelectedItemId(destination >= 0 && destination < DESTINATIONS.length
                    ? DESTINATIONS[destination] : R.id.navigation_discover);
        }
    }

    private Fragment fragmentFor(int itemId) {
        if (itemId == R.id.navigation_dashboard) {
            return user != null ? new DashboardFragment() : new GuestHouseholdFragment();
        } else if (itemId == R.id.navigation_purchased) {
            return user != null ? new ReceiptPurchasedFragment() : GuestPurchasesFragment.newInstance(null);
        } else if (itemId == R.id.navigation_favorite) {
            return new FavoriteFragment();
        } else if (itemId == R.id.navigation_my_account) {
            return new MyAccountFragment();
        }
        return new DiscoverFragment();
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.landing_content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_landing, menu);
        menu.findItem(R.id.menu_sign_out).setVisible(user != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_dietitian) {
            show(new DietitianFragment());
        } else if (id == R.id.menu_feedback) {
            startActivity(FeedbackActivity.buildIntent(this));
        } else if (id == R.id.menu_terms) {
            startActivity(TermsActivity.buildIntent(this, false, -1));
        } else if (id == R.id.menu_sign_out) {
            new SignOutEvent().post();
            finishWithLogout(null);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void startBarcodeActivity() {
        startActivity(BarcodeActivity.buildIntent(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Manifest.permission.CAMERA.equals(permissions[0])) {
            startBarcodeActivity();
        }
    }
}
