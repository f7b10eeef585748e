/*
 * Shows the account screen. With a stored user it fills in banner branding, email, card number,
 * alternate id and preferred store; without one it hides those sections and shows a sign-in
 * container instead. The user is read from shared preferences in onCreate and the view is filled
 * in onViewCreated. Tapping change store sets a flag, so the next onResume refreshes the profile
 * and fills the view again if the store location changed. onClick handles the notification switch,
 * sign-in and create-account taps.
 */
package com.taltelin.mobile.healthyshopper.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProfileRepository;
import com.taltelin.mobile.healthyshopper.databinding.FragmentMyAccountPageBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.login.BannerActivity;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.healthyshopper.util.Constants;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.SharedPreferenceUtils;

/**
 * Shows the signed-in user's account details, or a sign-in prompt for guests.
 * */
public class MyAccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Loaded in onCreate and reloaded in onResume after a store change; null means no one is
     * signed in.
     */
    private User user;
    /**
     * Set when the user leaves for the store finder, so the next onResume runs a single profile
     * refresh.
     */
    private boolean shouldRefreshProfile = false;
    /**
     * Set in onCreateView; onViewCreated, onResume and the click handlers all read it.
     */
    private FragmentMyAccountPageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view exists, so onViewCreated can choose between the signed-in and guest
        // layouts.
        user = SharedPreferenceUtils.getUserObject(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account_page, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.navigation_my_account));
        // Wired for signed-in users and guests alike; its click opens the system notification
        // settings and changes nothing in the app.
        binding.notificationSwitch.setOnClickListener(this);
        if (user != null) {
            populateUserInformation(user);
        }
        else {
            // Guest branch: every account section and the banner image are hidden, and the shared
            // sign-in container is shown with its title hidden, a guest message and the app logo.
            binding.shopperInformation.setVisibility(View.GONE);
            binding.loginInformation.setVisibility(View.GONE);
            binding.message.setVisibility(View.GONE);
            binding.visitWebsite.setVisibility(View.GONE);
            binding.signInContainer.getRoot().setVisibility(View.VISIBLE);
            binding.bannerImage.setVisibility(View.GONE);
            binding.signInContainer.title.setVisibility(View.GONE);
            binding.signInContainer.description.setText(R.string.my_account_non_login_message);
            binding.signInContainer.icon.setImageResource(R.drawable.ic_logo_taltelin);
            // Both buttons go through onClick, which starts BannerActivity with the matching flow
            // constant.
            binding.signInContainer.signIn.setOnClickListener(this);
            binding.signInContainer.createAccount.setOnClickListener(this);
        }
    }

    private void populateUserInformation(@NonNull User user) {
        // The card banner supplies the logo, program name and site domain used in the rest of this
        // method.
        Banners banner = Banners.getBanner(user.getCardBanner());
        binding.bannerImage.setImageResource(banner.logoResourceId);
        binding.plusCardProgramName.setText(banner.loyaltyCardProgramName);
        // Format arguments in order: program name, then site domain.
        binding.message.setText(getString(R.string.my_account_page_message, banner.loyaltyCardProgramName, banner.bannerUrl));
        binding.visitWebsite.setText(getString(R.string.my_account_page_visit_website, banner.bannerUrl));
        binding.emailAddress.setText(user.getEmailAddress());
        binding.cardNumber.setText(user.getShopperCardNumber());
        binding.alternateId.setText(user.getAlternateId());
        binding.storeAddress.setText(user.getPreferredStoreAddress());
        binding.visitWebsite.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www." + banner.bannerUrl + "/account/update/");
            IntentUtil.openWebBrowser(getContext(), uri.toString());
            new ExternalLinkEvent("my account", "my account", "visit", uri.toString()).post();
        });
        binding.changeStore.setOnClickListener(view -> {
            // Set before leaving the app, so onResume on return knows the store may have changed.
            shouldRefreshProfile = true;
            // The store-finder link comes from stored configuration variables, keyed by the user's
            // banner.
            String storeFinderUrl = SharedPreferenceUtils.getOptUPVariables(getContext()).getChangeStoreLink(Banners.getBanner(user.getCardBanner()));
            IntentUtil.openWebBrowser(getContext(), storeFinderUrl);
            new ExternalLinkEvent("my account", "my account", "Change Store", storeFinderUrl).post();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the switch reflects changes made in system settings
        // while the user was away.
        if (getContext() != null) {
            binding.notificationSwitch.setChecked(NotificationManagerCompat.from(getContext()).areNotificationsEnabled());
        }
        final ProfileRepository profileRepository;
        // Only the first resume after a change-store tap refreshes; guests never do.
        if (shouldRefreshProfile && user != null) {
            profileRepository = new ProfileRepository(getContext());
            // The observer is registered before updateProfile starts, so this refresh's result is
            // seen. On a true value, the user is reloaded from shared preferences and the view is
            // filled again.
            profileRepository.getIsStoreLocationChanged().observe(this, isStoreLocationChanged -> {
                if (isStoreLocationChanged) {
                    user = SharedPreferenceUtils.getUserObject(getContext());
                    populateUserInformation(user);
                }
            });
            profileRepository.updateProfile();
            // Cleared at once, so later resumes without a store-finder trip skip the refresh.
            shouldRefreshProfile = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; visit website and change store have lambda listeners of their own
        // and never reach this method.
        switch (view.getId()) {
            case R.id.notification_switch:
                Context context = getContext();
                if (context != null) {
                    Intent intent = new Intent();
                    // Sets both the app_package/app_uid extras and the provider package extra, so
                    // the same intent points the settings screen at this app on older and newer
                    // platform versions.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    startActivity(intent);
                }
                break;
            case R.id.create_account:
                // Create account and sign in both open BannerActivity and differ only in the flow
                // constant passed.
                startActivity(BannerActivity.buildIntent(getContext(), Constants.LAUNCH_CREATE_ACCOUNT_FLOW));
                break;
            case R.id.sign_in:
                startActivity(BannerActivity.buildIntent(getContext(), Constants.LAUNCH_SIGN_IN_FLOW));
                break;
            default:
                break;

        }
    }
}
