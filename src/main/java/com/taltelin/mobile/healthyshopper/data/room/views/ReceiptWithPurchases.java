package com.taltelin.mobile.healthyshopper.data.room.views;

import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Receipt;

/**
 * A product bought on a receipt: how many, how many the user left out of the score, its weight,
 * and whether it is hearted (view receipt_with_purchases).
 */
public class ReceiptWithPurchases {
    public boolean heart;
    public Receipt receipt;
    public Product product;
    public int count;
    public int omittedCount;
    public Double weight;
}
