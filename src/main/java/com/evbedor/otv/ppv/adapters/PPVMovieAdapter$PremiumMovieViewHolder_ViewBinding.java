/*
 * Connects the seven view fields of PPVMovieAdapter.PremiumMovieViewHolder to views in its row
 * layout, and releases them on unbind. The adapter can then fill a movie row without looking up
 * views again on each bind.
 */
package com.evbedor.otv.ppv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class PPVMovieAdapter$PremiumMovieViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks a binding that has already
   * been cleared.
   */
  private PPVMovieAdapter.PremiumMovieViewHolder target;

  public PPVMovieAdapter$PremiumMovieViewHolder_ViewBinding(PPVMovieAdapter.PremiumMovieViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, if the row layout has
    // no view with that id or the view has another type.
    target.movieImage = Utils.findRequiredViewAsType(source, R.id.movie_image_view, "field 'movieImage'", ImageView.class);
    target.movieName = Utils.findRequiredViewAsType(source, R.id.movie_name_text_view, "field 'movieName'", TextView.class);
    target.providerImage = Utils.findRequiredViewAsType(source, R.id.provider_image_view, "field 'providerImage'", ImageView.class);
    target.genreText = Utils.findRequiredViewAsType(source, R.id.genre_text_view, "field 'genreText'", TextView.class);
    target.movieLengthText = Utils.findRequiredViewAsType(source, R.id.movie_length_text_view, "field 'movieLengthText'", TextView.class);
    target.movieDateText = Utils.findRequiredViewAsType(source, R.id.movie_date_text_view, "field 'movieDateText'", TextView.class);
    target.movieLanguageText = Utils.findRequiredViewAsType(source, R.id.movie_language_text_view, "field 'movieLanguageText'", TextView.class);
  }

  @Override
  public void unbind() {
    PPVMovieAdapter.PremiumMovieViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.movieImage = null;
    target.movieName = null;
    target.providerImage = null;
    target.genreText = null;
    target.movieLengthText = null;
    target.movieDateText = null;
    target.movieLanguageText = null;
  }
}
