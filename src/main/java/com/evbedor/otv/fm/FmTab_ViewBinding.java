/*
 * Binds FmTab's fields to its layout. The recycler view is looked up as a required view under the
 * given root, and spancount is read from the spanCount integer resource. unbind clears the view
 * reference, and a second unbind throws IllegalStateException.
 */
package com.evbedor.otv.fm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class FmTab_ViewBinding implements Unbinder {
  private FmTab target;

  public FmTab_ViewBinding(FmTab target, View source) {
    this.target = target;

    target.fmListGridRecView = Utils.findRequiredViewAsType(source, R.id.fm_list_recycler_view, "field 'fmListGridRecView'", RecyclerView.class);
    target.spancount = source.getContext().getResources().getInteger(R.integer.spanCount);
  }

  @Override
  public void unbind() {
    FmTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmListGridRecView = null;
  }
}
