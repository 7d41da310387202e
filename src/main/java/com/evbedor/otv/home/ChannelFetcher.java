/*
 * Fetches one channel's details over Retrofit and routes the outcome. Successful and 401 responses
 * go to the ChannelCallback given at construction, while other HTTP errors and transport failures
 * become dialogs on the stored Context. Each request builds its own ApiClient and ApiService, so
 * only the callback and context carry over between calls. The call is enqueued, so request returns
 * at once and results arrive later through the anonymous Callback.
 */
package com.evbedor.otv.home;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import e.e.api.ApiService;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChannelFetcher implements ChannelRequester
{
    private ChannelCallback callback;
    private Context context;

    ChannelFetcher(ChannelCallback callback, Context context)
    {
        this.callback = callback;
        this.context = context;
    }


    @Override
    public void request(String url)
    {

        ApiClient client = new ApiClient(context);

        ApiService service = client.getRetrofit().create(ApiService.class);
        // Whatever string the presenter passes in as a channel id is used here directly as the
        // request url.
        Call<ChannelIndividual> channelIndividualCall = service.getChannelIndividual(url);
        DebugLog.logResponse(channelIndividualCall);
        channelIndividualCall.enqueue(new Callback<ChannelIndividual>()
        {
            @Override
            public void onFailure(Call<ChannelIndividual> call, Throwable t)
            {

                try
                {
                    // Only NoConnectivityException leads to the no-internet dialog; every other
                    // throwable, timeouts included, leads to the no-server-connection dialog.
                    if (t instanceof NoConnectivityException)
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    else if (t instanceof SocketTimeoutException)
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    else
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
                catch (Exception e)
                {
                    // Any exception raised while showing the dialog is printed and swallowed, so
                    // it does not escape onFailure.
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call<ChannelIndividual> call, Response<ChannelIndividual> response)
            {
                // isSuccessful means a 2xx code, and the body is handed to the callback unchanged.
                if (response.isSuccessful())
                {
                    callback.onChannelLoaded(response.body());
                }
                else if (response.raw().code() == 401)
                {
                    // A 401 is reported as an expired token rather than shown as an error, so the
                    // caller can refresh the token and retry.
                    callback.onTokenExpired();
                }
                else
                {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // The error body is parsed with the same ChannelIndividual model so that its
                    // message can be shown in the API error dialog.
                    ChannelIndividual channelIndividual = gson.fromJson(response.errorBody().charStream(), ChannelIndividual.class);
                    PurchaseDialogs.showApiErrorDialog(context, channelIndividual.getMessage());
                }
            }
        });

    }
}
