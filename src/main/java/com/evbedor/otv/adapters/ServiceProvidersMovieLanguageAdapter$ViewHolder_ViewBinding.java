package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Looks up both views by id. findRequiredViewAsType throws when an id is missing from the inflated
 * layout, so a layout without either id fails here, when the holder is created.
 */
public class ServiceProvidersMovieLanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceProvidersMovieLanguageAdapter$ViewHolder_ViewBinding(
      ServiceProvidersMovieLanguageAdapter.ViewHolder target, View source) {
    target.serviceProvideImageView = Utils.findRequiredViewAsType(source, R.id.serviceProvideLanguageImageView, "field 'serviceProvideImageView'", ImageView.class);
    target.movieLanguageTextView = Utils.findRequiredViewAsType(source, R.id.movieLanguageTextView, "field 'movieLanguageTextView'", TextView.class);
  }

}
