/*
 * Binds the three views of MovieBaseFragment from its inflated layout by resource id and clears
 * them on unbind. Each lookup fails at bind time if the id is absent or the view has another type.
 * A second unbind throws because the first one drops the target reference.
 */
package com.evbedor.otv.movie;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class MovieBaseFragment_ViewBinding implements Unbinder {
  private MovieBaseFragment target;

  public MovieBaseFragment_ViewBinding(MovieBaseFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.linear_loading_base_fragment, "field 'progressBar'", LinearLayout.class);
    target.movieServiceProvidersRecyclerView = Utils.findRequiredViewAsType(source, R.id.movieServiceProvidersRecyclerView, "field 'movieServiceProvidersRecyclerView'", RecyclerView.class);
    target.moviesContentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.moviesContentsRecyclerView, "field 'moviesContentsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MovieBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeat call fail at the check above.
    this.target = null;

    target.progressBar = null;
    target.movieServiceProvidersRecyclerView = null;
    target.moviesContentsRecyclerView = null;
  }
}
