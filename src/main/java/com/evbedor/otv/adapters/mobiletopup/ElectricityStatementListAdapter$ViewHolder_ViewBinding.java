/*
 * Wires an ElectricityStatementListAdapter.ViewHolder to its bill summary row by finding the due
 * date, status, bill amount and payable amount TextViews and assigning them to the holder's
 * fields. Each lookup requires the view to exist and have that type.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbedor.otv.R;

public class ElectricityStatementListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ElectricityStatementListAdapter$ViewHolder_ViewBinding(
      ElectricityStatementListAdapter.ViewHolder target, View source) {
    target.textViewDueDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewDueDate, "field 'textViewDueDate'", TextView.class);
    target.textViewStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.textViewBillAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewBillAmount, "field 'textViewBillAmount'", TextView.class);
    target.textViewPayableAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewPayableAmount, "field 'textViewPayableAmount'", TextView.class);
  }

  /**
   * Nothing is released here; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
