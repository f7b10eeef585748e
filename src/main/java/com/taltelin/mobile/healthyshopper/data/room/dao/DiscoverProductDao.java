package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverProduct;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

import java.util.List;

/**
 * The detail queries inner-join products, so a discover row without a matching products row is
 * never returned. The category query returns at most 5 rows, and the random query returns at most
 * 10, reshuffled on every run.
 */
@Dao
public interface DiscoverProductDao {

    /**
     * Insert discover Product list into database.
     *
     * @param discoverProduct products to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DiscoverProduct... discoverProduct);


    /**
     * With REPLACE, an update that conflicts on a unique key replaces the other row instead of
     * failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(DiscoverProduct... discoverProduct);

    /**
     * Delete discover Product.
     *
     * @param discoverProduct products to delete
     */
    @Delete
    void delete(DiscoverProduct... discoverProduct);


    /**
     * Method to get discover Products with detail for a category, excluding the given upcs.
     */
    @Query("select * from discover_product inner join products on products.productUpc = discover_product.productUpc where " +
            "discover_product.category = :category and discover_product.productUpc NOT IN (:productUpcs) limit 5")
    LiveData<List<Product>> getDiscoverProductsWithDetail(String category, List<String> productUpcs);

    /**
     * Method to get random discover Product upcs, filtered by category.
     */
    @Query("select productUpc from discover_product where category = :category ORDER BY RANDOM() LIMIT 10")
    LiveData<List<String>> getRandomProductUpcForCategory(String category);

    /**
     * Method to delete discover Products by upc.
     */
    @Query("DELETE FROM discover_product WHERE productUpc IN (:upcs)")
    void deleteProducts(List<String> upcs);

    /**
     * Same join as the detail query, without the category filter or the limit.
     */
    @Query("select * from discover_product inner join products on products.productUpc = discover_product.productUpc")
    List<DiscoverProduct> getAllDiscoverProducts();
}
