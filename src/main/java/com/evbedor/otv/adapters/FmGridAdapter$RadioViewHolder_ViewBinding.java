/*
 * Attaches a radio row's name, buy-text and logo views to FmGridAdapter.RadioViewHolder by
 * resource ID, and clears them in unbind.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class FmGridAdapter$RadioViewHolder_ViewBinding implements Unbinder {
  private FmGridAdapter.RadioViewHolder target;

  public FmGridAdapter$RadioViewHolder_ViewBinding(FmGridAdapter.RadioViewHolder target,
      View source) {
    this.target = target;
    // Both individual_fm_list_item and individual_fm_grid_item feed this holder, so each must
    // contain these three IDs or the lookup throws.
    target.fmName = Utils.findRequiredViewAsType(source, R.id.fm_name, "field 'fmName'", TextView.class);
    target.fmBuyText = Utils.findRequiredViewAsType(source, R.id.fm_buy_text, "field 'fmBuyText'", TextView.class);
    target.fmImage = Utils.findRequiredViewAsType(source, R.id.fm_logo, "field 'fmImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FmGridAdapter.RadioViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmName = null;
    target.fmBuyText = null;
    target.fmImage = null;
  }
}
