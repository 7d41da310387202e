/*
 * Wires a TopUpAmountListAdapter.ViewHolder to its row by finding the single amount TextView and
 * storing it in the holder's field.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbedor.otv.R;

public class TopUpAmountListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopUpAmountListAdapter$ViewHolder_ViewBinding(TopUpAmountListAdapter.ViewHolder target,
      View source) {
    target.textViewAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
  }

  /**
   * Nothing is released here; the holder keeps its view reference.
   */
  @Override
  public void unbind() {
  }
}
