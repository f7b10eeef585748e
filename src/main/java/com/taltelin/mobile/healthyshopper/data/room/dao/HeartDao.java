/*
 * Declares the hearted-product operations: inserts, lookup by UPC, bulk and full deletes, and
 * observable or one-time reads of favorites.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.lifecycle.LiveData;

import com.taltelin.mobile.healthyshopper.data.room.entities.Heart;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

import java.util.List;

/**
 * Data Access Object for reading, inserting and deleting hearted (favorite) products.
 */
public interface HeartDao {

    void insert(Heart... hearts);

    LiveData<List<String>> getAllHearted();

    Heart findByUpc(String upc);

    void deleteByUpc(List<String> upcs);

    void deleteAll();

    LiveData<List<Product>> getAllFavoriteProducts();

    /**
     * Unlike getAllHearted, this returns a plain list at once rather than LiveData.
     */
    List<String> getListOfAllFavorite();
}
