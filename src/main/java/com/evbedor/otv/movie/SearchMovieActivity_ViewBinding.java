/*
 * Assigns SearchMovieActivity's four view fields from the layout and clears them again in unbind.
 * Each lookup throws if its ID is missing or the view is of another type. unbind may run once; a
 * second call throws because the target is already null.
 */
package com.evbedor.otv.movie;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SearchMovieActivity_ViewBinding implements Unbinder {
  private SearchMovieActivity target;

  public SearchMovieActivity_ViewBinding(SearchMovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchMovieActivity_ViewBinding(SearchMovieActivity target, View source) {
    this.target = target;

    target.noSearchTextView = Utils.findRequiredViewAsType(source, R.id.noSearchTextView, "field 'noSearchTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSearchMovie, "field 'toolbar'", Toolbar.class);
    target.searchMovieProgressBar = Utils.findRequiredViewAsType(source, R.id.searchMovieProgressBar, "field 'searchMovieProgressBar'", ProgressBar.class);
    target.searchMovieRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchMovieRecyclerView, "field 'searchMovieRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so the binding counts as cleared at
    // once. No listeners were set here, so only the fields need resetting.
    SearchMovieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noSearchTextView = null;
    target.toolbar = null;
    target.searchMovieProgressBar = null;
    target.searchMovieRecyclerView = null;
  }
}
