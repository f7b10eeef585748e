/*
 * Describes viewing a product's nutrition facts as a navigation event. The constructor passes the
 * fixed values "Nutrition Facts" and "product details_view info" to the parent. It builds the
 * product and events strings once, and the getters return them unchanged.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.detail;

import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;

public class NutritionEvent extends StartNavigateEvent {

	private final String product;
    private final String events;

	public NutritionEvent(String feature,
	                      String barcode, String productName, String optUpClass,
	                      float healthScore, boolean inStock) {
		super(feature, "Nutrition Facts", "product details_view info");

        // inStock becomes event67 and infoViewed becomes eVar113=nutrition; with no basket id the
        // events string is just "event67".
        ProductBuilder builder = new ProductBuilder(barcode)
                .setProductName(productName)
                .setProductScore(Math.round(healthScore))
                .setInfoViewed("nutrition")
                .setOptUpCategory(optUpClass)
                .setFavorite(inStock);

        product = builder.build();
        events = builder.getEventsString();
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
    public String getCategory() {
        return "products";
    }

    @Override
    public String getEventName() {
        return "view-info";
    }

    @Override
    public String getSubSection() {
        return "Product Details";
    }

}
