/*
 * Defines the queries for the receipt table. Receipts are listed newest first, either alone or
 * with their purchases, optionally limited to those at or after a given timestamp. A single
 * receipt is looked up by its id together with store and transaction fields.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.taltelin.mobile.healthyshopper.data.room.entities.Receipt;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;

import java.util.List;

@Dao
public interface ReceiptDao {

    /**
     * No conflict strategy is given, so the default ABORT applies and a conflicting insert throws
     * instead of replacing.
     */
    @Insert
    void insert(Receipt... receipts);

    @Query("SELECT * FROM receipt ORDER BY receiptTimestamp desc")
    List<Receipt> getAllReceipts();

    @Transaction
    @Query("SELECT * FROM receipt ORDER BY receiptTimestamp desc")
    LiveData<List<ReceiptWithPurchases>> getAllReceiptsWithPurchases();

    /**
     * receiptId is matched with LIKE, so % and _ in it act as wildcards; the other fields need an
     * exact match. LIMIT 1 returns the first match, or null if none.
     */
    @Transaction
    @Query("SELECT * FROM receipt WHERE receiptId LIKE :receiptId AND storeStateCode = :storeStateCode AND storeDivisionNumber = :storeDivisionNumber AND storeNumber = :storeNumber AND posNumber = :posNumber AND transactionNumber = :transactionNumber LIMIT 1")
    Receipt findById(String receiptId, String storeStateCode, String storeDivisionNumber, String storeNumber, String posNumber, String transactionNumber);

    @Update
    void update(Receipt... receipts);

    @Delete
    void delete(Receipt... receipts);

    @Query("DELETE FROM receipt")
    void deleteAll();

    /**
     * Only receipts whose receiptTimestamp compares greater than or equal to the argument are
     * returned, newest first.
     */
    @Transaction
    @Query("SELECT * FROM receipt WHERE receiptTimestamp >= :MinimumReceiptDate ORDER BY receiptTimestamp desc")
    LiveData<List<ReceiptWithPurchases>> getFilteredReceiptWithPurchases(String MinimumReceiptDate);

    /**
     * Ascending order with LIMIT 1 gives the single oldest receipt, so the list holds at most one
     * entry.
     */
    @Query("SELECT * FROM receipt ORDER BY receiptTimestamp ASC LIMIT 1")
    LiveData<List<ReceiptWithPurchases>> getUniqueListOfRecentPurchases();
}
