package com.taltelin.mobile.healthyshopper.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.domain.PreferenceFlag;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.util.SetUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper to render tags to the UI
 */
public class TagUiHelper {

    /**
     * UI Helper method to append tags/emblems to the UI, given the list of flags and a ViewGroup in
     * which to append.
     *
     * @param container is the ViewGroup container to append the emblems to.
     * @param flagsToShow is the list of flags to show as emblems
     */
    public static void inflateAndShowTags(ViewGroup container,
            Collection<PreferenceFlag> flagsToShow) {
        inflateAndShowTags(container, flagsToShow, R.layout.single_tag);
    }

    /**
     * UI Helper method to append tags/emblems to the UI, given the list of flags and a ViewGroup in
     * which to append.
     *
     * @param container is the ViewGroup container to append the emblems to.
     * @param flagsToShow is the list of flags to show as emblems
     * @param layoutResourceId is the actual tag layout
     */
    public static void inflateAndShowTags(ViewGroup container,
            Collection<PreferenceFlag> flagsToShow, int layoutResourceId) {
        // The root view's context is used for inflating and loading drawables.
        View rootView = container.getRootView();
        // Clears earlier tags so calling again on the same container replaces them instead of
        // stacking them.
        container.removeAllViews();
        // sort flags by display name
        List<PreferenceFlag> tagList = new ArrayList<>(flagsToShow);
        Collections.sort(tagList, (tag, t1) -> tag.getDisplayName().compareTo(t1.getDisplayName()));
        // display appropriate images
        for (PreferenceFlag eachFlag : tagList) {
            // Unknown flag names fall back to the default beneficial or warning tag, so every flag
            // gets an icon.
            PREF_TAG eachTag = PREF_TAG.findByTagId(eachFlag.getFlagName(), eachFlag.isBeneficial());
            ImageView flagIcon = (ImageView) LayoutInflater.from(rootView.getContext())
                    .inflate(layoutResourceId, container, false);
            flagIcon.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(),
                    eachTag.miniIconResId));
            // The description is the raw tag id, but the icon is hidden from accessibility. Screen
            // readers use the container description set in populateTagContainer instead.
            flagIcon.setContentDescription(eachTag.tagId);
            flagIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            container.addView(flagIcon);
        }
    }

    /**
     * Returns true only when the product has at least one flag the user selected. The container is
     * hidden otherwise.
     */
    public static boolean populateTagContainer(Context context,
            Product product, ViewGroup container) {
        boolean hasPreferenceTags = false;
        Set<String> selectedPreferences = SharedPreferenceUtils
                .getSelectedPreferenceFlags(context.getApplicationContext());
        boolean areThereAnyFlags = !TextUtils.isEmpty(product.preferencesString);
        if (areThereAnyFlags) {
            // Side effect: the parsed list is stored on the product as well as used here.
            product.preferences = StringUtils
                    .convertStringToList(product.preferencesString, ",");
            // Only flags that are both on the product and selected by the user are shown.
            Set<String> matches = SetUtils.intersection(selectedPreferences, new HashSet<>(product.preferences));
            hasPreferenceTags = matches.size() > 0;
            // Look up the flag data for the product flags that match the user's preference flags.
            inflateAndShowTags(container,
                    SharedPreferenceUtils
                            .getPreferenceFlags(context, matches.toArray(new String[0])),
                    R.layout.item_comparison_dietary_tag);
            // More than two matches are read as a count, e.g. 3 matches gives "3 matching dietary
            // tags". With one or two the names are read out. With none the description is empty
            // and the container is hidden.
            container.setContentDescription(matches.size() > 2 ? matches
                    .size() + " matching dietary tags" : getDietaryTagNames(matches));
        }
        else {
            container.setContentDescription(null);
        }
        container.setVisibility(hasPreferenceTags ? View.VISIBLE : View.GONE);
        return hasPreferenceTags;
    }

    /**
     * Every name, including the first, gets a ", " prefix, and underscores become spaces. For
     * example {"gluten_free"} gives ", gluten free". Order follows the set's iteration order.
     */
    public static String getDietaryTagNames(Set<String> tags) {
        StringBuilder tagNames = new StringBuilder();
        for (String eachTag: tags) {
            tagNames.append(", ");
            tagNames.append(eachTag.replace("_", " "));
        }
        return tagNames.toString();
    }

    /**
     * Enum that provides lookup definitions for tags.
     */
    public enum PREF_TAG {

        ARTIFICIAL_INGREDIENTS(
                "contains_artificial_ingredients",
                R.drawable.ic_minitag_contains_artificial_ingredients,
                R.drawable.ic_tag_contains_artificial_ingredients),
        DAIRY(
                "contains_dairy",
                R.drawable.ic_minitag_contains_dairy,
                R.drawable.ic_tag_contains_dairy),
        DIABETES_FRIENDLY(
                "diabetes_friendly",
                R.drawable.ic_minitag_diabetes_friendly,
                R.drawable.ic_tag_diabetes_friendly),
        GLUTEN(
                "gluten_free",
                R.drawable.ic_minitag_gluten_free,
                R.drawable.ic_tag_gluten_free),
        HEART_SMART(
                "heart_friendly",
                R.drawable.ic_minitag_heart_smart,
                R.drawable.ic_tag_heart_smart),
        KETO(
                "keto_friendly",
                R.drawable.ic_minitag_keto,
                R.drawable.ic_tag_keto),
        LOW_FOD_MAP(
                "low_fodmap",
                R.drawable.ic_minitag_low_fod_map,
                R.drawable.ic_tag_low_fod_map),
        PALEO(
                "paleo",
                R.drawable.ic_minitag_paleo,
                R.drawable.ic_tag_paleo),
        PROTEIN(
                "high_protein",
                R.drawable.ic_minitag_protein,
                R.drawable.ic_tag_protein),
        VEGAN(
                "vegan",
                R.drawable.ic_minitag_vegan,
                R.drawable.ic_tag_vegan),
        VEGETARIAN(
                "vegetarian",
                R.drawable.ic_minitag_vegetarian,
                R.drawable.ic_tag_vegetarian),
        DEFAULT_BENEFICIAL(
                "default_beneficial",
                R.drawable.ic_minitag_default_beneficial,
                R.drawable.ic_tag_default_beneficial
        ),
        DEFAULT_WARNING(
                "default_warning",
                R.drawable.ic_minitag_default_warning,
                R.drawable.ic_tag_default_warning
        );


        /**
         * Compared case-insensitively against flag names in findByTagId.
         */
        public final String tagId;
        public final int iconResId;
        public final int miniIconResId;

        /**
         * Takes the mini icon before the full icon, the reverse of the field order. Keep the
         * constants' argument order in step with this.
         */
        PREF_TAG(String tagId, int miniIconResId, int iconResId) {
            this.tagId = tagId;
            this.iconResId = iconResId;
            this.miniIconResId = miniIconResId;
        }

        /**
         * Locates and returns the appropraite tag based on the tagId.
         *
         * @param tagId is the id of the tag to be returned.
         * @param isBeneficial selects the default tag when no tag matches.
         * @return the tag that matches the id or the default.
         */
        public static PREF_TAG findByTagId(String tagId, boolean isBeneficial) {
            // Linear scan where the first case-insensitive match wins. A null tagId matches
            // nothing, because equalsIgnoreCase(null) is false, so a default is returned.
            for (PREF_TAG pref : PREF_TAG.values()) {
                if (pref.tagId.equalsIgnoreCase(tagId)) {
                    return pref;
                }
            }
            // The default tags are also in values(), so a flag named "default_beneficial" or
            // "default_warning" matches them directly.
            return isBeneficial ? DEFAULT_BENEFICIAL : DEFAULT_WARNING;
        }

    }
}
