/*
 * Receipt holds one receipt: its ReceiptId, store location and name, loyalty id, timestamp, an
 * OptUp item count, a total item count and its list of ReceiptProduct lines. The constants name
 * the receipt table and its columns. WHERE_RECEIPT_ID joins six of those columns into a query
 * clause that selects a single receipt.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import java.util.Date;
import java.util.List;

public class Receipt {
    public static final String TABLE = "receipt";

    /**
     * Each column constant below begins with this string.
     */
    public static final String PREFIX = "receipt";

    // Receipt ID
    public static final String RECEIPT_USER_ID = "receiptUserId";
    public static final String RECEIPT_DIVISION_NUMBER = "receiptDivisionNumber";
    public static final String RECEIPT_STORE_NUMBER = "receiptStoreNumber";
    public static final String RECEIPT_TRANSACTION_DATE = "receiptTransactionDate";
    public static final String RECEIPT_TERMINAL_NUMBER = "receiptTerminalNumber";
    public static final String RECEIPT_TRANSACTION_ID = "receiptTransactionId";

    /**
     * Matches on all six key columns joined by and; the :userId, :divisionNumber, :storeNumber,
     * :transactionDate, :terminalNumber and :transactionId placeholders are bound by name, and the
     * leading space lets the clause be appended directly after a table name.
     */
    public static final String WHERE_RECEIPT_ID =
            " where " + Receipt.RECEIPT_USER_ID + " = :userId" +
                    " and " + Receipt.RECEIPT_DIVISION_NUMBER + " = :divisionNumber" +
                    " and " + Receipt.RECEIPT_STORE_NUMBER + " = :storeNumber" +
                    " and " + Receipt.RECEIPT_TRANSACTION_DATE + " = :transactionDate" +
                    " and " + Receipt.RECEIPT_TERMINAL_NUMBER + " = :terminalNumber" +
                    " and " + Receipt.RECEIPT_TRANSACTION_ID + " = :transactionId";

    public static final String RECEIPT_LOCATION = "receiptLocation";
    public static final String RECEIPT_STORE_NAME = "receiptStoreName";
    public static final String RECEIPT_LOYALTY_ID = "receiptLoyaltyId";
    public static final String RECEIPT_DATE = "receiptDate";
    public static final String RECEIPT_OPTUP_ITEM_COUNT = "receiptOptUpItemCount";
    public static final String RECEIPT_TOTAL_ITEM_COUNT = "receiptTotalItemCount";

    public ReceiptId receiptId;

    public String location;

    public String storeName;

    public String loyaltyId;

    public Date timestamp;

    public int optUpItems;

    public int totalItems;

    public List<ReceiptProduct> receiptProducts;
}
