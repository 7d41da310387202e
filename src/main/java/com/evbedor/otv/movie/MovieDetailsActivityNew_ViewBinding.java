/*
 * Connects MovieDetailsActivityNew's view fields and two click handlers to the views of an
 * inflated layout, and undoes both in unbind. The constructor looks up each required view by
 * resource ID and casts it to the field's type. It assigns the result directly into the activity's
 * fields, then attaches debouncing click listeners that forward to playLinearLayoutClicked and
 * playTrailer. unbind is meant to run once after construction: it nulls the same fields and
 * detaches the listeners, and a second call throws.
 */
package com.evbedor.otv.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evbedor.otv.R;

public class MovieDetailsActivityNew_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private MovieDetailsActivityNew target;

  /**
   * Only views that received click listeners are kept, so unbind can remove those listeners. For
   * the other bound views, clearing the activity's references is all the cleanup done.
   */
  private View playLinearLayoutView;

  private View trailerLinearLayoutView;

  /**
   * For an activity whose content view is already set. The window's decor view is the root
   * searched, so it must contain every ID used below or construction fails.
   */
  public MovieDetailsActivityNew_ViewBinding(MovieDetailsActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException if the ID is absent from source
   * or the view is not of the given class. The quoted field name appears in the message, so a
   * layout change that drops or retypes one of these views fails here rather than later as a null
   * field.
   */
  public MovieDetailsActivityNew_ViewBinding(final MovieDetailsActivityNew target, View source) {
    this.target = target;

    // Reused temporary for the two click-bound views, which need no typed field.
    View view;
    target.detailsProgressBar = Utils.findRequiredViewAsType(source, R.id.detailsProgressBar, "field 'detailsProgressBar'", ProgressBar.class);
    target.movieRatingBar = Utils.findRequiredViewAsType(source, R.id.movieRatingBar, "field 'movieRatingBar'", RatingBar.class);
    target.detailsLinearLayout = Utils.findRequiredViewAsType(source, R.id.detailsLinearLayout, "field 'detailsLinearLayout'", LinearLayout.class);
    target.movieDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.movieDetailsToolbar, "field 'movieDetailsToolbar'", Toolbar.class);
    target.detailsPosterImageView = Utils.findRequiredViewAsType(source, R.id.detailsPosterImageView, "field 'detailsPosterImageView'", ImageView.class);
    target.movieDetailsImage = Utils.findRequiredViewAsType(source, R.id.movieDetailsImage, "field 'movieDetailsImage'", ImageView.class);
    target.movieDetailsNameTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsNameTextView, "field 'movieDetailsNameTextView'", TextView.class);
    target.movieDetailsPriceTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsPriceTextView, "field 'movieDetailsPriceTextView'", TextView.class);
    target.movieDetailsDateTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsDateTextView, "field 'movieDetailsDateTextView'", TextView.class);
    target.movieDetailsDurationTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsDurationTextView, "field 'movieDetailsDurationTextView'", TextView.class);
    target.movieDetailsDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsDescriptionTextView, "field 'movieDetailsDescriptionTextView'", TextView.class);
    target.movieDetailsStarringTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsStarringTextView, "field 'movieDetailsStarringTextView'", TextView.class);
    target.movieDetailsDirectorTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsDirectorTextView, "field 'movieDetailsDirectorTextView'", TextView.class);
    // Here and in several lookups below, the resource ID name differs from the field name.
    // Renaming a layout ID means editing the matching lookup, not the field.
    target.movieRecommendationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_recommendations_horizontal_recycler_view, "field 'movieRecommendationsRecyclerView'", RecyclerView.class);
    target.recommendationsLinearLayout = Utils.findRequiredViewAsType(source, R.id.llRecommendations, "field 'recommendationsLinearLayout'", LinearLayout.class);
    target.seriesLinearLayout = Utils.findRequiredViewAsType(source, R.id.llSeries, "field 'seriesLinearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.seasonListRecyclerView = Utils.findRequiredViewAsType(source, R.id.seasonListRecyclerView, "field 'seasonListRecyclerView'", RecyclerView.class);
    target.episodeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.episodeListRecyclerView, "field 'episodeListRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.movieDetailTrailerTitle = Utils.findRequiredViewAsType(source, R.id.movie_detail_trailer_title, "field 'movieDetailTrailerTitle'", TextView.class);
    target.movieDetailTrailerRecyclerView = Utils.findRequiredViewAsType(source, R.id.movieDetailTrailerRecyclerView, "field 'movieDetailTrailerRecyclerView'", RecyclerView.class);
    target.adViewLl = Utils.findRequiredViewAsType(source, R.id.adview_movie_details, "field 'adViewLl'", LinearLayout.class);
    target.adViewLargeBanner = Utils.findRequiredViewAsType(source, R.id.adViewLarge_movie_details, "field 'adViewLargeBanner'", LinearLayout.class);
    // The quoted text names the handler method, so a missing view reports which click binding
    // failed.
    view = Utils.findRequiredView(source, R.id.playLinearLayout, "method 'playLinearLayoutClicked'");
    playLinearLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted on the view has
    // run. A rapid double tap therefore calls playLinearLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playLinearLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.trailerLinearLayout, "method 'playTrailer'");
    trailerLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playTrailer();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the activity's references can
    // still be nulled while this binding already counts as cleared.
    MovieDetailsActivityNew target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsProgressBar = null;
    target.movieRatingBar = null;
    target.detailsLinearLayout = null;
    target.movieDetailsToolbar = null;
    target.detailsPosterImageView = null;
    target.movieDetailsImage = null;
    target.movieDetailsNameTextView = null;
    target.movieDetailsPriceTextView = null;
    target.movieDetailsDateTextView = null;
    target.movieDetailsDurationTextView = null;
    target.movieDetailsDescriptionTextView = null;
    target.movieDetailsStarringTextView = null;
    target.movieDetailsDirectorTextView = null;
    target.movieRecommendationsRecyclerView = null;
    target.recommendationsLinearLayout = null;
    target.seriesLinearLayout = null;
    target.progressBar = null;
    target.seasonListRecyclerView = null;
    target.episodeListRecyclerView = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.movieDetailTrailerTitle = null;
    target.movieDetailTrailerRecyclerView = null;
    target.adViewLl = null;
    target.adViewLargeBanner = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity. Each view is handled on its own, so the order within this block does not
    // matter.
    playLinearLayoutView.setOnClickListener(null);
    playLinearLayoutView = null;
    trailerLinearLayoutView.setOnClickListener(null);
    trailerLinearLayoutView = null;
  }
}
