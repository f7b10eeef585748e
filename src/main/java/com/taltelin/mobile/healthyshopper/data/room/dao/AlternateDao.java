/*
 * Room DAO for rows that link a favorite product UPC to alternate product UPCs. Inserts and
 * updates replace on conflict, and deletes work by favorite UPC, by alternate UPC or on every row.
 * getAlternateForProduct returns observable alternate product details for one favorite, with a
 * list flag and quantity.
 */
package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.taltelin.mobile.healthyshopper.data.room.entities.Alternate;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;

import java.util.List;

@Dao
public interface AlternateDao {

    /**
     * Insert alternate list into database.
     *
     * @param alternate alternates to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Alternate... alternate);


    /**
     * With REPLACE, a row that conflicts with a constraint during the update is replaced instead
     * of aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Alternate... alternate);


    @Delete
    void delete(Alternate... alternate);


    @Query("select * from alternate inner join discover_product on alternate.favoriteProductUpc = discover_product.productUpc")
    List<Alternate> getAllAlternateEntry();

    @Query("DELETE from products_alternate where products_alternate.favoriteProductUpc = :favoriteProductUpc")
    void deleteAlternatesForProduct(String favoriteProductUpc);

    /**
     * Room expands the list into the IN clause; an empty list matches and deletes no rows.
     */
    @Query("DELETE from products_alternate where products_alternate.favoriteProductUpc IN (:favoriteProductUpc)")
    void deleteAlternatesForProducts(List<String> favoriteProductUpc);

    @Query("DELETE from products_alternate where products_alternate.alternateProductUpc IN (:upcs)")
    void deleteAlternates(List<String> upcs);

    @Query("delete from products_alternate")
    void deleteAll();

    /**
     * Each alternate's product row comes with inList true when the favorite UPC exists in
     * products, and with the quantity from items_in_lists for that favorite. The left joins keep
     * alternates that have no match, and their null storeId columns pass the store filters.
     */
    @Query("select products.*, conventionalProduct.productUpc is not null as inList, items_in_lists.quantity as quantity from products_alternate as alternate inner join products as products on " +
            "alternate.alternateProductUpc = products.productUpc " +
            "left join products as conventionalProduct on " +
            "alternate.favoriteProductUpc = conventionalProduct.productUpc " +
            "left join items_in_lists on " +
            "conventionalProduct.productUpc = items_in_lists.upc " +
            "where alternate.favoriteProductUpc = :favoriteProductUpc " +
            "and (conventionalProduct.storeId is null or conventionalProduct.storeId = :storeId)" +
            "and (items_in_lists.storeId is null or items_in_lists.storeId = :storeId) " +
            "and (alternate.storeId is null or alternate.storeId = :storeId)")
    LiveData<List<ProductWithHeart>> getAlternateForProduct(String favoriteProductUpc, String listId, String storeId);
}
