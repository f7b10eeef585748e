/*
 * Extends the product detail page view event for products opened from search results. The
 * constructor passes its arguments to the superclass along with the fixed values search and
 * internal search. It then builds a product through ProductBuilder, assigns it to the inherited
 * product field, and adds the search context through addContextData.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.search;

import android.content.Context;
import android.text.TextUtils;

import com.taltelin.mobile.healthyshopper.analytics.events.detail.ProductBuilder;
import com.taltelin.mobile.healthyshopper.analytics.events.detail.ProductDetailPageViewEvent;
import com.taltelin.mobile.healthyshopper.util.SetUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Event triggered when user selects a designated item in a search and the detail page appears
 *
 */

public class SearchDetailEvent extends ProductDetailPageViewEvent {
    public SearchDetailEvent(final Context context,
                          final String productId,
                          final String upc,
                          final String productName,
                          final String optUpCategory,
                          final float score,
                          final int index,
                          final String searchTerm,
                          final String searchType,
                          final boolean isFavorite,
                          final boolean isBetterForYou,
                          final List<String> scoreTags,
                          final Set<String> dietaryPreferencesFlags,
                          final String category) {
        super(context, productId, "search", upc, productName, optUpCategory, score, index, "internal search", isFavorite, isBetterForYou, scoreTags, dietaryPreferencesFlags);

        // The score is rounded to the nearest int, so 7.5 becomes 8 and 7.4 becomes 7.
        ProductBuilder builder = new ProductBuilder(upc)
                .setProductName(productName)
                .setProductScore(Math.round(score))
                .setOptUpCategory(optUpCategory)
                .setFavorite(isFavorite)
                .setBetterForYou(isBetterForYou);

        // Dietary tags are set only when both collections are non-null; the list is copied into a
        // set, and that set and the flags go to SetUtils.intersection.
        if(scoreTags != null && dietaryPreferencesFlags != null) {
            Set<String> scoreTagsSet = new HashSet<String>(scoreTags);
            Set<String>  dietaryTags = SetUtils.intersection(dietaryPreferencesFlags, scoreTagsSet);
            builder.setDietaryTags(dietaryTags);
        }

        // An index of 0 or below leaves the item index unset.
        if(index > 0) {
            builder.setItemIndex(index);
        }

        if(searchTerm != null) {
            builder.setSearchTerm(searchTerm);
        }

        product = builder.build();

        // These keys are written even when searchTerm or searchType is null, while the builder
        // above skips a null term.
        addContextData("c8", searchTerm);
        addContextData("v17", searchTerm);
        addContextData("c65", searchType);
        addContextData("v65", searchType);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves v60 out.
        if(!TextUtils.isEmpty(category)) {
            addContextData("v60", category);
        }
    }
}
