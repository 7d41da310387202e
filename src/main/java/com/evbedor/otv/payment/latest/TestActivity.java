/*
 * An MVP screen that walks the user through a bill or top-up payment. On creation it logs in for a
 * payment token if none is saved, or refreshes the saved one. Each token result then loads the
 * country list. Picking a country loads the payment menus, and the menu category chooses a mobile,
 * TV or electricity fragment placed in R.id.content_main. The public methods such as
 * selectCountry, selectCompany, submitPhoneNumber and selectTopUpOption each move the flow one
 * step, relying on the selections stored in fields by earlier steps. Presenter callbacks route
 * results to whichever fragment currentFragment holds, using instanceof checks.
 */
package com.evbedor.otv.payment.latest;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.mobiletopup.CountryListAdapter;
import com.evbedor.otv.adapters.mobiletopup.MenuListAdapter;
import com.evbedor.otv.adapters.mobiletopup.TopUpAmountListNewAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.payment.PaymentHistoryActivity;
import com.evbedor.otv.payment.token.PaymentTokenPresenter;
import com.evbedor.otv.payment.token.PaymentTokenService;
import com.evbedor.otv.payment.voucher.VoucherApi;
import com.evbedor.otv.payment.voucher.VoucherPresenter;
import com.evbedor.otv.payment.latest.electricity.ElectricityPaymentFragment;
import com.evbedor.otv.payment.latest.ibt.MobileBalanceFragment;
import com.evbedor.otv.payment.latest.tv.TvBalanceFragment;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ElectricityBranch;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PaymentMenu;
import com.evbedor.otv.pojo.payment.PaymentVoucher;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.BannerAds;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Mosby pairs this activity with the PaymentPresenter from createPresenter as its PaymentView. The
 * token, voucher and token-refresh interfaces let their separate presenters and helpers report
 * back to this same activity.
 */
