/*
 * Handles rows linking products to receipts. Lookups go by the receipt's identifying fields or by
 * product UPC, and deletes go by individual rows, a list of UPCs, or everything. Inserts replace
 * conflicting rows instead of failing.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.taltelin.mobile.healthyshopper.data.room.entities.ReceiptProduct;

import java.util.List;

@Dao
public interface ReceiptProductDao {

    /**
     * A row that conflicts with an existing key replaces it, so inserting the same line again
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReceiptProduct... receiptProducts);

    @Query("SELECT * FROM receiptProduct")
    List<ReceiptProduct> getAllReceiptProducts();

    /**
     * Same key fields as the receipt lookup; receiptId uses LIKE, so wildcards in it can match
     * several receipts.
     */
    @Query("SELECT * FROM receiptProduct WHERE receiptId like :receiptId AND storeStateCode = :storeStateCode AND storeDivisionNumber = :storeDivisionNumber AND storeNumber = :storeNumber AND posNumber = :posNumber AND transactionNumber = :transactionNumber")
    List<ReceiptProduct> getReceiptProductsByReceiptId(String receiptId, String storeStateCode, String storeDivisionNumber, String storeNumber, String posNumber, String transactionNumber);

    @Update
    void update(ReceiptProduct... receiptProducts);

    @Query("SELECT * FROM receiptProduct WHERE productUpc = :upc")
    List<ReceiptProduct> getReceiptProductsByUpc(String upc);

    @Delete
    void delete(ReceiptProduct... receiptProducts);

    @Query("DELETE FROM receiptProduct")
    void deleteAll();

    /**
     * The list is expanded to one placeholder per UPC, and every row for each listed product is
     * removed.
     */
    @Query("DELETE FROM receiptProduct where productUpc in (:upc)")
    void deleteProductByUpc(List<String> upc);
}
