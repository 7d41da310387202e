/*
 * Fetches launcher contents asynchronously and reports the outcome to a listener. askContent
 * builds a Retrofit service from ApiClient, queues the GET for the given URL and returns at once.
 * The callback then passes a successful body on, signals token expiry on HTTP 401, or shows an
 * error dialog when the request itself fails.
 */
package com.evbedor.otv.movie.eros.launcher;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.eros.ErosLauncherContents;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErosLauncherContentModel implements ErosLauncherContentInterface.erosLauncherContentInteractor{
    private ErosLauncherContentInterface.erosLauncherContentListener erosLauncherContentListener;
    private Context context;

    ErosLauncherContentModel(ErosLauncherContentInterface.erosLauncherContentListener erosLauncherContentListener,
                             Context context){
        this.erosLauncherContentListener = erosLauncherContentListener;
        this.context = context;
    }

    @Override
    public void askContent(String url) {
        // A new client and service are built on every call, so nothing carries over between
        // requests.
        ErosLauncherContentInterface erosLauncherContentInterface = new ApiClient(context).getRetrofit()
                .create(ErosLauncherContentInterface.class);

        Call<ErosLauncherContents> call = erosLauncherContentInterface.getErosLauncherContents(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<ErosLauncherContents>() {
            @Override
            public void onResponse(Call<ErosLauncherContents> call, Response<ErosLauncherContents> response) {
                if (response.isSuccessful()){
                    erosLauncherContentListener.takeProviderContent(response.body());
                }else{
                    // Only 401 gets a reaction; for any other error status the listener receives
                    // no call at all.
                    if (response.raw().code() == 401) {
                        erosLauncherContentListener.onTokenExpired();
                    }
                }
            }

            @Override
            public void onFailure(Call<ErosLauncherContents> call, Throwable t) {
                DebugLog.logMessage(t.getMessage());
                // Any exception thrown while showing the dialog is caught and printed, so the
                // callback never rethrows.
                try {
                    // A NoConnectivityException gets the no-internet dialog; every other failure,
                    // such as a timeout, gets the no-server one.
                    if (t instanceof NoConnectivityException){
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
