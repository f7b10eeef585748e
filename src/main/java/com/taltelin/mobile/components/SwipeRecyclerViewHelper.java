/*
 * Attaches an ItemTouchHelper to a RecyclerView so that SwipeRecyclerViewHolder rows can be swiped
 * toward the start edge but never dragged. A finished swipe is reported to the SwipeListener. The
 * row is then rebound and its swipeable view reset, so it returns to place instead of being
 * removed. Swiping can be switched on or off through setSwipeEnable.
 */
package com.taltelin.mobile.components;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.components.svg.SwipeListener;

public class SwipeRecyclerViewHelper {

    private final ItemTouchHelper itemTouchHelper;
    private SwipeListener mListener;
    private boolean isSwipeEnable = true;
    private RecyclerView recyclerView;

    /**
     * Built with no default directions; getMovementFlags supplies them, giving START to
     * SwipeRecyclerViewHolder items and nothing to other holders.
     */
    private SwipeRecyclerViewHolder.SwipeHolderCallback swipeCallback = new SwipeRecyclerViewHolder.SwipeHolderCallback(0, 0) {

        @Override
        public boolean isItemViewSwipeEnabled() {
            return isSwipeEnable;
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return ItemTouchHelper.START;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof SwipeRecyclerViewHolder) {
                return makeMovementFlags(0, ItemTouchHelper.START);
            }
            return 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The listener runs first; then notifyItemChanged rebinds the row and clearView resets
            // the translated swipeable view.
            mListener.onSwipe(viewHolder);
            recyclerView.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
            clearView(recyclerView, viewHolder);
        }
    };

    public SwipeRecyclerViewHelper(RecyclerView recyclerView, SwipeListener listener){
        mListener = listener;
        this.recyclerView = recyclerView;
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void setSwipeEnable(boolean isEnable){
        isSwipeEnable = isEnable;
    }
}
