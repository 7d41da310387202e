package com.evbedor.otv.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class PaymentHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Fills each bound field of the target from the given root view by resource id. Each id must
   * exist in the layout the activity sets.
   */
  public PaymentHistoryActivity_ViewBinding(PaymentHistoryActivity target, View view) {
    target.toolbar = Utils.c(view, R.id.toolbarPaymentHistory, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.c(view, R.id.loading_payment_history, "field 'progressBar'", LinearLayout.class);
    target.paymentHistoryRecyclerView = Utils.c(view, R.id.paymentHistoryRecyclerView, "field 'paymentHistoryRecyclerView'", RecyclerView.class);
    target.noHistoryText = Utils.c(view, R.id.no_history_txt, "field 'noHistoryText'", TextView.class);
  }
}
