/*
 * Attaches the provider logo ImageView to the holder's packImg field, failing if pack_img is
 * absent; unbind clears it and throws on a second call.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class VoucherProviderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherProviderListAdapter.ViewHolder target;

  public VoucherProviderListAdapter$ViewHolder_ViewBinding(
      VoucherProviderListAdapter.ViewHolder target, View source) {
    this.target = target;
    target.packImg = Utils.findRequiredViewAsType(source, R.id.pack_img, "field 'packImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoucherProviderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packImg = null;
  }
}
