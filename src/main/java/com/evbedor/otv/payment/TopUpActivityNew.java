/*
 * Drives a multi-step mobile top-up. The user picks a country, then an operator, then a phone
 * number (typed or taken from device contacts), then an amount with an optional voucher, and
 * finally confirms and pays. Network work goes through presenters, which call back into the view
 * methods here; each callback stores its result in a field and either shows the next step or
 * starts the next request. A payment token is obtained first (a login when none is stored,
 * otherwise a refresh) and saved to shared preferences, and only then are countries loaded.
 * Payment runs as a check, prepare and execute chain, and currentStep records the visible step so
 * back can walk the steps in reverse.
 */
package com.evbedor.otv.payment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.mobiletopup.ContactsExpandableListAdapter;
import com.evbedor.otv.adapters.mobiletopup.CountryListAdapter;
import com.evbedor.otv.adapters.mobiletopup.OfferImagePagerAdapter;
import com.evbedor.otv.adapters.mobiletopup.OperatorListAdapter;
import com.evbedor.otv.adapters.mobiletopup.TopUpAmountListNewAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.payment.voucher.VoucherPresenter;
import com.evbedor.otv.pojo.ContactsModel;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PaymentVoucher;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;
import com.evbedor.otv.utilities.HeightWrappingViewPager;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;
import com.evbedor.otv.utilities.BannerAds;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.DebugLog;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity acts as the view for the top-up, payment token and voucher presenters. It is also
 * the listener for token refresh and for group and child taps in the contact list. Its
 * createPresenter hook supplies the top-up presenter that the base class keeps in the presenter
 * field.
 */
