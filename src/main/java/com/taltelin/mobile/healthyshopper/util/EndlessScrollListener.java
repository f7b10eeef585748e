/*
 * Drives paged loading for a RecyclerView. Each scroll checks whether the list end is near, no
 * load is pending and pages remain, then requests the next page through the callback. Owners must
 * call setTotalPages and call setLoading(false) after each batch, or loading stops.
 */
package com.taltelin.mobile.healthyshopper.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "EndlessScrollListener";

    private static final int VISIBLE_THRESHOLD = 2;
    /**
     * Set true on each request, and cleared only by setLoading, so at most one page is requested
     * at a time.
     */
    private boolean loading;
    private int currentPage;
    /**
     * Stays 0 until setTotalPages is called, and until then no page is ever requested.
     */
    private int totalPages;

    private EndlessScrollCallback callback;

    public EndlessScrollListener(EndlessScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The cast throws ClassCastException unless the view uses a LinearLayoutManager.
        LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
        int visibleItemCount = view.getChildCount();
        int totalItemCount = lm.getItemCount();
        int firstVisibleItemPos = lm.findFirstVisibleItemPosition();

        // Check if we near the end of the list and can we load more items
        int remainingVisibleItems = totalItemCount - visibleItemCount;
        // With 20 items and 5 shown, 15 remain, so the load fires once the first visible position
        // reaches 13. The page test means pages 0..totalPages-1: with 3 pages, loads stop after
        // page 2.
        if (!loading &&
                (totalPages > currentPage + 1) &&
                (remainingVisibleItems <= firstVisibleItemPos + VISIBLE_THRESHOLD)) {
            loading = true;
            // Incremented before the callback, so loadNextBatch receives the page being requested.
            currentPage = currentPage + 1;
            callback.loadNextBatch(currentPage);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // Defines the interface which needs to be implemented, to load next batch of items
    public interface EndlessScrollCallback {
        void loadNextBatch(int page);
    }
};
