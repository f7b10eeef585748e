/*
 * Fragment base that hides the host activity's search window and store location container once
 * each subclass view is created. It also forwards title changes to the host. The host is captured
 * in onAttach only when it is a LandingActivity, so setTitle does nothing for any other host.
 */
package com.taltelin.mobile.healthyshopper.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltelin.mobile.healthyshopper.R;

/**
 * Base fragment class that provides title handling
 */
public class BaseFragment extends Fragment {

    public LandingActivity landingActivity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Either view may be absent from the host's layout, so each one is null-checked before it
        // is hidden.
        View searchWindow = getActivity().findViewById(R.id.search_window);
        View storeLocationContainer = getActivity().findViewById(R.id.store_location_container);
        if (searchWindow != null) {
            searchWindow.setVisibility(View.GONE);
        }
        if (storeLocationContainer != null) {
            storeLocationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LandingActivity) {
            this.landingActivity = (LandingActivity) context;
        }
    }

    public void setTitle(CharSequence title) {
        if (landingActivity != null) {
            landingActivity.setTitle(title);
        }
    }
}
