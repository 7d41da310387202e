/*
 * Wires an episode row's views into the fields of AltEpisodeAdapter's ViewHolder, and clears them
 * again on unbind. The constructor looks each view up by id inside the row. unbind nulls its
 * holder reference before clearing, so a second call throws.
 */
package com.evbedor.otv.adapters.alt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.ExpandableTextView;

public class AltEpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AltEpisodeAdapter.ViewHolder target;

  public AltEpisodeAdapter$ViewHolder_ViewBinding(AltEpisodeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.episodeImageView = Utils.findRequiredViewAsType(source, R.id.episodeImageView, "field 'episodeImageView'", ImageView.class);
    target.textViewEpisodeName = Utils.findRequiredViewAsType(source, R.id.textViewEpisodeName, "field 'textViewEpisodeName'", TextView.class);
    target.textViewEpisodeTime = Utils.findRequiredViewAsType(source, R.id.textViewEpisodeTime, "field 'textViewEpisodeTime'", TextView.class);
    target.textViewEpisodeDescription = Utils.findRequiredViewAsType(source, R.id.textViewEpisodeDescription, "field 'textViewEpisodeDescription'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    AltEpisodeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeImageView = null;
    target.textViewEpisodeName = null;
    target.textViewEpisodeTime = null;
    target.textViewEpisodeDescription = null;
  }
}
