/*
 * Requests the next page from a subclass once a grid list is scrolled to its last item, checked
 * after every scroll event.
 */
package com.evbedor.otv.utilities;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener2 extends RecyclerView.OnScrollListener {
    int pageSize;
    GridLayoutManager layoutManager;

    public EndlessScrollListener2(GridLayoutManager layoutManager, int pageSize) {
        this.layoutManager = layoutManager;
        this.pageSize = pageSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // loadMoreItems should make isLoading true before returning, or each further scroll event
        // at the end calls it again.
        if (!isLoading() && !isLastPage()) {
            // With pageSize 20, 20 items, first visible 14 and 6 visible, 14 + 6 >= 20 triggers a
            // load. A first load of under 20 items never triggers one, and a first position of -1
            // (nothing visible) is excluded.
            if ((firstVisibleItemPosition + visibleItemCount >= totalItemCount)
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= pageSize) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
