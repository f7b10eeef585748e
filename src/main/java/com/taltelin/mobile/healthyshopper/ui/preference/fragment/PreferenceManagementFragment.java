/*
 * Screen where the user turns dietary preference flags on and off. On creation it reads all flags
 * from the stored config, dropping non-beneficial ones when the argument asks for that, reads the
 * stored selection, and hands both lists to PreferenceListAdapter. Each toggle writes the change
 * straight to shared preferences, posts a PreferenceFlagUpdatedEvent on the preference bus and
 * marks the screen dirty. On destroy, if anything was toggled, it compares the stored selection
 * with the list captured at open and posts an analytics event naming the flags that differ.
 */
package com.taltelin.mobile.healthyshopper.ui.preference.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.preference.PreferenceEvent;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.databinding.FragmentPreferenceManagementBinding;
import com.taltelin.mobile.healthyshopper.event.PreferenceBus;
import com.taltelin.mobile.healthyshopper.event.PreferenceFlagUpdatedEvent;
import com.taltelin.mobile.healthyshopper.ui.BaseFragment;
import com.taltelin.mobile.healthyshopper.ui.preference.adapter.PreferenceListAdapter;
import com.taltelin.mobile.healthyshopper.util.SetUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PreferenceManagementFragment extends BaseFragment implements PreferenceListAdapter.ToggleStateListener {


    private FragmentPreferenceManagementBinding mBinding;
    /**
     * Captured when the view is built; onToggleChanged never changes it, so in onDestroy it still
     * holds the selection as it was when the screen opened.
     */
    private List<String> selectedPreferences = new ArrayList<>();
    private List<PreferenceFlag> allPreferences = new ArrayList<>();
    private PreferenceListAdapter adapter;
    private Bus preferenceBus;
    /**
     * Reset in onCreateView and set by the first toggle; onDestroy skips reporting while it is
     * false.
     */
    private boolean isDirty;

    public static final String EXTRA_KEY_SHOW_NON_BENEFICIAL = "EXTRA_KEY_SHOW_NON_BENEFICIAL";

    /**
     * Stays true when there are no arguments or the key is absent, so all flags are shown by
     * default.
     */
    private boolean showNonBeneficial = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferenceBus = PreferenceBus.getInstance();
        isDirty = false;
        Bundle bundle = getArguments();
        if (null != bundle) {
            showNonBeneficial = bundle.getBoolean(EXTRA_KEY_SHOW_NON_BENEFICIAL, true);
        }
        return bindView();
    }

    private View bindView() {
        allPreferences = SharedPreferenceUtils.getConfig(getContext()).getPreferences();
        // Items are removed from the list getPreferences returned, before the adapter receives it.
        if (!showNonBeneficial)
            filterOutNonBeneficialTags(allPreferences);
        // Copied into a new list, so the adapter gets a List of names rather than the stored Set.
        selectedPreferences = new ArrayList<>(SharedPreferenceUtils.getSelectedPreferenceFlags(getContext()));
        mBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()), R.layout.fragment_preference_management, null, false);

        mBinding.preferenceList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PreferenceListAdapter(LayoutInflater.from(getContext()), getContext(),
                this, selectedPreferences, allPreferences);
        mBinding.preferenceList.setAdapter(adapter);
        return mBinding.getRoot();
    }

    private void filterOutNonBeneficialTags(List<PreferenceFlag> allPreferences) {
        // Removing through the iterator avoids the ConcurrentModificationException a removal
        // inside a for-each loop would throw.
        Iterator<PreferenceFlag> prefIterator = allPreferences.iterator();
        while (prefIterator.hasNext()) {
            PreferenceFlag pref = prefIterator.next();
            if (!pref.isBeneficial())
                prefIterator.remove();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Report the tags whose selection changed while this screen was open
        if (isDirty) {
            // Because onToggleChanged writes through, this stored set already includes every
            // toggle made while the screen was open.
            final Set<String> currentlyStored = SharedPreferenceUtils.getSelectedPreferenceFlags(getContext());
            Set<String> finalSets = new TreeSet<>(selectedPreferences);
            // Holds names in exactly one of the two sets: opened with {a, b} and now stored {b, c}
            // gives {a, c}. A flag turned on and back off appears in neither difference, so the
            // count can be 0 even though isDirty is true.
            final Set<String> tagDelta = SetUtils.symDifference(currentlyStored, finalSets);
            int deltaCount = tagDelta.size();
            if (deltaCount > 0) {
                // Posted with the changed flags and the selection as stored after the changes.
                new PreferenceEvent(
                        getContext(),
                        "profile",
                        "Personalize",
                        "dietary tags",
                        tagDelta,
                        currentlyStored)
                        .post();
            }
        }
    }

    @Override
    public void onToggleChanged(String prefId, boolean isChecked) {
        isDirty = true;
        // Written immediately, so leaving the screen needs no separate save step.
        SharedPreferenceUtils.selectPreferenceFlag(getActivity(), prefId, isChecked);
        // Other bus subscribers learn of each flag change as soon as it happens, not when the
        // screen closes.
        preferenceBus.post(new PreferenceFlagUpdatedEvent(prefId));
    }
}
