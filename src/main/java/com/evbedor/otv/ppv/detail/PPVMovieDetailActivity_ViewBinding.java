/*
 * Binds the view fields of PPVMovieDetailActivity to the views in its layout, and connects the
 * play button to onPlayNowClicked; unbind undoes both. ButterKnife.bind(this) in the activity's
 * onCreate creates this object after setContentView, so every lookup runs against the inflated
 * content view.
 */
package com.evbedor.otv.ppv.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class PPVMovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private PPVMovieDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View playNowView;

  public PPVMovieDetailActivity_ViewBinding(PPVMovieDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the layout has no view with that id or
    // the view has another type. The message names the field.
    target.movieImage = Utils.findRequiredViewAsType(source, R.id.movie_image_view, "field 'movieImage'", ImageView.class);
    target.moviePrice = Utils.findRequiredViewAsType(source, R.id.movie_price_text_view, "field 'moviePrice'", TextView.class);
    target.movieGenreLength = Utils.findRequiredViewAsType(source, R.id.genre_length_text_view, "field 'movieGenreLength'", TextView.class);
    target.movieName = Utils.findRequiredViewAsType(source, R.id.movie_name_text_view, "field 'movieName'", TextView.class);
    target.movieDescription = Utils.findRequiredViewAsType(source, R.id.movie_description_text_view, "field 'movieDescription'", TextView.class);
    target.trailerRecyclerView = Utils.findRequiredViewAsType(source, R.id.trailer_recyclerView, "field 'trailerRecyclerView'", RecyclerView.class);
    target.starringRecyclerView = Utils.findRequiredViewAsType(source, R.id.starring_recycler_view, "field 'starringRecyclerView'", RecyclerView.class);
    target.directorRecyclerView = Utils.findRequiredViewAsType(source, R.id.director_recycler_view, "field 'directorRecyclerView'", RecyclerView.class);
    View view;
    // The button is looked up once as a plain View, so the same reference fills btnPlayNow and
    // receives the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_play_now, "field 'btnPlayNow' and method 'onPlayNowClicked'");
    target.btnPlayNow = Utils.castView(view, R.id.btn_play_now, "field 'btnPlayNow'", Button.class);
    playNowView = view;
    // This listener drops clicks that arrive before the main thread has finished handling the last
    // one. A quick double tap therefore runs onPlayNowClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayNowClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PPVMovieDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind sees null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieImage = null;
    target.moviePrice = null;
    target.movieGenreLength = null;
    target.movieName = null;
    target.movieDescription = null;
    target.trailerRecyclerView = null;
    target.starringRecyclerView = null;
    target.directorRecyclerView = null;
    target.btnPlayNow = null;
    target.mProgressBar = null;
    target.mToolbar = null;

    // Removing the listener breaks the button's link to the activity, which the anonymous listener
    // holds through target.
    playNowView.setOnClickListener(null);
    playNowView = null;
  }
}
