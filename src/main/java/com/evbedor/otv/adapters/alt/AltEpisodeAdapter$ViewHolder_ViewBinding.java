package com.evbedor.otv.adapters.alt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.ExpandableTextView;

public class AltEpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AltEpisodeAdapter$ViewHolder_ViewBinding(AltEpisodeAdapter.ViewHolder target,
      View source) {
    target.episodeImageView = Utils.c(source, R.id.episodeImageView, "field 'episodeImageView'", ImageView.class);
    target.textViewEpisodeName = Utils.c(source, R.id.textViewEpisodeName, "field 'textViewEpisodeName'", TextView.class);
    target.textViewEpisodeTime = Utils.c(source, R.id.textViewEpisodeTime, "field 'textViewEpisodeTime'", TextView.class);
    target.textViewEpisodeDescription = Utils.c(source, R.id.textViewEpisodeDescription, "field 'textViewEpisodeDescription'", ExpandableTextView.class);
  }
}
