/*
 * Shows a dietitian screen built from a data-binding layout, sets its title and wires two links
 * that each open a page in the web browser and post an external-link analytics event. The options
 * menu is requested in onCreate and then emptied, so this screen shows no menu items. The binding
 * is created in onCreateView and then read by setupViews, which runs from onViewCreated, so the
 * click listeners are attached only once the views exist. A separate helper builds an email intent
 * to the dietitian and posts an email analytics event.
 */
package com.taltelin.mobile.healthyshopper.ui.dietitian;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.dietitian.DietitianEmailEvent;
import com.taltelin.mobile.healthyshopper.databinding.DietitianBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.user.domain.User;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.SharedPreferenceUtils;

public class DietitianFragment extends BaseFragment {
    private static final String LOG_TAG = "DietitianFragment";

    /**
     * Holds the inflated layout; it is assigned in onCreateView and dereferenced in setupViews and
     * inside the click listeners.
     */
    private DietitianBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DietitianBinding) DataBindingUtil.inflate(
                inflater, R.layout.dietitian, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.navigation_dietitian));
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework would not invoke onCreateOptionsMenu below for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already placed in the menu, leaving the screen with an empty options
        // menu.
        menu.clear();
    }

    private void setupViews() {
        binding.littleClinicLink.setOnClickListener(v -> {
            Uri littleClinicUri = Uri.parse(getString(R.string.dietitian_little_clinic_link));
            IntentUtil.openWebBrowser(getContext(), littleClinicUri.toString());
            // The event label is the link's visible text, read at click time.
            new ExternalLinkEvent("dietitian", "dietitian", binding.littleClinicLink.getText().toString(), littleClinicUri.toString()).post();
        });
        binding.wywLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User currentUserObject = SharedPreferenceUtils.getUserObject(getContext());

                Uri wywUri;

                // With no stored user there is no card banner to look up, so the default link is
                // used.
                if (currentUserObject != null) {
                    // Banners without Wellness Your Way support fall back to the default host
                    final Banners banner = Banners.getBanner(currentUserObject.getCardBanner());
                    // The banner's own domain goes into the host only when the banner supports
                    // this link; the path and query are the same in both branches.
                    wywUri = Uri.parse("https://www." + ((banner.hasWYWLinkSupport ? banner.bannerUrl : "grocer.example") + "/d/wellnessyourway?cid=mobile_optup_wyw-learnmore"));
                } else {
                    wywUri = Uri.parse("https://www.grocer.example/d/wellnessyourway?cid=mobile_optup_wyw-learnmore");
                }
                IntentUtil.openWebBrowser(getContext(), wywUri.toString());
                new ExternalLinkEvent("dietitian", "dietitian", "Wellness Your Way", wywUri.toString()).post();
            }
        });
    }

    private void sendEmailIntent(String message) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{getString(R.string.dietitian_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.dietitian_email_subject));
        // A null message leaves the body empty, and the event records the subject text instead so
        // it still carries text.
        if (message != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            new DietitianEmailEvent(message).post();
        } else {
            new DietitianEmailEvent(getString(R.string.dietitian_email_subject)).post();
        }
        // Any exception from starting the chooser is only logged at debug level, so the user sees
        // nothing when it fails.
        try {
            startActivity(Intent.createChooser(emailIntent, "Email Dietitian"));
        } catch (Exception e) {
            Log.d(LOG_TAG, "Unable to show app selector.");
        }
    }
}
