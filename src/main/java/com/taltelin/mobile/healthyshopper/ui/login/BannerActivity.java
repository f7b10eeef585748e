/*
 * Shows every Banners value in a two-column grid and reacts to a tap in one of two ways, chosen by
 * the launch-flow extra read in onCreate. In the sign-in flow it opens LoginActivity for the
 * tapped banner. Otherwise it opens a browser at that banner's create-account page. Callers build
 * the launching intent with buildIntent. An optional "INITIAL_DESTINATION" extra is passed on
 * unchanged to the login screen, and analytics events are posted for the page view and for each
 * choice.
 */
package com.taltelin.mobile.healthyshopper.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.taltelin.mobile.components.ItemClickListener;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.databinding.ActivityBannerBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.healthyshopper.ui.login.adapter.BannerListAdapter;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.healthyshopper.util.Constants;
import com.taltelin.mobile.util.IntentUtil;

/** Activity that shows a list of banners that user can sign in into the app */
public class BannerActivity extends BaseActivity implements ItemClickListener {
    /**
     * Extra key shared by buildIntent and onCreate. Its int value decides which branch onItemClick
     * takes.
     */
    private static final String KEY_LAUNCH_FLOW = "key_launch_flow";

    private int action;

    private BannerListAdapter adapter;

    /**
     * buildIntent never sets this extra, so it stays -1 unless the launching intent adds
     * "INITIAL_DESTINATION" some other way. The value is only forwarded to LoginActivity.
     */
    private int initialDestination = -1;

    public static Intent buildIntent(Context context, int launchFlow) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra(KEY_LAUNCH_FLOW, launchFlow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAUNCH_SIGN_IN_FLOW is the sign-in flow; any other value opens the create-account page
        action = getIntent().getIntExtra(KEY_LAUNCH_FLOW, Constants.LAUNCH_SIGN_IN_FLOW);
        initialDestination = getIntent().getIntExtra("INITIAL_DESTINATION", -1);

        ActivityBannerBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_banner);
        binding.toolbar.setTitle(R.string.banner_selection_title);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeActionContentDescription(R.string.label_back);
        // The grid is made non-focusable and the header takes focus, so focus starts on the header
        // rather than on the first banner cell.
        binding.bannersList.setFocusable(false);
        binding.header.requestFocus();

        // Add click listener to start login for each retailer logo selected
        binding.bannersList.setLayoutManager(new GridLayoutManager(this, 2));
        // Banners.values() lists every constant in declaration order. The activity itself is
        // handed in as the click listener, so taps arrive in onItemClick.
        adapter = new BannerListAdapter(this, Banners.values(), this);
        binding.bannersList.setAdapter(adapter);

        new PageViewEvent("settings", "Banner").post();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /* Respond to the action bar's Up/Home button */
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position argument is ignored. The banner comes from the clicked view's tag, so the
        // adapter must tag each item view with its Banners value.
        Banners banner = (Banners) view.getTag();
        if (action == Constants.LAUNCH_SIGN_IN_FLOW) {
            // The adapter records the selection before LoginActivity starts, so the grid reflects
            // the choice when the user comes back.
            adapter.setSelectedBanner(banner);
            startActivity(LoginActivity.buildIntent(this, false, banner, initialDestination));
            new StartNavigateEvent("settings", "Banner", "Welcome" + "_" + banner.bannerKey).post();
        } else {
            // The banner's bannerUrl is filled into the login_create_account_url string resource
            // to form the page address.
            Uri uri = Uri.parse(getString(R.string.login_create_account_url, banner.bannerUrl));
            IntentUtil.openWebBrowser(this, uri.toString());
            new ExternalLinkEvent("settings", "signin", "create account", uri.toString()).post();
        }
    }
}
