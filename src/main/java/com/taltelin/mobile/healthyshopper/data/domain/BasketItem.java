package com.taltelin.mobile.healthyshopper.data.domain;

/**
 * An item to add to or update in the basket.
 */
public class BasketItem {
    private String upc;
    private int quantity;
    private boolean allowSubstitutes;
    private String itemType;

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setAllowSubstitutes(boolean allowSubstitutes) {
        this.allowSubstitutes = allowSubstitutes;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
