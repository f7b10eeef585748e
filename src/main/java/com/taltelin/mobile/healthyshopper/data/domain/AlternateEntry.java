/*
 * Pairs a rank with a Product so the pair can travel in a Parcel. writeToParcel and the private
 * Parcel constructor, reached through CREATOR, must handle the fields in the same order.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltelin.mobile.healthyshopper.data.room.entities.Product;

public class AlternateEntry implements Parcelable {
    public int             rank;
    public Product          product;

    public AlternateEntry() {
    }

    private AlternateEntry(Parcel in)
    {
        rank = in.readInt();
        // The read order mirrors writeToParcel: rank first, then the product, loaded with
        // Product's class loader.
        product = in.readParcelable(Product.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(rank);
        out.writeParcelable(product, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlternateEntry> CREATOR = new Creator<AlternateEntry>() {
        public AlternateEntry createFromParcel(Parcel in) {
            return new AlternateEntry(in);
        }

        public AlternateEntry[] newArray(int size) {
            return new AlternateEntry[size];
        }
    };
}
