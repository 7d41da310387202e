/*
 * Wires ElectricityPaymentFragment to its layout for ButterKnife. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the fragment. It then
 * attaches debouncing click listeners that call proceedToPayment and showAmountOptions. The two
 * clicked views are kept so unbind can detach their listeners and drop the references.
 */
package com.evbedor.otv.payment.latest.electricity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ElectricityPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can remove the listener; the same view is also stored as
   * target.confirmElectricityBtn.
   */
  private View confirmButtonView;
  /**
   * The proceed button has no field in the fragment, so this is the only reference held to it.
   */
  private View proceedButtonView;

  public ElectricityPaymentFragment_ViewBinding(ElectricityPaymentFragment target, View source) {
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error message.
    target.layoutElectricity = Utils.findRequiredViewAsType(source, R.id.layoutElectricity, "field 'layoutElectricity'", ScrollView.class);
    target.spinnerBranch = Utils.findRequiredViewAsType(source, R.id.spinnerBranch, "field 'spinnerBranch'", Spinner.class);
    target.editTextScNumber = Utils.findRequiredViewAsType(source, R.id.sc_no_edit_text, "field 'editTextScNumber'", EditText.class);
    target.editTextCustomerId = Utils.findRequiredViewAsType(source, R.id.customer_id_edit_text, "field 'editTextCustomerId'", EditText.class);
    target.layoutElectricityDetails = Utils.findRequiredViewAsType(source, R.id.layoutElectricityDetails, "field 'layoutElectricityDetails'", ConstraintLayout.class);
    target.textViewSummary = Utils.findRequiredViewAsType(source, R.id.textViewSummary, "field 'textViewSummary'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewScNo = Utils.findRequiredViewAsType(source, R.id.textViewScNo, "field 'textViewScNo'", TextView.class);
    target.textViewConsumerId = Utils.findRequiredViewAsType(source, R.id.textViewConsumerId, "field 'textViewConsumerId'", TextView.class);
    target.textViewCounter = Utils.findRequiredViewAsType(source, R.id.textViewCounter, "field 'textViewCounter'", TextView.class);
    target.textViewCountryAmount = Utils.findRequiredViewAsType(source, R.id.textViewCountryAmount, "field 'textViewCountryAmount'", TextView.class);
    target.textViewTotalOperatorAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalOperatorAmount, "field 'textViewTotalOperatorAmount'", TextView.class);
    View view;
    // One lookup serves both a field and a click method, so the view is fetched untyped first and
    // cast separately afterwards.
    view = Utils.findRequiredView(source, R.id.confirmElectricityBtn, "field 'confirmElectricityBtn' and method 'proceedToPayment'");
    target.confirmElectricityBtn = Utils.castView(view, R.id.confirmElectricityBtn, "field 'confirmElectricityBtn'", TextView.class);
    confirmButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run proceedToPayment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedToPayment();
      }
    });
    target.recyclerViewElectricityBillStatement = Utils.findRequiredViewAsType(source, R.id.recyclerViewElectricityBillStatement, "field 'recyclerViewElectricityBillStatement'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btProceed, "method 'showAmountOptions'");
    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAmountOptions();
      }
    });
  }

  @Override
  public void unbind() {
    // Listeners are cleared because they capture target; left in place, they would keep the
    // fragment reachable from these views.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
  }
}
