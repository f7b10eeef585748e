/*
 * Stores a named category whose title is also its sole primary key, and carries it between Android
 * components as a Parcelable. The product list is held only in memory: Room ignores it, and
 * parcelling writes and reads just the title. A category rebuilt from a Parcel therefore has null
 * products until setProducts is called again.
 */
package com.taltelin.mobile.healthyshopper.data.room.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.List;

@Entity(tableName = DiscoverCategory.TABLE, primaryKeys = {DiscoverCategory.DISCOVER_CATEGORY_NAME})
public class DiscoverCategory implements Parcelable {
    public static final String TABLE = "discover_category";
    public static final String DISCOVER_CATEGORY_NAME = "discoverCategoryName";

    public static final Creator<DiscoverCategory> CREATOR = new Creator<DiscoverCategory>() {
        @Override
        public DiscoverCategory createFromParcel(Parcel in) {
            return new DiscoverCategory(in);
        }

        @Override
        public DiscoverCategory[] newArray(int size) {
            return new DiscoverCategory[size];
        }
    };

    @NonNull
    @ColumnInfo(name = DISCOVER_CATEGORY_NAME)
    private String title;

    // Not a column, so callers attach products through setProducts after loading the category.
    @Ignore
    private List<DiscoverProduct> products;

    public DiscoverCategory() {

    }

    @Ignore
    public DiscoverCategory(String title) {
        this.title = title;
    }

    // Reads the single string that writeToParcel writes; both sides must keep the same order if
    // more fields are added.
    protected DiscoverCategory(Parcel in) {
        this.title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DiscoverProduct> getProducts() {
        return products;
    }

    public void setProducts(List<DiscoverProduct> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }
}
