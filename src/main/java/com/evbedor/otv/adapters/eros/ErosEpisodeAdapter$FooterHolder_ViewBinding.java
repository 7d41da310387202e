/*
 * Looks up the footer's progress bar in the item view and stores it on the holder; unbinding
 * releases nothing.
 */
package com.evbedor.otv.adapters.eros;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ErosEpisodeAdapter$FooterHolder_ViewBinding implements Unbinder {
  public ErosEpisodeAdapter$FooterHolder_ViewBinding(ErosEpisodeAdapter.FooterHolder target,
      View source) {
    // Throws if the layout has no view with this id or the view is not a ProgressBar, naming the
    // field in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Nothing is held that needs releasing.
  }
}
