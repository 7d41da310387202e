/*
 * Connects an episode row's title, thumbnail and episode-number views to the fields of
 * EpisodeSideMenuAdapter.ViewHolder by resource ID, and unbind nulls them again.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class EpisodeSideMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EpisodeSideMenuAdapter.ViewHolder target;

  public EpisodeSideMenuAdapter$ViewHolder_ViewBinding(EpisodeSideMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a wrong view type makes the lookup throw, so single_episode_sidebar_item
    // must hold all three views.
    target.EpisodeTxtView = Utils.findRequiredViewAsType(source, R.id.text_episode, "field 'EpisodeTxtView'", TextView.class);
    target.episodeImageView = Utils.findRequiredViewAsType(source, R.id.image_episode, "field 'episodeImageView'", ImageView.class);
    target.textViewEpisodeNumber = Utils.findRequiredViewAsType(source, R.id.textViewEpisodeNumber, "field 'textViewEpisodeNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    EpisodeSideMenuAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EpisodeTxtView = null;
    target.episodeImageView = null;
    target.textViewEpisodeNumber = null;
  }
}
