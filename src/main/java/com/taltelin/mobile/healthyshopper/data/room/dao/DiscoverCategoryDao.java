package com.taltelin.mobile.healthyshopper.data.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverCategory;

import java.util.List;

/**
 * Each category is a single name column that is also the key, so inserting an existing name
 * overwrites it instead of adding a duplicate. Both queries return the names as strings.
 */
@Dao
public interface DiscoverCategoryDao {

    /**
     * Insert discover category list into database.
     *
     * @param discoverCategory categories to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DiscoverCategory... discoverCategory);

    /**
     * Delete discover category.
     *
     * @param discoverCategory categories to delete
     */
    @Delete
    void delete(DiscoverCategory... discoverCategory);

    /**
     * Delete all rows from database.
     */
    @Query("delete from discover_category")
    void deleteAll();

    /**
     * Method to get list of discover category.
     */
    @Query("select * from discover_category")
    LiveData<List<String>> getDiscoverCategories();

    /**
     * Method to get list of discover category.
     */
    @Query("select * from discover_category")
    List<String> getAllCategories();

}
