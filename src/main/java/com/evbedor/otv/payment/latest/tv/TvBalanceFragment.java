/*
 * Drives a four-step TV balance top-up screen: choose an operator, enter a CAS id, pick an amount,
 * then review a summary. The hosting TestActivity loads data and calls showOperators, showAmounts
 * and showSummary, while this fragment's buttons call back into that activity; the host must be a
 * TestActivity because every callback casts the context to it. moveToStep is the single place that
 * switches which of the four layouts is visible and records the current step in state, which
 * goBack reads to walk one step back. The operator list is kept whole in operators and filtered
 * into the adapter as the search text changes.
 */
package com.evbedor.otv.payment.latest.tv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.mobiletopup.OperatorListAdapter;
import com.evbedor.otv.adapters.mobiletopup.TopUpAmountListNewAdapter;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

import java.util.ArrayList;
import java.util.List;

public class TvBalanceFragment extends Fragment {

    @BindView(R.id.operatorHeading) TextView operatorHeading;
    @BindView(R.id.amountHeading) TextView amountHeading;
    @BindView(R.id.topUpOfferImagesViewPager)
    HeightWrappingViewPager viewPager;
    @BindView(R.id.search_bar_operator_edit_text)
    public EditText searchBarOperatorEditText;
    @BindView(R.id.paymentRedeemMsgTextView)
    public TextView paymentRedeemMsgTextView;
    @BindView(R.id.cas_id_edit_text) EditText editTextCasId;
    @BindView(R.id.editTextPaymentRedeemCode) EditText editTextPaymentRedeemCode;

    /**
     * Current step; stays null until showOperators or moveToStep runs, and goBack decides where to
     * go from it.
     */
    Step state;
    @BindView(R.id.layoutOperator) ConstraintLayout layoutOperator;
    @BindView(R.id.layoutDishCasId) ConstraintLayout layoutDishCasId;
    @BindView(R.id.layoutAmountList) ConstraintLayout layoutAmountList;
    @BindView(R.id.layoutTopTvDetails) ConstraintLayout layoutTopTVDetails;
    @BindView(R.id.operatorRecyclerView) RecyclerView operatorRecyclerView;
    @BindView(R.id.amountRecyclerView) RecyclerView amountRecyclerView;

    @BindView(R.id.textViewCustomerId) TextView textViewCustomerId;
    @BindView(R.id.textViewExpiryDate) TextView textViewExpiryDate;
    @BindView(R.id.textViewPackage) TextView textViewPackage;
    @BindView(R.id.totalEquivalentAmount) TextView totalEquivalentAmount;
    @BindView(R.id.totalHomeCountryAmount) TextView totalHomeCountryAmount;

    TopUpAmountListNewAdapter amountAdapter;
    OperatorListAdapter operatorAdapter;
    /**
     * Full, unfiltered operator list from the last showOperators call; filterOperators always
     * starts from it, so clearing the search restores every entry.
     */
    List<CountryPaypointCompany> operators;

    /**
     * Filters by case-insensitive substring of the operator name, e.g. search "BC" keeps "Abc" and
     * drops "Xyz"; blank or whitespace-only text shows the whole list again.
     */
    private void filterOperators(String searchText) {
        if (searchText == null || searchText.trim().isEmpty()){
            if (operators != null){
                operatorAdapter.setOperators(operators);
            }
            return;
        }

        // Before showOperators there is neither a list nor an adapter, so filtering does nothing.
        if (operators == null) return;
        // Works on a copy so the stored full list is never shortened by the removals below.
        List<CountryPaypointCompany> list = new ArrayList<>(operators);
        for (CountryPaypointCompany currentOperator : operators){
            if (!currentOperator.getName().toLowerCase().contains(searchText.toLowerCase())){
                list.remove(currentOperator);
            }
        }

        operatorAdapter.setOperators(list);
    }

