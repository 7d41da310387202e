/*
 * Requests the subscription status from a supplied URL and maps the result onto a
 * SubscriptionListener. A successful body goes to onStatusLoaded and HTTP 401 goes to
 * onTokenExpired. Other HTTP errors and some network failures are shown as dialogs.
 */
package subscription.impl;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Channel;
import com.evbedor.otv.pojo.mcarbon.McarbonSubscriptionStatus;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import subscription.SubscriptionApi;

class SubscriptionFetcher implements SubscriptionApi.SubscriptionRequester {

    private SubscriptionApi.SubscriptionListener listener;
    private Context context;

    SubscriptionFetcher(SubscriptionApi.SubscriptionListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void requestStatus(String url) {
        // A new ApiClient and service are created for each request.
        SubscriptionApi api = new ApiClient(context).getRetrofit().create(SubscriptionApi.class);
        Call<McarbonSubscriptionStatus> call = api.fetchStatus(url);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<McarbonSubscriptionStatus>() {
            @Override
            public void onFailure(Call<McarbonSubscriptionStatus> call, Throwable t) {
                // Timeouts and refused connections both notify the listener and show a dialog. Any
                // other throwable is not reported, so neither the listener nor the view hears of
                // it.
                if (t instanceof SocketTimeoutException) {
                    listener.onError("Sorry. SocketTimeout Exception");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    listener.onError("No Internet. Please check your internet connection.");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<McarbonSubscriptionStatus> call, Response<McarbonSubscriptionStatus> response) {
                if (response.isSuccessful()) {
                    listener.onStatusLoaded(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        listener.onTokenExpired();
                    } else {
                        // Any other HTTP error is parsed as a Channel object only to read its
                        // message for the dialog. The listener is not called, so the view gets no
                        // error or progress update.
                        Gson gson= new Gson();
                        Channel error = gson.fromJson(response.errorBody().charStream(), Channel.class);
                        PurchaseDialogs.showApiErrorDialog(context, error.getMessage());
                    }
                }
            }
        });
    }
}
