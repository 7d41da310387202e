/*
 * Wires an OperatorListAdapter.ViewHolder to its row by finding the name TextView and the image
 * ImageView and storing them in the holder's fields.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbedor.otv.R;

public class OperatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OperatorListAdapter$ViewHolder_ViewBinding(OperatorListAdapter.ViewHolder target,
      View source) {
    target.textViewCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewCountry'", TextView.class);
    target.imageViewCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_flag, "field 'imageViewCountry'", ImageView.class);
  }

  /**
   * Nothing is released here; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
