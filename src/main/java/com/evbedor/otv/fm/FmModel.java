/*
 * Loads the FM category list and reports the outcome to an FmListener. askFm sends an asynchronous
 * Retrofit request built from ApiClient, and its callback routes a successful body to takeFm, a
 * 401 to onTokenExpired, and any other status to an error dialog.
 */
package com.evbedor.otv.fm;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Channel;
import com.evbedor.otv.pojo.Fm;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class FmModel implements FmApiInterface.FmListInteractor {
    private FmApiInterface.FmListener fmListener;
    private Context context;

    FmModel(FmApiInterface.FmListener fmListener, Context context) {
        this.fmListener = fmListener;
        this.context = context;
    }

    @Override
    public void askFm(String url) {
        ApiClient baseApiClient = new ApiClient(context);
        Retrofit retrofit = baseApiClient.getRetrofit();
        FmApiInterface fmApiInterface = retrofit.create(FmApiInterface.class);
        Call<List<Fm>> call = fmApiInterface.getFM(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<Fm>>() {
            @Override
            public void onResponse(Call<List<Fm>> call, Response<List<Fm>> response) {
                if (response.isSuccessful()) {
                    fmListener.takeFm(response.body());
                } else if (response.raw().code() == 401) {
                    fmListener.onTokenExpired();
                } else {
                    // Other error statuses are parsed from the error body as a Channel only to
                    // read its message.
                    Channel error = new Gson().fromJson(response.errorBody().charStream(), Channel.class);
                    PurchaseDialogs.showApiErrorDialog(context, error.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<Fm>> call, Throwable t) {
                // Timeouts and refused connections both notify the listener and show a dialog; any
                // other failure is dropped without a message.
                if (t instanceof SocketTimeoutException) {
                    fmListener.onError("Sorry. SocketTimeout Exception");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    fmListener.onError("No Internet. Please check your internet connection.");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

}
