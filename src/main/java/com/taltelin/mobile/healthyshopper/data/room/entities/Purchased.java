/*
 * Records one purchase of a product identified by upc on a given date, with a long rowId for the
 * row; toContentValues builds insert values from a raw upc and an optional Long date.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import android.content.ContentValues;

import java.util.Date;

public class Purchased {

    public static final String TABLE = "purchased";
    public static final String PURCHASED_UPC = "purchasedUpc";
    public static final String PURCHASED_DATE = "purchasedDate";

    public long rowId;

    public String upc;

    public Date purchasedDate;

    public Purchased() { }

    public Purchased(String upc, Date purchasedDate) {
        this.upc = upc;
        this.purchasedDate = purchasedDate;
    }

    /**
     * Always puts the upc; the date key is added only when date is non-null, so a null date leaves
     * the column out instead of storing null.
     */
    public static ContentValues toContentValues(String upc, Long date) {
        ContentValues values = new ContentValues(1);
        values.put(PURCHASED_UPC, upc);
        if (date != null) {
            values.put(PURCHASED_DATE, date);
        }
        return values;
    }
}
