/*
 * Holds one row per product UPC with a Date timestamp, set either to the current time or to given
 * epoch milliseconds, and can export the row as a ContentValues map.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.Date;

@Entity(tableName = Heart.TABLE, primaryKeys = {Heart.HEART_UPC})
public class Heart {
    public static final String TABLE = "heart";
    public static final String HEART_UPC = "heartUpc";
    public static final String HEART_TIME_STAMP = "heartTimestamp";

    @NonNull
    @ColumnInfo(name = HEART_UPC)
    public String upc;

    @ColumnInfo(name = HEART_TIME_STAMP)
    public Date date;

    // Stores the date as epoch milliseconds; a Heart from the no-argument constructor has a null
    // date until one is set, and calling this then throws NullPointerException.
    public ContentValues toContentValues(){
        ContentValues values = new ContentValues(2);
        values.put(Heart.HEART_UPC, upc);
        values.put(Heart.HEART_TIME_STAMP, date.getTime());
        return values;
    }

    public Heart() {
    }

    @Ignore
    public Heart(@NonNull String upc) {
        this.upc = upc;
        date = new Date(System.currentTimeMillis());
    }

    public Heart(@NonNull String upc, long timestamp) {
        this.upc = upc;
        date = new Date(timestamp);
    }
}
