/*
 * Wires a PaymentHistoryListRowAdapter.ViewHolder to its payment row by finding the account, date
 * and amount TextViews plus the divider line. The divider is found as a plain View because only
 * its visibility is changed.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbedor.otv.R;

public class PaymentHistoryListRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PaymentHistoryListRowAdapter$ViewHolder_ViewBinding(
      PaymentHistoryListRowAdapter.ViewHolder target, View source) {
    target.textViewAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewAccount, "field 'textViewAccount'", TextView.class);
    target.textViewDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.viewLine = butterknife.internal.Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  /**
   * Nothing is released here; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