    /**
     * Refilters on every text change, which includes each keystroke and any programmatic setText
     * on the search field.
     */
    private void addSearchListener() {
        searchBarOperatorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterOperators(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Each call builds a fresh adapter for the given list and then slides forward to the AMOUNT
     * step.
     */
    public void showAmounts(List<TopUpOptionsAmount> topUpOptionsList) {
        amountHeading.setText("Select Amount");
        amountRecyclerView.setHasFixedSize(true);
        amountRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        amountAdapter = new TopUpAmountListNewAdapter(requireActivity(), topUpOptionsList);
        amountRecyclerView.setAdapter(amountAdapter);
        moveToStep(Step.AMOUNT, false);
    }

    /**
     * Sets state to OPERATOR directly instead of calling moveToStep, so no layout visibility
     * changes and no animation runs; the operator layout shows only if it is already visible.
     */
    public void showOperators(List<CountryPaypointCompany> operators) {
        operatorHeading.setText("Select Operator");
        this.operators = operators;
        operatorRecyclerView.setHasFixedSize(true);
        operatorRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        operatorAdapter = new OperatorListAdapter(requireActivity(), operators);
        operatorRecyclerView.setAdapter(operatorAdapter);
        state = Step.OPERATOR;
    }

    // Returns false when already at the first step, so the caller can handle back itself
    public boolean goBack() {
        // Each later step returns to the one before it in Step order with the backward animation,
        // e.g. SUMMARY goes back to AMOUNT.
        if (state == Step.OPERATOR) return false;
        else if (state == Step.CAS_ID) moveToStep(Step.OPERATOR, true);
        else if (state == Step.AMOUNT) moveToStep(Step.CAS_ID, true);
        else if (state == Step.SUMMARY) moveToStep(Step.AMOUNT, true);
        // Reached after a step back, telling the caller the back press was consumed.
        return true;
    }

    /**
     * The home-country total always shows the country balance, while the equivalent total shows
     * the discounted amount when voucherApplied is true and the plain operator balance otherwise;
     * each is a currency code, a space, then the value, e.g. code "USD" and 10 give "USD 10". Ends
     * by sliding forward to SUMMARY.
     */
    public void showSummary(boolean voucherApplied, CheckPaypointPayment checkPaypointPayment, TopUpOptionsAmount paypointPaymentDetail, Country country, CountryPaypointCompany iptvCompany) {
        textViewCustomerId.setText(checkPaypointPayment.getInfo().getCustomerId());
        textViewPackage.setText(checkPaypointPayment.getInfo().getPackageInfo());
        textViewExpiryDate.setText(checkPaypointPayment.getInfo().getExpiryDate());

        totalHomeCountryAmount.setText(paypointPaymentDetail.getCountryBalanceCode() + " " + paypointPaymentDetail.getCountryBalance());
        if (voucherApplied) {
            totalEquivalentAmount.setText(paypointPaymentDetail.getOperatorBalanceCode() + " " +
                    paypointPaymentDetail.getDiscountedAmountAfterVoucherApplied());
        } else {
            totalEquivalentAmount.setText(paypointPaymentDetail.getOperatorBalanceCode() + " " +
                    paypointPaymentDetail.getOperatorBalance());
        }
        moveToStep(Step.SUMMARY, false);
    }

    /**
     * Shows exactly one of the four layouts and hides the other three, then animates it through
     * the host activity: backwardAnimation when backward is true, otherwise slideInLayout. Moving
     * forward to OPERATOR plays no animation.
     */
    public void moveToStep(Step step, boolean backward) {
        switch (step) {
            case OPERATOR:
                state = Step.OPERATOR;
                layoutOperator.setVisibility(View.VISIBLE);
                layoutDishCasId.setVisibility(View.GONE);
                layoutAmountList.setVisibility(View.GONE);
                layoutTopTVDetails.setVisibility(View.GONE);
                if (backward) ((TestActivity) requireContext()).backwardAnimation(layoutOperator);
                break;
            case CAS_ID:
                state = Step.CAS_ID;
                layoutOperator.setVisibility(View.GONE);
                layoutDishCasId.setVisibility(View.VISIBLE);
                layoutAmountList.setVisibility(View.GONE);
                layoutTopTVDetails.setVisibility(View.GONE);
                TestActivity testActivity = (TestActivity) requireContext();
                if (backward) testActivity.backwardAnimation(layoutDishCasId);
                else testActivity.slideInLayout(layoutDishCasId);
                // Entering the CAS id step from either direction clears any earlier voucher
                // message and code, so a voucher must be entered again.
                paymentRedeemMsgTextView.setText("");
                editTextPaymentRedeemCode.setText("");
                break;
            case AMOUNT:
                state = Step.AMOUNT;
                layoutOperator.setVisibility(View.GONE);
                layoutDishCasId.setVisibility(View.GONE);
                layoutAmountList.setVisibility(View.VISIBLE);
                layoutTopTVDetails.setVisibility(View.GONE);
                if (backward) ((TestActivity) requireContext()).backwardAnimation(layoutAmountList);
                else ((TestActivity) requireContext()).slideInLayout(layoutAmountList);
                break;
            case SUMMARY:
                state = Step.SUMMARY;
                layoutOperator.setVisibility(View.GONE);
                layoutDishCasId.setVisibility(View.GONE);
                layoutAmountList.setVisibility(View.GONE);
                layoutTopTVDetails.setVisibility(View.VISIBLE);
                if (backward) ((TestActivity) requireContext()).backwardAnimation(layoutTopTVDetails);
                else ((TestActivity) requireContext()).slideInLayout(layoutTopTVDetails);
                break;
        }
    }

    /**
     * Passes the voucher field itself to the activity only when it holds at least one character, a
     * space included; the old message is cleared first so only the new result shows.
     */
    @OnClick
    public void onApplyVoucherClicked() {
        if (editTextPaymentRedeemCode.length() > 0) {
            paymentRedeemMsgTextView.setText("");
            ((TestActivity) requireContext()).applyVoucher(editTextPaymentRedeemCode);
        } else {
            Toast.makeText(requireContext(), "Please enter voucher code to apply", Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tv_balance, container, false);
        // Binding must happen here, before onViewCreated uses the fields; the Unbinder it returns
        // is not kept.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding so the search field exists; loadBranches then asks the host activity
        // to load data.
        addSearchListener();
        operatorHeading.setText("Select Operator");
        ((TestActivity) requireContext()).loadBranches();
    }

    @OnClick
    public void proceedToPayment() {
        ((TestActivity) requireContext()).showPaymentConfirmation();
    }

    /**
     * Requires a non-empty CAS id field, then hands the field to the activity's submitPhoneNumber.
     */
    @OnClick
    public void showAmountOptions() {
        if (editTextCasId.length() > 0) {
            ((TestActivity) requireContext()).submitPhoneNumber(editTextCasId);
        } else {
            Toast.makeText(requireActivity(), "Please enter phone number to topup.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declared in flow order; goBack sends each step back to the one listed just above it.
     */
    public enum Step {
        OPERATOR,
        CAS_ID,
        AMOUNT,
        SUMMARY
    }
}
