/*
 * Fetches the channel list asynchronously and reports the outcome to a ChannelListCallback, which
 * here is the presenter. Success hands over the parsed body and a 401 reports an expired token.
 * Other HTTP errors show an API error dialog, while timeouts and refused connections go to onError
 * and also show a dialog.
 */
package com.evbedor.otv.channel;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Channel;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* This is the interactor class which implements ChannelInteractor interface and is responsible
 * for loading all the channels when asked.
 *
 * */
class ChannelInteractorImpl implements ChannelApi.ChannelInteractor {
    private ChannelApi.ChannelListCallback callback;
    private Context context;
    ChannelInteractorImpl(ChannelApi.ChannelListCallback callback,Context context) {
        this.callback = callback;
        this.context=context;
    }

    @Override
    public void loadChannels(String header) {
        // ApiClient keeps one static Retrofit, so whichever client built it first also serves this
        // call.
        ChannelApi service = new ApiClient(context).getRetrofit().create(ChannelApi.class);
        // The argument named header is the full request URL, because getChannels takes it through
        // @Url.
        Call<List<Channel>> repos = service.getChannels(header);
        DebugLog.logResponse(repos);
        repos.enqueue(new Callback<List<Channel>>() {
            @Override
            public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                if(response.isSuccessful()){
                    callback.onChannelsLoaded(response.body());
                }else{
                    // A 401 returns early, so the error body is not parsed and no dialog is shown;
                    // the presenter instead asks the view to renew the token.
                    if(response.raw().code()==401){
                        callback.onTokenExpired();
                        return;
                    }
                    Gson gson=new Gson();
                    // The error body is read as a Channel only to pull out its message for the
                    // dialog.
                    Channel tokenResponse=gson.fromJson(response.errorBody().charStream(),Channel.class);
                    PurchaseDialogs.showApiErrorDialog(context,tokenResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<Channel>> call, Throwable t) {
                // Only timeouts and connection exceptions are reported; any other failure reaches
                // neither the callback nor a dialog.
                if (t instanceof SocketTimeoutException) {
                    callback.onError("Sorry. SocketTimeout Exception");
                    PurchaseDialogs.showErrorDialog(context,
                            PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    callback.onError("No Internet. Please check your internet connection.");
                    PurchaseDialogs.showErrorDialog(context,
                            PurchaseDialogs.ErrorType.NO_INTERNET);

                }
            }

        });
    }
}
