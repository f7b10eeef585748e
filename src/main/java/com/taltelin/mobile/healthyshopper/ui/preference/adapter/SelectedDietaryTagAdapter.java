/*
 * Shows the chosen dietary tag as a chip with a delete control. addSelectedTag empties the list
 * before adding, so it holds at most one tag. The delete control passes the bound tag to the
 * listener given at construction. The adapter has no remove method, so taking the tag out of the
 * list is up to that listener's owner.
 */
package com.taltelin.mobile.healthyshopper.ui.preference.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.databinding.LayoutSelectedTagBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectedDietaryTagAdapter extends
        RecyclerView.Adapter<SelectedDietaryTagAdapter.SelectedDietaryTagViewHolder> {

    /**
     * Starts empty, so the adapter shows no rows until addSelectedTag is called.
     */
    private List<PreferenceFlag> selectedDietaryTags = new ArrayList<>();

    private OnUnSelectDietaryTagListener onUnSelectDietaryTagListener;

    /**
     * Constructor for SelectedDietaryTagAdapter
     */
    public SelectedDietaryTagAdapter(
            final OnUnSelectDietaryTagListener onUnSelectDietaryTagListener) {
        this.onUnSelectDietaryTagListener = onUnSelectDietaryTagListener;
    }

    // Only one tag is kept selected at a time
    public void addSelectedTag(PreferenceFlag dietaryTag) {
        // Because the list is cleared first, adding the same tag twice still leaves exactly one
        // row.
        selectedDietaryTags.clear();
        this.selectedDietaryTags.add(dietaryTag);
        notifyDataSetChanged();
    }

    @Override
    public SelectedDietaryTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final LayoutSelectedTagBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.layout_selected_tag, parent, false);
        return new SelectedDietaryTagViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SelectedDietaryTagViewHolder holder, int position) {
        PreferenceFlag dietaryTag = selectedDietaryTags.get(position);
        // Stored on the holder so the click handler reads the tag bound at click time, not at the
        // time the handler was created.
        holder.dietaryTag = dietaryTag;
        holder.binding.tagText.setText(dietaryTag.getDisplayName());
        holder.binding.deleteTag.setOnClickListener(
                (v) -> onUnSelectDietaryTagListener.onUnSelect(holder.dietaryTag));
    }

    @Override
    public int getItemCount() {
        return selectedDietaryTags.size();
    }

    public interface OnUnSelectDietaryTagListener {

        /**
         * Receives the tag whose delete control was tapped.
         */
        void onUnSelect(PreferenceFlag dietaryTag);
    }

    class SelectedDietaryTagViewHolder extends RecyclerView.ViewHolder {

        final LayoutSelectedTagBinding binding;
        PreferenceFlag dietaryTag;

        SelectedDietaryTagViewHolder(LayoutSelectedTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
