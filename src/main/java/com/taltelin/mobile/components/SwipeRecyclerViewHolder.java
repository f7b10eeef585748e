package com.taltelin.mobile.components;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;

/**
 * Swipes move only the child with id swipeable, leaving sibling views such as a background in
 * place. If the child is absent, the whole item moves.
 */
public abstract class SwipeRecyclerViewHolder extends RecyclerView.ViewHolder {

    private View mSwipeableView;

    public SwipeRecyclerViewHolder(View itemView) {
        super(itemView);
        mSwipeableView = itemView.findViewById(R.id.swipeable);
        if (mSwipeableView == null) {
            mSwipeableView = itemView;
        }
    }

    public View getSwipeableView() {
        return mSwipeableView;
    }

    /**
     * Routes ItemTouchHelper's default translation and elevation handling to the holder's
     * swipeable view instead of the whole item view. The casts below rely on getMovementFlags
     * returning 0 for other holder types, so only SwipeRecyclerViewHolder instances get selected.
     */
    public static abstract class SwipeHolderCallback extends ItemTouchHelper.SimpleCallback {

        /**
         * Creates a Callback for the given drag and swipe allowance. These values serve as
         * defaults
         * and if you want to customize behavior per ViewHolder, you can override
         * {@link #getSwipeDirs(RecyclerView, ViewHolder)}
         * and / or {@link #getDragDirs(RecyclerView, ViewHolder)}.
         *
         * @param dragDirs  Binary OR of direction flags in which the Views can be dragged. Must be
         *                  composed of {@link #LEFT}, {@link #RIGHT}, {@link #START}, {@link
         *                  #END},
         *                  {@link #UP} and {@link #DOWN}. It is suggested that front-end clients
         *                  always
         *                  have the same ui/ux. The recommended approach is to either always
         *                  include both
         *                  START | END or both LEFT | RIGHT or no START | END/LEFT | RIGHT.
         *                  Otherwise, recycle animations may be noticeably different in different
         *                  elements.
         * @param swipeDirs Binary OR of directions in which the ViewHolders can be swiped. Must be
         *                  composed of {@link #LEFT}, {@link #RIGHT}, {@link #START}, {@link
         *                  #END},
         *                  {@link #UP} and {@link #DOWN}. It is suggested that front-end clients
         *                  always
         *                  have the same ui/ux. The recommended approach is to either always
         *                  include both
         *                  START | END or both LEFT | RIGHT or no START | END/LEFT | RIGHT.
         *                  Otherwise, recycle animations may be noticeably different in different
         *                  elements.
         */
        public  SwipeHolderCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof SwipeRecyclerViewHolder) {
                return super.getMovementFlags(recyclerView, viewHolder);
            }
            return 0;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            View swipeableView = ((SwipeRecyclerViewHolder) viewHolder).getSwipeableView();
            getDefaultUIUtil().clearView(swipeableView);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // viewHolder is null when a swipe or drag ends and nothing is selected.
            if (viewHolder != null) {
                View swipeableView = ((SwipeRecyclerViewHolder) viewHolder).getSwipeableView();
                getDefaultUIUtil().onSelected(swipeableView);
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                boolean isCurrentlyActive) {
            View swipeableView = ((SwipeRecyclerViewHolder) viewHolder).getSwipeableView();
            getDefaultUIUtil().onDraw(c, recyclerView, swipeableView, dX, dY, actionState,
                    isCurrentlyActive);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                boolean isCurrentlyActive) {
            View swipeableView = ((SwipeRecyclerViewHolder) viewHolder).getSwipeableView();
            getDefaultUIUtil()
                    .onDrawOver(c, recyclerView, swipeableView, dX, dY, actionState,
                            isCurrentlyActive);
        }
    }
}
