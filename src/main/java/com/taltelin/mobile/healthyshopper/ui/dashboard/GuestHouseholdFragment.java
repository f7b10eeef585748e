/*
 * Shows the dashboard to a signed-out user: a looping video sized to the screen width, a sign-in
 * panel with sign-in and create-account buttons, and a help entry in the options menu.
 * onCreateView inflates the binding, enables the menu and sizes the video before the root view is
 * returned. onViewCreated then sets the title and logo and wires both buttons to this fragment's
 * onClick. Each onResume starts playback again. Either button opens BannerActivity with a flow
 * constant chosen from the clicked view's id. The help item shows the dashboard FAQ and posts a
 * navigation analytics event.
 */
package com.taltelin.mobile.healthyshopper.ui.dashboard;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.databinding.FragmentGuestHouseholdFragmentBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.login.BannerActivity;
import com.taltelin.mobile.healthyshopper.util.FaqUtils;
import com.taltelin.mobile.healthyshopper.util.Constants;

/**
 * Dashboard fragment for guest users.
 */

public class GuestHouseholdFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Data-binding holder assigned in onCreateView; the other callbacks reach views through it, so
     * they rely on onCreateView having run first.
     */
    private FragmentGuestHouseholdFragmentBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_guest_household_fragment, container, false);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the help item
        // would not appear.
        setHasOptionsMenu(true);
        // Runs before the root is returned because it needs the freshly inflated binding to reach
        // the video view.
        adjustVideoViewSize();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.navigation_dashboard));
        mBinding.signInContainer.icon.setImageResource(R.drawable.ic_logo_taltelin);
        mBinding.signInContainer.signIn.setOnClickListener(this);
        mBinding.signInContainer.createAccount.setOnClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_help: {
                // The FAQ is opened for the "dashboard" section, the same key the analytics event
                // below uses as its screen name.
                FaqUtils.showFaqs(getContext(), getFragmentManager(), "dashboard");
                new StartNavigateEvent("dashboard", "Dashboard",
                        "dashboard_Help", null).post();
                // Returning true marks the item as handled, so it is not passed on to other menu
                // handlers.
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the video is set up and started again each time the fragment
        // comes back to the foreground.
        playView();
    }

    private void adjustVideoViewSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Height is 57% of the screen width using integer division, e.g. a 1080 px wide screen
        // gives 1080 * 57 / 100 = 615 px.
        int height =  width * 57 / 100;
        // The video fills its parent's width; only the height is fixed.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        mBinding.dashboardVideo.setLayoutParams(params);
    }

    private void playView() {
        // Addresses a raw video packaged with the app by package name and numeric resource id.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131755012");
        // Registered before the URI is set so looping is switched on once the media player is
        // prepared.
        mBinding.dashboardVideo.setOnPreparedListener(mp -> mp.setLooping(true));
        mBinding.dashboardVideo.setVideoURI(uri);
        mBinding.dashboardVideo.requestFocus();
        mBinding.dashboardVideo.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Stays -1 if the clicked view's id matches neither case below, and that value is still
        // passed to BannerActivity.
        int bannerType = -1;

        switch (id) {
            case R.id.create_account:
                bannerType = Constants.LAUNCH_CREATE_ACCOUNT_FLOW;
                break;
            case R.id.sign_in:
                bannerType = Constants.LAUNCH_SIGN_IN_FLOW;
                break;
        }

        // Both buttons go through this one launch; only the flow constant differs.
        startActivity(BannerActivity.buildIntent(getContext(), bannerType));
    }
}
