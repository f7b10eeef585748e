package com.taltelin.mobile.components.svg;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface for listening to swipes on RecyclerView items
 */
public interface SwipeListener {
    /**
     * On Swipe events.
     *
     * @param viewHolder the view holder of the swiped Recycler View item
     */
    void onSwipe(RecyclerView.ViewHolder viewHolder);
}
