package com.evbedor.otv.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.evbedor.otv.R;

/**
 * Binds TopUpActivity, where country and operator come from spinners and there are only two click
 * handlers.
 */
public class TopUpActivity_ViewBinding implements Unbinder {
  private View historyButton;
  private View payBillButton;

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    target.toolbar = c_2.c(source, R.id.toolbarTopUp, "field 'toolbar'", Toolbar.class);
    target.spinnerCountry = c_2.c(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
    target.spinnerOperator = c_2.c(source, R.id.spinnerOperator, "field 'spinnerOperator'", Spinner.class);
    target.editTextPhnNum = c_2.c(source, R.id.editTextPhnNum, "field 'editTextPhnNum'", EditText.class);
    target.recyclerViewAmountOptions = c_2.c(source, R.id.recyclerViewAmountOptions, "field 'recyclerViewAmountOptions'", RecyclerView.class);
    // This field is typed RelativeLayout although its name says linear layout; the view with id
    // llConvertedAmount is bound as that type.
    target.linearLayoutConvertedAmount = c_2.c(source, R.id.llConvertedAmount, "field 'linearLayoutConvertedAmount'", RelativeLayout.class);
    target.textViewConvertedAmount = c_2.c(source, R.id.textViewConvertedAmount, "field 'textViewConvertedAmount'", TextView.class);
    target.phoneNumberCountryCodeTextView = c_2.c(source, R.id.phoneNumberCountryCodeTextView, "field 'phoneNumberCountryCodeTextView'", TextView.class);
    View view;
    view = c_2.b(source, R.id.imageBtnHistory, "method 'showHistory'");
    historyButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showHistory();
      }
    });
    // The pay-bill button calls topUpMobile, so the id and the method name differ; trace this
    // handler by the method name.
    view = c_2.b(source, R.id.buttonPayBill, "method 'topUpMobile'");
    payBillButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.topUpMobile();
      }
    });
  }
}
