/*
 * Connects the pack holder's image field to its view in the pack layout.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class PackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Finds the image by id and casts it, throwing with the quoted field name if it is missing or
   * not an ImageView.
   */
  public PackListAdapter$ViewHolder_ViewBinding(PackListAdapter.ViewHolder target, View source) {
    target.packImg = Utils.findRequiredViewAsType(source, R.id.pack_img, "field 'packImg'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
