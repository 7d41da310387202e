/*
 * Wires a MenuListAdapter.ViewHolder to its payment-menu row by finding the title TextView, the
 * description TextView and the icon ImageView and assigning them to the holder's fields.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbedor.otv.R;

public class MenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MenuListAdapter$ViewHolder_ViewBinding(MenuListAdapter.ViewHolder target, View source) {
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.imageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  /**
   * Nothing is released here; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