public class TestActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PaymentView,PaymentPresenter>
        implements
        PaymentTokenService.TokenView , VoucherApi.VoucherScreen, PaymentView, e.e.api.ApiService.TokenRefreshListener,
        TextWatcher
{
    /**
     * Tells which of the two in-activity layouts is showing. onBackPressed reads it to choose
     * between returning to the country list and leaving the screen.
     */
    public enum PageType {
        COUNTRY,
        MENU
    }

    /**
     * Set in selectTopUpOption. It selects the discounted label in the confirmation dialog and is
     * passed to executePayment.
     */
    private boolean voucherApplied = false;
    /**
     * voucherCode holds the text last sent by applyVoucher. appliedVoucherCode is copied from it
     * only when showVoucher receives a voucher, and only appliedVoucherCode goes to
     * executePayment.
     */
    private String voucherCode = "";
    private String appliedVoucherCode = "";
    /**
     * Set in onMenuSelected and compared case-insensitively with "tv" and "electricity" to pick
     * the payment path. It is also passed to the presenter when loading companies and options and
     * when checking amounts.
     */
    private String category = ""; // will hold the active category name

    @BindView(R.id.adView_ibt)
    LinearLayout adViewLl;

    // CURRENT FRAGMENT
    private Fragment currentFragment;
    /**
     * Every fragment is placed under this single tag, so onBackPressed can find whichever one
     * currently fills R.id.content_main.
     */
    private String fragmentTag = "TAG_FRAGMENT";


    // SHARED PREFERENCES
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    // PAYMENT REQUIREMENTS

    String paymentToken;
    @BindView(R.id.toolbarTopUp)
    Toolbar toolbar;

    // REFRESH TOKEN REQUIREMENTS
    PaymentTokenPresenter loginPresenter;
    /**
     * Payment id of the latest CheckPaypointPayment, sent as a string to executePayment in
     * showPreparedPayment.
     */
    int paymentId;

    // COUNTRY & OPERATOR SCREEN
    @BindView(R.id.countryRecyclerView)
    RecyclerView countryRecyclerView;
    @BindView(R.id.layoutCountry)
    ConstraintLayout layoutCountry;
    @BindView(R.id.search_bar_country_edit_text)
    EditText searchBarCountryEditText;
    @BindView(R.id.recyclerViewMenu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.layoutMenu)
    ConstraintLayout layoutMenu;
    List<Country> countries;
    List<TopUpOptionsAmount> topUpOptions;
    TopUpAmountListNewAdapter topUpAdapter;
    TopUpOptionsAmount selectedTopUpOption;
    /**
     * Latest paypoint check result. The TV and electricity Pay path reads its payment id, and the
     * electricity confirmation reads its balance, so it must be set before showPaymentConfirmation
     * runs.
     */
    CheckPaypointPayment checkPayment;
    ProgressDialog progressDialog;
    CountryListAdapter countryAdapter;
    Country selectedCountry;
    PageType currentPage;
    /**
     * Calling code with a leading "+", set in selectCountry. It is shown beside the phone field
     * and prefixed to most phone numbers in submitPhoneNumber.
     */
    String callingCode;
    String mobileNumber;
    CountryPaypointCompany selectedCompany;

    @OnClick(R.id.imageBtnHistory)
    public void  showHistory(){
        Intent intent = new Intent(TestActivity.this, PaymentHistoryActivity.class);
        startActivity(intent);
    }

    private void hideKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A null or blank key shows the full list. Otherwise a copy is narrowed with a
     * case-insensitive substring test, and countries itself stays unchanged. The loop walks the
     * original while removing from the copy, so the list being iterated is never modified. For the
     * key "an", a country named Japan stays and one named Peru is dropped.
     */
    private void filterCountries(String searchKey){
        List<Country> filteredCountries = countries;
        if(searchKey != null && !searchKey.trim().isEmpty()){
            filteredCountries = new ArrayList<>(countries);
            for(Country country : countries){
                if(!country.getCountry().toLowerCase().contains(searchKey.toLowerCase())){
                    filteredCountries.remove(country);
                }
            }
        }
        countryAdapter.setCountries(filteredCountries);
    }

    /**
     * paymentToken is re-read from the preferences after the write instead of being assigned
     * directly. Later preparePayment calls use this field.
     */
    private void saveToken(String token){
        preferencesEditor.putString("USER_PAYMENT_TOKEN", token);
        Util.applyEditor(preferencesEditor);
        paymentToken = preferences.getString("USER_PAYMENT_TOKEN", "");
    }

    /**
     * Refilters on every keystroke. filterCountries dereferences countries and countryAdapter, so
     * both must already be set by showCountries when typing starts.
     */
    private void addSearchWatcher() {
        searchBarCountryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCountries(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Toggles the two layouts and records currentPage. With hasNavigate, the shown layout enters
     * from the left as back navigation. MENU without it enters from the right, and COUNTRY without
     * it appears with no animation.
     */
    private void showPage(PageType page, boolean hasNavigate){
        switch(page) {
            case COUNTRY:{
                currentPage = PageType.COUNTRY;
                layoutCountry.setVisibility(View.VISIBLE);
                layoutMenu.setVisibility(View.GONE);
                if(hasNavigate){
                    backwardAnimation(layoutCountry);
                }
                break;
            }
            case MENU: {
                currentPage = PageType.MENU;
                layoutCountry.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.VISIBLE);
                if(hasNavigate){
                    backwardAnimation(layoutMenu);
                }
                else {
                    slideInLayout(layoutMenu);
                }
                break;
            }
        }

    }

    /**
     * Handled as an expired token: the refresher gets this activity as its TokenRefreshListener,
     * whose onTokenRefresh logs in again.
     */
    @Override
    public void showInvalidInput() {
        TokenRefresher tokenRefresher = new TokenRefresher(this, this);
        tokenRefresher.refreshToken();
    }

    @Override
    public void showError(String errorMessage) {
        // Only the mobile fragment shows the message. With any other fragment, or none, the error
        // is dropped.
        if(currentFragment instanceof MobileBalanceFragment){
            MobileBalanceFragment mobileBalanceFragment = (MobileBalanceFragment)currentFragment;
            mobileBalanceFragment.paymentRedeemMsgTextView.setText(errorMessage);


        }
    }
    /**
     * asks the user to confirm that the payment is charged to his mobile balance
     *
     */
    public void showPaymentConfirmation() {
        String balance;

        // Electricity takes the amount from checkPayment. Other categories take it from
        // selectedTopUpOption, using the discounted figure once a voucher is applied. Both join
        // the code and the amount with a single space.
        if(category.equalsIgnoreCase("electricity")){
            balance = checkPayment.getOperatorBalanceCode() + " " + checkPayment.getOperatorBalance();
        }
        else{
            String amountLabel = voucherApplied ? selectedTopUpOption.getDiscountedAmountAfterVoucherApplied() : selectedTopUpOption.getOperatorBalance();
            balance = selectedTopUpOption.getOperatorBalanceCode() + " " + amountLabel;
        }

        String messageLabel = "You will be charged {qarAmount}  from your mobile balance for this transaction. This transaction is non-refundable.";
        String message = messageLabel.replace("{qarAmount}", balance);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Continue?");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Pay", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
                new AnalyticsTracker(TestActivity.this).logIbtTopupClick();
                String paymentMessage = "Processing your payment...";
                showProgress(paymentMessage);

                // TV and electricity already hold a checked payment, so they prepare it directly.
                // Top-up and data first run checkTopUpAmount, and its result reaches
                // showTopUpPayment, which then prepares the payment.
                if(category.equalsIgnoreCase("tv") || category.equalsIgnoreCase("electricity")){
                    presenter.preparePayment(TestActivity.this, paymentToken, checkPayment.getPaymentId() + "");
                }
                else {
                    presenter.checkTopUpAmount(mobileNumber, selectedTopUpOption, category);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public PaymentPresenter createPresenter() {
        // Mosby calls this to create the presenter that the inherited presenter field refers to
        // throughout the activity.
        return new PaymentPresenter(this);
    }

    public void slideInLayout(ConstraintLayout layout){
        // Starts 1500 pixels to the right of its place and slides in over 300 ms.
        TranslateAnimation animate = new TranslateAnimation(1500, 0, 0, 0);
        animate.setDuration(300);
        layout.startAnimation(animate);
    }

    @Override
    public void showPaypointPayment(CheckPaypointPayment paymentInfo) {
        hideProgress();
        checkPayment = paymentInfo;
        paymentId = paymentInfo.getPaymentId();
        if(currentFragment instanceof ElectricityPaymentFragment){
            ElectricityPaymentFragment electricityPaymentFragment = (ElectricityPaymentFragment)currentFragment;
            electricityPaymentFragment.showPaymentDetails(paymentInfo);
        }
    }

    /**
     * Needs selectedCountry and selectedCompany to be set; the progress dialog is closed by
     * showPaypointPayment or showErrorDialog.
     */
    public void loadPaymentInfo(String callingCode, String accountNumber, String phoneNumber){
        String loadPaymentInfoMessage = "Loading payment information...";
        showProgress(loadPaymentInfoMessage);
        presenter.checkPaypoint(phoneNumber, selectedCountry.getId(), selectedCompany.getCompanyCode(), callingCode, accountNumber);
    }
    public void fetchPaymentMenu(){
        presenter.loadCountries();
    }
    /**
     * Requests a token refresh through loginPresenter. onCreate calls this when a token is already
     * saved, and the outcome arrives in showRefreshResult or showErrorDialog.
     */
    @Override
    public void showLoading() {
        final String refresh_payment_token_login_url = UrlUtil.getPaymentUrl(this, R.string.refresh_payment_login_token);
        String itlUrl = UrlUtil.buildPaymentUrl(refresh_payment_token_login_url, this);
        loginPresenter.refreshToken(itlUrl);
    }

    /**
     * Starts a chain: offer images go to showOfferImages, which then calls loadBranches, whose
     * companies reach showPaypointCompanies.
     */
    public void loadCompanies(){
        presenter.loadOfferImages(selectedCountry.getId());
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    /**
     * Loads the paypoint companies for the selected country and category. showPaypointCompanies
     * hides this progress dialog and passes the list on.
     */
    public void loadBranches(){
        String message = "Loading branch list..";
        showProgress(message);
        presenter.loadPaypointCompanies(selectedCountry.getId(),category);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    public void backwardAnimation(View view){
        // Mirror of slideInLayout: the view starts 1500 pixels to the left and slides into place
        // over 300 ms.
        TranslateAnimation anim = new TranslateAnimation(-1500, 0, 0, 0);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    @Override
    public void showOfferImages(List<OfferImages> offerImages){
        // Offers are shown only in the mobile fragment, but the company load below runs for every
        // fragment.
        if(currentFragment instanceof MobileBalanceFragment){
            MobileBalanceFragment mobileBalanceFragment = (MobileBalanceFragment)currentFragment;
            mobileBalanceFragment.showOffers(offerImages);
        }
        loadBranches();
    }
    @Override
    public void showPreparedPayment(PreparePaymentExecution preparePaypointExecution) {
        // Final step of every payment path. It sends the voucher state, country, stored paymentId
        // and prepared execution id; showExecutedPayment handles the result.
        boolean isElectricity = category.equalsIgnoreCase("electricity");
        presenter.executePayment(this, voucherApplied, appliedVoucherCode, selectedCountry.getId(), paymentId + "", preparePaypointExecution.getId() + "", isElectricity);
    }
    public void applyVoucher(EditText voucherCodeEditText) {
        // The length check counts untrimmed text, so a field holding only spaces passes and sends
        // an empty code. The voucher reaches the amount list through showVoucher.
        if(voucherCodeEditText.length() > 0){
            voucherCode = voucherCodeEditText.getText().toString().trim();
            Toast.makeText(this, "Voucher has been applied successfully", Toast.LENGTH_SHORT).show();
            VoucherPresenter voucherPresenter = new VoucherPresenter(this, this);
            voucherPresenter.fetchVoucher(voucherCode, selectedCompany.getCountryId()+"");
        }
        else{
            Toast.makeText(this, "Please enter voucher code to apply", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void showCountries(List<Country> fetchedCountries)
    {
        hideProgress();
        countries = fetchedCountries;
        countryRecyclerView.setHasFixedSize(true);
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countryAdapter = new CountryListAdapter(this, countries);
        countryRecyclerView.setAdapter(countryAdapter);
    }
    /**
     * All three show methods place their fragment in the same container under the same tag,
     * replacing any earlier one. Each passes the country id, and the mobile fragment also receives
     * the category.
     */
    public void showElectricityFragment(){
        currentFragment = new ElectricityPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("country_id", selectedCountry.getId());
        currentFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_main, currentFragment, fragmentTag);
        transaction.commit();
    }
    @Override
    public void showTopUpOptions(List<TopUpOptionsAmount> topUpOptions){
        hideProgress();
        this.topUpOptions = topUpOptions;
        if(currentFragment instanceof MobileBalanceFragment){
            MobileBalanceFragment mobileBalanceFragment = (MobileBalanceFragment)currentFragment;
            mobileBalanceFragment.showAmounts(topUpOptions);
        }
        else if(currentFragment instanceof  TvBalanceFragment){
            TvBalanceFragment tvBalanceFragment = (TvBalanceFragment)currentFragment;
            tvBalanceFragment.showAmounts(topUpOptions);
        }
    }
    public void showMobileBalanceFragment(String category){
        currentFragment = new MobileBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("country_id", selectedCountry.getId());
        bundle.putString("category", category);
        currentFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_main, currentFragment, fragmentTag);
        transaction.commit();
    }

    public void showTvBalanceFragment(){
        currentFragment = new TvBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("country_id", selectedCountry.getId());
        currentFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_main, currentFragment, fragmentTag);
        transaction.commit();
    }
    /**
     * Closes the whole payment screen once the payment has executed.
     */
    @Override
    public void showExecutedPayment(ExecutePayment executePayment) {
        hideProgress();
        Toast.makeText(this,"Transaction completed successfully..", Toast.LENGTH_LONG).show();
        finish();
    }
    /**
     * Any failure is swallowed. This includes progressDialog still being null because showProgress
     * was never called.
     */
    public void hideProgress(){
        try{
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        catch (Exception e){}
    }
    /**
     * Records the country and its "+"-prefixed calling code, then requests the menus that
     * showPaymentMenus displays.
     */
    public void selectCountry(Country country){
        new AnalyticsTracker(this).logIbtCountryClick(country.getCountry());
        selectedCountry = country;
        hideKeyboard(searchBarCountryEditText);
        callingCode = "+" + country.getCallingCode();
        presenter.loadPaymentMenus(country.getId());
    }
    @Override
    public void showPaypointCompanies(List<CountryPaypointCompany> companies) {
        hideProgress();
        if(currentFragment instanceof MobileBalanceFragment){
            MobileBalanceFragment mobileBalanceFragment = (MobileBalanceFragment)currentFragment;
            mobileBalanceFragment.showOperators(companies);
        }
        else if(currentFragment instanceof TvBalanceFragment){
            TvBalanceFragment tvBalanceFragment = (TvBalanceFragment)currentFragment;
            tvBalanceFragment.showOperators(companies);
        }
        else if(currentFragment instanceof ElectricityPaymentFragment){
            ElectricityPaymentFragment electricityPaymentFragment = (ElectricityPaymentFragment)currentFragment;
            electricityPaymentFragment.onPaypointCompanyLoaded(companies);
        }
    }
    public void onMenuSelected(PaymentMenu paymentMenu){
        // The switch matches exact lowercase values. Any other category, for example "TV", is
        // still stored but opens no fragment.
        category = paymentMenu.getCategory();
        switch(paymentMenu.getCategory())
        {
            case "electricity" : {
                showElectricityFragment();
                break;
            }
            case "tv":
            {
                showTvBalanceFragment();
                break;
            }
            case "data":
            case "topup":
            {
                showMobileBalanceFragment(paymentMenu.getCategory());
                break;
            }
        }
    }
    @Override
    public void showTopUpPayment(CheckPaypointPayment topUpPayment) {
        checkPayment = topUpPayment;
        paymentId = topUpPayment.getPaymentId();
        if(category.equalsIgnoreCase("tv")){
            hideProgress();
            if(currentFragment instanceof  TvBalanceFragment){
                TvBalanceFragment tvBalanceFragment = (TvBalanceFragment)currentFragment;
                tvBalanceFragment.showSummary(voucherApplied, checkPayment, selectedTopUpOption, selectedCountry, selectedCompany);
            }
        }
        else {
            presenter.preparePayment(this, paymentToken, topUpPayment.getPaymentId() +"");
        }
    }
    public void selectCompany(CountryPaypointCompany company) {
        // Mobile and TV fragments advance to number or CAS id entry. Electricity instead loads
        // branches, which arrive in showElectricityBranches.
        selectedCompany = company;
        new AnalyticsTracker(this).logIbtOperatorClick(company.getCompanyCode());
        if(currentFragment instanceof MobileBalanceFragment) {
            MobileBalanceFragment mobileBalanceFragment = (MobileBalanceFragment) currentFragment;
            hideKeyboard(mobileBalanceFragment.searchBarOperatorEditText);
            mobileBalanceFragment.showStep(MobileBalanceFragment.FlowStep.PHONE_NUMBER, false);
            mobileBalanceFragment.phoneNumberCountryCodeTextView.setText("(" + callingCode + ")");
        }
        else if(currentFragment instanceof  TvBalanceFragment){
            TvBalanceFragment tvBalanceFragment = (TvBalanceFragment)currentFragment;
            hideKeyboard(tvBalanceFragment.searchBarOperatorEditText);
            tvBalanceFragment.moveToStep(TvBalanceFragment.Step.CAS_ID, false);
        }
        else if(currentFragment instanceof ElectricityPaymentFragment){
            presenter.loadElectricityBranches();
        }
    }
    public void selectTopUpOption(TopUpOptionsAmount topUpOption, boolean voucherApplied){
        // The mobile fragment only shows a summary here; its confirmation is triggered elsewhere.
        // The TV fragment checks the amount at once, and the result comes to showTopUpPayment.
        DebugLog.logTagged("country id is --->> " , topUpOption.getCountryId() + "");
        selectedTopUpOption = topUpOption;
        new AnalyticsTracker(this).logIbtAmountClick(topUpOption.getCountryBalance());
        this.voucherApplied = voucherApplied;
        if(currentFragment instanceof MobileBalanceFragment){
            MobileBalanceFragment mobileBalanceFragment = (MobileBalanceFragment)currentFragment;
            mobileBalanceFragment.showSummary(voucherApplied, mobileNumber, topUpOption, selectedCountry, selectedCompany);
        }
        else if(  currentFragment instanceof TvBalanceFragment){
            showProgress("Checking your details...");
            presenter.checkTopUpAmount(mobileNumber, topUpOption, category);

        }
    }
    @Override
    public void showVoucher(PaymentVoucher voucher) {
        appliedVoucherCode = voucherCode;
        topUpAdapter = (TopUpAmountListNewAdapter) ((RecyclerView) currentFragment.getView().findViewById(R.id.amountRecyclerView)).getAdapter();
        topUpAdapter.applyVoucher(voucher);
        topUpAdapter.notifyDataSetChanged();
    }
    public void showProgress(String message){
        // Builds a new non-cancelable dialog on each call and replaces the stored reference, so
        // hideProgress closes only the latest one. It is not shown once the activity is finishing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        try{
            if(!isFinishing()){
                progressDialog.show();
            }
        }
        catch (Exception ex){}
    }
    @Override
    public void onBackPressed() {
        if(currentFragment != null){
            // The reference is refreshed by tag, so it reflects the fragment the manager actually
            // holds.
            currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            // a fragment that handles the back press itself stays in place
            if(currentFragment instanceof MobileBalanceFragment) {
                DebugLog.logTagged("onBackPressed", "MobileBalanceFragment");
                if(!currentFragment.isVisible())
                    return;

                MobileBalanceFragment fragment = (MobileBalanceFragment) currentFragment;
                if (fragment.handleBackPress())
                    return;
            }
            else if(currentFragment instanceof TvBalanceFragment)
            {
                DebugLog.logTagged("onBackPressed", "TvBalanceFragment");

                if(!currentFragment.isVisible())
                    return;

                TvBalanceFragment fragment = (TvBalanceFragment) currentFragment;
                if (fragment.goBack())
                    return;
            }
            else if(currentFragment instanceof ElectricityPaymentFragment)
            {
                DebugLog.logTagged("onBackPressed", "ElectricityPaymentFragment");
                if(!currentFragment.isVisible())
                    return;

                ElectricityPaymentFragment fragment = (ElectricityPaymentFragment) currentFragment;
                if (fragment.handleBackPressed())
                    return;
            }
            else {
                DebugLog.logTagged("onBackPressed", "else block----");
                if(currentPage == PageType.MENU){
                    showPage(PageType.COUNTRY, true);
                }
                else {
                    super.onBackPressed();
                    finish();
                    overridePendingTransition(R.anim.left_to_right,
                            R.anim.right_to_left);
                }
                return;
            }
            // Reached only when a visible fragment declined the back press. currentFragment stays
            // non-null, but after the removal the tag lookup yields null, so the next back press
            // takes the else branch and goes from the menu to the country list.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
            showPage(PageType.MENU, true);
        }else {
            DebugLog.logTagged("onBackPressed", "Onbackpressed----");
            if(currentPage == PageType.MENU){
                showPage(PageType.COUNTRY, true);
            }
            else {
                super.onBackPressed();
                finish();
                overridePendingTransition(R.anim.left_to_right,
                        R.anim.right_to_left);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("PAYMENT");
        addSearchWatcher();

        preferences = this.getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // The stored ad setting picks a fixed 320x50 stub for one value, and a normal banner for
        // everything else, including the default.
        String version = preferences.getString("AD_CONFIG", "shoof");
        if (version.equalsIgnoreCase("Yazel")) {
            BannerAds.addBannerStub(this, adViewLl, 320, 50, getResources().getString(R.string.cm_yz_app_overlay_320x50));
        } else {
            BannerAds.loadBannerAd(this, adViewLl);
        }
        new AnalyticsTracker(this).logIbtClick();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaRegular.otf");
        searchBarCountryEditText.setTypeface(typeface);
        String loadFetchingCountriesMesssage = "Loading payment options...";
        // This dialog stays up through login and the country load, and is closed by showCountries
        // or showErrorDialog.
        showProgress(loadFetchingCountriesMesssage);
        loginPresenter = new PaymentTokenPresenter(this, this);
        String savedPaymentToken = preferences.getString("USER_PAYMENT_TOKEN", "");
        // An empty saved token triggers a full login, with the stored MSISDN and user token
        // substituted into the URL. Any saved token is refreshed instead.
        if(savedPaymentToken.equalsIgnoreCase("")) {
            final String payment_token_login_url = UrlUtil.getPaymentUrl(this, R.string.payment_login);
            String login_payment_url = UrlUtil.buildPaymentUrl(payment_token_login_url, this)
                    .replace("{msisdn}", preferences.getString("MSISDN", ""))
                    .replace("{token}", preferences.getString("USER_TOKEN", ""))
                    ;
            loginPresenter.login(login_payment_url);
        }
        else{
            showLoading();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same path as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void onTokenRefresh() {
        final String payment_token_login_url = UrlUtil.getPaymentUrl(this, R.string.payment_login);
        String login_payment_url = UrlUtil.buildPaymentUrl(payment_token_login_url, this)
                .replace("{msisdn}", preferences.getString("MSISDN", ""))
                .replace("{token}", preferences.getString("USER_TOKEN", ""));
        loginPresenter.login(login_payment_url);
    }

    @Override
    public void showPaymentMenus(List<PaymentMenu> paymentMenus){
        // Slides the menu in from the right. The spacing decoration is added only once, because
        // this runs again for each country selected.
        showPage(PageType.MENU, false);
        recyclerViewMenu.setHasFixedSize(true);
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(this, 2));
        if(recyclerViewMenu.getItemDecorationCount() == 0){
            recyclerViewMenu.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        }
        MenuListAdapter countryListAdapter = new MenuListAdapter(this, paymentMenus);
        recyclerViewMenu.setAdapter(countryListAdapter);
    }

    public void submitPhoneNumber(EditText phoneNumberEditText) {
        // The calling code is prefixed unless the company's country id is 1 or 524. For example,
        // with callingCode "+12" and input "345", the number becomes "+12345".
        mobileNumber = phoneNumberEditText.getText().toString().trim();
        if(selectedCompany.getCountryId() != 1 && selectedCompany.getCountryId() != 524) {
            mobileNumber = callingCode + mobileNumber;
        }
        else{
            DebugLog.logTagged("number is", "inside");
        }
        DebugLog.logTagged("number is", mobileNumber);
        showProgress("Loading amount options...");
        presenter.loadTopUpOptions(selectedCompany.getCountryId(), selectedCompany.getCompanyCode(), category);
        hideKeyboard(phoneNumberEditText);
    }
    @Override
    public void showLoginResult(LoginRegistration login) {
        saveToken(login.getToken());
        fetchPaymentMenu();
    }

    @Override
    public void showErrorDialog(String message) {
        hideProgress();
    }

    @Override
    public void showRefreshResult(RefreshPaymentToken refreshPaymentToken) {
        saveToken(refreshPaymentToken.getToken());
        fetchPaymentMenu();
    }

    @Override
    public void showElectricityBranches(List<ElectricityBranch> electricityBranches) {
        hideProgress();
        ElectricityPaymentFragment electricityPaymentFragment = (ElectricityPaymentFragment)currentFragment;
        electricityPaymentFragment.showBranches(electricityBranches);
    }
}
