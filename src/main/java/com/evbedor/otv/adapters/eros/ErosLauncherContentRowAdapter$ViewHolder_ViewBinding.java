/*
 * Stores the row holder's category title, its "see more" text and its nested horizontal list,
 * looked up by id from the inflated row view. Each lookup throws if the id is absent or the view
 * has a different type.
 */
package com.evbedor.otv.adapters.eros;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ErosLauncherContentRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ErosLauncherContentRowAdapter$ViewHolder_ViewBinding(ErosLauncherContentRowAdapter.ViewHolder target,
      View source) {
    target.homeCategoryTitleTxt = Utils.findRequiredViewAsType(source, R.id.erosLauncherContentTitle, "field 'homeCategoryTitleTxt'", TextView.class);
    target.erosSeeMore = Utils.findRequiredViewAsType(source, R.id.erosSeeMore, "field 'erosSeeMore'", TextView.class);
    // The nested list gets its layout manager and adapter later, in the row adapter's bind step.
    target.homeHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.erosLauncherContentRecyclerView, "field 'homeHorizontalRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held that needs releasing.
  }
}
