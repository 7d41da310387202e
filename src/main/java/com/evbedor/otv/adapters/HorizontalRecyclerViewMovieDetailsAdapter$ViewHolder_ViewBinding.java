/*
 * Binds a recommended movie card's title, poster and poster-tag views into
 * HorizontalRecyclerViewMovieDetailsAdapter.ViewHolder by resource ID, and releases them in
 * unbind.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class HorizontalRecyclerViewMovieDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalRecyclerViewMovieDetailsAdapter.ViewHolder target;

  public HorizontalRecyclerViewMovieDetailsAdapter$ViewHolder_ViewBinding(HorizontalRecyclerViewMovieDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when recommended_movie_item lacks the ID or the view has another type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.posterTag = Utils.findRequiredViewAsType(source, R.id.poster_tag, "field 'posterTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalRecyclerViewMovieDetailsAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
    target.posterTag = null;
  }
}
