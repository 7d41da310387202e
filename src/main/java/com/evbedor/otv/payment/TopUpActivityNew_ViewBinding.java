/*
 * Connects the views of the newer top-up screen to fields of a TopUpActivityNew and routes clicks
 * to its step-navigation methods. The constructor looks up 26 views by resource id inside source
 * and assigns each to a field on target. It then gives nine views debouncing click listeners, and
 * each listener calls one target method: history, contacts, next, four back buttons, confirm and
 * voucher apply. It keeps those nine views so unbind can later detach their listeners, then clears
 * every field; unbind must run exactly once after construction.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

public class TopUpActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its marker that the bindings are
   * already cleared.
   */
  private TopUpActivityNew target;

  /**
   * Only views that get click listeners are kept here, because unbind needs them to remove the
   * listeners and target has no fields for them.
   */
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
   * Each lookup throws if source has no view with that id or if the view has the wrong class; the
   * quoted string names the field in that error message.
   */
  public TopUpActivityNew_ViewBinding(final TopUpActivityNew target, View source) {
    this.target = target;
    // The field name differs from the id, so renaming one side in the layout or the activity has
    // to be matched here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarTopUp, "field 'toolbar'", Toolbar.class);
    target.layoutCountry = Utils.findRequiredViewAsType(source, R.id.layoutCountry, "field 'layoutCountry'", ConstraintLayout.class);
    target.searchBarCountryEditText = Utils.findRequiredViewAsType(source, R.id.search_bar_country_edit_text, "field 'searchBarCountryEditText'", EditText.class);
    target.countryRecyclerView = Utils.findRequiredViewAsType(source, R.id.countryRecyclerView, "field 'countryRecyclerView'", RecyclerView.class);
    target.layoutOperator = Utils.findRequiredViewAsType(source, R.id.layoutOperator, "field 'layoutOperator'", ConstraintLayout.class);
    target.searchBarOperatorEditText = Utils.findRequiredViewAsType(source, R.id.search_bar_operator_edit_text, "field 'searchBarOperatorEditText'", EditText.class);
    target.operatorRecyclerView = Utils.findRequiredViewAsType(source, R.id.operatorRecyclerView, "field 'operatorRecyclerView'", RecyclerView.class);
    // The offer image pager has to be a HeightWrappingViewPager in the layout, or the typed lookup
    // fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.topUpOfferImagesViewPager, "field 'viewPager'", HeightWrappingViewPager.class);
    target.layoutPhnNumber = Utils.findRequiredViewAsType(source, R.id.layoutPhnNumber, "field 'layoutPhnNumber'", ConstraintLayout.class);
    target.phoneNumberCountryCodeTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberCountryCodeTextView, "field 'phoneNumberCountryCodeTextView'", TextView.class);
    target.editTextPhnNum = Utils.findRequiredViewAsType(source, R.id.editTextPhnNum, "field 'editTextPhnNum'", EditText.class);
    target.layoutContactList = Utils.findRequiredViewAsType(source, R.id.layoutContactList, "field 'layoutContactList'", ConstraintLayout.class);
    target.searchContactEditText = Utils.findRequiredViewAsType(source, R.id.search_contact_edit_text, "field 'searchContactEditText'", EditText.class);
    target.contactExpandableListView = Utils.findRequiredViewAsType(source, R.id.contactExpandableListView, "field 'contactExpandableListView'", ExpandableListView.class);
    target.layoutAmountList = Utils.findRequiredViewAsType(source, R.id.layoutAmountList, "field 'layoutAmountList'", ConstraintLayout.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amountRecyclerView, "field 'amountRecyclerView'", RecyclerView.class);
    target.editTextPaymentRedeemCode = Utils.findRequiredViewAsType(source, R.id.editTextPaymentRedeemCode, "field 'editTextPaymentRedeemCode'", EditText.class);
    target.paymentRedeemMsgTextView = Utils.findRequiredViewAsType(source, R.id.paymentRedeemMsgTextView, "field 'paymentRedeemMsgTextView'", TextView.class);
    target.layoutTopUpDetails = Utils.findRequiredViewAsType(source, R.id.layoutTopUpDetails, "field 'layoutTopUpDetails'", ConstraintLayout.class);
    target.textViewCountry = Utils.findRequiredViewAsType(source, R.id.textViewCountry, "field 'textViewCountry'", TextView.class);
    target.textViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'textViewPhoneNumber'", TextView.class);
    target.textViewOperator = Utils.findRequiredViewAsType(source, R.id.textViewOperator, "field 'textViewOperator'", TextView.class);
    target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textViewBalance, "field 'textViewBalance'", TextView.class);
    target.totalEquivalentAmount = Utils.findRequiredViewAsType(source, R.id.totalEquivalentAmount, "field 'totalEquivalentAmount'", TextView.class);
    target.totalHomeCountryAmount = Utils.findRequiredViewAsType(source, R.id.totalHomeCountryAmount, "field 'totalHomeCountryAmount'", TextView.class);
    // The ad container id adView_ibt maps to adViewLl and must be a LinearLayout.
    target.adViewLl = Utils.findRequiredViewAsType(source, R.id.adView_ibt, "field 'adViewLl'", LinearLayout.class);
    // One local is reused for every click target; each is stored in its own field before the next
    // lookup replaces it.
    View view;
    // The lookup throws if imageBtnHistory is missing, and the message names showHistory.
    view = Utils.findRequiredView(source, R.id.imageBtnHistory, "method 'showHistory'");
    historyButton = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open history
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter, not the field, so it stays tied to this
        // activity until unbind removes it.
        target.showHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBookImageView, "method 'showContacts'");
    contactsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showContacts();
      }
    });
    // nextBtn moves the flow forward to the amount step through showTopUpAmount.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'showTopUpAmount'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTopUpAmount();
      }
    });
    // Each back button calls the show method for its own step: country list, operator list, phone
    // number input and amount list.
    view = Utils.findRequiredView(source, R.id.countryBackBtn, "method 'showCountryList'");
    countryBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCountryList();
      }
    });
    view = Utils.findRequiredView(source, R.id.operatorBackBtn, "method 'showOperatorList'");
    operatorBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOperatorList();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumberBackBtn, "method 'showPhnNumberInput'");
    phoneNumberBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPhnNumberInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.amountBackBtn, "method 'showAmountList'");
    amountBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAmountList();
      }
    });
    // The confirm button hands off to proceedToPayment once the details are shown.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'proceedToPayment'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedToPayment();
      }
    });
    // The voucher apply button calls onApplyVoucherClicked, which pairs with the
    // editTextPaymentRedeemCode and paymentRedeemMsgTextView fields bound above.
    view = Utils.findRequiredView(source, R.id.applyPaymentRedeemBtn, "method 'onApplyVoucherClicked'");
    applyRedeemButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyVoucherClicked();
      }
    });
  }

  /**
   * Clears all references so the activity's views can be released after teardown; afterwards the
   * bound fields on the activity read as null.
   */
  @Override
  public void unbind() {
    TopUpActivityNew target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared first, so a call that fails partway still counts as unbound.
    this.target = null;
    target.toolbar = null;
    target.layoutCountry = null;
    target.searchBarCountryEditText = null;
    target.countryRecyclerView = null;
    target.layoutOperator = null;
    target.searchBarOperatorEditText = null;
    target.operatorRecyclerView = null;
    target.viewPager = null;
    target.layoutPhnNumber = null;
    target.phoneNumberCountryCodeTextView = null;
    target.editTextPhnNum = null;
    target.layoutContactList = null;
    target.searchContactEditText = null;
    target.contactExpandableListView = null;
    target.layoutAmountList = null;
    target.amountRecyclerView = null;
    target.editTextPaymentRedeemCode = null;
    target.paymentRedeemMsgTextView = null;
    target.layoutTopUpDetails = null;
    target.textViewCountry = null;
    target.textViewPhoneNumber = null;
    target.textViewOperator = null;
    target.textViewBalance = null;
    target.totalEquivalentAmount = null;
    target.totalHomeCountryAmount = null;
    target.adViewLl = null;
    // Listeners are removed before the stored views are dropped, so a click can no longer reach
    // the activity through them.
    historyButton.setOnClickListener(null);
    historyButton = null;
    contactsButton.setOnClickListener(null);
    contactsButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    countryBackButton.setOnClickListener(null);
    countryBackButton = null;
    operatorBackButton.setOnClickListener(null);
    operatorBackButton = null;
    phoneNumberBackButton.setOnClickListener(null);
    phoneNumberBackButton = null;
    amountBackButton.setOnClickListener(null);
    amountBackButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    applyRedeemButton.setOnClickListener(null);
    applyRedeemButton = null;
  }
}
