package com.taltelin.mobile.healthyshopper.data.domain;

/**
 * An item in the cart and how many of it.
 */
public class CartItem {
    private String upc;
    private int quantity;

    public String getUpc() {
        return upc;
    }

    public int getQuantity() {
        return quantity;
    }
}
