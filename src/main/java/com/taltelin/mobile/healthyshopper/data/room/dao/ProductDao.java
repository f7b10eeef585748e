package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;

import java.util.List;

/**
 * ProductDao (Data Access Object)
 * A DAO that defines how the app accesses the data Database Table,
 * in this case the Product table in the database.
 */
@Dao
public interface ProductDao {
    @Query("SELECT * FROM product")
    List<Product> getAllProducts();

    @Transaction
    @Query("SELECT * FROM product WHERE productUpc in (:upcs)")
    LiveData<List<ProductWithHeart>> getProductsWithHeart(List<String> upcs);

    @Transaction
    @Query("SELECT * FROM product")
    LiveData<List<ProductWithHeart>> getAllProductsWithHeart();

    /**
     * This query matches the given substring against the entire
     * description of the products in the database, but it will prioritize
     * products whose description STARTS WITH the given substring.
     * @param substring the user's search input as a String.
     * @return a list of matching products as a LiveData object, in order
     * of relevance.
     */
    @Query("select * from product where productCficDescription like '%'||:substring||'%' order by instr(productCficDescription,:substring)")
    LiveData<List<Product>> searchProduct(String substring);


    @Transaction
    @Query("select * from product where productUpc = :upc")
    LiveData<Product> scanProduct(String upc);

    /**
     * LIKE is used with no wildcards added. The match is case-insensitive for ASCII, and a '%' or
     * '_' in the argument acts as a wildcard. LIMIT 1 returns one arbitrary row when several
     * match.
     */
    @Query("SELECT * FROM product WHERE productUpc like :upc LIMIT 1")
    Product findByUpc(String upc);

    /**
     * An empty list matches nothing and deletes nothing.
     */
    @Query("DELETE FROM product WHERE productUpc in (:upcs)")
    void deleteProducts(List<String> upcs);

    @Transaction
    @Query("select * from product where productUpc = :upc")
    LiveData<ProductWithHeart> getProductWithHeart(String upc);

    /**
     * REPLACE overwrites an existing product row that hits a uniqueness constraint instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Product... product);

    @Query("DELETE FROM product")
    void deleteAll();
}
