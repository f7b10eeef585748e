package com.taltelin.mobile.healthyshopper.data.room;

import androidx.room.TypeConverter;

import java.util.Date;

public class Converters {

    /**
     * convert to and from Date object to fit into Room type of database.
     */
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // The value is milliseconds since the epoch. Null stays null in both directions.
        return value == null ? null : new Date(value);
    }

    /**
     * To Long.
     */
    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
