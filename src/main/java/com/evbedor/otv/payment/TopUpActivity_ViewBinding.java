/*
 * Connects the views of the older top-up screen to a TopUpActivity. The constructor assigns eight
 * typed views found in source to target fields and wires debounced clicks on the history and
 * pay-bill buttons to showHistory and topUpMobile. unbind reverses this once: it clears the
 * fields, detaches both listeners and throws if it is called again.
 */
package com.evbedor.otv.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  /**
   * These two buttons are kept only so unbind can detach their listeners.
   */
  private View historyButton;
  private View payBillButton;

  /**
   * Each required lookup throws when the id is missing from source or the view's class does not
   * match the requested type.
   */
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarTopUp, "field 'toolbar'", Toolbar.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
    target.spinnerOperator = Utils.findRequiredViewAsType(source, R.id.spinnerOperator, "field 'spinnerOperator'", Spinner.class);
    target.editTextPhnNum = Utils.findRequiredViewAsType(source, R.id.editTextPhnNum, "field 'editTextPhnNum'", EditText.class);
    target.recyclerViewAmountOptions = Utils.findRequiredViewAsType(source, R.id.recyclerViewAmountOptions, "field 'recyclerViewAmountOptions'", RecyclerView.class);
    // llConvertedAmount must be a RelativeLayout in the layout, despite its field name, or this
    // lookup fails.
    target.linearLayoutConvertedAmount = Utils.findRequiredViewAsType(source, R.id.llConvertedAmount, "field 'linearLayoutConvertedAmount'", RelativeLayout.class);
    target.textViewConvertedAmount = Utils.findRequiredViewAsType(source, R.id.textViewConvertedAmount, "field 'textViewConvertedAmount'", TextView.class);
    target.phoneNumberCountryCodeTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberCountryCodeTextView, "field 'phoneNumberCountryCodeTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageBtnHistory, "method 'showHistory'");
    historyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHistory();
      }
    });
    // The pay button buttonPayBill starts topUpMobile; debouncing drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.buttonPayBill, "method 'topUpMobile'");
    payBillButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topUpMobile();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the activity's fields lets its views be released after teardown.
    target.toolbar = null;
    target.spinnerCountry = null;
    target.spinnerOperator = null;
    target.editTextPhnNum = null;
    target.recyclerViewAmountOptions = null;
    target.linearLayoutConvertedAmount = null;
    target.textViewConvertedAmount = null;
    target.phoneNumberCountryCodeTextView = null;
    historyButton.setOnClickListener(null);
    historyButton = null;
    payBillButton.setOnClickListener(null);
    payBillButton = null;
  }
}