public class TopUpActivityNew extends com.hannesdorfmann.mosby3.mvp.MvpActivity<com.evbedor.otv.payment.api.TopUpView, com.evbedor.otv.payment.api.TopUpPresenter> implements com.evbedor.otv.payment.token.PaymentTokenService.TokenView, com.evbedor.otv.payment.voucher.VoucherApi.VoucherScreen, com.evbedor.otv.payment.api.TopUpView, e.e.api.ApiService.TokenRefreshListener, TextWatcher, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Set by every showStep call, and read by goToPreviousStep to choose where back goes. It
     * becomes COUNTRY at the end of onCreate.
     */
    PaymentStep currentStep;

    /**
     * Background timer that ticks the offer slideshow. It is replaced whenever new offer images
     * arrive and is cancelled in onDestroy.
     */
    private Timer slideshowTimer;

    @BindView(R.id.adView_ibt)
    LinearLayout adViewLl;

    @BindView(R.id.amountRecyclerView)
    RecyclerView amountRecyclerView;
    /**
     * Editor obtained once in onCreate from prefs and reused by saveToken.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    @BindView(R.id.contactExpandableListView)
    ExpandableListView contactExpandableListView;
    @BindView(R.id.countryRecyclerView)
    RecyclerView countryRecyclerView;
    @BindView(R.id.editTextPaymentRedeemCode)
    EditText editTextPaymentRedeemCode;
    @BindView(R.id.editTextPhnNum)
    EditText editTextPhnNum;

    /**
     * Id from the check result, held until showPreparedPayment sends it with the execute call.
     */
    int paymentId;

    com.evbedor.otv.payment.token.PaymentTokenPresenter loginPresenter;

    /**
     * Full lists as received from the server. The filter methods build narrowed copies for the
     * adapters and fall back to these lists when the query is cleared.
     */
    List<Country> countries;
    List<CountryPaypointCompany> operators;
    List<TopUpOptionsAmount> amountOptions;

    TopUpAmountListNewAdapter amountAdapter;

    @BindView(R.id.layoutAmountList)
    ConstraintLayout layoutAmountList;

    @BindView(R.id.layoutContactList)
    ConstraintLayout layoutContactList;

    @BindView(R.id.layoutCountry)
    ConstraintLayout layoutCountry;

    @BindView(R.id.layoutOperator)
    ConstraintLayout layoutOperator;

    @BindView(R.id.layoutPhnNumber)
    ConstraintLayout layoutPhnNumber;

    @BindView(R.id.layoutTopUpDetails)
    ConstraintLayout layoutTopUpDetails;
    /**
     * Only the most recent dialog is kept. showProgress replaces it, so hideProgress dismisses the
     * latest one.
     */
    ProgressDialog progressDialog;

    /**
     * Copy of the stored payment token, set by saveToken and sent with preparePayment.
     */
    String paymentToken;
    /**
     * Number sent to checkPayment and shown in the summary and the confirmation. showTopUpAmount
     * decides whether it carries the calling-code prefix.
     */
    String phoneNumber;
    /**
     * A plus sign followed by the selected country's calling code; for example, code 12 gives
     * "+12".
     */
    String countryCallingCode;
    @BindView(R.id.operatorRecyclerView)
    RecyclerView operatorRecyclerView;
    CountryListAdapter countryAdapter;
    @BindView(R.id.paymentRedeemMsgTextView)
    TextView paymentRedeemMsgTextView;
    @BindView(R.id.phoneNumberCountryCodeTextView)
    TextView phoneNumberCountryCodeTextView;
    OperatorListAdapter operatorAdapter;
    ContactsExpandableListAdapter contactAdapter;
    /**
     * Operator picked from the operator list. Its country id and company code key the amount
     * request and the voucher lookup.
     */
    CountryPaypointCompany selectedOperator;
    @BindView(R.id.search_bar_country_edit_text)
    EditText searchBarCountryEditText;
    @BindView(R.id.search_bar_operator_edit_text)
    EditText searchBarOperatorEditText;
    @BindView(R.id.search_contact_edit_text)
    EditText searchContactEditText;
    /**
     * Created in onCreate and used both to dedupe contact numbers and to reduce a picked number to
     * its national digits.
     */
    PhoneNumberUtil phoneUtil;
    @BindView(R.id.textViewBalance)
    TextView textViewBalance;
    @BindView(R.id.textViewCountry)
    TextView textViewCountry;

    @BindView(R.id.textViewOperator)
    TextView textViewOperator;

    @BindView(R.id.textViewPhoneNumber)
    TextView textViewPhoneNumber;

    @BindView(R.id.toolbarTopUp)
    Toolbar toolbar;
    @BindView(R.id.totalEquivalentAmount)
    TextView totalEquivalentAmount;
    @BindView(R.id.totalHomeCountryAmount)
    TextView totalHomeCountryAmount;

    Country selectedCountry;

    TopUpOptionsAmount selectedAmount;
    @BindView(R.id.topUpOfferImagesViewPager)
    HeightWrappingViewPager viewPager;
    /**
     * Created with the activity on the main thread, so timer ticks running on the timer's thread
     * can hand page changes to the UI thread.
     */
    final Handler handler = new Handler();
    /**
     * Replaced with a fresh list on every contact load.
     */
    List<ContactsModel> contacts = new ArrayList();
    List<OfferImages> offerImages = new ArrayList();
    /**
     * Stored by showSummary from the flag the amount selection passes in. It decides which
     * operator amount is shown, confirmed and sent in executePayment.
     */
    private boolean voucherApplied = false;
    /**
     * Trimmed code captured when the apply button is tapped.
     */
    private String enteredVoucherCode = "";
    /**
     * Copied from enteredVoucherCode only when showVoucher runs; this is the code executePayment
     * receives.
     */
    private String appliedVoucherCode = "";
    // Advances the offer slideshow, wrapping around to the first page
    final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            ViewPager viewPager;
            int nextItem;
            // Example with three images: index 0 moves to 1, 1 moves to 2, and 2 (the last, size -
            // 1) wraps back to 0.
            if (TopUpActivityNew.this.viewPager.getCurrentItem() < TopUpActivityNew.this.offerImages.size() - 1) {
                viewPager = TopUpActivityNew.this.viewPager;
                nextItem = viewPager.getCurrentItem() + 1;
            } else {
                viewPager = TopUpActivityNew.this.viewPager;
                nextItem = 0;
            }
            viewPager.setCurrentItem(nextItem);
        }
    };

    /**
     * Steps in forward order. goToPreviousStep maps each step to the one before it, and
     * CONTACT_LIST steps back to PHONE_NUMBER just as AMOUNT does.
     */
    public enum PaymentStep {
        COUNTRY,
        OPERATOR,
        PHONE_NUMBER,
        CONTACT_LIST,
        AMOUNT,
        SUMMARY
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_top_up_new);
        ButterKnife.bind(this);
        // The keyboard stays closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("MOBILE TOPUP");
        setupSearchWatchers();
        this.phoneUtil = PhoneNumberUtil.createInstance(this);
        this.prefs = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        // When the stored ad config equals the one checked value (case ignored), a fixed 320x50
        // stub is added. Any other value, including the default used when nothing is stored, loads
        // the regular banner.
        if (this.prefs.getString("AD_CONFIG", "shoof").equalsIgnoreCase("Yazel")) {
            BannerAds.addBannerStub(this, this.adViewLl, 320, 50, getResources().getString(R.string.cm_yz_app_overlay_320x50));
        } else {
            BannerAds.loadBannerAd(this, this.adViewLl);
        }
        // A voucher code passed in the launching intent prefills the redeem field. It is not
        // applied until the apply button is tapped.
        if (getIntent().getStringExtra("voucherCode") != null) {
            this.editTextPaymentRedeemCode.setText(getIntent().getStringExtra("voucherCode"));
        }
        new AnalyticsTracker(this).logIbtClick();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaRegular.otf");
        this.searchBarCountryEditText.setTypeface(typeface);
        this.searchBarOperatorEditText.setTypeface(typeface);
        this.editTextPhnNum.setTypeface(typeface);
        this.searchContactEditText.setTypeface(typeface);
        // This dialog stays up through the token step and is dismissed when the country list
        // arrives in showCountries.
        showProgress("Loading payment options...");
        this.loginPresenter = new com.evbedor.otv.payment.token.PaymentTokenPresenter(this, this);
        // An empty stored payment token triggers a full login, with the msisdn and user token from
        // preferences substituted into the URL placeholders. Any other stored value goes through
        // showLoading, which requests a refresh instead. Both paths end in saveToken and
        // fetchPaymentOptions.
        if (this.prefs.getString("USER_PAYMENT_TOKEN", "").equalsIgnoreCase("")) {
            this.loginPresenter.login(UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(this, R.string.payment_login), this).replace("{msisdn}", this.prefs.getString("MSISDN", "")).replace("{token}", this.prefs.getString("USER_TOKEN", "")));
        } else {
            showLoading();
        }
        this.currentStep = PaymentStep.COUNTRY;
    }

    @Override
    protected void onDestroy() {
        // The timer can still be null here if no offer images ever arrived. Cancelling it and
        // removing any queued slide stops page changes once the activity is destroyed.
        if (this.slideshowTimer != null) {
            this.slideshowTimer.cancel();
        }
        this.handler.removeCallbacks(this.slideRunnable);
        super.onDestroy();
    }

    @Override
    public com.evbedor.otv.payment.api.TopUpPresenter createPresenter() {
        return new com.evbedor.otv.payment.api.TopUpPresenter(this);
    }

    /**
     * Starts the country load. It is reached only after a token result has been saved.
     */
    public void fetchPaymentOptions() {
        presenter.loadCountries();
    }

    @Override
    public void showLoading() {
        // Issues the token refresh request; showRefreshResult handles the reply.
        this.loginPresenter.refreshToken(UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(this, R.string.refresh_payment_login_token), this));
    }

    /**
     * Dismisses the latest dialog if it is showing. Any exception from the dialog is ignored, so a
     * failed dismiss does not crash the calling callback.
     */
    public void hideProgress() {
        try {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Records the chosen amount and moves forward to the summary. The voucher flag is passed on to
     * showSummary, which stores it for payment.
     */
    public void onAmountSelected(TopUpOptionsAmount topUpOptionsAmount, boolean voucherApplied) {
        DebugLog.logTagged("country id is --->> ", "" + topUpOptionsAmount.getCountryId());
        this.selectedAmount = topUpOptionsAmount;
        new AnalyticsTracker(this).logIbtAmountClick(topUpOptionsAmount.getCountryBalance());
        showStep(PaymentStep.SUMMARY, false);
        showSummary(voucherApplied);
    }

    /**
     * Selecting a country does not show operators directly. It requests offer images first,
     * showOfferImages then requests the operators, and the operators' arrival dismisses this
     * progress dialog.
     */
    public void onCountrySelected(Country country) {
        new AnalyticsTracker(this).logIbtCountryClick(country.getCountry());
        this.selectedCountry = country;
        hideKeyboard(this.searchBarCountryEditText);
        this.countryCallingCode = "+" + country.getCallingCode();
        showProgress("Loading available operators...");
        this.presenter.loadOfferImages(country.getId());
    }

    /**
     * No request is made here. The phone step is shown and the calling-code label is set, for
     * example to "(+12)".
     */
    public void onOperatorSelected(CountryPaypointCompany countryPaypointCompany) {
        this.selectedOperator = countryPaypointCompany;
        new AnalyticsTracker(this).logIbtOperatorClick(countryPaypointCompany.getCompanyCode());
        hideKeyboard(this.searchBarOperatorEditText);
        showStep(PaymentStep.PHONE_NUMBER, false);
        this.phoneNumberCountryCodeTextView.setText("(" + this.countryCallingCode + ")");
    }

    /**
     * The adapter is built on the list reference itself. filterCountries later hands it either
     * this list or a filtered copy.
     */
    @Override
    public void showCountries(List<Country> list) {
        hideProgress();
        this.countries = list;
        this.countryRecyclerView.setHasFixedSize(true);
        this.countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CountryListAdapter countryListAdapter = new CountryListAdapter(this, this.countries);
        this.countryAdapter = countryListAdapter;
        this.countryRecyclerView.setAdapter(countryListAdapter);
    }

    @Override
    public void showPaypointCompanies(List<CountryPaypointCompany> list) {
        hideProgress();
        // Moves forward to the operator step with a slide from the right. The adapter is replaced,
        // so operators from a previous country are not kept.
        showStep(PaymentStep.OPERATOR, false);
        this.operators = list;
        this.operatorRecyclerView.setHasFixedSize(true);
        this.operatorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        OperatorListAdapter operatorListAdapter = new OperatorListAdapter(this, this.operators);
        this.operatorAdapter = operatorListAdapter;
        this.operatorRecyclerView.setAdapter(operatorListAdapter);
    }

    @Override
    public void showTopUpAmounts(List<TopUpOptionsAmount> list) {
        hideProgress();
        showStep(PaymentStep.AMOUNT, false);
        this.amountOptions = list;
        this.amountRecyclerView.setHasFixedSize(true);
        this.amountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        TopUpAmountListNewAdapter topUpAmountListNewAdapter = new TopUpAmountListNewAdapter(this, this.amountOptions);
        this.amountAdapter = topUpAmountListNewAdapter;
        this.amountRecyclerView.setAdapter(topUpAmountListNewAdapter);
    }

    @Override
    public void showLoginResult(LoginRegistration loginRegistration) {
        // Login and refresh end the same way: the token is persisted and copied into paymentToken,
        // then countries are requested.
        saveToken(loginRegistration.getToken());
        fetchPaymentOptions();
    }

    @Override
    public void showRefreshResult(RefreshPaymentToken refreshPaymentToken) {
        saveToken(refreshPaymentToken.getToken());
        fetchPaymentOptions();
    }

    @Override
    public void showCheckedPayment(CheckPaypointPayment checkPaypointPayment) {
        // First link of the payment chain. The payment id is kept for the execute call, and the
        // prepare request is sent with the stored payment token.
        this.paymentId = checkPaypointPayment.getPaymentId();
        this.presenter.preparePayment(this, this.paymentToken, "" + checkPaypointPayment.getPaymentId());
    }

    @Override
    public void showPreparedPayment(PreparePaymentExecution preparePaymentExecution) {
        // The execute call carries the voucher state from showSummary and showVoucher, the
        // amount's country id, the id from the check, and the id of this prepared execution.
        this.presenter.executePayment(this, this.voucherApplied, this.appliedVoucherCode, this.selectedAmount.getCountryId(), "" + this.paymentId, "" + preparePaymentExecution.getId());
    }

    @Override
    public void showExecutedPayment(ExecutePayment executePayment) {
        // End of the chain: the user gets a confirmation and the activity closes.
        hideProgress();
        Toast.makeText(this, "Your top up has been made successfully..", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showOfferImages(List<OfferImages> list) {
        // The list is stored so the slide runnable knows where to wrap. An empty list hides the
        // pager and schedules no timer. Otherwise any earlier timer is cancelled before a new one
        // starts, so changing country never leaves two slideshows running.
        this.offerImages = list;
        if (list.isEmpty()) {
            this.viewPager.setVisibility(View.GONE);
        } else {
            this.viewPager.setVisibility(View.VISIBLE);
            this.viewPager.setAdapter(new OfferImagePagerAdapter(this, list));
            Timer timer = this.slideshowTimer;
            if (timer != null) {
                timer.cancel();
            }
            Timer newTimer = new Timer();
            this.slideshowTimer = newTimer;
            newTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Removing before posting keeps at most one slide queued, even if the main
                    // thread falls behind the three-second ticks.
                    TopUpActivityNew.this.handler.removeCallbacks(TopUpActivityNew.this.slideRunnable);
                    TopUpActivityNew.this.handler.post(TopUpActivityNew.this.slideRunnable);
                }
            }, 3000L, 3000L);
        }
        // Operators are requested whether or not there were images. selectedCountry was set in
        // onCountrySelected before the images were requested.
        this.presenter.loadPaypointCompanies(this.selectedCountry.getId());
    }

    public void showProgress(String message) {
        // Each call makes a new non-cancellable dialog. If the activity is finishing, the dialog
        // is created but never shown, and exceptions from show are ignored.
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        progressDialog.setMessage(message);
        this.progressDialog.setCancelable(false);
        try {
            if (isFinishing()) {
                return;
            }
            this.progressDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Picking a child number fills the phone field. Returning false leaves the list's own
        // click handling in place, and a number that fails to parse is only logged.
        try {
            selectContactNumber((String) this.contactAdapter.getChild(groupPosition, childPosition));
            return false;
        } catch (NumberParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // A contact with exactly one number is picked directly from the group tap, and returning
        // true consumes the click so the group does not expand. Contacts with zero or several
        // numbers return false and expand as usual.
        if (this.contactAdapter.getChildrenCount(groupPosition) != 1) {
            return false;
        }
        try {
            selectContactNumber((String) this.contactAdapter.getChild(groupPosition, 0));
            return true;
        } catch (NumberParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting the item with this id goes through onBackPressed, so it steps back through the
        // flow instead of leaving at once.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showVoucher(PaymentVoucher paymentVoucher) {
        // Reached when the voucher lookup returns a voucher. The entered code becomes the applied
        // one, and the amount adapter recomputes its rows with the voucher.
        this.appliedVoucherCode = this.enteredVoucherCode;
        this.amountAdapter.applyVoucher(paymentVoucher);
        this.amountAdapter.notifyDataSetChanged();
    }

    @OnClick
    public void onApplyVoucherClicked() {
        // An empty field stops here with a prompt. Otherwise the previous message is cleared, and
        // the lookup is keyed by the selected operator's country id, so an operator must already
        // be chosen.
        if (this.editTextPaymentRedeemCode.length() <= 0) {
            Toast.makeText(this, "Please enter voucher code to apply", Toast.LENGTH_SHORT).show();
            return;
        }
        this.paymentRedeemMsgTextView.setText("");
        this.enteredVoucherCode = this.editTextPaymentRedeemCode.getText().toString().trim();
        Toast.makeText(this, "Voucher has been applied successfully", Toast.LENGTH_SHORT).show();
        new VoucherPresenter(this, this).fetchVoucher(this.enteredVoucherCode, "" + this.selectedOperator.getCountryId());
    }

    @Override
    public void onBackPressed() {
        // Back walks to the previous step. Only from the country step does the activity finish,
        // using the reverse slide animation.
        if (goToPreviousStep()) {
            return;
        }
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 11 matches the request code used by showContacts, and 0 is
        // PackageManager.PERMISSION_GRANTED. A grant starts the contact load; anything else,
        // including an empty result array, shows a denial toast.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                new ContactsLoadTask().execute(new String[0]);
            } else {
                Toast.makeText(this, "Permission denied to load contacts.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The activity's own TextWatcher methods do nothing. The search fields use the separate
     * watchers set up in setupSearchWatchers.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void showError(String message) {
        // Errors reported by the presenters appear in the voucher message text view.
        this.paymentRedeemMsgTextView.setText(message);
    }

    @Override
    public void onTokenRefresh() {
        // Repeats the login request from onCreate with the same placeholder substitution, so the
        // new token goes through showLoginResult and countries reload.
        this.loginPresenter.login(UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(this, R.string.payment_login), this).replace("{msisdn}", this.prefs.getString("MSISDN", "")).replace("{token}", this.prefs.getString("USER_TOKEN", "")));
    }

    @Override
    public void showInvalidInput() {
        // Delegates to TokenRefresher, with this activity as its listener.
        new TokenRefresher(this, this).refreshToken();
    }

    @Override
    public void showErrorDialog(String message) {
        // The message is not displayed here; only the progress dialog is dismissed, so the screen
        // can be used again.
        hideProgress();
    }

    /**
     * Runs the contact query off the main thread. The progress dialog opens before the work
     * starts, contacts are read in the background, and the adapter, click listeners and contact
     * step are set on the main thread afterwards.
     */
    public class ContactsLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            TopUpActivityNew.this.loadDeviceContacts();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            TopUpActivityNew activity = TopUpActivityNew.this;
            // A new adapter is built on the list the background load just filled, because
            // loadDeviceContacts replaces the list on each run.
            activity.contactAdapter = new ContactsExpandableListAdapter(activity, activity.contacts);
            activity.contactExpandableListView.setAdapter(activity.contactAdapter);
            activity.contactExpandableListView.setOnGroupClickListener(activity);
            activity.contactExpandableListView.setOnChildClickListener(activity);
            TopUpActivityNew.this.hideProgress();
            TopUpActivityNew.this.showStep(PaymentStep.CONTACT_LIST, false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TopUpActivityNew.this.showProgress("Loading contacts...");
        }
    }

    /**
     * Reads device contacts sorted by display name, ignoring case. For each contact flagged as
     * having a phone number, its numbers are read from the phone table and stored as one
     * ContactsModel; contacts without numbers are left out. In finally, the cursor is closed and
     * the provider client released, including after a RemoteException.
     */
    public void loadDeviceContacts() {
        ContentResolver contentResolver = getContentResolver();
        this.contacts = new ArrayList<>();
        ContentProviderClient client = contentResolver.acquireContentProviderClient(ContactsContract.Contacts.CONTENT_URI);
        Cursor cursor = null;
        try {
            cursor = client.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "UPPER(display_name) ASC");
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // HAS_PHONE_NUMBER is read as a string and parsed. Any value above 0 means
                    // there are numbers to look up for this contact.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
                        List<String> numbers = new ArrayList<>();
                        int numberCount = 0;
                        while (phoneCursor.moveToNext()) {
                            String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // The first number is always added. The dedupe loop below then matches
                            // it against itself, so it is not added a second time.
                            if (numberCount == 0) {
                                numbers.add(number);
                            }
                            // Skip numbers whose national part is already listed
                            boolean duplicate = false;
                            for (int i = 0; i < numbers.size(); i++) {
                                try {
                                    // Both sides are parsed with the "NP" region and their
                                    // national numbers compared as longs, so spellings that reduce
                                    // to the same national digits count as one. If either parse
                                    // fails, that pair is not treated as a match.
                                    if (this.phoneUtil.parse(number, "NP").getNationalNumber() == this.phoneUtil.parse(numbers.get(i), "NP").getNationalNumber()) {
                                        duplicate = true;
                                    }
                                } catch (NumberParseException e) {
                                    System.err.println("NumberParseException was thrown: " + e.toString());
                                }
                            }
                            if (!duplicate) {
                                numbers.add(number);
                            }
                            numberCount++;
                        }
                        // A contact is added even when its phone query returns no rows, in which
                        // case it carries an empty number list.
                        this.contacts.add(new ContactsModel(name, numbers));
                        phoneCursor.close();
                    }
                }
            }
            cursor.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            client.release();
        }
    }

    @OnClick
    public void proceedToPayment() {
        // Opens the confirmation dialog; payment itself starts only from that dialog's Pay button.
        showPaymentConfirmation();
    }

    @OnClick
    public void showAmountList() {
        showStep(PaymentStep.AMOUNT, true);
    }

    @OnClick
    public void showContacts() {
        // Without contact permission, the permission is requested and this call ends. The load
        // then starts from onRequestPermissionsResult if the permission is granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "No permission granted", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 11);
            return;
        }
        new ContactsLoadTask().execute(new String[0]);
    }

    @OnClick
    public void showCountryList() {
        showStep(PaymentStep.COUNTRY, true);
    }

    @OnClick
    public void showHistory() {
        startActivity(new Intent(this, PaymentHistoryActivity.class));
    }

    @OnClick
    public void showOperatorList() {
        showStep(PaymentStep.OPERATOR, true);
    }

    @OnClick
    public void showPhnNumberInput() {
        // Returning to the phone step clears both the number and the voucher fields, so a new
        // number starts clean.
        this.editTextPhnNum.setText("");
        this.editTextPaymentRedeemCode.setText("");
        showStep(PaymentStep.PHONE_NUMBER, true);
    }

    @OnClick
    public void showTopUpAmount() {
        if (this.editTextPhnNum.length() <= 0) {
            Toast.makeText(this, "Please enter phone number to topup.", Toast.LENGTH_SHORT).show();
            return;
        }
        this.phoneNumber = this.editTextPhnNum.getText().toString().trim();
        // Example: with calling code "+12" and "345" typed, an operator in country id 1 or 524
        // keeps "345", while any other gives "+12345". The amount list is then requested by the
        // operator's country id and company code.
        if (this.selectedOperator.getCountryId().intValue() == 1 || this.selectedOperator.getCountryId().intValue() == 524) {
            DebugLog.logTagged("number is", "inside");
        } else {
            this.phoneNumber = this.countryCallingCode + this.phoneNumber;
        }
        DebugLog.logTagged("number is", this.phoneNumber);
        showProgress("Loading amount options...");
        this.presenter.loadTopUpAmounts(this.selectedOperator.getCountryId(), this.selectedOperator.getCompanyCode());
        hideKeyboard(this.editTextPhnNum);
    }

    private void saveToken(String token) {
        // Writes the token through the shared editor, commits it through Util, and reads it back
        // into paymentToken, so the field matches what is stored.
        this.prefsEditor.putString("USER_PAYMENT_TOKEN", token);
        Util.commitEditor(this.prefsEditor);
        this.paymentToken = this.prefs.getString("USER_PAYMENT_TOKEN", "");
    }

    /**
     * Returns false only at the country step, which lets onBackPressed close the activity. The
     * mapping is: OPERATOR to COUNTRY, PHONE_NUMBER to OPERATOR, CONTACT_LIST and AMOUNT to
     * PHONE_NUMBER with both input fields cleared, and SUMMARY to AMOUNT. Every move uses the
     * backward slide.
     */
    private boolean goToPreviousStep() {
        PaymentStep paymentStep = this.currentStep;
        PaymentStep previousStep = PaymentStep.COUNTRY;
        if (paymentStep == PaymentStep.COUNTRY) {
            return false;
        }
        if (paymentStep != PaymentStep.OPERATOR) {
            previousStep = PaymentStep.PHONE_NUMBER;
            if (paymentStep == PaymentStep.PHONE_NUMBER) {
                showStep(PaymentStep.OPERATOR, true);
                return true;
            }
            if (paymentStep != PaymentStep.CONTACT_LIST && paymentStep != PaymentStep.AMOUNT) {
                if (paymentStep == PaymentStep.SUMMARY) {
                    showStep(PaymentStep.AMOUNT, true);
                    return true;
                }
                // Any step not handled above counts as handled without moving.
                return true;
            }
            this.editTextPhnNum.setText("");
            this.editTextPaymentRedeemCode.setText("");
        }
        showStep(previousStep, true);
        return true;
    }

    private void showSummary(boolean voucherApplied) {
        // The country balance appears in two views. The operator amount shows the discounted value
        // when a voucher was applied; for example, code "ABC" with amount "9.00" is shown as "ABC
        // 9.00".
        this.voucherApplied = voucherApplied;
        this.textViewCountry.setText(this.selectedCountry.getCountry());
        this.textViewPhoneNumber.setText(this.phoneNumber);
        this.textViewOperator.setText(this.selectedOperator.getName());
        this.textViewBalance.setText(this.selectedAmount.getCountryBalanceCode() + " " + this.selectedAmount.getCountryBalance());
        this.totalHomeCountryAmount.setText(this.selectedAmount.getCountryBalanceCode() + " " + this.selectedAmount.getCountryBalance());
        String operatorAmount;
        if (voucherApplied) {
            operatorAmount = this.selectedAmount.getDiscountedAmountAfterVoucherApplied();
        } else {
            operatorAmount = this.selectedAmount.getOperatorBalance();
        }
        this.totalEquivalentAmount.setText(this.selectedAmount.getOperatorBalanceCode() + " " + operatorAmount);
    }

    /**
     * Each search field gets its own watcher, which filters that field's list on every text
     * change.
     */
    private void setupSearchWatchers() {
        this.searchBarCountryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                TopUpActivityNew.this.filterCountries(charSequence.toString());
            }
        });
        this.searchBarOperatorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                TopUpActivityNew.this.filterOperators(charSequence.toString());
            }
        });
        this.searchContactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                TopUpActivityNew.this.filterContacts(charSequence.toString());
            }
        });
    }

    // Shows only the given step's layout; going back slides it in from the left, going forward from the right
    private void showStep(PaymentStep paymentStep, boolean backwards) {
        ConstraintLayout constraintLayout;
        switch (paymentStep) {
            case COUNTRY:
                this.currentStep = PaymentStep.COUNTRY;
                this.layoutCountry.setVisibility(View.VISIBLE);
                this.layoutOperator.setVisibility(View.GONE);
                this.layoutPhnNumber.setVisibility(View.GONE);
                this.layoutContactList.setVisibility(View.GONE);
                this.layoutAmountList.setVisibility(View.GONE);
                this.layoutTopUpDetails.setVisibility(View.GONE);
                // A forward move to the country step shows it without animation; only a backward
                // move slides it in.
                if (!backwards) {
                    return;
                }
                constraintLayout = this.layoutCountry;
                break;
            case OPERATOR:
                this.currentStep = PaymentStep.OPERATOR;
                this.layoutCountry.setVisibility(View.GONE);
                this.layoutOperator.setVisibility(View.VISIBLE);
                this.layoutPhnNumber.setVisibility(View.GONE);
                this.layoutContactList.setVisibility(View.GONE);
                this.layoutAmountList.setVisibility(View.GONE);
                this.layoutTopUpDetails.setVisibility(View.GONE);
                constraintLayout = this.layoutOperator;
                if (!backwards) {
                    slideInFromRight(constraintLayout);
                    return;
                }
                break;
            case PHONE_NUMBER:
                this.currentStep = PaymentStep.PHONE_NUMBER;
                this.layoutCountry.setVisibility(View.GONE);
                this.layoutOperator.setVisibility(View.GONE);
                this.layoutPhnNumber.setVisibility(View.VISIBLE);
                this.layoutContactList.setVisibility(View.GONE);
                this.layoutAmountList.setVisibility(View.GONE);
                this.layoutTopUpDetails.setVisibility(View.GONE);
                constraintLayout = this.layoutPhnNumber;
                if (!backwards) {
                    slideInFromRight(constraintLayout);
                    return;
                }
                break;
            case CONTACT_LIST:
                this.currentStep = PaymentStep.CONTACT_LIST;
                this.layoutCountry.setVisibility(View.GONE);
                this.layoutOperator.setVisibility(View.GONE);
                this.layoutPhnNumber.setVisibility(View.GONE);
                this.layoutContactList.setVisibility(View.VISIBLE);
                this.layoutAmountList.setVisibility(View.GONE);
                this.layoutTopUpDetails.setVisibility(View.GONE);
                constraintLayout = this.layoutContactList;
                if (!backwards) {
                    slideInFromRight(constraintLayout);
                    return;
                }
                break;
            case AMOUNT:
                this.currentStep = PaymentStep.AMOUNT;
                // The banner is visible on the amount step and hidden on the summary step.
                this.adViewLl.setVisibility(View.VISIBLE);
                this.layoutCountry.setVisibility(View.GONE);
                this.layoutOperator.setVisibility(View.GONE);
                this.layoutPhnNumber.setVisibility(View.GONE);
                this.layoutContactList.setVisibility(View.GONE);
                this.layoutAmountList.setVisibility(View.VISIBLE);
                this.layoutTopUpDetails.setVisibility(View.GONE);
                constraintLayout = this.layoutAmountList;
                if (!backwards) {
                    slideInFromRight(constraintLayout);
                    return;
                }
                break;
            case SUMMARY:
                this.currentStep = PaymentStep.SUMMARY;
                this.adViewLl.setVisibility(View.GONE);
                this.layoutCountry.setVisibility(View.GONE);
                this.layoutOperator.setVisibility(View.GONE);
                this.layoutPhnNumber.setVisibility(View.GONE);
                this.layoutContactList.setVisibility(View.GONE);
                this.layoutAmountList.setVisibility(View.GONE);
                this.layoutTopUpDetails.setVisibility(View.VISIBLE);
                constraintLayout = this.layoutTopUpDetails;
                if (!backwards) {
                    slideInFromRight(constraintLayout);
                    return;
                }
                break;
            default:
                return;
        }
        slideInFromLeft(constraintLayout);
    }

    private void slideInFromLeft(ConstraintLayout constraintLayout) {
        // Both slides start 1500 pixels off one side and move to rest over 300 ms; the only
        // difference is the sign of the start offset.
        TranslateAnimation translateAnimation = new TranslateAnimation(-1500.0f, 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(300L);
        constraintLayout.startAnimation(translateAnimation);
    }

    private void slideInFromRight(ConstraintLayout constraintLayout) {
        TranslateAnimation translateAnimation = new TranslateAnimation(1500.0f, 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(300L);
        constraintLayout.startAnimation(translateAnimation);
    }

    /**
     * Hides the keyboard for the window of the given field. HIDE_NOT_ALWAYS leaves a keyboard that
     * was forced open.
     */
    private void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showPaymentConfirmation() {
        // The charged amount is the discounted one when a voucher was applied, the same choice
        // showSummary makes, so the dialog and the summary agree.
        String discountedAmountAfterVoucherApplied = this.voucherApplied ? this.selectedAmount.getDiscountedAmountAfterVoucherApplied() : this.selectedAmount.getOperatorBalance();
        // The placeholders are filled in turn: {amount} with the country balance, {number} with
        // the final phone number, and {qarAmount} with the operator code and the charged amount.
        String message = "You are going to recharge {amount} to {number}. {qarAmount} will be charge to your mobile account balance. The transaction is non-refundable".replace("{amount}", this.selectedAmount.getCountryBalanceCode() + " " + this.selectedAmount.getCountryBalance()).replace("{number}", this.phoneNumber).replace("{qarAmount}", this.selectedAmount.getOperatorBalanceCode() + " " + discountedAmountAfterVoucherApplied);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Continue?");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Pay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                new AnalyticsTracker(TopUpActivityNew.this).logIbtTopupClick();
                TopUpActivityNew.this.showProgress("Processing your payment...");
                // The chain continues in showCheckedPayment once the check returns.
                TopUpActivityNew.this.presenter.checkPayment(TopUpActivityNew.this.phoneNumber, TopUpActivityNew.this.selectedAmount);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void filterOperators(String query) {
        // An empty or blank query restores the full list when one exists. Otherwise the country
        // search box is cleared, and only operators whose name contains the query (case ignored)
        // are kept; for example, "tel" keeps any name containing "Tel".
        if (query == null || query.trim().isEmpty()) {
            List<CountryPaypointCompany> list = this.operators;
            if (list != null) {
                this.operatorAdapter.setOperators(list);
                return;
            }
            return;
        }
        // Clearing the other search box fires its watcher with empty text, which resets that list
        // to its full contents.
        this.searchBarCountryEditText.setText("");
        ArrayList<CountryPaypointCompany> filtered = new ArrayList<>(this.operators);
        for (CountryPaypointCompany countryPaypointCompany : this.operators) {
            if (!countryPaypointCompany.getName().toLowerCase().contains(query.toLowerCase())) {
                filtered.remove(countryPaypointCompany);
            }
        }
        this.operatorAdapter.setOperators(filtered);
    }

    /**
     * Follows the same pattern for countries. A blank query hands the full list to the adapter;
     * any other query clears the operator search box and keeps countries whose name contains it,
     * case ignored.
     */
    private void filterCountries(String query) {
        CountryListAdapter countryListAdapter;
        List<Country> filtered;
        if (query == null || query.trim().isEmpty()) {
            countryListAdapter = this.countryAdapter;
            filtered = this.countries;
        } else {
            this.searchBarOperatorEditText.setText("");
            filtered = new ArrayList<>(this.countries);
            for (Country country : this.countries) {
                if (!country.getCountry().toLowerCase().contains(query.toLowerCase())) {
                    filtered.remove(country);
                }
            }
            countryListAdapter = this.countryAdapter;
        }
        countryListAdapter.setCountries(filtered);
    }

    /**
     * Filters contacts by name the same way. A blank query restores the full list from the last
     * contact load.
     */
    private void filterContacts(String query) {
        if (query != null && !query.trim().isEmpty()) {
            ArrayList<ContactsModel> filtered = new ArrayList<>(this.contacts);
            for (ContactsModel contactsModel : this.contacts) {
                if (!contactsModel.getName().toLowerCase().contains(query.toLowerCase())) {
                    filtered.remove(contactsModel);
                }
            }
            this.contactAdapter.setContacts(filtered);
            return;
        }
        List<ContactsModel> list = this.contacts;
        if (list != null) {
            this.contactAdapter.setContacts(list);
        }
    }

    private void selectContactNumber(String number) throws NumberParseException {
        // Parses with the "NP" region and keeps only the national digits; for example, "+1 650 555
        // 0100" gives 6505550100. That value is shown in a toast, written to the phone field, and
        // the phone step is opened with a forward slide.
        Phonenumber.PhoneNumber parsedNumber = this.phoneUtil.parse(number, "NP");
        Toast.makeText(this, Long.toString(parsedNumber.getNationalNumber()), Toast.LENGTH_SHORT).show();
        this.editTextPhnNum.setText(Long.toString(parsedNumber.getNationalNumber()));
        showStep(PaymentStep.PHONE_NUMBER, false);
    }
}
