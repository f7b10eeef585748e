/*
 * Describes one product line on a receipt: the receipt key, UPC, count, omitted count, weight and
 * price. It also defines the table name, the column names and a where clause built from those
 * names for selecting the lines of one receipt.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

public class ReceiptProduct {
    public static final String TABLE = "receipt_product";
    public static final String PREFIX = "receiptProduct";
    /**
     * Each receipt column name is PREFIX followed by the ReceiptId suffix, e.g. "receiptProduct" +
     * "UserId" gives "receiptProductUserId".
     */
    public static final String RECEIPT_PRODUCT_USER_ID = PREFIX + ReceiptId.USER_ID;
    public static final String RECEIPT_PRODUCT_DIVISION_NUMBER = PREFIX + ReceiptId.DIVISION_NUMBER;
    public static final String RECEIPT_PRODUCT_STORE_NUMBER = PREFIX + ReceiptId.STORE_NUMBER;
    public static final String RECEIPT_PRODUCT_TRANSACTION_DATE = PREFIX + ReceiptId.TRANSACTION_DATE;
    public static final String RECEIPT_PRODUCT_TERMINAL_NUMBER = PREFIX + ReceiptId.TERMINAL_NUMBER;
    public static final String RECEIPT_PRODUCT_TRANSACTION_ID = PREFIX + ReceiptId.TRANSACTION_ID;
    public static final String RECEIPT_PRODUCT_UPC = PREFIX + "Upc";
    public static final String RECEIPT_PRODUCT_COUNT = PREFIX + "Count";
    public static final String RECEIPT_PRODUCT_OMITTED_COUNT = PREFIX + "OmittedCount";
    public static final String RECEIPT_PRODUCT_WEIGHT = PREFIX + "Weight";
    public static final String RECEIPT_PRODUCT_PRICE = PREFIX + "Price";

    /**
     * Query fragment with six named parameters, :userId through :transactionId, so a query using
     * it must bind all six; the leading space lets it be appended directly after a table name.
     */
    public static final String WHERE_RECEIPT_ID = " where " +
            RECEIPT_PRODUCT_USER_ID + " = :userId and " +
            RECEIPT_PRODUCT_DIVISION_NUMBER + " = :divisionNumber and " +
            RECEIPT_PRODUCT_STORE_NUMBER + " = :storeNumber and " +
            RECEIPT_PRODUCT_TRANSACTION_DATE + " = :transactionDate and " +
            RECEIPT_PRODUCT_TERMINAL_NUMBER + " = :terminalNumber and " +
            RECEIPT_PRODUCT_TRANSACTION_ID + " = :transactionId";

    public String upc;

    public ReceiptId receiptId;

    public int count;

    /**
     * Price and weight are boxed and can be null, while count and omittedCount are primitives that
     * default to 0.
     */
    public Float price;

    public int omittedCount;

    public Double weight;

    /**
     * Weight and omittedCount are not set here, so a new instance has a null weight and an omitted
     * count of 0 until they are assigned.
     */
    public ReceiptProduct(ReceiptId receiptId, String upc, int count, Float price) {
        this.receiptId = receiptId;
        this.upc = upc;
        this.count = count;
        this.price = price;
    }
}
