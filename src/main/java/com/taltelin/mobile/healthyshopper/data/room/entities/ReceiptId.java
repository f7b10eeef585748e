/*
 * Holds the six string fields that together identify one receipt, and compares instances by value
 * so a receipt key can be matched or used as a key in hashed collections. The name constants are
 * the suffixes that ReceiptProduct puts after its prefix to build its column names.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import java.util.Objects;

public class ReceiptId {
    /**
     * These constants are suffixes, not full column names; ReceiptProduct prepends its own prefix,
     * so renaming one changes the matching derived column name.
     */
    public static final String USER_ID = "UserId";
    public static final String DIVISION_NUMBER = "DivisionNumber";
    public static final String STORE_NUMBER = "StoreNumber";
    public static final String TRANSACTION_DATE = "TransactionDate";
    public static final String TERMINAL_NUMBER = "TerminalNumber";
    public static final String TRANSACTION_ID = "TransactionId";

    /**
     * All six fields are public and mutable and may be null; changing one after the object is used
     * as a HashMap or HashSet key changes its hash and strands that entry.
     */
    public String userId;
    public String divisionNumber;
    public String storeNumber;
    public String transactionDate;
    public String terminalNumber;
    public String transactionId;

    public ReceiptId(String userId, String divisionNumber,
                     String storeNumber, String transactionDate,
                     String terminalNumber, String transactionId) {
        this.userId = userId;
        this.divisionNumber = divisionNumber;
        this.storeNumber = storeNumber;
        this.transactionDate = transactionDate;
        this.terminalNumber = terminalNumber;
        this.transactionId = transactionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() instead of using instanceof means a subclass instance never equals
        // a plain ReceiptId, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        ReceiptId receiptId = (ReceiptId) o;

        // Objects.equals treats two nulls as equal, so two ids with the same fields missing still
        // match.
        return Objects.equals(userId, receiptId.userId) &&
                Objects.equals(divisionNumber, receiptId.divisionNumber) &&
                Objects.equals(storeNumber, receiptId.storeNumber) &&
                Objects.equals(transactionDate, receiptId.transactionDate) &&
                Objects.equals(terminalNumber, receiptId.terminalNumber) &&
                Objects.equals(transactionId, receiptId.transactionId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields that equals compares, which keeps the equals and hashCode
        // contract; adding a field to one requires adding it to the other.
        return Objects.hash(userId, divisionNumber, storeNumber,
                transactionDate, terminalNumber, transactionId);
    }
}
