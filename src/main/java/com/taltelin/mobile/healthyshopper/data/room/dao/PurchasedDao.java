package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Purchased;

import java.util.List;

/**
 * PurchasedDao (Data Access Object)
 *
 * Think of a DAO as a class that has a helper method for
 * each database query. Room then generates from the Dao actual replicas
 * of those queries.
 */
@Dao
public interface PurchasedDao {
    /**
     * Reads every row at once on the calling thread, not observed.
     */
    @Query("SELECT * FROM purchased")
    List<Purchased> getAllPurchased();

    /**
     * The join yields one product per matching purchased row. A UPC held more than once in
     * `purchased` appears more than once, and products with no purchase are left out.
     */
    @Transaction
    @Query("SELECT * FROM product JOIN purchased ON productUpc = purchasedUpc")
    LiveData<List<Product>> getPurchased();

    /**
     * Exact equality: a null argument never matches, so the list is then empty.
     */
    @Query("SELECT * FROM product JOIN purchased ON productUpc = purchasedUpc WHERE productMmmClass = :mmmclassType")
    LiveData<List<Product>> getPurchasedByMmmClass(String mmmclassType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Purchased... purchased);

    @Query("DELETE FROM purchased")
    void deleteAll();
}
