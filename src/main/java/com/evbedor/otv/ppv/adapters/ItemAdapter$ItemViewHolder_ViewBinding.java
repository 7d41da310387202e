/*
 * Wires the image and text fields of an ItemAdapter.ItemViewHolder to the views in its row layout,
 * and clears them again on unbind.
 */
package com.evbedor.otv.ppv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind. Null afterwards means the bindings are already cleared.
   */
  private ItemAdapter.ItemViewHolder target;

  public ItemAdapter$ItemViewHolder_ViewBinding(ItemAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view has another type.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemText = null;
  }
}
