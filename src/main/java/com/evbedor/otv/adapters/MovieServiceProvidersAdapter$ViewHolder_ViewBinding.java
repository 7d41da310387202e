/*
 * Connects a provider tile holder's container and logo image to their views.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class MovieServiceProvidersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup finds a view by id and casts it, throwing with the quoted field name if the view
   * is missing or mistyped.
   */
  public MovieServiceProvidersAdapter$ViewHolder_ViewBinding(
      MovieServiceProvidersAdapter.ViewHolder target, View source) {
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.serviceProvideImageView = Utils.findRequiredViewAsType(source, R.id.serviceProvideImageView, "field 'serviceProvideImageView'", ImageView.class);
  }

  /**
   * Nothing is released, so references remain set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
