package com.evbedor.otv.utilities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items once the list is scrolled to within a few items of its end. After asking it
 * waits until the list has grown before asking again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int previousTotalItemCount = 0;
    private int pagesLoaded = 0;
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // The list was replaced by a shorter one: start over.
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount;
            pagesLoaded = totalItemCount == 0 ? 0 : 1;
            loading = totalItemCount == 0;
        }
        // The list grew: the last request has been answered.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            pagesLoaded++;
        }
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            loading = true;
            onLoadMore(pagesLoaded, lastVisibleItemPosition);
        }
    }

    /**
     * @param pagesLoaded pages the list holds now (each growth of the list is one page)
     * @param position    the last visible item's position
     */
    public abstract void onLoadMore(int pagesLoaded, int position);
}
