/*
 * Lists the user's dietary tags followed by one extra row for adding a tag, so the item count is
 * one more than the tag list size. setDietaryTags replaces the list and rebinds all rows. Each
 * bind either fills the row from the tag at that position, with the icon looked up through
 * TagUiHelper by flag name and beneficial flag, or, at the trailing position, shows the add icon
 * and label. The holder keeps the bound tag, null for the add row, so click handling can tell the
 * two kinds apart.
 */
package com.taltelin.mobile.healthyshopper.ui.preference.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.databinding.LayoutDietaryTagSearchBinding;
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper;

import java.util.ArrayList;
import java.util.List;

public class DietaryTagAdapter extends RecyclerView.Adapter<DietaryTagAdapter.DietaryTagViewHolder> {

    /**
     * Starts empty, so before any setDietaryTags call the list shows only the add row.
     */
    private List<PreferenceFlag> dietaryTags = new ArrayList<>();

    public void setDietaryTags(List<PreferenceFlag> dietaryTags) {
        // The caller's list is kept by reference; later changes to it show only after another
        // notify.
        this.dietaryTags = dietaryTags;
        notifyDataSetChanged();
    }

    @Override
    public DietaryTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final LayoutDietaryTagSearchBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.layout_dietary_tag_search, parent, false);
        return new DietaryTagViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DietaryTagViewHolder holder, int position) {

        // The last item is the "add tag" entry
        if (position < dietaryTags.size()) {
            PreferenceFlag dietaryTag = dietaryTags.get(position);
            // Set on every bind so a recycled holder never keeps the tag of the row it showed
            // before.
            holder.dietaryTag = dietaryTag;
            holder.binding.tagImage.setImageResource(TagUiHelper.PREF_TAG
                    .findByTagId(dietaryTag.getFlagName(), dietaryTag.isBeneficial()).miniIconResId);
            holder.binding.tagImage.setContentDescription(dietaryTag.getFlagName());
            // The icon is hidden from accessibility because the container's description already
            // reads the tag text.
            holder.binding.tagImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            holder.binding.tagText.setText(dietaryTag.getDisplayName());
        } else {
            holder.dietaryTag = null;
            holder.binding.tagImage.setImageResource(R.drawable.ic_add_button);
            // Cleared so a holder recycled from a tag row does not keep announcing that tag's
            // name.
            holder.binding.tagImage.setContentDescription(null);
            holder.binding.tagText.setText(R.string.label_search_personalized_dietary_n_tags);
        }
        // Built after the branch so it uses whichever text was just set, e.g. a tag shown as
        // "Vegan" gets "Vegan Button".
        holder.binding.container
                .setContentDescription(holder.binding.tagText.getText() + " Button");
    }

    @Override
    public int getItemCount() {
        // With three tags this returns 4: positions 0 to 2 are tags and position 3 is the add row.
        return dietaryTags.size() + 1;
    }

    public class DietaryTagViewHolder extends RecyclerView.ViewHolder {

        final LayoutDietaryTagSearchBinding binding;
        public PreferenceFlag dietaryTag;

        DietaryTagViewHolder(LayoutDietaryTagSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
