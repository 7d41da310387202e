/*
 * Connects MobileBalanceFragment to its inflated layout: the constructor looks up each view by id,
 * checks its type and assigns it to the matching fragment field, then attaches click listeners
 * that call showContacts, showTopUpAmount, onApplyVoucherClicked and proceedToPayment. The four
 * clicked views are kept in fields so unbind can remove their listeners. unbind clears every field
 * it set and the target, and may run only once. A required id missing from the layout makes the
 * lookup throw, naming the field or method in the message.
 */
package com.evbedor.otv.payment.latest.ibt;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

public class MobileBalanceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private MobileBalanceFragment target;

    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View phoneBookView;
    private View nextView;
    private View confirmView;
    private View applyVoucherView;

    public MobileBalanceFragment_ViewBinding(final MobileBalanceFragment target, View source) {
        this.target = target;

        // Each lookup checks that the view exists and has the given type before assigning it; the
        // quoted string names the field in the error message.
        target.layoutOperator = Utils.findRequiredViewAsType(source, R.id.layoutOperator, "field 'layoutOperator'", ConstraintLayout.class);
        target.searchBarOperatorEditText = Utils.findRequiredViewAsType(source, R.id.search_bar_operator_edit_text, "field 'searchBarOperatorEditText'", EditText.class);
        target.operatorRecyclerView = Utils.findRequiredViewAsType(source, R.id.operatorRecyclerView, "field 'operatorRecyclerView'", RecyclerView.class);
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
        // One local is reused for each clickable view in turn.
        View view;
        view = Utils.findRequiredView(source, R.id.phoneBookImageView, "method 'showContacts'");
        phoneBookView = view;
        // The debouncing listener drops a click that comes right after another, so one tap on the
        // phone book starts one permission check or load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showContacts();
            }
        });
        // The next button submits the phone number through showTopUpAmount.
        view = Utils.findRequiredView(source, R.id.nextBtn, "method 'showTopUpAmount'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTopUpAmount();
            }
        });
        // The apply button sends the voucher code through onApplyVoucherClicked.
        view = Utils.findRequiredView(source, R.id.applyPaymentRedeemBtn, "method 'onApplyVoucherClicked'");
        applyVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyVoucherClicked();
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

    @Override
    public void unbind() {
        MobileBalanceFragment target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null so the fragment holds no views once unbound.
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

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the fragment.
        phoneBookView.setOnClickListener(null);
        phoneBookView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        applyVoucherView.setOnClickListener(null);
        applyVoucherView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
