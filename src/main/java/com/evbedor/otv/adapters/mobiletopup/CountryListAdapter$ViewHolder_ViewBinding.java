/*
 * Wires a CountryListAdapter.ViewHolder to its row by finding the name TextView and the flag
 * ImageView in the inflated row and assigning them to the holder's fields.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbedor.otv.R;

public class CountryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CountryListAdapter$ViewHolder_ViewBinding(CountryListAdapter.ViewHolder target,
      View source) {
    target.textViewCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewCountry'", TextView.class);
    target.imageViewCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_view_flag, "field 'imageViewCountry'", ImageView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
