/*
 * Binds a season tab's layout and label into the fields of SeasonListAdapter's ViewHolder by id.
 * Binding fails if either view is absent or of the wrong type. unbind clears both fields and
 * throws if called twice.
 */
package com.evbedor.otv.adapters.alt;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SeasonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeasonListAdapter.ViewHolder target;

  public SeasonListAdapter$ViewHolder_ViewBinding(SeasonListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativeLayoutTab, "field 'relativelayout'", RelativeLayout.class);
    target.tab_text = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tab_text'", TextView.class);
  }

  @Override
  public void unbind() {
    SeasonListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.relativelayout = null;
    target.tab_text = null;
  }
}
