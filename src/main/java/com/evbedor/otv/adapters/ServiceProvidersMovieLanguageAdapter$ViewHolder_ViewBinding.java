/*
 * Attaches a language row's image and text views to the holder's fields, and detaches them again.
 * The constructor looks each view up by id and type and fails if a required one is absent. unbind
 * nulls both fields and throws on a second call, because target is cleared on the first.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ServiceProvidersMovieLanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceProvidersMovieLanguageAdapter.ViewHolder target;

  public ServiceProvidersMovieLanguageAdapter$ViewHolder_ViewBinding(
      ServiceProvidersMovieLanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.serviceProvideImageView = Utils.findRequiredViewAsType(source, R.id.serviceProvideLanguageImageView, "field 'serviceProvideImageView'", ImageView.class);
    target.movieLanguageTextView = Utils.findRequiredViewAsType(source, R.id.movieLanguageTextView, "field 'movieLanguageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceProvidersMovieLanguageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceProvideImageView = null;
    target.movieLanguageTextView = null;
  }
}
