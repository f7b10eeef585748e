package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a cart returned for a profile, with its identifiers, name, items, failed operations and
 * ETag. isInitialAdd answers whether a given UPC sits in the cart at quantity one.
 */
public class CartResponse {

	private String profileId;
	private String basketId;
	private String name;
	private List<CartItem> items = new ArrayList<>();
	private List<Object> failedOperations = new ArrayList<Object>();
	private String eTag;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getBasketId() {
		return basketId;
	}

	public void setBasketId(String basketId) {
		this.basketId = basketId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CartItem> getItems() {
		return items;
	}

	public void setItems(List<CartItem> items) {
		this.items = items;
	}

	public List<Object> getFailedOperations() {
		return failedOperations;
	}

	public void setFailedOperations(List<Object> failedOperations) {
		this.failedOperations = failedOperations;
	}

	public String getETag() {
		return eTag;
	}

	public void setETag(String eTag) {
		this.eTag = eTag;
	}

	/**
	 * Matches UPCs ignoring case and stops at the first match. An item "ABC" at quantity 1 makes
	 * isInitialAdd("abc") true, quantity 2 makes it false, and no match returns false. The upc
	 * argument must be non-null.
	 */
	public boolean isInitialAdd(String upc) {
		for (CartItem item : items) {
			if (upc.equalsIgnoreCase(item.getUpc())) {
				return item.getQuantity() == 1;
			}
		}
		return false;
	}

}
