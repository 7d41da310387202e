/*
 * Connects the four view fields of PaymentHistoryActivity to the views in its layout, and clears
 * them again later. The constructor looks up each view by id and checks its type. unbind drops the
 * activity reference and nulls the fields, and a second call to unbind throws.
 */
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
  private PaymentHistoryActivity target;

  public PaymentHistoryActivity_ViewBinding(PaymentHistoryActivity target, View view) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the view tree or the view has the
    // wrong class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbarPaymentHistory, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.loading_payment_history, "field 'progressBar'", LinearLayout.class);
    target.paymentHistoryRecyclerView = Utils.findRequiredViewAsType(view, R.id.paymentHistoryRecyclerView, "field 'paymentHistoryRecyclerView'", RecyclerView.class);
    target.noHistoryText = Utils.findRequiredViewAsType(view, R.id.no_history_txt, "field 'noHistoryText'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryActivity target = this.target;
    // The target reference is cleared first, so a null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.progressBar = null;
    target.paymentHistoryRecyclerView = null;
    target.noHistoryText = null;
  }
}
