/*
 * Holds per-nutrient point values for a score breakdown, plus an optional fvn value and a
 * three-state added-sugar flag, and carries them across Android Parcels. writeToParcel and the
 * Parcel constructor must use the same field order: six ints, then a presence byte with an
 * optional float for fvnPoints, then one byte for the flag. Android rebuilds instances through
 * CREATOR, which calls the Parcel constructor. Getters return the stored values, except that the
 * flag getter turns null into false.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class holds the score transparency points,
 * and contains constructors, getters and setters.
 */

public class ScoreTransparency implements Parcelable {

    private int satFatPoints;
    private int caloriePoints;
    private int sodiumPoints;
    private int sugarPoints;
    private int fiberPoints;
    private int proteinPoints;
    /**
     * Nullable; in a Parcel it is a presence byte, followed by the float only when the value is
     * non-null.
     */
    private Float fvnPoints;
    /**
     * Nullable three-state value; a Parcel round trip keeps null apart from false, but
     * getAddedSugarFlag reports null as false.
     */
    private Boolean addedSugarFlag;

    public ScoreTransparency(int satFatPoints, int caloriePoints, int sodiumPoints,
                             int sugarPoints, int fiberPoints, int proteinPoints,
                             Float fvnPoints, Boolean addedSugarFlag) {
        this.satFatPoints = satFatPoints;
        this.caloriePoints = caloriePoints;
        this.sodiumPoints = sodiumPoints;
        this.sugarPoints = sugarPoints;
        this.fiberPoints = fiberPoints;
        this.proteinPoints = proteinPoints;
        this.fvnPoints = fvnPoints;
        this.addedSugarFlag = addedSugarFlag;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value, so for example the flag byte could be read as part of a float.
     */
    protected ScoreTransparency(Parcel in) {
        this.satFatPoints = in.readInt();
        this.caloriePoints = in.readInt();
        this.sodiumPoints = in.readInt();
        this.sugarPoints = in.readInt();
        this.fiberPoints = in.readInt();
        this.proteinPoints = in.readInt();
        // A presence byte of 0 means writeToParcel wrote no float, so reading one here would
        // consume the flag byte.
        if (in.readByte() == 0) {
            this.fvnPoints = null;
        } else {
            this.fvnPoints = in.readFloat();
        }
        // 0 = null, 1 = true, 2 = false
        byte tmpAddedSugarFlag = in.readByte();
        // Byte 1 decodes to true, and any other non-zero byte, such as the 2 written for false,
        // decodes to false.
        this.addedSugarFlag = tmpAddedSugarFlag == 0 ? null : tmpAddedSugarFlag == 1;
    }

    public int getSatFatPoints() {
        return satFatPoints;
    }

    public void setSatFatPoints(int satFatPoints) {
        this.satFatPoints = satFatPoints;
    }

    public int getCaloriePoints() {
        return caloriePoints;
    }

    public void setCaloriePoints(int caloriePoints) {
        this.caloriePoints = caloriePoints;
    }

    public int getSodiumPoints() {
        return sodiumPoints;
    }

    public void setSodiumPoints(int sodiumPoints) {
        this.sodiumPoints = sodiumPoints;
    }

    public int getSugarPoints() {
        return sugarPoints;
    }

    public void setSugarPoints(int sugarPoints) {
        this.sugarPoints = sugarPoints;
    }

    public int getFiberPoints() {
        return fiberPoints;
    }

    public void setFiberPoints(int fiberPoints) {
        this.fiberPoints = fiberPoints;
    }

    public int getProteinPoints() {
        return proteinPoints;
    }

    public void setProteinPoints(int proteinPoints) {
        this.proteinPoints = proteinPoints;
    }

    public Float getFvnPoints() {
        return fvnPoints;
    }

    public void setFvnPoints(Float fvnPoints) {
        this.fvnPoints = fvnPoints;
    }

    public Boolean getAddedSugarFlag() {
        // Null maps to false, so callers cannot tell an unset flag from false, while toString
        // still prints the raw null.
        return addedSugarFlag == null ? false : addedSugarFlag.booleanValue();
    }

    public void setAddedSugarFlag(Boolean addedSugarFlag) {
        this.addedSugarFlag = addedSugarFlag;
    }

    @Override
    public String toString() {
        return "ScoreTransparency{" +
                "satFatPoints=" + satFatPoints +
                ", caloriePoints=" + caloriePoints +
                ", sodiumPoints=" + sodiumPoints +
                ", sugarPoints=" + sugarPoints +
                ", fiberPoints=" + fiberPoints +
                ", proteinPoints=" + proteinPoints +
                ", fvnPoints=" + fvnPoints +
                ", addedSugarFlag=" + addedSugarFlag +
                '}';
    }

    /**
     * Android uses this to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<ScoreTransparency> CREATOR = new Creator<ScoreTransparency>() {
        @Override
        public ScoreTransparency createFromParcel(Parcel in) {
            return new ScoreTransparency(in);
        }

        @Override
        public ScoreTransparency[] newArray(int size) {
            return new ScoreTransparency[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.satFatPoints);
        dest.writeInt(this.caloriePoints);
        dest.writeInt(this.sodiumPoints);
        dest.writeInt(this.sugarPoints);
        dest.writeInt(this.fiberPoints);
        dest.writeInt(this.proteinPoints);
        if (this.fvnPoints == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(this.fvnPoints);
        }
        // Encodes null as 0, true as 1 and false as 2, which the Parcel constructor decodes back.
        dest.writeByte((byte) (this.addedSugarFlag == null ? 0 : this.addedSugarFlag ? 1 : 2));
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing special such as a file descriptor is written.
        return 0;
    }

}
