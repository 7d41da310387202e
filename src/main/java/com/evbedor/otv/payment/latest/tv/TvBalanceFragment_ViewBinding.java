/*
 * Connects a TvBalanceFragment to its inflated layout: the constructor looks up each view by id,
 * stores it into the matching fragment field and attaches debounced click listeners on three
 * buttons that call fragment methods, and unbind later nulls those fields and removes the
 * listeners. The constructor must run before the fragment touches any bound field, and unbind
 * pairs with it once the view is gone.
 */
package com.evbedor.otv.payment.latest.tv;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

public class TvBalanceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is recognised.
   */
  private TvBalanceFragment target;

  /**
   * The three button views are kept only so unbind can remove their listeners.
   */
  private View applyVoucherView;

  private View proceedView;

  private View confirmView;

  /**
   * Every lookup is required, so a layout missing any of these ids or holding a view of another
   * type makes binding fail at once instead of leaving a null field; the description string names
   * the field or method in that error.
   */
  public TvBalanceFragment_ViewBinding(final TvBalanceFragment target, View source) {
    this.target = target;
    View view;
    target.layoutOperator = Utils.findRequiredViewAsType(source, R.id.layoutOperator, "field 'layoutOperator'", ConstraintLayout.class);
    target.searchBarOperatorEditText = Utils.findRequiredViewAsType(source, R.id.search_bar_operator_edit_text, "field 'searchBarOperatorEditText'", EditText.class);
    target.operatorRecyclerView = Utils.findRequiredViewAsType(source, R.id.operatorRecyclerView, "field 'operatorRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.topUpOfferImagesViewPager, "field 'viewPager'", HeightWrappingViewPager.class);
    target.operatorHeading = Utils.findRequiredViewAsType(source, R.id.operatorHeading, "field 'operatorHeading'", TextView.class);
    target.layoutDishCasId = Utils.findRequiredViewAsType(source, R.id.layoutDishCasId, "field 'layoutDishCasId'", ConstraintLayout.class);
    target.editTextCasId = Utils.findRequiredViewAsType(source, R.id.cas_id_edit_text, "field 'editTextCasId'", EditText.class);
    target.layoutAmountList = Utils.findRequiredViewAsType(source, R.id.layoutAmountList, "field 'layoutAmountList'", ConstraintLayout.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amountRecyclerView, "field 'amountRecyclerView'", RecyclerView.class);
    target.editTextPaymentRedeemCode = Utils.findRequiredViewAsType(source, R.id.editTextPaymentRedeemCode, "field 'editTextPaymentRedeemCode'", EditText.class);
    target.paymentRedeemMsgTextView = Utils.findRequiredViewAsType(source, R.id.paymentRedeemMsgTextView, "field 'paymentRedeemMsgTextView'", TextView.class);
    target.layoutTopTVDetails = Utils.findRequiredViewAsType(source, R.id.layoutTopTvDetails, "field 'layoutTopTVDetails'", ConstraintLayout.class);
    target.textViewCustomerId = Utils.findRequiredViewAsType(source, R.id.textViewCustomerId, "field 'textViewCustomerId'", TextView.class);
    target.textViewExpiryDate = Utils.findRequiredViewAsType(source, R.id.textViewExpiryDate, "field 'textViewExpiryDate'", TextView.class);
    target.textViewPackage = Utils.findRequiredViewAsType(source, R.id.textViewPackage, "field 'textViewPackage'", TextView.class);
    target.totalEquivalentAmount = Utils.findRequiredViewAsType(source, R.id.totalEquivalentAmount, "field 'totalEquivalentAmount'", TextView.class);
    target.totalHomeCountryAmount = Utils.findRequiredViewAsType(source, R.id.totalHomeCountryAmount, "field 'totalHomeCountryAmount'", TextView.class);
    target.amountHeading = Utils.findRequiredViewAsType(source, R.id.amountHeading, "field 'amountHeading'", TextView.class);
    // Button-to-method wiring is by id here: applyPaymentRedeemBtn calls onApplyVoucherClicked,
    // btProceed calls showAmountOptions and confirmBtn calls proceedToPayment.
    view = Utils.findRequiredView(source, R.id.applyPaymentRedeemBtn, "method 'onApplyVoucherClicked'");
    applyVoucherView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the first is handled, so a
    // double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyVoucherClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btProceed, "method 'showAmountOptions'");
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAmountOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'proceedToPayment'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedToPayment();
      }
    });
  }

  /**
   * Clears the fragment's view fields and the click listeners set during binding.
   */
  @Override
  public void unbind() {
    TvBalanceFragment target = this.target;
    // A second call finds target null and returns without touching anything.
    if (target == null) return;
    this.target = null;

    target.layoutOperator = null;
    target.searchBarOperatorEditText = null;
    target.operatorRecyclerView = null;
    target.viewPager = null;
    target.operatorHeading = null;
    target.layoutDishCasId = null;
    target.editTextCasId = null;
    target.layoutAmountList = null;
    target.amountRecyclerView = null;
    target.editTextPaymentRedeemCode = null;
    target.paymentRedeemMsgTextView = null;
    target.layoutTopTVDetails = null;
    target.textViewCustomerId = null;
    target.textViewExpiryDate = null;
    target.textViewPackage = null;
    target.totalEquivalentAmount = null;
    target.totalHomeCountryAmount = null;
    target.amountHeading = null;

    // Each anonymous listener holds the fragment, so removing them stops the buttons from keeping
    // the fragment reachable.
    applyVoucherView.setOnClickListener(null);
    applyVoucherView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
