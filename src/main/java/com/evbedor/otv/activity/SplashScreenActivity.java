/*
 * Startup screen that shows the version name and a footer and logs an app start. After three
 * seconds it either shows a geo-lock dialog when roaming or asks the server whether an update is
 * needed. The update response is written to OTV_SHARED_PREFS. When no update is required,
 * navigateNext picks the next screen from WelcomePrefs and the stored login and OTP flags;
 * otherwise an update dialog is shown. prefs and prefsEditor are set in onCreate and shared by the
 * callbacks, navigateNext and the OTP dialog. onPause finishes the activity.
 */
package com.evbedor.otv.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.CheckUpdate;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import e.e.api.ApiService;
import welcome.WelcomePrefs;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Splash screen activity before launching the landing page of the app
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Filled from the package info in onCreate. It stays null if that lookup fails.
     */
    String appVersion;
    @BindView(R.id.version)
    TextView versionTxt;
    @BindView(R.id.footer_text)
    TextView footerTxt;

    /**
     * Posted once, 3000 ms after onCreate, to run the roaming check.
     */
    Runnable runnable;
    Handler handler;



    /**
     * Opened in onCreate. Every later read and write goes through these two fields.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;


    /**
     * Retrofit delivers these callbacks on the main thread, so they can show dialogs and start
     * activities directly.
     */
    private void checkForUpdate(){
        String url = UrlUtil.buildUrlWithAuth(
                UrlUtil.getLiveUrl(this, R.string.app_version_check), this);
        ApiClient apiClient = new ApiClient(this);
        Retrofit retrofit = apiClient.getRetrofit();



        Call<CheckUpdate> call = retrofit.create(ApiService.class).getCheckUpdate(
                url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<CheckUpdate>() {
            @Override
            public void onResponse(Call<CheckUpdate> call, Response<CheckUpdate> response) {
                if(response.isSuccessful()){
                    boolean updateRequired = response.body().getUpdateRequired();
                    boolean forceUpdate = response.body().getForceUpdate();

                    // These three values are stored before the branch below, so later screens can
                    // read them whichever way it goes.
                    prefsEditor.putString("WHAT_NEW_URI", response.body().getWhatsNewUrl());
                    prefsEditor.putString("UPDATE_INSTRUCTION_URI", response.body().getUpdateInstructionUrl());
                    prefsEditor.putBoolean("SHOW_UPDATE_UI", response.body().getShowUpdate());

                    Util.commitEditor(prefsEditor);

                    // Example: required=true, force=false shows the optional dialog. Both true
                    // shows the forced dialog. required=false navigates on whatever force says. A
                    // dialog only appears when the what's-new URL is non-null; otherwise nothing
                    // further happens and the splash stays on screen.
                    if(updateRequired && !forceUpdate){
                        if(response.body().getWhatsNewUrl() != null) {
                            PurchaseDialogs.showUpdateDialog(SplashScreenActivity.this,forceUpdate,response.body().getWhatsNewUrl(),response.body().getUpdateInstructionUrl());
                        }
                    } else if(updateRequired && forceUpdate){
                        if(response.body().getWhatsNewUrl() != null) {
                            PurchaseDialogs.showUpdateDialog(SplashScreenActivity.this,forceUpdate,response.body().getWhatsNewUrl(),response.body().getUpdateInstructionUrl());
                        }
                    } else {
                        navigateNext();
                    }

                } else {
                    // The error body is parsed as CheckUpdate only for its message. Any exception
                    // from showing the dialog is logged.
                    CheckUpdate currentResponse = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), CheckUpdate.class);
                    try {
                        PurchaseDialogs.showApiErrorDialog(SplashScreenActivity.this,currentResponse.getMessage());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckUpdate> call, Throwable t) {
                try {
                    // NoConnectivityException gets the no-internet dialog. Timeouts and every
                    // other failure get the no-server-connection dialog.
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(SplashScreenActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(SplashScreenActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else {
                        PurchaseDialogs.showErrorDialog(SplashScreenActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_dark);
        prefs = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        ButterKnife.bind(this);

        AnalyticsTracker analyticsTracker = new AnalyticsTracker(this);
        analyticsTracker.logAppStart();
        // The two-argument fromHtml needs API 24. Older devices use the single-argument form, and
        // both render a line break and bold red text.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            footerTxt.setText(Html.fromHtml("Exclusively for <br> <font color='red'><b>EXAMPLE TELECOM CUSTOMERS</b></font>", Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        else {
            footerTxt.setText(Html.fromHtml("Exclusively for <br> <font color='red'><b>EXAMPLE TELECOM CUSTOMERS</b></font>"), TextView.BufferType.SPANNABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the layout extends under the status bar, which is made
            // transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


        try {
            // If the package lookup fails, the version text keeps its layout value.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTxt.setText(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Created on the main thread, so the runnable also runs there after the 3000 ms delay.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                try {
                     /*for Geo-Blocking*/
                    boolean isUserRoaming = AppHelper.isRoaming(SplashScreenActivity.this);
                    // When roaming, only the GEO_LOCK dialog is shown: no update check and no
                    // navigation.
                    if (!isUserRoaming) {
                        checkForUpdate();
                    } else {
                        PurchaseDialogs.showErrorDialog(SplashScreenActivity.this, PurchaseDialogs.ErrorType.GEO_LOCK);
                    }
                } catch (Exception e){
                    try {
                        e.printStackTrace();
                    } catch (Exception e2 ){
                        e2.printStackTrace();
                    }
                }

            }
        };
        handler.postDelayed(runnable, 3000);

    }

    private void navigateNext() {

        Intent intent = null;
        // The initial true is immediately overwritten by WelcomePrefs.
        boolean chooseLanguageFirst = true;
        WelcomePrefs preferences = new WelcomePrefs(SplashScreenActivity.this);
        chooseLanguageFirst = preferences.isFirstTimeLaunch();
        // A first launch goes to language selection. Otherwise the login and OTP flags decide the
        // next screen.
        if (!chooseLanguageFirst) {

                /* Check if Login status is true */

            int loginStatus = prefs.getInt("LOGIN_STATUS", 0);
            // LOGIN_STATUS defaults to 0. Any value other than 1 counts as not logged in and
            // records LOGIN_SKIP.
            if (loginStatus != 1) {
        /* Set a flag if login was skipped */
                prefsEditor.putBoolean("LOGIN_SKIP", true);
                Util.commitEditor(prefsEditor);

            }
            /* Check if OTP is already requested*/
            boolean requestOTP = prefs.getBoolean("OTP_REQUESTED", false);
            // The OTP flag wins over login status. Example: status 1 with OTP true shows the
            // dialog. Status 1 with OTP false opens MainActivity with HOME. Status 0 with OTP
            // false opens IntermediateActivity.
            if (requestOTP) {
                showOtpDialog();
            } else if (loginStatus == 1) {
                intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                // These flags clear the task, so back from the next screen does not return to the
                // splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("flagForFrag","HOME");
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(SplashScreenActivity.this, IntermediateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }


        } else {

            intent = new Intent(SplashScreenActivity.this, LanguageSelectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for example during the three-second wait, ends this activity.
        // Reopening the app starts a fresh splash.
        finish();

    }

    /**
     * The dialog cannot be cancelled, so one of the two buttons must be chosen. Yes opens
     * DashBoardActivity with HOME and leaves OTP_REQUESTED set. No clears the flag and opens
     * IntermediateActivity.
     */
    private void showOtpDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Enter OTP");
        alertDialogBuilder.setMessage("Do you want to enter the OTP you received?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent intent = new Intent(SplashScreenActivity.this, DashBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("flagForFrag","HOME");
                startActivity(intent);
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Clearing the flag stops the next start from asking again.
                prefsEditor.putBoolean("OTP_REQUESTED", false);
                Util.commitEditor(prefsEditor);
                /* Intent to intermediate page */
                Intent intent = new Intent(SplashScreenActivity.this, IntermediateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        // An exception from show is swallowed. In that case no screen is opened from here.
        try {
            alertDialog.show();
        } catch (Exception ex) {
        }
    }
}
