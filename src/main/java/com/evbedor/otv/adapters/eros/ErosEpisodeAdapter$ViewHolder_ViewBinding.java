/*
 * Fills the episode holder's title text, description text and image fields from the inflated item
 * view. Each lookup fails at once if its id is missing or has the wrong type, so the layout must
 * contain all three.
 */
package com.evbedor.otv.adapters.eros;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ErosEpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ErosEpisodeAdapter$ViewHolder_ViewBinding(ErosEpisodeAdapter.ViewHolder target,
      View source) {
    // The quoted field name only appears in the error raised when the view cannot be found or
    // cast.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.episodeTitleTextView, "field 'textViewTitle'", TextView.class);
    target.episodeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.episodeDescriptionTextView, "field 'episodeDescriptionTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.episodeImageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held that needs releasing.
  }
}
