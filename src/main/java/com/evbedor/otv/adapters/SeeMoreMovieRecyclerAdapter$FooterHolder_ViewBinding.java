/*
 * Finds the ProgressBar with id progressBar in the loading footer view and stores it in
 * FooterHolder.mProgressBar; the lookup throws if the view lacks that id. unbind sets the field
 * and the target to null, and a second unbind throws IllegalStateException.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SeeMoreMovieRecyclerAdapter$FooterHolder_ViewBinding implements Unbinder {
    private SeeMoreMovieRecyclerAdapter.FooterHolder target;

    public SeeMoreMovieRecyclerAdapter$FooterHolder_ViewBinding(SeeMoreMovieRecyclerAdapter.FooterHolder footerHolder, View view) {
        this.target = footerHolder;

        footerHolder.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SeeMoreMovieRecyclerAdapter.FooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
    }
}
