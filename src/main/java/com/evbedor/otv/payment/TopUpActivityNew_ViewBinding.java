package com.evbedor.otv.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

/**
 * Binds TopUpActivityNew's fields and click handlers in one pass. Every target field is assigned
 * before any listener is attached, so no click handler can run before all fields are set.
 */
public class TopUpActivityNew_ViewBinding implements Unbinder {
  private View historyButton;
  private View contactsButton;
  private View nextButton;
  private View countryBackButton;
  private View operatorBackButton;
  private View phoneNumberBackButton;
  private View amountBackButton;
  private View confirmButton;
  private View applyRedeemButton;

  /**
   * target is final because each anonymous click listener captures it.
   */
  public TopUpActivityNew_ViewBinding(final TopUpActivityNew target, View source) {
    target.toolbar = c_2.c(source, R.id.toolbarTopUp, "field 'toolbar'", Toolbar.class);
    target.layoutCountry = c_2.c(source, R.id.layoutCountry, "field 'layoutCountry'", ConstraintLayout.class);
    target.searchBarCountryEditText = c_2.c(source, R.id.search_bar_country_edit_text, "field 'searchBarCountryEditText'", EditText.class);
    target.countryRecyclerView = c_2.c(source, R.id.countryRecyclerView, "field 'countryRecyclerView'", RecyclerView.class);
    target.layoutOperator = c_2.c(source, R.id.layoutOperator, "field 'layoutOperator'", ConstraintLayout.class);
    target.searchBarOperatorEditText = c_2.c(source, R.id.search_bar_operator_edit_text, "field 'searchBarOperatorEditText'", EditText.class);
    target.operatorRecyclerView = c_2.c(source, R.id.operatorRecyclerView, "field 'operatorRecyclerView'", RecyclerView.class);
    target.viewPager = c_2.c(source, R.id.topUpOfferImagesViewPager, "field 'viewPager'", HeightWrappingViewPager.class);
    target.layoutPhnNumber = c_2.c(source, R.id.layoutPhnNumber, "field 'layoutPhnNumber'", ConstraintLayout.class);
    target.phoneNumberCountryCodeTextView = c_2.c(source, R.id.phoneNumberCountryCodeTextView, "field 'phoneNumberCountryCodeTextView'", TextView.class);
    target.editTextPhnNum = c_2.c(source, R.id.editTextPhnNum, "field 'editTextPhnNum'", EditText.class);
    target.layoutContactList = c_2.c(source, R.id.layoutContactList, "field 'layoutContactList'", ConstraintLayout.class);
    target.searchContactEditText = c_2.c(source, R.id.search_contact_edit_text, "field 'searchContactEditText'", EditText.class);
    target.contactExpandableListView = c_2.c(source, R.id.contactExpandableListView, "field 'contactExpandableListView'", ExpandableListView.class);
    target.layoutAmountList = c_2.c(source, R.id.layoutAmountList, "field 'layoutAmountList'", ConstraintLayout.class);
    target.amountRecyclerView = c_2.c(source, R.id.amountRecyclerView, "field 'amountRecyclerView'", RecyclerView.class);
    target.editTextPaymentRedeemCode = c_2.c(source, R.id.editTextPaymentRedeemCode, "field 'editTextPaymentRedeemCode'", EditText.class);
    target.paymentRedeemMsgTextView = c_2.c(source, R.id.paymentRedeemMsgTextView, "field 'paymentRedeemMsgTextView'", TextView.class);
    target.layoutTopUpDetails = c_2.c(source, R.id.layoutTopUpDetails, "field 'layoutTopUpDetails'", ConstraintLayout.class);
    target.textViewCountry = c_2.c(source, R.id.textViewCountry, "field 'textViewCountry'", TextView.class);
    target.textViewPhoneNumber = c_2.c(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    target.textViewOperator = c_2.c(source, R.id.textViewOperator, "field 'textViewOperator'", TextView.class);
    target.textViewBalance = c_2.c(source, R.id.textViewBalance, "field 'textViewBalance'", TextView.class);
    target.totalEquivalentAmount = c_2.c(source, R.id.totalEquivalentAmount, "field 'totalEquivalentAmount'", TextView.class);
    target.totalHomeCountryAmount = c_2.c(source, R.id.totalHomeCountryAmount, "field 'totalHomeCountryAmount'", TextView.class);
    // The field name and the id differ here; the quoted text follows the field name adViewLl, not
    // the id adView_ibt.
    target.adViewLl = c_2.c(source, R.id.adView_ibt, "field 'adViewLl'", LinearLayout.class);
    // One local is reused for every clickable view, so each is stored in its own field before the
    // next assignment overwrites it.
    View view;
    // The quoted text names the target method the listener below calls; keep the two in step when
    // renaming a method.
    view = c_2.b(source, R.id.imageBtnHistory, "method 'showHistory'");
    historyButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showHistory();
      }
    });
    view = c_2.b(source, R.id.phoneBookImageView, "method 'showContacts'");
    contactsButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showContacts();
      }
    });
    view = c_2.b(source, R.id.nextBtn, "method 'showTopUpAmount'");
    nextButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showTopUpAmount();
      }
    });
    view = c_2.b(source, R.id.countryBackBtn, "method 'showCountryList'");
    countryBackButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showCountryList();
      }
    });
    view = c_2.b(source, R.id.operatorBackBtn, "method 'showOperatorList'");
    operatorBackButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showOperatorList();
      }
    });
    view = c_2.b(source, R.id.phoneNumberBackBtn, "method 'showPhnNumberInput'");
    phoneNumberBackButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showPhnNumberInput();
      }
    });
    view = c_2.b(source, R.id.amountBackBtn, "method 'showAmountList'");
    amountBackButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.showAmountList();
      }
    });
    view = c_2.b(source, R.id.confirmBtn, "method 'proceedToPayment'");
    confirmButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.proceedToPayment();
      }
    });
    // The method name says voucher while the id and fields say redeem, so search both terms when
    // tracing this flow.
    view = c_2.b(source, R.id.applyPaymentRedeemBtn, "method 'onApplyVoucherClicked'");
    applyRedeemButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onApplyVoucherClicked();
      }
    });
  }
}
