/*
 * Runs a mobile top-up: get a payment token, pick a country, an operator and an amount, enter a
 * number, confirm and pay. onCreate logs in when no token is stored, or refreshes the stored one,
 * and either result saves the token and loads countries. Choosing a country loads its operators,
 * choosing an operator loads amount options, and selectAmount records the chosen option.
 * topUpMobile checks the input and opens a confirmation; paying runs checkPayment, then
 * preparePayment, then executePayment, each started from the callback of the step before. A
 * successful execution closes the screen.
 */
package com.evbedor.otv.payment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.mobiletopup.CountryOperatorSpinnerAdapter;
import com.evbedor.otv.adapters.mobiletopup.CountrySpinnerAdapter;
import com.evbedor.otv.adapters.mobiletopup.TopUpAmountListAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.payment.api.TopUpPresenter;
import com.evbedor.otv.payment.api.TopUpView;
import com.evbedor.otv.payment.token.PaymentTokenPresenter;
import com.evbedor.otv.payment.token.PaymentTokenService;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import java.util.List;

/**
 * This is the activity that allow user to make a topup to a Mobile phone and to a certain country
 *
 **/
public class TopUpActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<TopUpView, TopUpPresenter> implements PaymentTokenService.TokenView, TopUpView,e.e.api.ApiService.TokenRefreshListener, AdapterView.OnItemSelectedListener {

    /**
     * Copy of the stored payment token, filled by saveToken and sent with preparePayment.
     */
    String paymentToken;
    /**
     * Id of the checked payment, set in showCheckedPayment and sent as a string when the payment
     * is executed; it stays 0 until then.
     */
    int paymentId = 0;
    /**
     * Created in onCreate and used for both login and token refresh; its results arrive in
     * showLoginResult and showRefreshResult.
     */
    PaymentTokenPresenter loginPresenter;
    /**
     * countries and operators hold the lists behind the two spinners, so a spinner position
     * indexes straight into them.
     */
    List<Country> countries;
    List<CountryPaypointCompany> operators;
    List<TopUpOptionsAmount> amountOptions;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @BindView(R.id.editTextPhnNum)
    EditText editTextPhnNum;
    @BindView(R.id.spinnerCountry)
    Spinner spinnerCountry;
    @BindView(R.id.spinnerOperator)
    Spinner spinnerOperator;
    @BindView(R.id.recyclerViewAmountOptions)
    RecyclerView recyclerViewAmountOptions;
    @BindView(R.id.textViewConvertedAmount)
    TextView textViewConvertedAmount;
    @BindView(R.id.phoneNumberCountryCodeTextView)
    TextView phoneNumberCountryCodeTextView;
    @BindView(R.id.llConvertedAmount)
    RelativeLayout linearLayoutConvertedAmount;
    @BindView(R.id.toolbarTopUp)
    Toolbar toolbar;
    TopUpAmountListAdapter amountAdapter;
    /**
     * Set by selectAmount. topUpMobile reads it only when amountSelected is true, and that flag
     * drops back to false when the operator changes while the converted amount is shown.
     */
    TopUpOptionsAmount selectedAmount;
    ProgressDialog progressDialog;
    boolean amountSelected;
    /**
     * The number used for payment, built in topUpMobile and possibly prefixed with
     * countryCallingCode.
     */
    String phoneNumber;

    /**
     * Holds "+" followed by the selected country's calling code; it is set in onItemSelected.
     */
    String countryCallingCode;

