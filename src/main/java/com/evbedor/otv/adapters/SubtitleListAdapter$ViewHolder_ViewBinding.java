/*
 * Attaches a subtitle row's label, its selection indicator and its background layout to the
 * holder's fields, failing if a required view is absent. unbind nulls all three fields and throws
 * if called a second time.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SubtitleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubtitleListAdapter.ViewHolder target;

  public SubtitleListAdapter$ViewHolder_ViewBinding(SubtitleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.languageName = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'languageName'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.subtitle_view, "field 'view'");
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativeLayoutBg, "field 'relativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubtitleListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageName = null;
    target.view = null;
    target.relativelayout = null;
  }
}
