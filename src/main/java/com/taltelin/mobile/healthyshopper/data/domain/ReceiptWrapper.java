package com.taltelin.mobile.healthyshopper.data.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's receipts as the server sends them.
 */
public class ReceiptWrapper {
    @SerializedName("data")
    private ReceiptData receiptData;

    public ReceiptData getReceiptData() {
        return receiptData;
    }
}
