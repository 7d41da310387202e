/*
 * Fills the view fields of MovieDetailsActivityBluTv from its layout, wires two click handlers and
 * reads a span count from resources; unbind undoes the view and listener parts. Each
 * findRequiredViewAsType call fails at once if the id is missing or the view has another type,
 * naming the field in the message. The two clickable views are stored in this object because
 * neither is a field of the target, and unbind must still remove their listeners. Calling unbind
 * twice throws, because the first call clears the target reference.
 */
package com.evbedor.otv.movie;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evbedor.otv.R;

public class MovieDetailsActivityBluTv_ViewBinding implements Unbinder {
  private MovieDetailsActivityBluTv target;

  /**
   * Kept only so unbind can detach the play click listener.
   */
  private View viewPlayLinearLayout;

  /**
   * Kept only so unbind can detach the trailer click listener.
   */
  private View viewTrailerLinearLayout;

  public MovieDetailsActivityBluTv_ViewBinding(MovieDetailsActivityBluTv target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MovieDetailsActivityBluTv_ViewBinding(final MovieDetailsActivityBluTv target, View source) {
    this.target = target;

    // Reused for each click-bound view before that view is saved in its own field.
    View view;
    // The order of lookups matters only for which missing id gets reported first.
    target.detailsProgressBar = Utils.findRequiredViewAsType(source, R.id.detailsProgressBar, "field 'detailsProgressBar'", ProgressBar.class);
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
    // Several ids differ from their field names, as movieDetails_award_title fills
    // movieDetailAwardTitle; the quoted label names the field and appears only in the failure
    // message.
    target.movieDetailAwardTitle = Utils.findRequiredViewAsType(source, R.id.movieDetails_award_title, "field 'movieDetailAwardTitle'", TextView.class);
    target.movieDetailAwardTxt = Utils.findRequiredViewAsType(source, R.id.movieDetails_award_txt, "field 'movieDetailAwardTxt'", TextView.class);
    target.movieDetailTrailerTitle = Utils.findRequiredViewAsType(source, R.id.movie_detail_trailer_title, "field 'movieDetailTrailerTitle'", TextView.class);
    target.movieDetailTrailerRecyclerView = Utils.findRequiredViewAsType(source, R.id.movieDetailTrailerRecyclerView, "field 'movieDetailTrailerRecyclerView'", RecyclerView.class);
    target.recommendationTxt = Utils.findRequiredViewAsType(source, R.id.recommedation_txt, "field 'recommendationTxt'", TextView.class);
    target.imdbLinearLayout = Utils.findRequiredViewAsType(source, R.id.imdb_ll, "field 'imdbLinearLayout'", LinearLayout.class);
    target.movieDetailDateTxt = Utils.findRequiredViewAsType(source, R.id.movie_detail_date_txt, "field 'movieDetailDateTxt'", TextView.class);
    target.movieDetailDurationTxt = Utils.findRequiredViewAsType(source, R.id.movie_detail_duration_txt, "field 'movieDetailDurationTxt'", TextView.class);
    target.movieDetailsDirectorTextView = Utils.findRequiredViewAsType(source, R.id.movieDetailsDirectorTextView, "field 'movieDetailsDirectorTextView'", TextView.class);
    target.movieRecommendationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_recommendations_horizontal_recycler_view, "field 'movieRecommendationsRecyclerView'", RecyclerView.class);
    // Season and episode lists are bound unconditionally, so the layout must contain both even for
    // content that is not a series.
    target.seasonListRecyclerView = Utils.findRequiredViewAsType(source, R.id.seasonListRecyclerView, "field 'seasonListRecyclerView'", RecyclerView.class);
    target.episodeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.episodeListRecyclerView, "field 'episodeListRecyclerView'", RecyclerView.class);
    target.recommendationsLinearLayout = Utils.findRequiredViewAsType(source, R.id.llRecommendations, "field 'recommendationsLinearLayout'", LinearLayout.class);
    target.seriesLinearLayout = Utils.findRequiredViewAsType(source, R.id.llSeries, "field 'seriesLinearLayout'", LinearLayout.class);
    // progressBar is a LinearLayout, separate from the ProgressBar bound as detailsProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewDetails, "field 'nestedScrollView'", NestedScrollView.class);
    target.movieRating = Utils.findRequiredViewAsType(source, R.id.movie_rating, "field 'movieRating'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Both ad slots are bound as plain LinearLayout containers.
    target.adViewLl = Utils.findRequiredViewAsType(source, R.id.adview_blu_tv_details, "field 'adViewLl'", LinearLayout.class);
    target.adViewLargeBanner = Utils.findRequiredViewAsType(source, R.id.adViewLarge_blu_tv_details, "field 'adViewLargeBanner'", LinearLayout.class);
    // findRequiredView checks only that the view exists, since a click handler needs no particular
    // view type.
    view = Utils.findRequiredView(source, R.id.playLinearLayout, "method 'playLinearLayoutClicked'");
    viewPlayLinearLayout = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap calls playLinearLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playLinearLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.trailerLinearLayout, "method 'playTrailer'");
    viewTrailerLinearLayout = view;
    // The trailer view uses the same pattern, routed to playTrailer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playTrailer();
      }
    });
    // spanCount is a resource value, not a view, so it is read once from the source view's
    // resources and left unchanged by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.spanCount = res.getInteger(R.integer.spanCount);
  }

  @Override
  public void unbind() {
    MovieDetailsActivityBluTv target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails at the check above.
    this.target = null;

    target.detailsProgressBar = null;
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
    target.movieDetailAwardTitle = null;
    target.movieDetailAwardTxt = null;
    target.movieDetailTrailerTitle = null;
    target.movieDetailTrailerRecyclerView = null;
    target.recommendationTxt = null;
    target.imdbLinearLayout = null;
    target.movieDetailDateTxt = null;
    target.movieDetailDurationTxt = null;
    target.movieDetailsDirectorTextView = null;
    target.movieRecommendationsRecyclerView = null;
    target.seasonListRecyclerView = null;
    target.episodeListRecyclerView = null;
    target.recommendationsLinearLayout = null;
    target.seriesLinearLayout = null;
    target.progressBar = null;
    target.nestedScrollView = null;
    target.movieRating = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.adViewLl = null;
    target.adViewLargeBanner = null;

    // Listeners are removed before the saved views are dropped, so the views no longer hold the
    // anonymous listeners that reference the activity.
    viewPlayLinearLayout.setOnClickListener(null);
    viewPlayLinearLayout = null;
    viewTrailerLinearLayout.setOnClickListener(null);
    viewTrailerLinearLayout = null;
  }
}
