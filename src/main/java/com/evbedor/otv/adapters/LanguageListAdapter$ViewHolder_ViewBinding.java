/*
 * Connects a language row holder's five fields to their views inside an inflated row.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class LanguageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Each typed lookup finds a view by id and casts it, throwing with the quoted field name if the
   * view is absent or of another type.
   */
  public LanguageListAdapter$ViewHolder_ViewBinding(LanguageListAdapter.ViewHolder target,
      View source) {
    target.languageNameTop = Utils.findRequiredViewAsType(source, R.id.language_name_top, "field 'languageNameTop'", TextView.class);
    target.languageName = Utils.findRequiredViewAsType(source, R.id.language_name, "field 'languageName'", TextView.class);
    target.languageLogo = Utils.findRequiredViewAsType(source, R.id.language_logo, "field 'languageLogo'", ImageView.class);
    // The indicator is looked up as a plain View, so no type cast is checked for it.
    target.view = Utils.findRequiredView(source, R.id.language_view, "field 'view'");
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativeLayoutBg, "field 'relativelayout'", RelativeLayout.class);
  }

  /**
   * Nothing is released here, so the holder's references stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
