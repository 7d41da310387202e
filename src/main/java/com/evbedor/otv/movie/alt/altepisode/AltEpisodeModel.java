/*
 * Fetches the episode list from a caller-built URL with Retrofit and reports the outcome: a
 * successful body goes to the listener, an HTTP 401 asks the listener to refresh the token, and
 * other error codes or network failures show a dialog instead. The call runs asynchronously
 * through enqueue, so results arrive later through the callback rather than from
 * askAltEpisodesContent itself.
 */
package com.evbedor.otv.movie.alt.altepisode;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.alt.AltEpisode;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AltEpisodeModel implements AltEpisodeInterface.altEpisodeInteractor {
    private AltEpisodeInterface.altEpisodeListener altEpisodeListener;
    private Context context;

    AltEpisodeModel(AltEpisodeInterface.altEpisodeListener altEpisodeListener, Context context) {
        this.altEpisodeListener = altEpisodeListener;
        this.context = context;
    }

    @Override
    public void askAltEpisodesContent(String api) {
        // A new client is built for each request from the stored context.
        ApiClient apiClient = new ApiClient(context);

        Call<List<AltEpisode>> call = apiClient.getRetrofit().create(AltEpisodeInterface.class).getEpisodes(api);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<List<AltEpisode>>() {
            @Override
            public void onResponse(Call<List<AltEpisode>> call, Response<List<AltEpisode>> response) {
                // isSuccessful means a status from 200 to 299.
                if (response.isSuccessful()) {
                    altEpisodeListener.takeAltEpisodesContent(response.body());

                } else if (response.raw().code() == 401) {
                    altEpisodeListener.onTokenExpired();
                } else {
                    // Other codes, such as 500, are parsed from the error body as a single
                    // AltEpisode so its message can be shown in an API error dialog; the
                    // listener's onError is not called.
                    Gson gson = new Gson();
                    AltEpisode error = gson.fromJson(response.errorBody().charStream(), AltEpisode.class);
                    PurchaseDialogs.showApiErrorDialog(context, error.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<AltEpisode>> call, Throwable throwable) {
                DebugLog.logMessage(throwable.getMessage());

                try {
                    // A missing connection shows NO_INTERNET; timeouts and every other failure
                    // show NO_SERVERCONNECTION, and any exception raised while showing the dialog
                    // is caught and printed.
                    if (throwable instanceof NoConnectivityException)
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    else if (throwable instanceof SocketTimeoutException)
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    else
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
