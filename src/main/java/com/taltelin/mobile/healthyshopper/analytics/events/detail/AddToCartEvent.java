/*
 * Records a product being added to the cart on two analytics paths. Each constructor logs a
 * Firebase add-to-cart event right away, once per product. It also fixes the product string,
 * events string and context data that the overridden getters hand to the analytics code. One
 * constructor covers a single product with search, basket and experiment details; the other covers
 * a list of products added together. All state is set during construction and only read
 * afterwards, so the getters can be called in any order.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.healthyshopper.analytics.AnalyticsConstants;
import com.taltelin.mobile.healthyshopper.analytics.events.common.AnalyticsEvent;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.util.SetUtils;
import com.taltelin.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AddToCartEvent extends AnalyticsEvent {
	/**
	 * Filled by addContextData during construction; getDataContext returns this map itself.
	 */
	HashMap<String, Object> dataContext = new HashMap<>();

	private final String product;
    private final String events;
	private final String pageName;
	private final String feature;
	private final String eventNameSuffix;
	private final boolean betterForYou;

    /**
     * Steers the list constructor's item index: ADD_ALL and ADD_SELECTED put their label there,
     * and ADD_SINGLE falls back to a position taken from the index list, or to its own empty
     * label.
     */
    public enum EventItemIndex {
        ADD_ALL ("addall"),
        ADD_SELECTED ("addselected"),
        ADD_SINGLE ("");

        private String label;

        EventItemIndex (String label){
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

	public AddToCartEvent (Context context,
                           String scopedFeatureName, String pageName, String cardName,
                           String upc, String productName, boolean betterForYou, String optUpClass,
                           float healthScore, float price, int salesCount, int itemIndex,
                           String eventNameSuffix, String basketId, List<String> productPref,
                           Set<String> preferenceSet, String optionalOptinString, int badgeValue,
                           String queryString, String queryClass, boolean inStock, String optUpExperiment,
                           boolean initialAdd) {
		this.feature = scopedFeatureName;
		this.pageName = pageName;
		this.eventNameSuffix = eventNameSuffix;
		this.betterForYou = betterForYou;

        // The Firebase SCORE parameter carries salesCount here; the health score only reaches the
        // product string, rounded.
        Bundle data = new Bundle();
        data.putFloat(FirebaseAnalytics.Param.PRICE, price);
        data.putString(FirebaseAnalytics.Param.ITEM_ID, upc);
        data.putString(FirebaseAnalytics.Param.ITEM_NAME, productName);
        data.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        data.putInt(FirebaseAnalytics.Param.SCORE, salesCount);
        data.putString("mmm_class", optUpClass);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, data);

        // Locale.US with two decimals turns 3.5 into "3.50" with a dot on any device; inStock
        // feeds setFavorite, which becomes event67.
        ProductBuilder builder = new ProductBuilder(upc)
                .setProductName(productName)
                .setComponentName(cardName)
                .setSalePrice(String.format(Locale.US, "%.2f", price))
                .setNumberOfUnits(salesCount)
                .setProductScore(Math.round(healthScore))
                .setBasketId(basketId)
                .setBetterForYou(betterForYou)
                .setOptUpCategory(optUpClass)
                .setFavorite(inStock)
                .setInitialAdd(initialAdd)
                .setCompareValue(optionalOptinString)
                .setCompareDifference(badgeValue);

        // Dietary tags are the overlap of the preference set with this product's preferences; if
        // either is null, no eVar116 is written.
        if (productPref != null && preferenceSet != null) {
            Set<String> userPreferences = new HashSet<>(productPref);
            builder.setDietaryTags(SetUtils.intersection(preferenceSet, userPreferences));
        }
        // Only positive indexes are recorded; with 0 the component eVar gets no index suffix.
        if (itemIndex > 0) {
            builder.setItemIndex(itemIndex);
        }
        if (queryString != null) {
            builder.setSearchTerm(queryString);
        }

        // build must run before getEventsString, because building is what fills the events string;
        // read earlier, it would be null.
        product = builder.build();
        events = builder.getEventsString();

        // Search context needs both query values, though the search term alone already went into
        // the product string.
        if (queryString != null && queryClass != null) {
            addContextData("v17", queryString);
            addContextData("c8", queryString);
            addContextData("c65", queryClass);
            addContextData("v65", queryClass);
        }

        // The cleaned basket id is added on every single-product add; the experiment name is added
        // only when non-empty.
        addContextData("v39", AnalyticsConstants.cleanBasketId(basketId));
        if (!TextUtils.isEmpty(optUpExperiment)) {
            addContextData("v60", optUpExperiment);
        }
	}

	public AddToCartEvent(Context context,
	                      String scopedFeatureName,
	                      String pageName,
	                      String cardName,
	                      List<Product> products,
	                      Set<String> preferences,
	                      List<Integer> itemIndex,
	                      int salesCount,
	                      String eventNameSuffix,
	                      String basketId,
                          EventItemIndex itemIndexType) {
		this.feature = scopedFeatureName;
		this.pageName = pageName;
		this.eventNameSuffix = eventNameSuffix;
		// Multi-product adds are never better-for-you, so getSubSection uses the parent's value
		// and every builder below writes event106=0.
		this.betterForYou = false;

		StringBuilder productBuilder = new StringBuilder();
		// Declared outside the loop so the last product's builder is still there afterwards to
		// supply the events string.
		ProductBuilder builder = null;
		for (Product product : products) {
            Bundle data = new Bundle();
            data.putFloat(FirebaseAnalytics.Param.PRICE, product.pricePaid);
            data.putString(FirebaseAnalytics.Param.ITEM_ID, product.upc);
            data.putString(FirebaseAnalytics.Param.ITEM_NAME, product.cficDescription);
            data.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            data.putInt(FirebaseAnalytics.Param.SCORE, salesCount);
            data.putString("mmm_class", product.mmmClass);
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, data);

			builder = new ProductBuilder(product.upc)
					.setProductName(product.cficDescription)
                    .setComponentName(cardName)
					.setSalePrice(String.format(Locale.US, "%.2f", product.pricePaid))
					.setNumberOfUnits(salesCount)
					.setProductScore(Math.round(product.healthScore))
					.setBasketId(basketId)
					.setBetterForYou(betterForYou)
					.setOptUpCategory(product.mmmClass)
					.setFavorite(true);

			// preferencesString is split on commas and stored back into product.preferences on the
			// passed entity before being intersected.
			if (!TextUtils.isEmpty(product.preferencesString) && preferences != null) {
				product.preferences = StringUtils.convertStringToList(product.preferencesString, ",");
				Set<String> userPreferences = new HashSet<>(product.preferences);
				builder.setDietaryTags(SetUtils.intersection(preferences, userPreferences));
			}
			// ADD_ALL gives "addall" and ADD_SELECTED gives "addselected"; otherwise the first
			// itemIndex entry plus one is used, so [4] gives "5"; a null list gives the empty
			// label.
			builder.setItemIndex(
                    itemIndexType == EventItemIndex.ADD_ALL || itemIndexType == EventItemIndex.ADD_SELECTED ?
                            itemIndexType.toString() :
                            itemIndex != null ? String.valueOf(itemIndex.get(0) + 1) : EventItemIndex.ADD_SINGLE.toString());

			productBuilder.append(builder.build());
			productBuilder.append(",");
		}
		// Drop the trailing separator; an empty product list has none
		int lastSeparator = productBuilder.lastIndexOf(",");
		product = lastSeparator >= 0 ? productBuilder.substring(0, lastSeparator) : productBuilder.toString();
		// Every builder sets the same event slots and basket id, so the last one's events string
		// stands for all; an empty list leaves events null.
		this.events = builder != null ? builder.getEventsString() : null;
		addContextData("v39", AnalyticsConstants.cleanBasketId(basketId));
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
    public String getEvents() {
        return events;
    }

    @Override
	public String getEventName () {
        // "internal search" and "predictive search" both split to "search", giving
        // "cart-add-from-search"; any other or null suffix keeps "cart-add".
        String eventName = "cart-add";
        if (eventNameSuffix != null &&
                (eventNameSuffix.equals("internal search") || eventNameSuffix.equals("predictive search"))) {
            eventName = "cart-add-from-" + eventNameSuffix.split(" ")[1];
        }

		return eventName;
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
	public String getSubSection(){
		return betterForYou ? "alternatives" : super.getSubSection();
	}

	@Override
	public String getAction() {
		return "add to cart";
	}

	@Override
	public String getCategory() {
		return "products";
	}
}