    /*
    * This is the presentation method that popup a dialog to confirm topup
    * Once the user confirm's this, the checkPayment() method is called in the presententer
    * to perform the payment session
    *
    * */
    private void confirmTopUp() {
        // Placeholders are replaced one at a time. Example: a country balance code "XYZ" with a
        // balance of 10 turns {amount} into "XYZ 10", and {qarAmount} is filled the same way from
        // the operator balance code and amount.
        String msg = "You are going to recharge {amount} to {number}. {qarAmount} will be deducted from your mobile balance. The transaction is non-refundable";
        String finalMsg = msg.replace("{amount}", this.selectedAmount.getCountryBalanceCode() + " " + this.selectedAmount.getCountryBalance());
        finalMsg = finalMsg.replace("{number}", phoneNumber);
        finalMsg = finalMsg.replace("{qarAmount}", this.selectedAmount.getOperatorBalanceCode() + " " + this.selectedAmount.getOperatorBalance());
        /*
        * PopUp alert confirming the requested operation
        *
        * */
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Continue?");
        alertDialogBuilder.setMessage(finalMsg);
        // Not cancelable, so the dialog closes only through Pay or Cancel.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton("Pay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Progress is shown before the check starts. The check and prepare callbacks here
                // do not hide it; showExecutedPayment or showErrorDialog does.
                showProgress("Processing your payment...");
                presenter.checkPayment(phoneNumber, selectedAmount);
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /*
    * This method is called after the token have been refreshed or executed successfully
    * It saves the token in the shared preferences and keeps a copy in paymentToken
    * */
    private void saveToken(String token){
        // The token is written and then read back, so paymentToken holds the value now stored
        // under USER_PAYMENT_TOKEN.
        editor.putString("USER_PAYMENT_TOKEN", token);
        Util.commitEditor(editor);
        paymentToken = preferences.getString("USER_PAYMENT_TOKEN", "");
    }

    @Override
    public void showInvalidInput() {

        // refresh Token
        TokenRefresher refresher = new TokenRefresher(this, this);
        refresher.refreshToken();
    }

    @Override
    public TopUpPresenter createPresenter() {
        return new TopUpPresenter(this);
    }

    /*
    * This method is called when the Login token have been validated successfully. Or refreshToken
    * Once successfully, we load the available Countries
    * */
    public void loadPaymentOptions() {
        // Only countries are loaded here; operators and amounts follow from the spinner
        // selections.
        presenter.loadCountries();
    }

    /*
    * Listens to amount selected option to proceeds
    * */
    public void selectAmount(TopUpOptionsAmount option) {
        // The converted-amount row is shown on the first selection and updated on each later one;
        // it is hidden again when the operator changes.
        DebugLog.logTagged("country id is --->> ", "" + option.getCountryId());
        this.selectedAmount = option;
        amountSelected = true;
        if (this.linearLayoutConvertedAmount.getVisibility() == View.GONE)
            this.linearLayoutConvertedAmount.setVisibility(View.VISIBLE);
        this.textViewConvertedAmount.setText(option.getOperatorBalanceCode() + " " + option.getOperatorBalance());
    }

    public void showProgress(String msg) {
        // Each call replaces progressDialog, so hideProgress dismisses only the dialog from the
        // latest call.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        try {
            // The dialog is not shown for a finishing activity, and any exception from show is
            // ignored.
            if (!isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void showLoading() {
        String refreshUrl = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(this, R.string.refresh_payment_login_token), this);
        // Refreshes the stored token. loginPresenter must already exist, and onCreate creates it
        // before calling this.
        loginPresenter.refreshToken(refreshUrl);
    }

    @Override
    public void showOfferImages(List<OfferImages> images) {

    }

    @Override
    public void showPreparedPayment(PreparePaymentExecution paymentExecution) {
        // Executes with the country of the chosen amount, the id saved in showCheckedPayment and
        // the id of the prepared execution, all passed as strings.
        presenter.executePayment(this, false, "", selectedAmount.getCountryId(), paymentId + "", paymentExecution.getId() + "");

    }


    @Override
    public void showCountries(List<Country> countries) {
        hideProgress();
        this.countries = countries;
        CountrySpinnerAdapter spinnerAdapter = new CountrySpinnerAdapter(this, countries);
        spinnerCountry.setAdapter(spinnerAdapter);
    }

    @Override
    public void showTopUpAmounts(List<TopUpOptionsAmount> amounts) {
        hideProgress();
        this.amountOptions = amounts;

        recyclerViewAmountOptions.setHasFixedSize(true);
        // Amounts are laid out three per row, and a new adapter replaces the old one each time the
        // operator changes.
        recyclerViewAmountOptions.setLayoutManager(new GridLayoutManager(this, 3));
        amountAdapter = new TopUpAmountListAdapter(this, amounts);
        recyclerViewAmountOptions.setAdapter(amountAdapter);
    }

    /*
    * This method get called, whenever the Payment have been executed successfully
    * */
    @Override
    public void showExecutedPayment(ExecutePayment payment) {
        hideProgress();
        // Success closes the screen without returning a result.
        Toast.makeText(this, "Your top up has been made successfully..", Toast.LENGTH_LONG).show();
        finish();
    }

    public void hideProgress() {
        // Any exception is swallowed here, such as one raised while progressDialog is still null
        // before the first showProgress.
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ex) {
        }
    }

    @Override
    public void showPaypointCompanies(List<CountryPaypointCompany> paypointCompanies) {
        this.operators = paypointCompanies;

        // The operator list replaces the previous one, and selecting an operator then loads the
        // amounts for it.
        CountryOperatorSpinnerAdapter spinnerAdapter = new CountryOperatorSpinnerAdapter(this, paypointCompanies);
        spinnerOperator.setAdapter(spinnerAdapter);
    }

    /**
     * Called with the checked payment; stores its id and prepares the payment
     */
    @Override
    public void showCheckedPayment(CheckPaypointPayment checkPaypointPayment) {
        // paymentId is kept for showPreparedPayment, and the stored token is sent with the prepare
        // request.
        paymentId = checkPaypointPayment.getPaymentId();
        presenter.preparePayment(this, paymentToken, checkPaypointPayment.getPaymentId() + "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // finish runs after the default back handling, and the custom animation replaces the
        // default transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        ButterKnife.bind(this);
        // The keyboard starts hidden, so the phone field does not open it when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //set up toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("MOBILE TOPUP");

        // Stays hidden until an amount is chosen.
        linearLayoutConvertedAmount.setVisibility(View.GONE);

        // Tints both spinner backgrounds gray; SRC_ATOP keeps each drawable's shape.
        spinnerCountry.getBackground().setColorFilter(getResources().getColor(R.color.gray_out), PorterDuff.Mode.SRC_ATOP);
        spinnerOperator.getBackground().setColorFilter(getResources().getColor(R.color.gray_out), PorterDuff.Mode.SRC_ATOP);

        // Both spinners share this activity as their listener, and onItemSelected tells them apart
        // by view id.
        spinnerCountry.setOnItemSelectedListener(this);
        spinnerOperator.setOnItemSelectedListener(this);

        preferences = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        editor = preferences.edit();

        // Shown before the token is handled, so it covers the login or refresh and the country
        // load; showCountries hides it.
        showProgress("Loading payment options...");

        loginPresenter = new PaymentTokenPresenter(this, this);
        String token = preferences.getString("USER_PAYMENT_TOKEN", "");

        // An empty stored token means there has been no earlier login. In that case the login
        // URL's {msisdn} and {token} placeholders are filled from preferences; otherwise the
        // stored token is refreshed.
        if (token.equalsIgnoreCase("")) {

            String loginUrl = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(this, R.string.payment_login), this);
            loginUrl = loginUrl.replace("{msisdn}", preferences.getString("MSISDN", ""));
            loginUrl = loginUrl.replace("{token}", preferences.getString("USER_TOKEN", ""));
            loginPresenter.login(loginUrl);
        } else {
            showLoading();
        }
    }



    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Any id other than the country spinner's is treated as the operator spinner, since only
        // these two spinners use this listener.
        if (adapterView.getId() == R.id.spinnerCountry) {
            // Example: a calling code of 12 gives "+12", which is shown as "(+12)".
            countryCallingCode = "+" + countries.get(position).getCallingCode();
            phoneNumberCountryCodeTextView.setText("(" + countryCallingCode + ")");
            showProgress("Loading other options...");
            presenter.loadPaypointCompanies(countries.get(position).getId());
        } else {
            // The chosen amount and the phone number are reset only when the converted-amount row
            // is visible, which means an amount was chosen since the row was last hidden.
            presenter.loadTopUpAmounts(operators.get(position).getCountryId(), operators.get(position).getCompanyCode());
            if (this.linearLayoutConvertedAmount.getVisibility() == View.VISIBLE) {
                amountSelected = false;
                editTextPhnNum.setText(null);
                this.linearLayoutConvertedAmount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onTokenRefresh() {
        // Builds the same login URL as onCreate; the result arrives in showLoginResult.
        String loginUrl = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(this, R.string.payment_login), this);
        loginUrl = loginUrl.replace("{msisdn}", preferences.getString("MSISDN", ""));
        loginUrl = loginUrl.replace("{token}", preferences.getString("USER_TOKEN", ""));
        loginPresenter.login(loginUrl);
    }

    @Override
    public void showLoginResult(LoginRegistration loginRegistration) {
        // Login and refresh end the same way: save the token, then load countries.
        saveToken(loginRegistration.getToken());
        loadPaymentOptions();
    }

    @Override
    public void showErrorDialog(String message) {
        // Only the progress dialog is dismissed; the message is not shown.
        hideProgress();
    }

    @OnClick
    public void showHistory() {
        // Opens PaymentHistoryActivity on top of this screen.
        Intent payIntent = new Intent(TopUpActivity.this, PaymentHistoryActivity.class);
        startActivity(payIntent);
    }

    @Override
    public void showRefreshResult(RefreshPaymentToken refreshedToken) {
        saveToken(refreshedToken.getToken());
        loadPaymentOptions();
    }

    @OnClick
    public void topUpMobile() {
        Toast msg = null;
        // Both a non-empty phone field and a chosen amount are required. Otherwise a toast names
        // what is missing, and an empty number is reported first.
        if (editTextPhnNum.length() > 0 && amountSelected) {
            phoneNumber = editTextPhnNum.getText().toString().trim();
            DebugLog.logTagged("number is", "" + selectedAmount.getCountryId());
            // For country ids 1 and 524 the number is used as typed, and for any other country
            // countryCallingCode is put in front. Example: "+12" and "345" give "+12345".
            if (selectedAmount.getCountryId() == 1 || selectedAmount.getCountryId() == 524) {
                DebugLog.logTagged("number is", "inside");
            } else {
                phoneNumber = this.countryCallingCode + phoneNumber;
            }
            confirmTopUp();
        } else {
            if (editTextPhnNum.length() == 0)
                msg = Toast.makeText(this, "Please enter phone number to topup.", Toast.LENGTH_SHORT);
            else
                msg = Toast.makeText(this, "Please select amount to topup.", Toast.LENGTH_SHORT);

            msg.show();
        }
    }
}
