/*
 * Fills PPVMoviesActivity's ButterKnife fields by looking up each id in the source view and
 * casting it to the field's type. Utils.findRequiredViewAsType throws when a view is missing, so
 * the layout must define all three ids.
 */
package com.evbedor.otv.ppv;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class PPVMoviesActivity_ViewBinding implements Unbinder {
  public PPVMoviesActivity_ViewBinding(PPVMoviesActivity target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.premium_movie_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.premium_movie_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
