/*
 * Drives a two-section electricity bill screen hosted by TestActivity: an input section with a
 * branch spinner and two text fields, and a summary section with the payment details. When its
 * view is created it asks the activity to load branches, and showBranches then fills the spinner.
 * The proceed button validates the input and asks the activity for payment info, and
 * showPaymentDetails fills the summary and slides it in. The mode field records which section is
 * visible, so handleBackPressed can step from the summary back to the input. All navigation casts
 * requireContext() to TestActivity, so the fragment must be hosted by that activity.
 */
package com.evbedor.otv.payment.latest.electricity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.mobiletopup.BranchSpinnerAdapter;
import com.evbedor.otv.adapters.mobiletopup.ElectricityStatementListAdapter;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ElectricityBranch;

import java.util.List;

public class ElectricityPaymentFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Null until showBranches, onPaypointCompanyLoaded or switchSection sets it; while null,
     * handleBackPressed matches neither section and returns true.
     */
    ElectricityPaymentFragment.Mode mode;
    @BindView(R.id.layoutElectricity)
    ScrollView layoutElectricity;
    @BindView(R.id.spinnerBranch)
    Spinner spinnerBranch;
    @BindView(R.id.sc_no_edit_text)
    EditText editTextScNumber;
    @BindView(R.id.customer_id_edit_text)
    EditText editTextCustomerId;
    @BindView(R.id.layoutElectricityDetails)
    ConstraintLayout layoutElectricityDetails;
    @BindView(R.id.textViewSummary)
    TextView textViewSummary;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewScNo)
    TextView textViewScNo;
    @BindView(R.id.textViewConsumerId)
    TextView textViewConsumerId;
    @BindView(R.id.textViewCounter)
    TextView textViewCounter;
    @BindView(R.id.textViewCountryAmount)
    TextView textViewCountryAmount;
    @BindView(R.id.textViewTotalOperatorAmount)
    TextView textViewTotalOperatorAmount;
    @BindView(R.id.confirmElectricityBtn)
    TextView confirmElectricityBtn;
    @BindView(R.id.recyclerViewElectricityBillStatement)
    RecyclerView recyclerViewElectricityBillStatement;
    /**
     * Must be the same list given to the spinner adapter, because onItemSelected indexes it by
     * spinner position.
     */
    List<ElectricityBranch> branches;
    CheckPaypointPayment payment;

    /**
     * Filled from the spinner selection and the input fields, then read back by showPaymentDetails
     * to echo the entered values in the summary.
     */
    String branchName, branchCode, scNumber, customerId;

    public void showBranches(List<ElectricityBranch> branches){
        mode = Mode.ELECTRICITY;
        this.branches = branches;
        spinnerBranch.setAdapter(new BranchSpinnerAdapter(requireContext(), branches));
    }

    /**
     * Expects at least one company; only the first is passed to TestActivity.selectCompany and any
     * others are ignored.
     */
    public void onPaypointCompanyLoaded(List<CountryPaypointCompany> paypoints){
        mode = Mode.ELECTRICITY;
        ((TestActivity) requireContext()).selectCompany(paypoints.get(0));
    }

    /**
     * Returns false in the input section so the caller handles back itself; in the summary it
     * switches back with the backward animation and returns true to consume the press.
     */
    public boolean handleBackPressed(){
        if(mode == Mode.ELECTRICITY)
            return false;
        else if(mode == Mode.SUMMARY)
            switchSection(Mode.ELECTRICITY, true);
        return true;
    }

    public void showPaymentDetails(CheckPaypointPayment payment){
        this.payment = payment;
        textViewName.setText(payment.getInfo().getReserveInfo());
        textViewScNo.setText(scNumber);
        textViewConsumerId.setText(customerId);
        textViewCounter.setText(branchName);

        // Example: operator balance "120" with code "XYZ" shows as "120 XYZ", while the next line
        // puts the code first, so code "ABC" and amount "50" show as "ABC 50".
        textViewTotalOperatorAmount.setText(
                payment.getOperatorBalance() + " " + payment.getOperatorBalanceCode());

        textViewCountryAmount.setText(payment.getPaymentBalanceCode() + " " + payment.getAmount());

        recyclerViewElectricityBillStatement.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerViewElectricityBillStatement.setHasFixedSize(true);

        // A null payment list hides the summary label with INVISIBLE, which keeps its space in the
        // layout. The adapter is also set to null so rows from an earlier lookup are not left on
        // screen.
        if(payment.getInfo().getBillParam().getPayments()!=null){
            textViewSummary.setVisibility(View.VISIBLE);
            ElectricityStatementListAdapter adapter = new ElectricityStatementListAdapter(
                    requireContext(), payment.getInfo().getBillParam().getPayments());
            recyclerViewElectricityBillStatement.setAdapter(adapter);
        }else{
            textViewSummary.setVisibility(View.INVISIBLE);
            recyclerViewElectricityBillStatement.setAdapter(null);
        }
        // Passes false for goingBackward, so the summary slides in rather than playing the
        // backward animation.
        switchSection(Mode.SUMMARY, false);
    }

    /**
     * Sets the mode field along with the visibility, so handleBackPressed sees the new section.
     * Entering ELECTRICITY animates only when going backward; SUMMARY slides in going forward and
     * uses the backward animation otherwise.
     */
    public void switchSection(ElectricityPaymentFragment.Mode mode, boolean goingBackward) {
        switch (mode){
            case ELECTRICITY:
                this.mode = Mode.ELECTRICITY;
                layoutElectricity.setVisibility(View.VISIBLE);
                layoutElectricityDetails.setVisibility(View.GONE);
                if(goingBackward)
                    ((TestActivity)requireContext()).backwardAnimation(layoutElectricity);
                break;

            case SUMMARY:
                this.mode = Mode.SUMMARY;
                layoutElectricity.setVisibility(View.GONE);
                layoutElectricityDetails.setVisibility(View.VISIBLE);
                if(goingBackward)
                    ((TestActivity)requireContext()).backwardAnimation(layoutElectricityDetails);
                else
                    ((TestActivity)requireContext()).slideInLayout(layoutElectricityDetails);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_electricity_payment, container, false);
        // Binding must run before any @BindView field is touched; every other method here reads
        // those fields.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @OnClick
    public void proceedToPayment(){

        // The balance is compared as text with case ignored, so only the exact string "0" blocks
        // the confirmation step.
        if(payment.getOperatorBalance().equalsIgnoreCase("0")){
            Toast.makeText(requireContext(), "You do not have any pending bills.", Toast.LENGTH_SHORT).show();
            return;
        }
        ((TestActivity)requireContext()).showPaymentConfirmation();
    }

    /**
     * Wired to btProceed by ElectricityPaymentFragment_ViewBinding. Both fields must be non-blank
     * after trimming, so input such as "  " is rejected with a toast.
     */
    @OnClick
    public void showAmountOptions(){
        // Checks the length of the trimmed text.
        if(editTextCustomerId.getText().toString().trim().length() <= 0
                || editTextScNumber.getText().toString().trim().length() <= 0){
            Toast.makeText(requireActivity(), "Please enter all information.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stored trimmed so the summary later echoes exactly what was sent; branchCode is whatever
        // onItemSelected last recorded.
        scNumber = editTextScNumber.getText().toString().trim();
        customerId = editTextCustomerId.getText().toString().trim();
        ((TestActivity)requireContext()).loadPaymentInfo(customerId, branchCode, scNumber);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the branches field directly, so that field must hold the list backing
        // the spinner; the branch code is stored as its toString form.
        branchName = branches.get(position).getBranchName();
        branchCode = branches.get(position).getBranchCode().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TestActivity)requireContext()).loadBranches();

        // Tints the spinner background with the gray_out color using SRC_ATOP, which keeps the
        // drawable's shape; the selection listener is attached after loadBranches has been
        // requested.
        spinnerBranch.getBackground().setColorFilter(getResources().getColor(R.color.gray_out), PorterDuff.Mode.SRC_ATOP);
        spinnerBranch.setOnItemSelectedListener(this);
    }

    /**
     * ELECTRICITY is the input section and SUMMARY is the payment details section; switchSection
     * moves between them.
     */
    public enum Mode {
        ELECTRICITY, SUMMARY
    }
}
