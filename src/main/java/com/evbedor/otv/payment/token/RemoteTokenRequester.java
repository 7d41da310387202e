/*
 * Performs the payment-token requests with Retrofit and reports outcomes to a TokenCallback, which
 * PaymentTokenPresenter supplies as itself. login maps 401 to token-expired and 422 to invalid
 * input. refreshToken handles 498 by clearing the stored payment token and closing the screen.
 * Other HTTP errors read the error body as a LoginRegistration and show its message, and timeouts
 * or connection failures show error dialogs.
 */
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

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemoteTokenRequester implements PaymentTokenService.TokenRequester {
    private PaymentTokenService.TokenCallback listener;
    /**
     * Used for dialogs and preferences, and cast to Activity on a 498, so it must be an Activity
     * whenever refreshToken is used.
     */
    private Context context;

    RemoteTokenRequester(PaymentTokenService.TokenCallback tokenCallback, Context context) {
        this.listener = tokenCallback;
        this.context = context;
    }

    @Override
    public void login(String authKey) {
        PaymentTokenService service = new ApiClient(context).getRetrofit().create(PaymentTokenService.class);
        Call<LoginRegistration> call = service.login(authKey);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<LoginRegistration>() {
            @Override
            public void onResponse(Call<LoginRegistration> call, Response<LoginRegistration> response) {
                if (response.isSuccessful()) {
                    listener.onLoginSuccess(response.body());
                }else {
                    if(response.raw().code() == 401){
                        listener.onTokenExpired();
                    }else if(response.raw().code() == 422){
                        listener.onInvalidInput();
                    }else{
                        // Any other status is parsed from the JSON error body into
                        // LoginRegistration only so that getMessage can be shown.
                        Gson gson = new Gson();
                        LoginRegistration previousResponse = gson.fromJson(response.errorBody().charStream(), LoginRegistration.class);
                        PurchaseDialogs.showApiErrorDialog(context, previousResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginRegistration> call, Throwable t) {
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
        PaymentTokenService service = new ApiClient(context).getRetrofit().create(PaymentTokenService.class);
        // paymentToken is likewise sent as the request URL itself.
        Call<RefreshPaymentToken> call = service.refreshToken(paymentToken);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<RefreshPaymentToken>() {
            @Override
            public void onResponse(Call<RefreshPaymentToken> call, Response<RefreshPaymentToken> response) {
                if (response.isSuccessful()) {
                    listener.onRefreshSuccess(response.body());
                }else {
                    // A 498 ends the session: a short toast is shown, USER_PAYMENT_TOKEN is
                    // overwritten with an empty string and committed, and then the Activity
                    // finishes. There is no 401 branch here, so a 401 falls through to the
                    // error-body path below.
                    if(response.raw().code() == 498){
                        Toast.makeText(context,"Your current session has expired. Please try again.", Toast.LENGTH_SHORT).show();
                        SharedPreferences preferences = context.getSharedPreferences("OTV_SHARED_PREFS", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("USER_PAYMENT_TOKEN", "");
                        Util.commitEditor(editor);
                        ((Activity)context).finish();
                    } else{
                        Gson gson = new Gson();
                        // The error body is read as LoginRegistration, not RefreshPaymentToken,
                        // and only its message is used.
                        LoginRegistration previousResponse = gson.fromJson(response.errorBody().charStream(), LoginRegistration.class);
                        PurchaseDialogs.showApiErrorDialog(context, previousResponse.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<RefreshPaymentToken> call, Throwable t) {
                // Other Throwable types end the request without a dialog or any call to the
                // presenter.
                if(t instanceof SocketTimeoutException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }else if(t instanceof ConnectException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });

    }
}
