/*
 * Connects a movie row holder's four view fields to the matching views in an inflated item layout,
 * so the holder never looks them up itself.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class HorizontalRecyclerViewMoviesBaseContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup finds a view by id and casts it to the given class, throwing with the quoted field
   * name if the view is missing or of another type; fields are assigned directly because they are
   * package-private in this package.
   */
  public HorizontalRecyclerViewMoviesBaseContentAdapter$ViewHolder_ViewBinding(
      HorizontalRecyclerViewMoviesBaseContentAdapter.ViewHolder target, View source) {
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.postertag = Utils.findRequiredViewAsType(source, R.id.poster_tag, "field 'postertag'", ImageView.class);
    target.comingSoonTag = Utils.findRequiredViewAsType(source, R.id.coming_soon_tag, "field 'comingSoonTag'", ImageView.class);
  }

  /**
   * Nothing is released, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
