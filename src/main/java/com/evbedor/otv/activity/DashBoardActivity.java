/*
 * Runs the sign-in screen that works out the user's phone number, logs the user in directly or
 * through a one-time code, and then hands off to MainActivity. onCreate and onResume pick a panel
 * from saved preferences and the network type. showLayout records that choice in layoutState,
 * which submit reads later. AppHelper.enabled switches between two flows: number detection
 * followed by requestOtp and validateOtp, or a signed lookup followed by login, with a typed code
 * going through verifyPin and sendAccountIdAndImei. Every flow saves its results in the
 * OTV_SHARED_PREFS store and ends in openHomeScreen.
 */
package com.evbedor.otv.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.ConnectivityInterceptor;
import com.evbedor.otv.common.GeoAccessCallback;
import com.evbedor.otv.common.GeoAccessChecker;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.AccountIdAndImei;
import com.evbedor.otv.pojo.GenerateOTP;
import com.evbedor.otv.pojo.HeaderEnrichment;
import com.evbedor.otv.pojo.HeaderEnrichmentNew;
import com.evbedor.otv.pojo.Login;
import com.evbedor.otv.pojo.TpayResponse;
import com.evbedor.otv.pojo.ValidateOTP;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.NetworkChangeReceiver;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RequestSigner;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import java.net.CookieManager;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import e.e.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The activity is the click listener for the sign-in and skip views and also the GeoAccessChecker
 * callback. A granted check leads to the delayed notification handling in onGeoAccessGranted.
 */
