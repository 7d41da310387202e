/*
 * Connects a category row holder's title, see-more link and nested horizontal list to their views.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class MovieBaseContentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup finds a view by id and casts it, throwing with the quoted field name if the view
   * is missing or of the wrong type.
   */
  public MovieBaseContentListAdapter$ViewHolder_ViewBinding(MovieBaseContentListAdapter.ViewHolder target,
      View source) {
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.seeMore = Utils.findRequiredViewAsType(source, R.id.see_more_text, "field 'seeMore'", TextView.class);
    target.hListView = Utils.findRequiredViewAsType(source, R.id.movie_horizontal_listview, "field 'hListView'", RecyclerView.class);
  }

  /**
   * Nothing is released, so the holder's references stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
