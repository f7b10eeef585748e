/*
 * Represents a product row keyed by UPC, with a category name and two code-plus-description pairs
 * for commodity and sub-commodity. Instances come from Room, from a field-by-field copy, or from
 * the six-argument constructor. The static toContentValues builds the same six columns as a
 * ContentValues map, so a row can be written without creating an entity.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A single-column key means each UPC has at most one row, and thus one category.
 */
@Entity(tableName = DiscoverProduct.TABLE, primaryKeys = {DiscoverProduct.DISCOVER_UPC})
public class DiscoverProduct {
    public static final String TABLE = "discover_product";
    public static final String DISCOVER_UPC = "discoverUpc";
    public static final String DISCOVER_CATEGORY = "discoverCategory";
    public static final String DISCOVER_COMMODITY_CODE = "discoverCommodityCode";
    public static final String DISCOVER_COMMODITY_DESC = "discoverCommodityDesc";
    public static final String DISCOVER_SUB_COMMODITY_CODE = "discoverSubCommodityCode";
    public static final String DISCOVER_SUB_COMMODITY_DESC = "discoverSubCommodityDesc";

    @NonNull
    @ColumnInfo(name = DISCOVER_UPC)
    public String upc;

    @ColumnInfo(name = DISCOVER_CATEGORY)
    public String category;

    @ColumnInfo(name = DISCOVER_SUB_COMMODITY_CODE)
    public String subCommodityCode;

    @ColumnInfo(name = DISCOVER_SUB_COMMODITY_DESC)
    public String subCommodityDescription;

    @ColumnInfo(name = DISCOVER_COMMODITY_CODE)
    public String commodityCode;

    @ColumnInfo(name = DISCOVER_COMMODITY_DESC)
    public String commodityDescription;

    public DiscoverProduct() {

    }

    // Copies every field, and the values are immutable strings, so reassigning the copy's fields
    // leaves the source untouched.
    @Ignore
    public DiscoverProduct(DiscoverProduct p) {
        this.upc = p.upc;
        this.category = p.category;
        this.subCommodityCode = p.subCommodityCode;
        this.subCommodityDescription = p.subCommodityDescription;
        this.commodityCode = p.commodityCode;
        this.commodityDescription = p.commodityDescription;
    }

    // Arguments take commodity before sub-commodity, unlike the field order, and toContentValues
    // uses the same order, so positional calls must match it.
    @Ignore
    public DiscoverProduct(String upc, String category, String commodityCode, String commodityDescription,
                           String subCommodityCode, String subCommodityDescription) {
        this.upc = upc;
        this.category = category;
        this.commodityCode = commodityCode;
        this.commodityDescription = commodityDescription;
        this.subCommodityCode = subCommodityCode;
        this.subCommodityDescription = subCommodityDescription;
    }

    // Column names come from the class constants, so keys line up with the table; for example,
    // productId "123" is stored under discoverUpc. The initial capacity of six matches the six put
    // calls, and null arguments are stored as null values.
    public static ContentValues toContentValues(String productId, String category,
                                                String commodityCode, String commodityDescription,
                                                String subCommodityCode, String subCommodityDescription){
        ContentValues values = new ContentValues(6);
        values.put(DiscoverProduct.DISCOVER_UPC, productId);
        values.put(DiscoverProduct.DISCOVER_CATEGORY, category);
        values.put(DiscoverProduct.DISCOVER_COMMODITY_CODE, commodityCode);
        values.put(DiscoverProduct.DISCOVER_COMMODITY_DESC, commodityDescription);
        values.put(DiscoverProduct.DISCOVER_SUB_COMMODITY_CODE, subCommodityCode);
        values.put(DiscoverProduct.DISCOVER_SUB_COMMODITY_DESC, subCommodityDescription);
        return values;
    }
}
