package com.taltelin.mobile.healthyshopper.data.room.observer;

import androidx.lifecycle.Observer;

/**
 * This class is here, so we can identify the category name for which the data
 * was fetched.
 *
 * @param <T> type of the observed data.
 */
public abstract class DiscoverProductObserver<T> implements Observer<T> {

    /**
     * current discover product category name.
     */
    private String categoryName;

    /**
     * Constructor.
     * @param categoryName categoryName.
     */
    protected DiscoverProductObserver(final String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Passes each update on with the category name fixed at construction, so the handler knows
     * which category the data belongs to.
     */
    @Override
    public void onChanged(T result) {
        onChanged(categoryName, result);
    }

    public abstract void onChanged(
            final String categoryName, T result);
}
