/*
 * Links a category row's title, see-more label and horizontal list to their views by id, and sets
 * them back to null on unbind. A missing view or one of the wrong type throws at bind time.
 */
package com.evbedor.otv.movie.contentprovider;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ProviderContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProviderContentAdapter.ViewHolder target;

  public ProviderContentAdapter$ViewHolder_ViewBinding(ProviderContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups search only the row's own root view, not the whole window.
    target.homeCategoryTitleTxt = Utils.findRequiredViewAsType(source, R.id.home_category_title_txt, "field 'homeCategoryTitleTxt'", TextView.class);
    target.seeMoreGenre = Utils.findRequiredViewAsType(source, R.id.see_more_genre, "field 'seeMoreGenre'", TextView.class);
    target.homeHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_horizontal_recycler_view, "field 'homeHorizontalRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProviderContentAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws, because the first unbind cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCategoryTitleTxt = null;
    target.seeMoreGenre = null;
    target.homeHorizontalRecyclerView = null;
  }
}
