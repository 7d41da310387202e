/*
 * Connects SeeMoreMoviesActivity's annotated view fields to the views in its layout, and clears
 * them again. The constructor looks up each id under the source view and checks the view's type,
 * so a missing or mismatched view fails while binding rather than later. unbind nulls every field
 * and can run only once.
 */
package com.evbedor.otv.movie;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SeeMoreMoviesActivity_ViewBinding implements Unbinder {
    private SeeMoreMoviesActivity target;

    public SeeMoreMoviesActivity_ViewBinding(SeeMoreMoviesActivity target) {
        // Without an explicit source, the whole window's decor view is searched, which covers the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    public SeeMoreMoviesActivity_ViewBinding(SeeMoreMoviesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSeeMore, "field 'toolbar'", Toolbar.class);
        target.seeMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.seeMoreProgressBar, "field 'seeMoreProgressBar'", ProgressBar.class);
        target.searchKeyRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchKeyRecyclerView, "field 'searchKeyRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewSeeMore, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.adViewLl = Utils.findRequiredViewAsType(source, R.id.adView_see_more, "field 'adViewLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SeeMoreMoviesActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.seeMoreProgressBar = null;
        target.searchKeyRecyclerView = null;
        target.mRecyclerView = null;
        target.swipeRefresh = null;
        target.adViewLl = null;
    }
}
