/*
 * Wires a PaymentHistoryListAdapter.ViewHolder to its day group row by finding the day, month,
 * year and total TextViews and the nested RecyclerView that lists that day's payments. Each field
 * is looked up by id and must have the stated type, otherwise the lookup fails.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbedor.otv.R;

public class PaymentHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PaymentHistoryListAdapter$ViewHolder_ViewBinding(PaymentHistoryListAdapter.ViewHolder target,
      View source) {
    target.textViewDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewDay, "field 'textViewDay'", TextView.class);
    target.textViewMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewMonth, "field 'textViewMonth'", TextView.class);
    target.textViewYear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewYear, "field 'textViewYear'", TextView.class);
    target.textViewTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
    target.recyclerViewHistoryDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerViewHistoryDetails, "field 'recyclerViewHistoryDetails'", RecyclerView.class);
  }

  /**
   * Nothing is released here; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
