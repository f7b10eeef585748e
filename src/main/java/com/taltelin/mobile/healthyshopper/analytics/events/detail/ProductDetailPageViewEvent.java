/*
 * Describes opening a product's details page. The constructor derives the navigation values for
 * StartNavigateEvent from the card and item index. It then builds the product and events strings
 * and logs a Firebase "view_product" event. The shorter constructor delegates with a null
 * category, which leaves eVar50 out. The event name depends on where the view came from.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.detail;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.taltelin.mobile.healthyshopper.analytics.AnalyticsConstants;
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.healthyshopper.util.SetUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductDetailPageViewEvent extends StartNavigateEvent {
    protected String product;
    protected String events;
    protected String eventNameSuffix;

    public ProductDetailPageViewEvent (Context context,
                                       String cardName, String baseFeatureName,
                                       String productBarcode, String productName, String optUpClass,
                                       float healthScore, int itemIndex, String eventNameSuffix,
                                       boolean inStock, boolean betterForYou, List<String> productPref,
                                       Set<String> preferenceSet, String productCategory) {
        // Index 3 gives "<fixed card name>_view product_3"; the last argument is "alternatives"
        // only for the "product alternatives" card, compared ignoring case. cardName must be
        // non-null, since equalsIgnoreCase is called on it.
        super(baseFeatureName, "Product Details", AnalyticsConstants.fixComponentName(cardName) + "_view product" +
                (itemIndex > 0 ? "_" + itemIndex :
                        ""),
                cardName.equalsIgnoreCase("product alternatives") ? "alternatives" : null);

        this.eventNameSuffix = eventNameSuffix;

        // inStock maps to event67 and betterForYou to event106; no basket id is set, so the events
        // string never has an scOpen prefix.
        ProductBuilder builder = new ProductBuilder(productBarcode)
                .setProductName(productName)
                .setProductScore(Math.round(healthScore))
                .setOptUpCategory(optUpClass)
                .setFavorite(inStock)
                .setBetterForYou(betterForYou)
                .setProductCategory(productCategory);

        // Tags need both preference collections; otherwise eVar116 is omitted.
        if (productPref != null && preferenceSet != null) {
            Set<String> userPreferences = new HashSet<>(productPref);
            builder.setDietaryTags(SetUtils.intersection(preferenceSet, userPreferences));
        }

        product = builder.build();
        events = builder.getEventsString();

        Bundle data = new Bundle();
        data.putString("product", productName);
        data.putString("mmm_class", optUpClass);
        // Firebase gets the unrounded health score, while the product string holds it rounded.
        data.putFloat(FirebaseAnalytics.Param.SCORE, healthScore);
        FirebaseAnalytics.getInstance(context).logEvent("view_product", data);
    }

    public ProductDetailPageViewEvent(Context context,
                          String cardName, String baseFeatureName,
                          String productBarcode, String productName, String optUpClass,
                          float healthScore, int itemIndex, String eventNameSuffix,
                          boolean inStock, boolean betterForYou, List<String> productPref,
                          Set<String> preferenceSet) {
        this(context, cardName, baseFeatureName, productBarcode, productName, optUpClass, healthScore, itemIndex, eventNameSuffix, inStock, betterForYou, productPref, preferenceSet, null);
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
        // Compared ignoring case: "internal search" gives "product-view-from-search", "product
        // alternatives" "-from-alternatives", "product favorites" "-from-favorites"; anything else
        // or null keeps "product-view".
        String eventName = "product-view";

        if (eventNameSuffix != null) {
            if (eventNameSuffix.equalsIgnoreCase("internal search")) {
                eventName += "-from-search";
            } else if (eventNameSuffix.equalsIgnoreCase("product alternatives")) {
                eventName += "-from-alternatives";
            } else if (eventNameSuffix.equalsIgnoreCase("product favorites")) {
                eventName += "-from-favorites";
            }
        }

        return eventName;
    }

    @Override
    public String getCategory() {
        return "products";
    }
}
