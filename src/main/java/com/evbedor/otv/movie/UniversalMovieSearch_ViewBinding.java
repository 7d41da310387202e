/*
 * Connects UniversalMovieSearch's annotated fields to the results text, toolbar, progress bar and
 * list in its layout, and clears them again. Each lookup checks both the id and the view type.
 * unbind may run only once.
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

public class UniversalMovieSearch_ViewBinding implements Unbinder {
  private UniversalMovieSearch target;

  public UniversalMovieSearch_ViewBinding(UniversalMovieSearch target) {
    // The default source is the window's decor view, so every view in the activity is searchable.
    this(target, target.getWindow().getDecorView());
  }

  public UniversalMovieSearch_ViewBinding(UniversalMovieSearch target, View source) {
    this.target = target;

    target.noSearchTextView = Utils.findRequiredViewAsType(source, R.id.noMovieTextView, "field 'noSearchTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarUniversalMovieSearch, "field 'toolbar'", Toolbar.class);
    target.searchMovieProgressBar = Utils.findRequiredViewAsType(source, R.id.searchUniversalMovieProgressBar, "field 'searchMovieProgressBar'", ProgressBar.class);
    target.searchMovieRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchUniversalMovieRecyclerView, "field 'searchMovieRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UniversalMovieSearch target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noSearchTextView = null;
    target.toolbar = null;
    target.searchMovieProgressBar = null;
    target.searchMovieRecyclerView = null;
  }
}
