/*
 * Shows every preference flag as a row with its icon and a switch labelled with its display name,
 * checked when the flag name appears in the selected list. Both lists are taken by reference from
 * the constructor and are never copied or edited here. Flipping a switch reports the flag name and
 * new state to ToggleStateListener. The check state on a later rebind therefore follows whatever
 * the caller keeps in the selected list.
 */
package com.taltelin.mobile.healthyshopper.ui.preference.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper;

import java.util.List;

public class PreferenceListAdapter extends RecyclerView.Adapter<PreferenceListAdapter.ViewHolder> {

    /**
     * Holds flag names, matched with List.contains, so a name must equal getFlagName exactly to
     * show as checked.
     */
    private List<String> selectedPreferences;
    private List<PreferenceFlag> allPreferences;
    private ToggleStateListener toggleStateListener;
    private LayoutInflater mInflater;
    private Context mContext;

    public PreferenceListAdapter(LayoutInflater inflater,
                                 Context context,
                                 ToggleStateListener toggleStateListener,
                                 List<String> selectedPreferences,
                                 List<PreferenceFlag> allPreferences) {
        this.mInflater = inflater;
        this.mContext = context;
        this.toggleStateListener = toggleStateListener;
        this.selectedPreferences = selectedPreferences;
        this.allPreferences = allPreferences;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_preference_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The position indexes allPreferences directly; the row count is its size.
        final PreferenceFlag pref = allPreferences.get(position);
        viewHolder.tagImage.setImageDrawable(mContext.getDrawable(TagUiHelper.PREF_TAG
                .findByTagId(pref.getFlagName(), pref.isBeneficial()).miniIconResId));
        viewHolder.tagImage.setContentDescription(pref.getFlagName());
        viewHolder.tagImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        viewHolder.prefSwitch.setText(pref.getDisplayName());
        // The listener must be removed before setChecked: a recycled holder still carries its
        // previous row's listener, and setChecked would fire it and report a toggle for the wrong
        // flag.
        viewHolder.prefSwitch.setOnCheckedChangeListener(null);
        viewHolder.prefSwitch.setChecked(selectedPreferences.contains(pref.getFlagName()));
        // pref is captured per bind, so the listener reports the flag of the row as it is
        // currently bound.
        viewHolder.prefSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // With no listener, switch changes update only the view and are reported nowhere.
            if (null != toggleStateListener) {
                toggleStateListener.onToggleChanged(pref.getFlagName(), isChecked);

            }
        });
    }

    @Override
    public int getItemCount() {
        return allPreferences.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        SwitchCompat prefSwitch;
        ImageView tagImage;

        ViewHolder(View itemView) {
            super(itemView);
            prefSwitch = itemView.findViewById(R.id.pref_switch);
            tagImage = itemView.findViewById(R.id.tag_image);
        }
    }

    /**
     * Called each time the user flips a switch, with the flag name and the switch's new state.
     */
    public interface ToggleStateListener {
        void onToggleChanged(String prefId, boolean isChecked);
    }


}
