/*
 * Pairs a product's upc with its cficDescription under the product_fts table name; the constructor
 * needs both values.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

public class ProductFts {
    public static final String TABLE = "product_fts";

    public String upc;

    public String cficDescription;

    public ProductFts(String upc, String cficDescription) {
        this.upc = upc;
        this.cficDescription = cficDescription;
    }
}
