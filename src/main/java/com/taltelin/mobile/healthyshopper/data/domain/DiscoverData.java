/*
 * Holds the list of discover categories; the getter returns the stored list itself, which stays
 * null until set.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import com.taltelin.mobile.healthyshopper.data.room.entities.DiscoverCategory;

import java.util.List;

public class DiscoverData {
    private List<DiscoverCategory> categories;

    public List<DiscoverCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<DiscoverCategory> categories) {
        this.categories = categories;
    }
}
