/*
 * Fills the item holder's caption text and image fields from the inflated item view. Both ids must
 * exist with the right types, or binding throws.
 */
package com.evbedor.otv.adapters.eros;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ErosLauncherSingleItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ErosLauncherSingleItemAdapter$ViewHolder_ViewBinding(ErosLauncherSingleItemAdapter.ViewHolder target,
      View source) {
    target.channelNameTxt = Utils.findRequiredViewAsType(source, R.id.textView, "field 'channelNameTxt'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'channelImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held that needs releasing.
  }
}
