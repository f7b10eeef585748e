/*
 * Navigation event for the Favorites page that also reports how many favorites exist, stored as a
 * decimal string under v26.
 */
package com.taltelin.mobile.healthyshopper.analytics.events.favorites;

import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent;

public class FavoritesPageViewEvent extends StartNavigateEvent {

    public FavoritesPageViewEvent(int size) {
        // Defaults the error flag to false.
        this(size, false);
    }

    public FavoritesPageViewEvent(int size, boolean includeError) {
        super("favorites", "Favorites", includeError);
        addContextData("v26", Integer.toString(size));
    }
}
