/*
 * Builds the analytics event for removing products from favorites, either for one item given as
 * loose fields or for a list of Product rows. Each constructor logs a Firebase
 * "remove_from_favorites" event per item right away. It then fills the product string and the
 * c59/v59 context entries that the getters return later. The getters only read fields set during
 * construction, so nothing has to be called before them.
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
import java.util.Map;
import java.util.Set;

public class RemoveFromFavoritesEvent extends AnalyticsEvent {

    /**
     * Picks the suffix of the c59/v59 string in the list constructor; REMOVE_ALL and
     * REMOVE_SELECTED supply their label, while REMOVE_SINGLE's empty label is used only when no
     * aisles list is given.
     */
    public enum EventItemIndex {
        REMOVE_ALL("removeall"),
        REMOVE_SELECTED("removeselected"),
        REMOVE_SINGLE("");

        private String label;

        EventItemIndex(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    private final String pageName;
    private final String feature;
    /**
     * Package-private map filled through addContextData and returned by reference from
     * getDataContext, so later changes by a caller show up in it.
     */
    HashMap<String, Object> dataContext = new HashMap<>();
    private final String product;

    public RemoveFromFavoritesEvent(Context context, String feature, String pageName, String component, String itemId, String itemName, String itemCategory, float itemScore, int aisle, List<String> itemPreferences, Set<String> userPreferences) {
        this.feature = feature;
        this.pageName = pageName;

        // Firebase Analytics event
        Bundle bundle = new Bundle();
        bundle.putString("feature", feature);
        bundle.putFloat("score", itemScore);
        bundle.putString("content_type", itemCategory);
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        FirebaseAnalytics.getInstance(context).logEvent("remove_from_favorites", bundle);

        // Math.round on the float score gives an int, so a score of 7.5 becomes 8 in the product
        // string while the Firebase bundle keeps 7.5.
        ProductBuilder productBuilder = new ProductBuilder(itemId)
                .setProductName(itemName)
                .setProductScore(Math.round(itemScore))
                .setOptUpCategory(itemCategory);
        // Dietary tags are set only when both lists are non-null; they come from intersecting the
        // user's preferences with the item's, so tags the user did not choose are left out.
        if (itemPreferences != null && userPreferences != null) {
            Set<String> intersectPreferences = SetUtils.intersection(userPreferences, new HashSet<>(itemPreferences));
            productBuilder.setDietaryTags(intersectPreferences);
        }

        product = productBuilder.build();

        // The aisle suffix appears only for positive aisles: aisle 4 gives "..._remove from
        // favorites_4", and aisle 0 gives no suffix.
        String c59event = AnalyticsConstants.fixComponentName(component) + "_remove from favorites" + (aisle > 0 ? "_" + aisle : "");
        addContextData("c59", c59event);
        addContextData("v59", c59event);
    }

    public RemoveFromFavoritesEvent(Context context, String feature, String pageName, String component, List<Product> selections, List<Integer> aisles, EventItemIndex eventItemIndex, Set<String> userPreferences) {
        this.feature = feature;
        this.pageName = pageName;

        StringBuilder stringBuilder = new StringBuilder();

        // Each selection logs its own Firebase event and appends one built product followed by a
        // comma.
        for (Product product : selections) {
            // Firebase Analytics event
            Bundle bundle = new Bundle();
            bundle.putString("feature", feature);
            bundle.putFloat("score", product.healthScore);
            bundle.putString("content_type", product.mmmClass);
            bundle.putString("item_id", product.upc);
            bundle.putString("item_name", product.cficDescription);
            FirebaseAnalytics.getInstance(context).logEvent("remove_from_favorites", bundle);

            ProductBuilder productBuilder = new ProductBuilder(product.upc)
                    .setProductName(product.cficDescription)
                    .setProductScore(Math.round(product.healthScore))
                    .setOptUpCategory(product.mmmClass);

            if (!TextUtils.isEmpty(product.preferencesString) && userPreferences != null) {
                // Parses the comma-separated preferencesString and stores the list back on the
                // passed Product, changing the caller's object.
                product.preferences = StringUtils.convertStringToList(product.preferencesString, ",");
                Set<String> intersectPreferences = SetUtils.intersection(userPreferences, new HashSet<>(product.preferences));
                productBuilder.setDietaryTags(intersectPreferences);
            }

            stringBuilder.append(productBuilder.build());
            stringBuilder.append(",");
        }

        // Cuts at the last comma, dropping the one left after the final product, so two products
        // give "p1,p2".
        this.product = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));


        // Unlike the first constructor, this one always adds the underscore before the suffix. For
        // single removal the suffix is the first aisle plus one, so aisles [2] ends in "_3". With
        // no aisles it is REMOVE_SINGLE's empty label, which leaves a trailing underscore.
        String c59event = AnalyticsConstants.fixComponentName(component) + "_remove from favorites_" +
                (eventItemIndex == EventItemIndex.REMOVE_ALL || eventItemIndex == EventItemIndex.REMOVE_SELECTED ?
                        eventItemIndex.toString() : aisles != null ? aisles.get(0) + 1 : EventItemIndex.REMOVE_SINGLE);
        addContextData("c59", c59event);
        addContextData("v59", c59event);
    }

    protected void addContextData(String key, String value) {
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
    public String getChannel() {
        return feature;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getAction() {
        return ACTION_NAME;
    }

    @Override
    public String getCategory() {
        return CATEGORY;
    }

    @Override
    public String getEventName() {
        return EVENT_REMOVE_FROM_FAVORITES;
    }

    private static final String EVENT_REMOVE_FROM_FAVORITES = "remove-from-favorites";
    private static final String ACTION_NAME = "remove from favorites";
    private static final String CATEGORY = "products";
}
