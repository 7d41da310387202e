package com.evbedor.otv.payment.token;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.Util;

import e.b.d.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import l.d_2;
import l.f_2;
import l.t;

/**
 * Every request builds a fresh ApiClient and service. Outcomes go either to the listener or
 * straight to dialogs shown on the given context.
 */
class RemoteTokenRequester implements PaymentTokenService.TokenRequester {
    private PaymentTokenService.TokenCallback listener;
    private Context context;

    RemoteTokenRequester(PaymentTokenService.TokenCallback tokenCallback, Context context) {
        this.listener = tokenCallback;
        this.context = context;
    }

    @Override
    public void login(String authKey) {
        PaymentTokenService service = new ApiClient(context).getRetrofit().b(PaymentTokenService.class);
        d_2<LoginRegistration> call = service.login(authKey);
        DebugLog.logResponse(call);
        call.m(new f_2<LoginRegistration>() {
            @Override
            public void onResponse(d_2<LoginRegistration> call, t<LoginRegistration> response) {
                if (response.e()) {
                    listener.onLoginSuccess(response.a());
                }else {
                    // Code 401 reports expiry and 422 reports invalid input. Any other
                    // unsuccessful code shows the server's message in a dialog.
                    if(response.g().i() == 401){
                        listener.onTokenExpired();
                    }else if(response.g().i() == 422){
                        listener.onInvalidInput();
                    }else{
                        e_2 gson = new e_2();
                        // The error body is read as a LoginRegistration only to take its message.
                        LoginRegistration previousResponse = gson.h(response.d().a(), LoginRegistration.class);
                        PurchaseDialogs.showApiErrorDialog(context, previousResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(d_2<LoginRegistration> call, Throwable t) {
                // Only timeouts and refused connections show a dialog. Any other failure leaves
                // the listener uncalled.
                if(t instanceof SocketTimeoutException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }else if(t instanceof ConnectException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });

    }

    @Override
    public void refreshToken(String paymentToken) {
        PaymentTokenService service = new ApiClient(context).getRetrofit().b(PaymentTokenService.class);
        d_2<RefreshPaymentToken> call = service.refreshToken(paymentToken);
        DebugLog.logResponse(call);
        call.m(new f_2<RefreshPaymentToken>() {
            @Override
            public void onResponse(d_2<RefreshPaymentToken> call, t<RefreshPaymentToken> response) {
                if (response.e()) {
                    listener.onRefreshSuccess(response.a());
                }else {
                    // On code 498 the stored payment token is overwritten with an empty string and
                    // the screen is finished. No listener method runs on this path.
                    if(response.g().i() == 498){
                        Toast.makeText(context,"Your current session has expired. Please try again.", Toast.LENGTH_SHORT).show();
                        SharedPreferences preferences = context.getSharedPreferences("OTV_SHARED_PREFS", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("USER_PAYMENT_TOKEN", "");
                        Util.commitEditor(editor);
                        ((Activity)context).finish();
                    } else{
                        e_2 gson = new e_2();
                        // Refresh errors are read with the login type as well, just to take the
                        // message.
                        LoginRegistration previousResponse = gson.h(response.d().a(), LoginRegistration.class);
                        PurchaseDialogs.showApiErrorDialog(context, previousResponse.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(d_2<RefreshPaymentToken> call, Throwable t) {
                if(t instanceof SocketTimeoutException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }else if(t instanceof ConnectException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });

    }
}
