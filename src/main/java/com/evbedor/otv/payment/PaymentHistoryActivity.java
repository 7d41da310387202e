/*
 * Shows the user's payment history grouped under day headings, and refreshes the payment token
 * when asked to. onCreate binds views, opens shared preferences and asks the presenter to load
 * history. showPaymentHistory groups the entries by formatted date and hands the date list,
 * together with a map of entries per date, to PaymentHistoryListAdapter. When showLoading is
 * called, a token refresh runs, and showRefreshResult stores the new token and loads history
 * again.
 */
package com.evbedor.otv.payment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.mobiletopup.PaymentHistoryListAdapter;
import com.evbedor.otv.payment.history.PaymentHistoryPresenter;
import com.evbedor.otv.payment.history.PaymentHistoryView;
import com.evbedor.otv.payment.token.PaymentTokenPresenter;
import com.evbedor.otv.payment.token.PaymentTokenService;
import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.PaymentHistory;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Producing list of users payment history,
 */
public class PaymentHistoryActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PaymentHistoryView, PaymentHistoryPresenter> implements PaymentTokenService.TokenView, PaymentHistoryView {
    @BindView(R.id.no_history_txt)
    TextView noHistoryText;
    @BindView(R.id.paymentHistoryRecyclerView)
    RecyclerView paymentHistoryRecyclerView;
    @BindView(R.id.toolbarPaymentHistory)
    Toolbar toolbar;
    @BindView(R.id.loading_payment_history)
    LinearLayout progressBar;

    /**
     * This holds the date of the group being filled. It is compared case-insensitively with each
     * entry's formatted date and is reset at the start of each grouping pass.
     */
    String currentDate = "";

    /**
     * Opened in onCreate with the same preference file name that TopUpActivity uses, so both read
     * and write the same USER_PAYMENT_TOKEN entry.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" date-time to the "dd-MMM-yyyy" format
     *
     * @param dateTime date to be converted
     * @return a formated date
     */
    private String formatDate(String dateTime) {

        //get the date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The month abbreviation follows the device's default locale, since no Locale is given.
        SimpleDateFormat parser = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = null;
        // On a parse failure the stack trace is printed and date stays null.
        try {
            date = dateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parser.format(date);
    }

    @Override
    public void showPaymentHistory(List<PaymentHistory> paymentHistories) {

        // The loading indicator is hidden for every result, including an empty one.
        progressBar.setVisibility(View.GONE);
        // get all the dates from the  payment histories
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<PaymentHistory> paymentHistoryList = new ArrayList<>();
        HashMap<String, List<PaymentHistory>> paymentHistoryListByDate = new HashMap<>();

        // Entries are grouped in list order, and a new group starts whenever the formatted date
        // differs from the previous entry's. Example: entries on days A, A, B give dates [A, B]
        // and a map of A→[e0, e1], B→[e2]. For A, B, A the dates list becomes [A, B, A], and the
        // map entry for A is replaced by a list holding only e2.
        if (paymentHistories.size() > 0) {
            // Reset so that a second call starts a fresh group even when its first entry has the
            // date the previous pass ended on.
            currentDate = "";
            for (int i = 0; i < paymentHistories.size(); i++) {
                String date = formatDate(paymentHistories.get(i).getUpdatedAt());
                if (!date.equalsIgnoreCase(currentDate)) {
                    paymentHistoryList = new ArrayList<>();
                    currentDate = date;
                    dates.add(currentDate);
                }
                // add to the list of histories on a certain date
                paymentHistoryList.add(paymentHistories.get(i));
                // The same list is put again on each pass, which keeps the map pointing at the
                // group being filled.
                paymentHistoryListByDate.put(currentDate, paymentHistoryList);
            }

            // A vertical list shown in list order, with one section per entry of dates.
            paymentHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            PaymentHistoryListAdapter historyAdapter = new PaymentHistoryListAdapter(this, dates, paymentHistoryListByDate);
            paymentHistoryRecyclerView.setAdapter(historyAdapter);

        } else {
            // For an empty list no adapter is set, and only the no-history text is shown.
            noHistoryText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInvalidInput() {

    }

    @Override
    public PaymentHistoryPresenter createPresenter() {
        return new PaymentHistoryPresenter(this);
    }

    @Override
    public void showLoading() {
        // The refresh URL comes from a string resource expanded by UrlUtil, and its result comes
        // back through showRefreshResult.
        String refreshUrl = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(this, R.string.refresh_payment_login_token), this);
        new PaymentTokenPresenter(this, this).refreshToken(refreshUrl);
    }

    @Override
    public void showLoginResult(LoginRegistration registration) {

    }

    @Override
    public void showRefreshResult(RefreshPaymentToken token) {
        // The refreshed token is stored under USER_PAYMENT_TOKEN before loadHistory is called
        // again.
        editor.putString("USER_PAYMENT_TOKEN", token.getToken());
        Util.commitEditor(editor);
        presenter.loadHistory();
    }

    @Override
    public void showErrorDialog(String message) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, and the custom animation replaces the
        // default transition.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        ButterKnife.bind(this);

        //set up toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just passed to setSupportActionBar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("PAYMENT HISTORY");

        progressBar.setVisibility(View.VISIBLE);

        // These are set before loadHistory, so that showRefreshResult, which writes through
        // editor, finds them ready.
        preferences = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        editor = preferences.edit();

        //load payment history items
        presenter.loadHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
