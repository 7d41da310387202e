/*
 * Connects BluTvHomeActivity's annotated fields to views found under a root view and routes three
 * views' clicks to its handler methods. It keeps the clickable views so unbind can detach their
 * listeners. The one-argument constructor uses the window's decor view as that root, and unbind
 * may run only once.
 */
package com.evbedor.otv.movie.blutv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class BluTvHomeActivity_ViewBinding implements Unbinder {
    private BluTvHomeActivity target;

    /**
     * Clickable views kept only for unbind; movie_tab_ll and series_tab_ll are not stored on the
     * activity.
     */
    private View viewToolbarImageView;

    private View viewMovieTab;

    private View viewSeriesTab;

    public BluTvHomeActivity_ViewBinding(BluTvHomeActivity target) {
        // setContentView must already have run, since every lookup below must find its id in the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BluTvHomeActivity_ViewBinding(final BluTvHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException naming the field or method when its
        // id is missing from the layout, so a layout without one of these views fails at bind
        // time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.toolbarImageView, "field 'toolbarImageView' and method 'clickToolbarImg'");
        target.toolbarImageView = Utils.castView(view, R.id.toolbarImageView, "field 'toolbarImageView'", ImageView.class);
        viewToolbarImageView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickToolbarImg();
            }
        });
        target.toolbarImageViewDocubay = Utils.findRequiredViewAsType(source, R.id.toolbarImageView_docubay, "field 'toolbarImageViewDocubay'", ImageView.class);
        target.seriesSelector = Utils.findRequiredView(source, R.id.series_selector, "field 'seriesSelector'");
        target.movieSelector = Utils.findRequiredView(source, R.id.movie_selector, "field 'movieSelector'");
        target.blutvToolbarWrapper = Utils.findRequiredViewAsType(source, R.id.blutv_toolbar_wrapper, "field 'blutvToolbarWrapper'", RelativeLayout.class);
        target.docubayToolbarWrapper = Utils.findRequiredViewAsType(source, R.id.docubay_toolbar_wrapper, "field 'docubayToolbarWrapper'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.movie_tab_ll, "method 'clickMovieTab'");
        viewMovieTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickMovieTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.series_tab_ll, "method 'clickSeriesTab'");
        viewSeriesTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSeriesTab();
            }
        });
    }

    @Override
    public void unbind() {
        BluTvHomeActivity target = this.target;
        // A second call finds target already null and throws, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarImageView = null;
        target.toolbarImageViewDocubay = null;
        target.seriesSelector = null;
        target.movieSelector = null;
        target.blutvToolbarWrapper = null;
        target.docubayToolbarWrapper = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        viewToolbarImageView.setOnClickListener(null);
        viewToolbarImageView = null;
        viewMovieTab.setOnClickListener(null);
        viewMovieTab = null;
        viewSeriesTab.setOnClickListener(null);
        viewSeriesTab = null;
    }
}
