/*
 * Collects optional product attributes through chainable setters. build then turns them into one
 * product entry of the form ";upc;;;events;evars", where events and evars are each joined with "|"
 * and unset attributes are left out. Building also fills a separate events string: a comma list of
 * event names, prefixed with the basket when one is set. getEventsString therefore only means
 * something after build.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.detail;

import android.text.TextUtils;

import com.taltelin.mobile.healthyshopper.analytics.AnalyticsConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Encapsulates building the `products` string for product and cart events and includes the associated product `eVar` slots
 */
public class ProductBuilder {
	private String upc;
	private Integer productScore;
	private String productName;
	private String productCategory;
	private String optUpCategory;
	private String searchTerm;
	private String componentName;
	private String itemIndex;
	private Integer numberOfUnits;
	private String salePrice;
	private String basketId;
	private String infoViewed;
	private Boolean favorite;
	private Boolean betterForYou;
	private Collection<String> dietaryTags;
	private Boolean initialAdd;
	private String compareValue;
	/**
	 * Primitive, so it defaults to 0, and it is only written next to a non-empty compareValue.
	 */
	private int compareDifference;

    /**
     * Stays null until build runs with at least one event slot set.
     */
    private String eventsString = null;

	public ProductBuilder(String upc) {
		this.upc = upc;
	}

	private String productString = null;

	public String build() {
		// E.g. upc "123" with favorite true, score 87 and name "Oats" gives
		// ";123;;;event67=1;eVar31=87|eVar49=Oats".
		productString = ";" + upc + ";;;"
                + buildEvents()
                + ";" + buildEvars();

		return productString;
	}

	private String buildEvars () {
		List<String> elements = new ArrayList<>();

		if (productScore != null)
			elements.add("eVar31=" + productScore);
		if (componentName != null) {
		    // Lowercased with Locale.US, plus "_" and the item index when one is set: "Deals" and
		    // 4 give "eVar36=deals_4".
		    String entry = "eVar36=" + componentName.toLowerCase(Locale.US);
		    if (itemIndex != null) entry += "_" + itemIndex;
			elements.add(entry);
        }
		if (productName != null)
			elements.add("eVar49=" + productName);
		if (productCategory != null)
			elements.add("eVar50=" + productCategory);
		if (optUpCategory !=null)
			elements.add("eVar51=" + optUpCategory);
		if (searchTerm != null)
			elements.add("eVar101=" + searchTerm);
		if (infoViewed != null)
			elements.add("eVar113=" + infoViewed);
		if (dietaryTags != null && !dietaryTags.isEmpty())
			elements.add("eVar116=" + buildDietaryTagString());
		if (initialAdd != null)
		    elements.add("eVar21=" + initialAdd);
		// Needs a non-empty compareValue; "exp" with 5 gives "eVar37=exp_5".
		if (!TextUtils.isEmpty(compareValue)){
            elements.add("eVar37=" + compareValue + "_" + compareDifference);
        }

		return StringUtils.join(elements, "|");
	}

	private String buildDietaryTagString () {
        // Underscores inside tags become spaces, then tags are joined with "_": ["gluten_free",
        // "vegan"] gives "gluten free_vegan". The "~" placeholder keeps the joins apart from the
        // tags' own underscores.
        return StringUtils.join(dietaryTags, "~").replace("_", " ").replace("~", "_");
	}

	/**
	 * Each set slot yields an "eventNN=value" pair for the product entry and its bare name for the
	 * events string; favorite false and 2 units give "event67=0|event107=2" and
	 * "event67,event107".
	 */
	private String buildEvents () {
		List<String> eventsStrings = new ArrayList<>();
		List<String> eventIdentifiers = new ArrayList<>();

		if (favorite != null) {
			eventsStrings.add("event67=" + (favorite ? "1" : "0"));
			eventIdentifiers.add("event67");
		}

		if (betterForYou != null) {
			eventsStrings.add("event106=" + (betterForYou ? "1" : "0"));
			eventIdentifiers.add("event106");
		}

		if (numberOfUnits != null) {
			eventsStrings.add("event107=" + numberOfUnits);
			eventIdentifiers.add("event107");
		}

		if (salePrice != null) {
			eventsStrings.add("event108=" + salePrice);
			eventIdentifiers.add("event108");
		}
		// With no slots set, the events string is left as it was, so a basket id alone produces no
		// scOpen entry.
		if (eventsStrings.size() == 0) return "";

		eventsString =  (basketId != null ? "scOpen:" + AnalyticsConstants.cleanBasketId(basketId) + "," : "") +
				StringUtils.join(eventIdentifiers, ",");
		return StringUtils.join(eventsStrings, "|");
	}

    public String getEventsString() {
        return eventsString;
    }

	/**
     * Gets the product string that is fully constructed once build() is called
     * @return String representation of a product
     */
	public String getProductString () {
	    return productString;
    }

	public ProductBuilder setProductScore(Integer productScore) {
		this.productScore = productScore;
		return this;
	}

	public ProductBuilder setProductName(String productName) {
		this.productName = productName;
		return this;
	}

	public ProductBuilder setProductCategory(String productCategory) {
		this.productCategory = productCategory;
		return this;
	}

	public ProductBuilder setOptUpCategory (String optUpCategory) {
		this.optUpCategory = optUpCategory;
		return this;
	}

	public ProductBuilder setSearchTerm(String searchTerm) {
		this.searchTerm = searchTerm;
		return this;
	}

	public ProductBuilder setComponentName(String componentName) {
		this.componentName = componentName;
		return this;
	}

	public ProductBuilder setItemIndex(Integer itemIndex) {
		// A null Integer becomes the text "null" here, because String.valueOf takes its Object
		// overload.
		this.itemIndex = String.valueOf(itemIndex);
		return this;
	}

	public ProductBuilder setItemIndex(String itemIndex) {
		this.itemIndex = itemIndex;
		return this;
	}

	public ProductBuilder setBetterForYou(Boolean betterForYou) {
		this.betterForYou = betterForYou;
		return this;
	}

	public ProductBuilder setNumberOfUnits(Integer numberOfUnits) {
		this.numberOfUnits = numberOfUnits;
		return this;
	}

	public ProductBuilder setSalePrice(String salePrice) {
		this.salePrice = salePrice;
		return this;
	}

	public ProductBuilder setInfoViewed(String infoViewed) {
		this.infoViewed = infoViewed;
		return this;
	}

	public ProductBuilder setBasketId(String basketId) {
		this.basketId = basketId;
		return this;
	}

	public ProductBuilder setFavorite(Boolean favorite) {
		this.favorite = favorite;
		return this;
	}

	public ProductBuilder setDietaryTags(Collection<String> dietaryTags) {
		this.dietaryTags = dietaryTags;
		return this;
	}

	/**
	 * Takes a primitive, so once it is called eVar21 is always written, as "true" or "false".
	 */
	public ProductBuilder setInitialAdd(boolean initialAdd) {
		this.initialAdd = initialAdd;
		return this;
	}

	public ProductBuilder setCompareValue(String compareValue){
        this.compareValue = compareValue;
        return this;
	}

    public ProductBuilder setCompareDifference(int compareDifference){
        this.compareDifference = compareDifference;
        return this;
    }
}
