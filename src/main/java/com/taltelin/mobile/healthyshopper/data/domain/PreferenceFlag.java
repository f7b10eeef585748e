/*
 * Describes a preference flag by its name, display name and beneficial marker, and can travel in a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order. equals and
 * hashCode use only the flag name, so sets and maps treat flags as the same entry by name alone.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PreferenceFlag implements Parcelable {
    private String flagName;
    private String displayName;
    private boolean beneficial;

    protected PreferenceFlag(Parcel in) {
        flagName = in.readString();
        displayName = in.readString();
        // The read order mirrors writeToParcel; the boolean travels as a byte, and any nonzero
        // byte reads back as true.
        beneficial = in.readByte() != 0;
    }

    public PreferenceFlag(String flagName, String displayName, boolean beneficial) {
        this.flagName = flagName;
        this.displayName = displayName;
        this.beneficial = beneficial;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flagName);
        dest.writeString(displayName);
        // Written as 1 for true and 0 for false, which matches the read in the Parcel constructor.
        dest.writeByte((byte) (beneficial ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreferenceFlag> CREATOR = new Creator<PreferenceFlag>() {
        @Override
        public PreferenceFlag createFromParcel(Parcel in) {
            return new PreferenceFlag(in);
        }

        @Override
        public PreferenceFlag[] newArray(int size) {
            return new PreferenceFlag[size];
        }
    };

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isBeneficial() {
        return beneficial;
    }

    public void setBeneficial(boolean beneficial) {
        this.beneficial = beneficial;
    }

    @Override
    public String toString() {
        return "PreferenceFlag{" +
                "flagName='" + flagName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", beneficial=" + beneficial +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses getClass rather than instanceof, a subclass instance never equals a
        // PreferenceFlag.
        if (o == null || getClass() != o.getClass()) return false;
        PreferenceFlag that = (PreferenceFlag) o;
        // The display name and beneficial are ignored, so ("a","X",true) equals ("a","Y",false),
        // and two null names are equal.
        return Objects.equals(flagName, that.flagName);
    }

    /**
     * The hash uses flagName only, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(flagName);
    }
}
