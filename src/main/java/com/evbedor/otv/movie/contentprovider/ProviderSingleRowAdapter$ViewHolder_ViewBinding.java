/*
 * Wires a list row's view holder to its child views and later releases them. The constructor looks
 * up four required views in the row by id and assigns them into the holder's fields, and unbind
 * clears those fields so the holder no longer refers to the views.
 */
package com.evbedor.otv.movie.contentprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ProviderSingleRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProviderSingleRowAdapter.ViewHolder target;

  public ProviderSingleRowAdapter$ViewHolder_ViewBinding(ProviderSingleRowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemNameTxt = Utils.findRequiredViewAsType(source, R.id.feed_name_txt, "field 'itemNameTxt'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.feed_img, "field 'itemImg'", ImageView.class);
    target.posterTag = Utils.findRequiredViewAsType(source, R.id.poster_tag, "field 'posterTag'", ImageView.class);
    target.comingSoon = Utils.findRequiredViewAsType(source, R.id.coming_soon, "field 'comingSoon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProviderSingleRowAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTxt = null;
    target.itemImg = null;
    target.posterTag = null;
    target.comingSoon = null;
  }
}
