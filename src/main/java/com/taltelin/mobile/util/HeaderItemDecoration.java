/*
 * Draws a sticky section header over the top of a RecyclerView and turns taps on part of it into a
 * callback. On each draw pass, onDrawOver takes the adapter position of the first visible child
 * and asks the StickyHeaderInterface which header owns it. It then inflates and binds a new header
 * view and measures it to the list width. Finally it draws the header at the top or, when the
 * child under the header's bottom edge is itself a header, draws it shifted up so the next header
 * pushes it off. fixLayoutSize stores the header size in fields that the touch listener reads for
 * its hit area. The constructor registers only the touch listener, and detachFrom removes both the
 * listener and the decoration.
 */
package com.taltelin.mobile.util;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both fields are rewritten by fixLayoutSize on each draw and read by the touch listener; they
     * stay 0, a zero-size hit area, until the first header is drawn.
     */
    private int mStickyHeaderHeight;
    private int mStickyHeaderWidth;
    private StickyHeaderInterface mListener;
    private final RecyclerView.OnItemTouchListener headerTouchListener;

    public HeaderItemDecoration(RecyclerView recyclerView, StickyHeaderInterface mListener) {
        this.mListener = mListener;
        headerTouchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

                // The hit area is the top 60% of the header's height and the left 15% of its
                // width. For a 1080x200 header that is x up to 162 and y up to 120, and only
                // ACTION_DOWN counts.
                if (motionEvent.getY() <= mStickyHeaderHeight * 60.0 / 100.0
                        && motionEvent.getX() <= mStickyHeaderWidth * 15.0 / 100.0
                        && motionEvent.getAction() == MotionEvent.ACTION_DOWN
                ) {
                    mListener.onHeaderClick();
                    // Returning true intercepts the gesture, so the tap does not reach the item
                    // beneath and the rest of the gesture goes to onTouchEvent, which does
                    // nothing.
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
        // The caller must add this decoration to the list separately for onDrawOver to run.
        recyclerView.addOnItemTouchListener(headerTouchListener);
    }

    /**
     * Takes this decoration and its header touch listener off the list.
     */
    public void detachFrom(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.removeOnItemTouchListener(headerTouchListener);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Child 0 is the topmost laid-out view. An empty list, or a top child without an adapter
        // position, draws nothing.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View currentHeader = getHeaderViewForItem(topChildPosition, parent);
        // Must run before getBottom is read, because a freshly inflated view has zero bounds until
        // it is laid out.
        fixLayoutSize(parent, currentHeader);
        // The header is laid out at y=0, so its bottom equals its height, and the child spanning
        // that y is the one the header would cover.
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint);

        if (childInContact == null) {
            return;
        }

        // If the covered child is the next header, the current header is pushed up instead of
        // drawn in place.
        if (mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(canvas, currentHeader, childInContact);
            return;
        }

        drawHeader(canvas, currentHeader);
    }

    /**
     * Inflates the header view for the given item position and binds its data.
     * This view is shown to the user as a sticky header.
     */
    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        int headerPosition = mListener.getHeaderPositionForItem(itemPosition);
        int layoutResId = mListener.getHeaderLayout(headerPosition);
        // A new view is inflated and bound on every draw pass; nothing is cached between frames.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        mListener.bindHeaderData(header, headerPosition);
        return header;
    }

    /**
     * Draws the header onto the canvas so it appear sticky to the user
     */
    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    /**
     * Draws the header shifted up so it appears to be pushed off by the next sticky header.
     */
    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Example: with a 100px header and the next header's top at 60, the offset is -40, so the
        // current header's bottom meets the next header's top.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /**
     * Called from onDrawOver(...) and searches for a child view that will be overlapped
     * by the header view.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Picks the first child whose span from top (inclusive) to bottom (exclusive) contains
            // contactPoint. A gap between children at that y yields null, and onDrawOver then
            // draws nothing.
            if (child.getBottom() > contactPoint) {
                if (child.getTop() <= contactPoint) {
                    childInContact = child;
                    break;
                }
            }
        }
        return childInContact;
    }

    /**
     * Properly measures and layouts the top sticky header.
     * @param parent ViewGroup: RecyclerView in this case.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the header take its natural height rather than the list's height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        // Lays the header out at the origin and records its measured size for the touch hit area
        // in the same step.
        view.layout(0, 0, mStickyHeaderWidth = view.getMeasuredWidth(), mStickyHeaderHeight = view.getMeasuredHeight());
    }

    public interface StickyHeaderInterface {

        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
        void onHeaderClick();
    }
}
