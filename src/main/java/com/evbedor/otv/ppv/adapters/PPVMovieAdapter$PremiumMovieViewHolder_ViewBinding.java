package com.evbedor.otv.ppv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class PPVMovieAdapter$PremiumMovieViewHolder_ViewBinding implements Unbinder {
  public PPVMovieAdapter$PremiumMovieViewHolder_ViewBinding(PPVMovieAdapter.PremiumMovieViewHolder target,
      View source) {
    target.movieImage = Utils.c(source, R.id.movie_image_view, "field 'movieImage'", ImageView.class);
    target.movieName = Utils.c(source, R.id.movie_name_text_view, "field 'movieName'", TextView.class);
    target.providerImage = Utils.c(source, R.id.provider_image_view, "field 'providerImage'", ImageView.class);
    target.genreText = Utils.c(source, R.id.genre_text_view, "field 'genreText'", TextView.class);
    target.movieLengthText = Utils.c(source, R.id.movie_length_text_view, "field 'movieLengthText'", TextView.class);
    target.movieDateText = Utils.c(source, R.id.movie_date_text_view, "field 'movieDateText'", TextView.class);
    target.movieLanguageText = Utils.c(source, R.id.movie_language_text_view, "field 'movieLanguageText'", TextView.class);
  }
}
