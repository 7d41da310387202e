/*
 * Binds BluMovieFragment's four annotated views from the inflated layout and nulls them again on
 * unbind.
 */
package com.evbedor.otv.movie.blutv;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class BluMovieFragment_ViewBinding implements Unbinder {
  private BluMovieFragment target;

  public BluMovieFragment_ViewBinding(BluMovieFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.textViewBrowseByLanguage = Utils.findRequiredViewAsType(source, R.id.textViewBrowseByLanguage, "field 'textViewBrowseByLanguage'", TextView.class);
    target.contentProviderLanguageRecycler = Utils.findRequiredViewAsType(source, R.id.language_recycler, "field 'contentProviderLanguageRecycler'", RecyclerView.class);
    target.contentProviderRecycler = Utils.findRequiredViewAsType(source, R.id.content_provider_recycler, "field 'contentProviderRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressContentProvider, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BluMovieFragment target = this.target;
    // unbind works once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views of a destroyed layout.
    target.textViewBrowseByLanguage = null;
    target.contentProviderLanguageRecycler = null;
    target.contentProviderRecycler = null;
    target.progressBar = null;
  }
}
