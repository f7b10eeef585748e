/*
 * Records a product being saved to favorites. The constructor logs a Firebase "add_from_favorites"
 * event at once. It also stores a product string and context data, which the overridden getters
 * return. The shorter constructor delegates with a null experiment and a differential of -1, and
 * with a null experiment the comparison eVar is left out of the product string.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.detail;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.healthyshopper.analytics.AnalyticsConstants;
import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;
import com.taltelin.mobile.healthyshopper.util.SetUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddToFavoritesEvent extends AnalyticsEvent {
	/**
	 * Filled only during construction; getDataContext returns this map itself.
	 */
	HashMap<String, Object> dataContext = new HashMap<>();
	private String feature;
	private String pageName;
	private String eventNameSuffix;
	private String product;

	public AddToFavoritesEvent(Context context,
	                           String scopedFeatureName,
	                           String pageName,
	                           String cardName,
	                           String upc, String productName, String category, float score,
	                           int itemIndex, String eventNameSuffix,
	                           List<String> productPref,
	                           Set<String> preferenceSet, String queryString, String queryClass
    ) {
		this(context, scopedFeatureName, pageName, cardName, upc, productName, category, score,
                itemIndex, eventNameSuffix, productPref, preferenceSet, queryString, queryClass,
                null, -1);
	}

	public AddToFavoritesEvent(Context context,
	                           String scopedFeatureName,
	                           String pageName,
	                           String cardName,
	                           String upc, String productName, String category, float score,
	                           int itemIndex, String eventNameSuffix,
                               List<String> productPref,
                               Set<String> preferenceSet, String queryString, String queryClass,
                               String monetizeExperiment,
                               int monetizeDifferential
    ) {
		this.feature = scopedFeatureName;
		this.pageName = pageName;
		this.eventNameSuffix = eventNameSuffix;

        Bundle data = new Bundle();
        data.putString("feature", scopedFeatureName);
        data.putFloat(FirebaseAnalytics.Param.SCORE, score);
        data.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        data.putString(FirebaseAnalytics.Param.ITEM_ID, upc);
        data.putString(FirebaseAnalytics.Param.ITEM_NAME, productName);
        FirebaseAnalytics.getInstance(context).logEvent("add_from_favorites", data);

		// No events, units or basket are set, so the events field of the product string is empty,
		// e.g. ";123;;;;eVar31=87|eVar49=Oats". Firebase gets the unrounded score.
		ProductBuilder builder = new ProductBuilder(upc)
				.setProductName(productName)
				.setProductScore(Math.round(score))
				.setOptUpCategory(category)
                .setCompareDifference(monetizeDifferential)
                .setCompareValue(monetizeExperiment);
        if (productPref != null && preferenceSet != null) {
            Set<String> userPreferences = new HashSet<>(productPref);
            builder.setDietaryTags(SetUtils.intersection(preferenceSet, userPreferences));
        }

        if (queryString != null) {
            builder.setSearchTerm(queryString);
        }
        product = builder.build();

		// Search context needs both query values; v18 adds a positive index to the product name,
		// e.g. "Milk_3", and keeps the bare name for 0.
		if (queryString != null && queryClass != null) {
			addContextData("v17", queryString);
			addContextData("c8", queryString);
			addContextData("v18", productName + (itemIndex > 0 ? "_" + itemIndex : ""));
			addContextData("c65", queryClass);
			addContextData("v65", queryClass);
		}
		// Index 2 gives "<fixed card name>_add to favorites_2", and 0 drops the suffix; the same
		// value goes under both c59 and v59.
		String eventAction = AnalyticsConstants.fixComponentName(cardName) + "_add to favorites"
				+ (itemIndex > 0 ? "_" + itemIndex : "");
		addContextData("c59", eventAction);
		addContextData("v59", eventAction);
	}

	protected void addContextData (String key, String value) {
		dataContext.put(key, value);
	}

	@Override
	public Map<String, Object> getDataContext() {
		return dataContext;
	}

	@Override
	public String getProducts() {
		return product;
	}

	@Override
	public String getEventName () {
		// Only an exact "internal search" is recognized, which yields
		// "add-to-favorites-from-search"; any other suffix, including null, gives
		// "add-to-favorites".
		return eventNameSuffix != null && eventNameSuffix.equals("internal search") ?
				"add-to-favorites-from-" + eventNameSuffix.replace("internal ","") : "add-to-favorites";
	}

	@Override
	public String getChannel() {
		return feature;
	}

	@Override
	public String getPageName() {
		return pageName;
	}

	@Override
	public String getAction() {
		return "add to favorites";
	}

	@Override
	public String getCategory() {
		return "products";
	}
}