public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener, GeoAccessCallback {
    /**
     * Registered in onStart and unregistered in both onPause and onDestroy. The second unregister
     * throws IllegalArgumentException, which both methods catch. The static isConnected and
     * wasConnected flags on NetworkChangeReceiver are read elsewhere in this class.
     */
    private final BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver();
    /**
     * Each showProgressDialog call replaces this reference, so hideProgressDialog can only dismiss
     * the most recently created dialog.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;
    /**
     * One editor is shared by every callback. Each batch of puts is followed by Util.commitEditor.
     */
    private SharedPreferences.Editor editor;
    /**
     * 1 means logged in, and the default 0 means not. It is read in onCreate and refreshed in
     * onClick. The network callbacks write LOGIN_STATUS to preferences without updating this
     * field.
     */
    private int loginStatus;

    /**
     * These four operator labels behave as a single-choice group. Each click handler below
     * highlights one label, resets the other three and sets selectedOperator.
     */
    @BindView(R.id.vodafone_prepaid_txt)
    TextView vodafonePrepaidTxt;

    @BindView(R.id.ooredo_prepaid_txt)
    TextView oredoPrepaidTxt;

    @BindView(R.id.vodafone_postpaid_txt)
    TextView vodafonePostpaidTxt;

    @BindView(R.id.ooredo_postpaid_txt)
    TextView oredoPostpaidTxt;

    /**
     * Visible only while nobody is logged in. onCreate hides it for logged-in or skipped users,
     * and successful logins hide it again.
     */
    @BindView(R.id.login_layout)
    RelativeLayout linearLayoutLoginBtn;

    @BindView(R.id.user_info_layout)
    LinearLayout linearLayoutUserInfo;

    /**
     * Loading overlay. onCreate may make it visible, and every showLayout call hides it again.
     */
    @BindView(R.id.loading_layout)
    LinearLayout linearLayoutLoading;

    @BindView(R.id.data_network_layout)
    RelativeLayout dataNetworkLayout;

    /**
     * The phone-entry panel and the OTP panel below are swapped by showLayout. The data-network
     * layout is kept invisible in every state.
     */
    @BindView(R.id.enter_phone_number_layout)
    ConstraintLayout enterPhoneNumberLayout;

    @BindView(R.id.enter_otp_layout)
    ConstraintLayout enterOtpLayout;

    @BindView(R.id.otp_edittext)
    EditText editTextOtp;

    @BindView(R.id.otp_error_tv)
    TextView errorTextOtp;

    @BindView(R.id.edittext_wifi_phone_number)
    EditText editTextPhoneNumber;

    @BindView(R.id.btn_login_text)
    Button loginButtonText;

    @BindView(R.id.phone_number_codes)
    TextView phnNumberCode;

    @BindView(R.id.pocket_tv_txt)
    TextView pocketTvText;

    @BindView(R.id.view_one)
    View underLineView;

    @BindView(R.id.user_img)
    ImageView userImage;

    /**
     * Shown in both the typed-number and data states. The second sign-in button below is always
     * made invisible by showLayout.
     */
    @BindView(R.id.login_btn_vodafone)
    Button signInWithVodafoneBtn;

    @BindView(R.id.btn_login_vodafone)
    LinearLayout buttonLoginVodafone;

    @BindView(R.id.still_sign_in_with_vodafone_btn)
    Button stillSignVodafoneBtn;

    @BindView(R.id.user_name_text)
    TextView usernameText;

    @BindView(R.id.user_email_text)
    TextView useremailText;

    @BindView(R.id.skipTextView)
    TextView skipTextView;

    /**
     * Filled by requestOtp from the saved MSISDN. validateOtp and login read their own local
     * copies from preferences instead.
     */
    private String msisdn;
    /**
     * Restored in onCreate from TRANSACTION_ID when the saved value is non-empty, replaced after
     * each successful requestOtp, and passed to validateOtp by verifyOtp.
     */
    private String transactionId;
    private String savedOperator;
    /**
     * Set by the four operator click handlers and saved as SELECTED_OPERATOR in submit. login
     * reads that preference back into savedOperator and sends it as operator_type.
     */
    private String selectedOperator;
    /**
     * fetchMsisdnFromLookup sets date together with signature. login overwrites date with a fresh
     * timestamp but only reads signature, so it sends whatever the last lookup stored.
     */
    private String date;
    private String signature;
    /**
     * Last state passed to showLayout. submit compares it with SHOW_DATA_LAYOUT to choose number
     * detection over the typed number. onResume always calls showLayout, so it is set before the
     * panels can be used.
     */
    private LayoutState layoutState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any locale change it makes is in place when the layout
        // is inflated.
        AppHelper.applySavedLanguage(this);
        setContentView(R.layout.activity_dash_board_new);
        ButterKnife.bind(this);

        // On Lollipop and later, content is drawn under the status bar and the bar is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        preferences = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        editor = preferences.edit();
        loginStatus = preferences.getInt("LOGIN_STATUS", 0);

        // The skip check runs after the login check. When both flags are set, the user-info panel
        // ends up hidden. In either case the loading overlay stays visible until onResume calls
        // showLayout.
        linearLayoutLoading.setVisibility(View.GONE);
        if (loginStatus == 1) {
            linearLayoutLoading.setVisibility(View.VISIBLE);
            linearLayoutUserInfo.setVisibility(View.VISIBLE);
            linearLayoutLoginBtn.setVisibility(View.GONE);
            useremailText.setText(preferences.getString("MSISDN", ""));
        }
        if (preferences.getBoolean("LOGIN_SKIP", false)) {
            linearLayoutLoading.setVisibility(View.VISIBLE);
            linearLayoutUserInfo.setVisibility(View.GONE);
            linearLayoutLoginBtn.setVisibility(View.GONE);
        }

        // A pending OTP request reopens the code panel. Here isFinishing is false unless finish
        // has already been called, so the panel is shown in nearly every create.
        if (preferences.getBoolean("OTP_REQUESTED", false)) {
            if (!NetworkChangeReceiver.wasConnected || !isFinishing()) {
                showLayout(LayoutState.SHOW_OTP_LAYOUT);
            }
        }
        // The field is only overwritten when a non-empty id was saved, so it stays null instead of
        // becoming an empty string.
        if (!preferences.getString("TRANSACTION_ID", "").equalsIgnoreCase(""))
            transactionId = preferences.getString("TRANSACTION_ID", "");
        Typeface boldFont = Typeface.createFromAsset(this.getAssets(), "fonts/VodafoneRgBd.ttf");
        loginButtonText.setTypeface(boldFont);
        Typeface extraBoldFont = Typeface.createFromAsset(this.getAssets(), "fonts/VodafoneExBd.ttf");
        pocketTvText.setTypeface(extraBoldFont);
        pocketTvText.setAllCaps(true);
        // The sign-in container and the skip label are routed through onClick, which branches on
        // the view id.
        buttonLoginVodafone.setOnClickListener(this);
        skipTextView.setOnClickListener(this);
        // The phone-state request uses code 0 and the fine-location request uses code 2. Both can
        // be issued here when neither is held. Case 0 in onRequestPermissionsResult asks for
        // location again if it is still missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
        if (ContextCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        }
        AppHelper.setOneSignalLanguageTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause may already have unregistered the receiver, so the resulting
        // IllegalArgumentException is ignored.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ignored) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered again only in onStart.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ignored) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Case 0 handles the phone-state request. When it is granted, the location request follows
        // if neither location permission is held. When it is denied, or grantResults is empty
        // because the request was cancelled, a toast is shown and the same permission is requested
        // again.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
                    }
                } else {
                    Toast.makeText(this, "You need to approve the permission to continue.", Toast.LENGTH_SHORT).show();
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
                    }
                }
                return;
            }

            // Case 2 ends without further work whether or not location was granted.
            // getLastLocation checks the permission again at the moment it is used.
            case 2: {
                if (ContextCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Any network type other than "mobileData" (compared ignoring case) is treated as the
        // typed-number path. OTP_REQUESTED is saved by requestOtp and cleared by validateOtp or
        // sendAccountIdAndImei, so the code panel comes back across restarts until a login
        // completes.
        if (!AppHelper.getNetworkType(this).equalsIgnoreCase("mobileData")) {
            if (!preferences.getBoolean("OTP_REQUESTED", false)) {
                showLayout(LayoutState.SHOW_WIFI_LAYOUT);
            } else {
                showLayout(LayoutState.SHOW_OTP_LAYOUT);
            }
        } else {
            DebugLog.logMessage("inside here 3g");
            if (!preferences.getBoolean("OTP_REQUESTED", false)) {
                showLayout(LayoutState.SHOW_DATA_LAYOUT);
            } else {
                // Only the mobile-data branch guards the code panel with isFinishing.
                if (!isFinishing()) {
                    showLayout(LayoutState.SHOW_OTP_LAYOUT);
                }
            }
        }


        // The geo check runs on every resume, and a grant comes back through onGeoAccessGranted.
        new GeoAccessChecker(this, this).check();

    }

    @Override
    protected void onStart() {
        super.onStart();
        final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);

    }

    @Override
    public void onGeoAccessGranted() {
        // Waits 1000 ms on a main-thread Handler before reading the launch intent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If User has already logged in.
                try {
                    // A user counts as signed in when connected and either logged in or skipped.
                    // In both branches a "flag" extra opens the notification dialog. The other
                    // branch also hides any progress dialog first.
                    if ((loginStatus == 1 && NetworkChangeReceiver.isConnected) || (preferences.getBoolean("LOGIN_SKIP", false) && NetworkChangeReceiver.isConnected)) {
                        // Check if activity opens due to notification action.
                        if (getIntent().getStringExtra("flag") != null) {
                            showNotificationDialog(getIntent().getStringExtra("title"), getIntent().getStringExtra("body"), getIntent().getStringExtra("flag"));
                        } else {
                            preferences.getBoolean("OTP_REQUESTED", false);
                        }
                    } else {
                        hideProgressDialog();
                        // For non-logged in users.
                        if (getIntent().getStringExtra("flag") != null) {
                            showNotificationDialog(getIntent().getStringExtra("title"), getIntent().getStringExtra("body"), getIntent().getStringExtra("flag"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1000);
    }

    /**
     * The dialog uses the app name as its title and the message as its body, and it cannot be
     * dismissed with back or an outside tap. flag must be non-null, and both callers check this
     * before calling.
     */
    public void showNotificationDialog(String title, String message, String flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DashBoardActivity.this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // If User has already logged in and is connected.
                if ((loginStatus == 1 && NetworkChangeReceiver.isConnected)) {
                    if (flag.equalsIgnoreCase("movies")) {
                        openHomeScreen("Movies");
                    } else if (flag.equalsIgnoreCase("livetv")) {
                        openHomeScreen("LIVE TV");
                    } else if (flag.equalsIgnoreCase("fm")) {
                        openHomeScreen("FM");
                    } else {
                        openHomeScreen("LIVE TV");
                    }
                } else {
                    Toast.makeText(DashBoardActivity.this, "Please Login in order to view this content", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        // A failure to show the dialog is ignored, for example when the activity window is already
        // gone after the one-second delay.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Asks the enrichment endpoint for the phone number through the shared ApiClient, passing an
     * absolute URL. On a true status it saves the number as MSISDN and goes straight to
     * requestOtp(false).
     */
    private void fetchHeaderEnrichment() {
        showProgressDialog("Fetching network information...");
        ApiClient apiClient = new ApiClient(this);
        Retrofit retrofit = apiClient.getRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);

        Call<HeaderEnrichmentNew> call = apiService.getHeaderEnrichmentNew("http://portal.example/header/enrichment.php");
        DebugLog.logResponse(call);
        call.enqueue(new Callback<HeaderEnrichmentNew>() {
            @Override
            public void onResponse(Call<HeaderEnrichmentNew> call, Response<HeaderEnrichmentNew> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A false status means the number could not be detected, so the user is sent
                    // back to the typed-number panel.
                    if (response.body().getStatus()) {

                        editor.putString("MSISDN", response.body().getMsisdn());
                        Util.commitEditor(editor);
                        requestOtp(false);
                    } else {
                        showLayout(LayoutState.SHOW_WIFI_LAYOUT);
                        Toast.makeText(DashBoardActivity.this, "Please try again by entering your phone number", Toast.LENGTH_LONG).show();
                    }
                } else {
					Toast.makeText(DashBoardActivity.this, "Hello", Toast.LENGTH_LONG).show();
                    // Non-2xx responses have their error body parsed with Gson into the same type,
                    // to read its message for the dialog.
                    HeaderEnrichmentNew errorPayload = new Gson().fromJson(response.errorBody().charStream(), HeaderEnrichmentNew.class);
                    PurchaseDialogs.showMessageDialog(DashBoardActivity.this, errorPayload.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HeaderEnrichmentNew> call, Throwable t) {
                hideProgressDialog();
                DebugLog.logMessage(t.getMessage());
                try {
                    // NoConnectivityException maps to the no-internet dialog, and every other
                    // failure maps to the server-connection dialog. Any exception raised while
                    // showing the dialog is only printed.
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the phone number with a signed request, using its own Retrofit client. On success
     * it saves the number and calls login(false). On any failure it returns to the typed-number
     * panel.
     */
    private void fetchMsisdnFromLookup() {
        String algo = "HmacSHA256";

        showProgressDialog("Fetching network information...");

        // Saved in the date field. login later replaces it with its own timestamp.
        date = RequestSigner.getTimestamp();

        String url = "";
        // In staging the string to sign is the timestamp followed by the literal "true", so a
        // timestamp T signs "Ttrue". Staging also adds fixed test parameters that ask the lookup
        // to simulate a number. Production signs the timestamp alone.
        if (Util.staging) {

            String staging = "true";
            String stringToSign = date + staging;
            // The signature is the secondary key, a colon, then the HmacSHA256 of the string,
            // keyed with the primary key. It is kept in the signature field, and login sends that
            // field as it stands.
            signature = RequestSigner.getSecondaryKey() + ":" + RequestSigner.computeHmac(RequestSigner.getPrimaryKey(), stringToSign, algo);

            url = "http://lookup.tpay.me/IDXML.ashx/getmsisdn?date=" + date + "&staging=" + staging + "&signature=" + signature + "&msisdn=97400000000&simulate=true&operatorCode=42702";
        } else {
            String stringToSign = date;
            signature = RequestSigner.getSecondaryKey() + ":" + RequestSigner.computeHmac(RequestSigner.getPrimaryKey(), stringToSign, algo);
            url = "http://lookup.tpay.me/IDXML.ashx/getmsisdn?date=" + date + "&signature=" + signature;

        }
        try {
            // Spaces, such as those in the timestamp, become %20 before parsing. Any other invalid
            // character throws URISyntaxException, which is only printed.
            URI newUri = new URI(url.replace(" ", "%20"));
            String hash = newUri.toString();
            Log.e("hash value", hash);
            CookieManager cookieManager = new CookieManager();

            // A dedicated client with 120-second read, write and connect timeouts, the
            // ConnectivityInterceptor, and a new in-memory cookie jar for each lookup. Responses
            // are parsed as XML through the SimpleXml converter.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.readTimeout(120L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(120L, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(120L, TimeUnit.SECONDS);
            clientBuilder.addInterceptor(new ConnectivityInterceptor(DashBoardActivity.this));
            clientBuilder.cookieJar(new JavaNetCookieJar(cookieManager));
            OkHttpClient client = clientBuilder.build();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BaseUrlProvider.getBaseUrl());
            builder.client(client);
            builder.addConverterFactory(SimpleXmlConverterFactory.create());

            Retrofit retrofit = builder.build();
            /*
             * Getting a handle for ApiService
             * */
            ApiService apiService = retrofit.create(ApiService.class);
            // The complete signed URL is handed to getHeaderEnrichment.
            Call<HeaderEnrichment> call = apiService.getHeaderEnrichment(hash);
            call.enqueue(new Callback<HeaderEnrichment>() {
                @Override
                public void onResponse(Call<HeaderEnrichment> call, Response<HeaderEnrichment> response) {
                    Log.e("response", response.body().getStatus() + "\n" + response.body().getMsisdn() + "\n" + response.body().getDetails() + "\n" + response.body().getOperatorCode() + "\n" + response.body().getSignature());
                    hideProgressDialog();
                    // Status is matched against "Success" ignoring case. Any other value is
                    // treated as not found.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        editor.putString("MSISDN", response.body().getMsisdn());
                        Util.commitEditor(editor);
                        login(false);
                    } else {
                        showLayout(LayoutState.SHOW_WIFI_LAYOUT);
                        Toast.makeText(DashBoardActivity.this, "Please try again if you are in Northwind Network", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<HeaderEnrichment> call, Throwable t) {
                    hideProgressDialog();
                    Toast.makeText(DashBoardActivity.this, "Please try again if you are in Northwind Network", Toast.LENGTH_LONG).show();
                    showLayout(LayoutState.SHOW_WIFI_LAYOUT);
                    Log.e("Message", String.valueOf(t.getLocalizedMessage()));
                }
            });
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * resend only affects whether the code panel is shown. submit and resendOtp pass true, and
     * fetchHeaderEnrichment passes false.
     */
    private void requestOtp(final Boolean resend) {
        msisdn = preferences.getString("MSISDN", "");
        showProgressDialog("Sending Verification SMS");

        // The endpoint template goes through buildUrlWithAuth first and has {msisdn} filled in
        // afterwards. Whatever buildUrlWithAuth adds therefore sees the literal placeholder text,
        // not the number.
        String jsonBody = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(DashBoardActivity.this, R.string.generate_otp), DashBoardActivity.this);
        jsonBody = jsonBody.replace("{msisdn}", msisdn);

        ApiClient apiClient = new ApiClient(this);
        Retrofit retrofit = apiClient.getRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<GenerateOTP> call = apiService.getGenerateOtp(jsonBody);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<GenerateOTP>() {
            @Override
            public void onResponse(Call<GenerateOTP> call, Response<GenerateOTP> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // On success the transaction id and OTP_REQUESTED=true are saved, so onCreate
                    // and onResume reopen the code panel later. A 2xx reply with success false
                    // only hides the progress dialog.
                    if (response.body().getSuccess()) {
                        editor.putString("TRANSACTION_ID", response.body().getTransactionId());
                        editor.putBoolean("OTP_REQUESTED", true);
                        Util.commitEditor(editor);
                        transactionId = response.body().getTransactionId();
                        // With resend true the panel is always shown. Otherwise it is shown only
                        // while the activity is not finishing.
                        if (resend || !isFinishing()) {
                            showLayout(LayoutState.SHOW_OTP_LAYOUT);
                        }
                    }
                } else {
                    GenerateOTP errorPayload = new Gson().fromJson(response.errorBody().charStream(), GenerateOTP.class);
                    PurchaseDialogs.showMessageDialog(DashBoardActivity.this, errorPayload.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GenerateOTP> call, Throwable t) {
                hideProgressDialog();
                try {
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * verifyOtp passes a null dialog, so the dismiss step only acts when a showing dialog is
     * supplied.
     */
    private void validateOtp(final Dialog dialog, final TextView errorTv, String transactionId, String otp) {
        showProgressDialog("Verifying your number");
        String msisdn = preferences.getString("MSISDN", "");
        String imei = RequestSigner.getDeviceId(DashBoardActivity.this);
        String otpUrl = UrlUtil.getLiveUrl(DashBoardActivity.this, R.string.validate_otp);
        String jsonBody = UrlUtil.buildUrlWithAuth(otpUrl, DashBoardActivity.this);
        // All four placeholders are filled after buildUrlWithAuth, in the same order as
        // requestOtp's single placeholder. The device id comes from RequestSigner.getDeviceId.
        jsonBody = jsonBody.replace("{transactionId}", transactionId);
        jsonBody = jsonBody.replace("{otp}", otp);
        jsonBody = jsonBody.replace("{msisdn}", msisdn);
        jsonBody = jsonBody.replace("{imei}", imei);
        ApiClient apiClient = new ApiClient(this);
        Retrofit retrofit = apiClient.getRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ValidateOTP> call = apiService.getValidateOtp(jsonBody);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<ValidateOTP>() {
            @Override
            public void onResponse(Call<ValidateOTP> call, Response<ValidateOTP> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A verified code clears OTP_REQUESTED and LOGIN_SKIP and saves the token, the
                    // number and LOGIN_STATUS=1 in one commit before opening the home screen.
                    if (response.body().getSuccess()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        editor.putBoolean("OTP_REQUESTED", false);
                        editor.putBoolean("LOGIN_SKIP", false);
                        editor.putString("USER_TOKEN", response.body().getToken());
                        editor.putString("MSISDN", msisdn);
                        editor.putInt("LOGIN_STATUS", 1);
                        Util.commitEditor(editor);

                        Toast.makeText(DashBoardActivity.this, "Logged In Successfully", Toast.LENGTH_SHORT).show();
                        linearLayoutUserInfo.setVisibility(View.VISIBLE);
                        linearLayoutLoginBtn.setVisibility(View.GONE);
                        openHomeScreen("HOME");
                    }
                } else {
                    hideProgressDialog();
                    // HTTP 400 and 409 errors are shown as a toast. Every other error code gets
                    // the message dialog.
                    if (response.raw().code() == 400 || response.raw().code() == 409) {
                        ValidateOTP errorPayload = new Gson().fromJson(response.errorBody().charStream(), ValidateOTP.class);
                        Toast.makeText(DashBoardActivity.this, "" + errorPayload.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        ValidateOTP errorPayload = new Gson().fromJson(response.errorBody().charStream(), ValidateOTP.class);
                        PurchaseDialogs.showMessageDialog(DashBoardActivity.this, errorPayload.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidateOTP> call, Throwable t) {
                hideProgressDialog();
                try {
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a login URL from the saved number and operator, a fresh timestamp, the stored
     * signature, the device id, a per-request hash and, when known, the location. It then sends
     * the URL through the shared ApiClient.
     */
    private void login(final Boolean showPopup) {
        String msisdn = preferences.getString("MSISDN", "");
        savedOperator = preferences.getString("SELECTED_OPERATOR", "");
        showProgressDialog("Sending login request");
        date = RequestSigner.getTimestamp();
        String url = null;

        try {
            // A new random id is generated for each login. The hash is the hex HMAC-SHA256 of that
            // id, keyed with Util.fetchPrivateKey. The id is sent as devinfo and the hash as hash.
            String deviceHashKey = Util.generateUuid();
            String hash = null;
            hash = Util.hmacSha256Hex(Util.fetchPrivateKey(), deviceHashKey);
            // Latitude and longitude are added only when a cached network-provider fix exists. The
            // otherwise identical URL leaves them out.
            Location location = getLastLocation(DashBoardActivity.this);
            if (location != null) {
                // Only the spaces in the timestamp are encoded. The other values are appended as
                // they stand.
                url = UrlUtil.getLiveUrl(DashBoardActivity.this, R.string.login) + "?msisdn=" + msisdn + "&date=" + date.replace(" ", "%20") +
                        "&signature=" + signature + "&imei=" + RequestSigner.getDeviceId(DashBoardActivity.this) + "&hash=" + hash + "&devinfo=" + deviceHashKey + "&lat=" + location.getLatitude() + "&long=" + location.getLongitude() + "&operator_type=" + savedOperator;
            } else {
                url = UrlUtil.getLiveUrl(DashBoardActivity.this, R.string.login) + "?msisdn=" + msisdn + "&date=" + date.replace(" ", "%20") +
                        "&signature=" + signature + "&imei=" + RequestSigner.getDeviceId(DashBoardActivity.this) + "&hash=" + hash + "&devinfo=" + deviceHashKey + "&operator_type=" + savedOperator;

            }
            // Authentication is added after the full query has been built.
            url = UrlUtil.buildUrlWithAuth(url, DashBoardActivity.this);

            Log.e("Login url dashboard", url);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Building the retrofit.
        ApiClient apiClient = new ApiClient(this);

        Retrofit retrofit = apiClient.getRetrofit();
        /*
         * Getting a handle for ApiService
         * */
        ApiService apiService = retrofit.create(ApiService.class);
        Call<Login> call = apiService.getLogin(url);

        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                hideProgressDialog();
                // Any 2xx reply counts as a login. Token, number and LOGIN_SKIP=false are
                // committed, then LOGIN_STATUS=1 is committed separately. OTP_REQUESTED is left
                // unchanged on this path.
                if (response.isSuccessful()) {
                    editor.putString("USER_TOKEN", response.body().getToken());
                    editor.putString("MSISDN", msisdn);
                    editor.putBoolean("LOGIN_SKIP", false);
                    Util.commitEditor(editor);
                    editor.putInt("LOGIN_STATUS", 1);
                    Util.commitEditor(editor);
                    Toast.makeText(DashBoardActivity.this, "Logged In Successfully", Toast.LENGTH_SHORT).show();
                    linearLayoutUserInfo.setVisibility(View.VISIBLE);
                    linearLayoutLoginBtn.setVisibility(View.GONE);
                    openHomeScreen("HOME");
                } else {
                    Login errorPayload = new Gson().fromJson(response.errorBody().charStream(), Login.class);
                    PurchaseDialogs.showMessageDialog(DashBoardActivity.this, errorPayload.getMessage());
                }
            }

            // A failure is only logged. The user sees no dialog and stays on the current panel.
            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                hideProgressDialog();
                Log.e("error", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Registers the account id from verifyPin and the device id, passing the saved USER_TOKEN as a
     * query parameter.
     */
    private void sendAccountIdAndImei(String accountId, String deviceId) {
        showProgressDialog("Setting Up...");

        String jsonBody = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(DashBoardActivity.this, R.string.account_id) + "?token=" + preferences.getString("USER_TOKEN", ""), DashBoardActivity.this);


        // A separate client with logging at NONE, the RxJava call adapter and the Gson converter.
        // No timeouts are set, so OkHttp's defaults apply.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // add logging as last interceptor
        httpClient.addInterceptor(logging);
        OkHttpClient client = httpClient.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseUrlProvider.getBaseUrl());
        builder.client(client);
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<AccountIdAndImei> call = apiService.registerAccountImei(jsonBody, accountId, deviceId);

        call.enqueue(new Callback<AccountIdAndImei>() {
            @Override
            public void onResponse(Call<AccountIdAndImei> call, Response<AccountIdAndImei> response) {
                hideProgressDialog();
                // Success clears OTP_REQUESTED and sets LOGIN_STATUS=1 without writing a token, so
                // the USER_TOKEN already saved stays in place. The reply status is only logged.
                if (response.isSuccessful()) {
                    Log.e("sendAccountIdAndIMEI", "" + response.body().getStatus());
                    editor.putBoolean("OTP_REQUESTED", false);
                    editor.putInt("LOGIN_STATUS", 1);
                    Util.commitEditor(editor);
                    Toast.makeText(DashBoardActivity.this, "Logged In Successfully", Toast.LENGTH_SHORT).show();
                    linearLayoutUserInfo.setVisibility(View.VISIBLE);
                    linearLayoutLoginBtn.setVisibility(View.GONE);
                    openHomeScreen("HOME");
                } else {
                    AccountIdAndImei errorPayload= new Gson().fromJson(response.errorBody().charStream(), AccountIdAndImei.class);
                    PurchaseDialogs.showMessageDialog(DashBoardActivity.this, errorPayload.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AccountIdAndImei> call, Throwable t) {
                hideProgressDialog();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Shows the saved number, then starts MainActivity in a cleared new task and finishes this
     * activity, so the dashboard is not left behind it. title travels as the "flagForFrag" extra,
     * for example "HOME", "Movies", "LIVE TV" or "FM".
     */
    private void openHomeScreen(String title) {
        useremailText.setText(preferences.getString("MSISDN", ""));
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flagForFrag", title);
        startActivity(intent);
        finish();
    }

    /**
     * Clearing the code field does not reset OTP_REQUESTED, so the next onResume reopens the code
     * panel.
     */
    @OnClick
    public void showPhoneNumberLayout() {
        editTextOtp.getText().clear();
        showLayout(LayoutState.SHOW_WIFI_LAYOUT);
    }

    @OnClick
    public void goBack() {
        editTextOtp.getText().clear();
        showLayout(LayoutState.SHOW_WIFI_LAYOUT);
    }

    /**
     * Same effect as the skip branch of onClick. LOGIN_SKIP makes later creates hide the login
     * button.
     */
    @OnClick
    public void skipLogin() {
        editor.putBoolean("LOGIN_SKIP", true);
        Util.commitEditor(editor);
        openHomeScreen("HOME");
    }

    /**
     * Uses the same branching as the sign-in button: the enrichment endpoint when
     * AppHelper.enabled is set, the signed lookup otherwise.
     */
    @OnClick
    public void stillSignInWithVodafone() {
        if (AppHelper.enabled) {
            fetchHeaderEnrichment();
        } else {
            fetchMsisdnFromLookup();
        }
    }

    /**
     * The data state keeps the phone panel visible but hides the number field, its prefix label
     * and the underline, leaving only the sign-in button. The OTP state hides the whole phone
     * panel and leaves its children's visibility as it was.
     */
    public void showLayout(LayoutState state) {
        layoutState = state;
        switch (state) {
            case SHOW_WIFI_LAYOUT:
                dataNetworkLayout.setVisibility(View.INVISIBLE);
                enterPhoneNumberLayout.setVisibility(View.VISIBLE);
                editTextPhoneNumber.setVisibility(View.VISIBLE);
                phnNumberCode.setVisibility(View.VISIBLE);
                underLineView.setVisibility(View.VISIBLE);
                stillSignVodafoneBtn.setVisibility(View.INVISIBLE);
                signInWithVodafoneBtn.setVisibility(View.VISIBLE);
                enterOtpLayout.setVisibility(View.INVISIBLE);
                break;
            case SHOW_DATA_LAYOUT:
                dataNetworkLayout.setVisibility(View.INVISIBLE);
                enterPhoneNumberLayout.setVisibility(View.VISIBLE);
                editTextPhoneNumber.setVisibility(View.INVISIBLE);
                phnNumberCode.setVisibility(View.INVISIBLE);
                underLineView.setVisibility(View.INVISIBLE);
                stillSignVodafoneBtn.setVisibility(View.INVISIBLE);
                signInWithVodafoneBtn.setVisibility(View.VISIBLE);
                enterOtpLayout.setVisibility(View.INVISIBLE);
                break;
            case SHOW_OTP_LAYOUT:
                dataNetworkLayout.setVisibility(View.INVISIBLE);
                enterPhoneNumberLayout.setVisibility(View.INVISIBLE);
                enterOtpLayout.setVisibility(View.VISIBLE);
                break;

        }
        // The loading overlay is hidden in every state.
        linearLayoutLoading.setVisibility(View.INVISIBLE);
    }

    @OnClick
    public void resendOtp() {
        // true makes requestOtp show the code panel without checking isFinishing.
        requestOtp(true);
    }

    @OnClick
    public void verifyOtp(View v) {
        // The code is trimmed before the check and before sending, so "  1234 " is sent as "1234".
        // AppHelper.enabled chooses validateOtp with the stored transactionId, and otherwise
        // verifyPin.
        if (editTextOtp.getText().toString().trim().length() > 0) {
            if (AppHelper.enabled) {
                validateOtp(null, errorTextOtp, transactionId, editTextOtp.getText().toString().trim());
            } else {
                verifyPin(null, errorTextOtp, editTextOtp.getText().toString().trim());
            }
        } else {
            Toast.makeText(this, "Please enter the OTP you received.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    public void submit(View view) {
        // if the Network Type is DATA.
        if (layoutState == LayoutState.SHOW_DATA_LAYOUT) {
            editor.putString("SELECTED_OPERATOR", selectedOperator);
            Util.commitEditor(editor);
            if (AppHelper.enabled) {
                fetchHeaderEnrichment();
            } else {
                fetchMsisdnFromLookup();
            }
        } else {
            String enteredPhoneNumber = editTextPhoneNumber.getText().toString().trim();
            if (enteredPhoneNumber.length() > 0) {
                // Only the trimmed length is checked, not whether every character is a digit. An
                // entry of "55123456" becomes "97455123456". Seven- or nine-character entries get
                // the invalid-number toast.
                if (enteredPhoneNumber.length() == 8) {
                    enteredPhoneNumber = "974" + enteredPhoneNumber;
                    editor.putString("MSISDN", enteredPhoneNumber);
                    editor.putString("SELECTED_OPERATOR", selectedOperator);
                    Util.commitEditor(editor);
                    // AppHelper.enabled sends an OTP for the typed number. Otherwise login is
                    // called directly, with the signature field left as the last lookup stored it.
                    if (AppHelper.enabled) {
                        requestOtp(true);
                    } else {
                        login(true);
                    }
                } else {
                    Toast.makeText(this, "Please enter a valid phone number.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(DashBoardActivity.this, "Please enter the phone number.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @OnClick
    public void vodafonePrepaidClick() {
        vodafonePrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_selected_bg));
        // Padding is reapplied after each setBackground, because setting a background can replace
        // the view's padding with the drawable's own.
        vodafonePrepaidTxt.setPadding(20, 20, 20, 20);
        oredoPrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        oredoPrepaidTxt.setPadding(20, 20, 20, 20);
        vodafonePostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        vodafonePostpaidTxt.setPadding(20, 20, 20, 20);
        oredoPostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        oredoPostpaidTxt.setPadding(20, 20, 20, 20);

        // These four handlers differ only in which label is highlighted and which string is
        // stored. submit saves that string, and login sends it.
        selectedOperator = "vodafone_prepaid";
    }

    @OnClick
    public void oredoPrepaidClick() {
        oredoPrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_selected_bg));
        oredoPrepaidTxt.setPadding(20, 20, 20, 20);
        vodafonePrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        vodafonePrepaidTxt.setPadding(20, 20, 20, 20);
        vodafonePostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        vodafonePostpaidTxt.setPadding(20, 20, 20, 20);
        oredoPostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        oredoPostpaidTxt.setPadding(20, 20, 20, 20);

        selectedOperator = "oredo_prepaid";
    }

    @OnClick
    public void vodafonePostPaidClick() {
        vodafonePostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_selected_bg));
        vodafonePostpaidTxt.setPadding(20, 20, 20, 20);
        oredoPrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        oredoPrepaidTxt.setPadding(20, 20, 20, 20);
        vodafonePrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        vodafonePrepaidTxt.setPadding(20, 20, 20, 20);
        oredoPostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        oredoPostpaidTxt.setPadding(20, 20, 20, 20);

        selectedOperator = "vodafone_postpaid";
    }

    @OnClick
    public void oredoPostPaidClick() {
        oredoPostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_selected_bg));
        oredoPostpaidTxt.setPadding(20, 20, 20, 20);
        vodafonePostpaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        vodafonePostpaidTxt.setPadding(20, 20, 20, 20);
        oredoPrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        oredoPrepaidTxt.setPadding(20, 20, 20, 20);
        vodafonePrepaidTxt.setBackground(getResources().getDrawable(R.drawable.round_operator_bg));
        vodafonePrepaidTxt.setPadding(20, 20, 20, 20);

        selectedOperator = "oredo_postpaid";
    }

    /**
     * Returns null when neither location permission is granted. Otherwise it returns the network
     * provider's cached fix, which can also be null when none is cached.
     */
    private Location getLastLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // We don't have the required permission so we can't get the location through this method.
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private void verifyPin(final Dialog dialog, final TextView errorTv, String pin) {
        showProgressDialog("Verifying your number");
        // The pin is appended directly to the verify endpoint's path, followed by the token query,
        // before authentication is added.
        String url = UrlUtil.getLiveUrl(DashBoardActivity.this, R.string.verify_pin) + pin + "?token=" + preferences.getString("USER_TOKEN", "");
        url = UrlUtil.buildUrlWithAuth(url, DashBoardActivity.this);
        final String deviceId = RequestSigner.getDeviceId(DashBoardActivity.this);

        // Building the retrofit.
        ApiClient apiClient = new ApiClient(this);
        Retrofit retrofit = apiClient.getRetrofit();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<TpayResponse> apiCall = apiService.getTpayResponse(url);
        apiCall.enqueue(new Callback<TpayResponse>() {
            @Override
            public void onResponse(Call<TpayResponse> call, Response<TpayResponse> response) {
                hideProgressDialog();
                Log.e("VerifyCustomer", response.body().getDetails() + "\n" + response.body().getErrorMessage() + "\n" + response.body().getOperationStatusCode());
                if (response.isSuccessful()) {
                    // Operation status 0 means the pin was accepted. The details field is then
                    // used as the account id for sendAccountIdAndImei. Any other status shows the
                    // server's error text in the label passed in by verifyOtp.
                    if (response.body().getOperationStatusCode() == 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Log.e("account Id is", response.body().getDetails());
                        sendAccountIdAndImei(response.body().getDetails(), deviceId);
                    } else {
                        errorTv.setVisibility(View.VISIBLE);
                        errorTv.setText("" + response.body().getErrorMessage());
                    }
                } else {
                    TpayResponse errorPayload= new Gson().fromJson(response.errorBody().charStream(), TpayResponse.class);
                    PurchaseDialogs.showMessageDialog(DashBoardActivity.this, errorPayload.getMessage());
                }
            }

            @Override
            public void onFailure(Call<TpayResponse> call, Throwable t) {
                hideProgressDialog();
                try {
                    // Timeouts and all other failures both map to the server-connection dialog.
                    // Only NoConnectivityException gets the no-internet dialog.
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else {
                        PurchaseDialogs.showErrorDialog(DashBoardActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any exception is swallowed, including the one raised while progressDialog is still null
     * before the first showProgressDialog call.
     */
    private void hideProgressDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A new dialog is created on every call, so a dialog still showing from an earlier call is no
     * longer reachable through this field.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // loginStatus is refreshed from preferences before each click is handled.
        loginStatus = preferences.getInt("LOGIN_STATUS", 0);
        switch (v.getId()) {
            case R.id.btn_login_vodafone:
                if (AppHelper.enabled) {
                    fetchHeaderEnrichment();
                } else {
                    fetchMsisdnFromLookup();
                }
                break;
            // Sets the skip flag. Later creates then hide the login button, and onGeoAccessGranted
            // treats the user like a logged-in one when handling notifications.
            case R.id.skipTextView:
                editor.putBoolean("LOGIN_SKIP", true);
                Util.commitEditor(editor);
                openHomeScreen("HOME");
                break;
        }
    }

    /**
     * The three panel states that showLayout can display. submit checks only for SHOW_DATA_LAYOUT.
     */
    public enum LayoutState {
        SHOW_DATA_LAYOUT,
        SHOW_WIFI_LAYOUT,
        SHOW_OTP_LAYOUT
    }

}
