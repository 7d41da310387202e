/*
 * Connects the launcher activity's four annotated fields to views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the lookup root, so the
 * layout must already be set; every lookup is required, so a missing id or a view of the wrong
 * type fails at bind time.
 */
package com.evbedor.otv.movie.eros;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ErosHomeActivity_ViewBinding implements Unbinder {
  private ErosHomeActivity target;

  public ErosHomeActivity_ViewBinding(ErosHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is assigned from the view with the matching id under source, cast to that field's
   * type.
   */
  public ErosHomeActivity_ViewBinding(ErosHomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarEros, "field 'toolbar'", Toolbar.class);
    target.toolbarImageView = Utils.findRequiredViewAsType(source, R.id.erosImageView, "field 'toolbarImageView'", ImageView.class);
    target.hungamaContentProgressBar = Utils.findRequiredViewAsType(source, R.id.hungamaContentProgressBar, "field 'hungamaContentProgressBar'", ProgressBar.class);
    target.hungamaContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.hungamaContentsRecyclerView, "field 'hungamaContentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ErosHomeActivity target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarImageView = null;
    target.hungamaContentProgressBar = null;
    target.hungamaContentRecyclerView = null;
  }
}
