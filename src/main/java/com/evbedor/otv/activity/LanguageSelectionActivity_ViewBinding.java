/*
 * Fills LanguageSelectionActivity's two bound view fields from views found under a source view.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class LanguageSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its id is missing or the view is of another type, so the layout must
   * contain both ids.
   */
  public LanguageSelectionActivity_ViewBinding(LanguageSelectionActivity target, View source) {
    target.recyclerViewLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerViewLanguage, "field 'recyclerViewLanguage'", RecyclerView.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.continueBtn, "field 'continueBtn'", Button.class);
  }

  /**
   * Does nothing, so both fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
