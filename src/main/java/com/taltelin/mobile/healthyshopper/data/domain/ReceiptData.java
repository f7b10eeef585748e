package com.taltelin.mobile.healthyshopper.data.domain;

import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Receipt;

import java.util.ArrayList;
import java.util.List;

/**
 * Receipts and the products bought on them.
 */
public class ReceiptData {
    private List<Receipt> receipts = new ArrayList<>();
    private List<Product> products = new ArrayList<>();

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public List<Product> getProducts() {
        return products;
    }
}
