/*
 * Maps one row of the alternate table, linking a product UPC within a division to another UPC,
 * together with an integer rank.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The key spans all three strings, so a UPC may point to many alternates and repeat across
 * divisions, but an identical triple can exist only once.
 */
@Entity(tableName = Alternate.TABLE, primaryKeys = {Alternate.ALTERNATE_UPC, Alternate.ALTERNATE_DIVISION, Alternate.ALTERNATE_TO_UPC})
public class Alternate {
    public static final String TABLE = "alternate";
    public static final String ALTERNATE_UPC = "alternateUpc";
    public static final String ALTERNATE_DIVISION = "alternateDivision";
    public static final String ALTERNATE_TO_UPC = "alternateToUpc";
    public static final String ALTERNATE_RANK = "alternateRank";

    @NonNull
    @ColumnInfo(name = ALTERNATE_UPC)
    public String upc;

    @NonNull
    @ColumnInfo(name = ALTERNATE_DIVISION)
    public String alternateDivision;

    @NonNull
    @ColumnInfo(name = ALTERNATE_TO_UPC)
    public String alternateToUpc;

    // Rank is outside the key, so each triple carries exactly one rank.
    @ColumnInfo(name = ALTERNATE_RANK)
    public int rank;

    public Alternate() {
    }

    public Alternate(@NonNull String upc, @NonNull String alternateDivision, @NonNull String alternateToUpc, int rank) {
        this.upc = upc;
        this.alternateDivision = alternateDivision;
        this.alternateToUpc = alternateToUpc;
        this.rank = rank;
    }
}
