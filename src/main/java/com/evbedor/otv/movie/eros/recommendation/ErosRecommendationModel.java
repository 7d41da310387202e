/*
 * Fetches the recommendation list asynchronously and reports the outcome to a listener.
 * askRecommendationContent builds a Retrofit service from ApiClient, queues the GET for the given
 * URL and returns at once. The callback then passes a successful list on, signals token expiry on
 * HTTP 401, or shows an error dialog when the request itself fails.
 */
package com.evbedor.otv.movie.eros.recommendation;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.eros.ErosRecommendation;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErosRecommendationModel implements ErosRecommendationInterface.erosRecommendationInteractor{
    private ErosRecommendationInterface.erosRecommendationListener erosRecommendationListener;
    private Context context;

    ErosRecommendationModel(ErosRecommendationInterface.erosRecommendationListener erosRecommendationListener,
                            Context context){
        this.erosRecommendationListener = erosRecommendationListener;
        this.context = context;
    }

    @Override
    public void askRecommendationContent(String url) {
        // A new client and service are built on every call, so nothing carries over between
        // requests.
        ErosRecommendationInterface erosRecommendationInterface = new ApiClient(context).getRetrofit()
                .create(ErosRecommendationInterface.class);
        Call<List<ErosRecommendation>> call = erosRecommendationInterface.getErosRecommendationContents(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<ErosRecommendation>>() {
            @Override
            public void onResponse(Call<List<ErosRecommendation>> call, Response<List<ErosRecommendation>> response) {
                if (response.isSuccessful()){
                    erosRecommendationListener.takeErosRecommendation(response.body());
                }else{
                    // Only 401 gets a reaction; for any other error status the listener receives
                    // no call at all.
                    if (response.raw().code() == 401) {
                        erosRecommendationListener.onTokenExpired();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ErosRecommendation>> call, Throwable t) {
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
