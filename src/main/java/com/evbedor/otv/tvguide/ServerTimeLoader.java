/*
 * Fetches the server's current time and hands it to a ServerTimeCallback. load enqueues an
 * asynchronous Retrofit call. A successful body goes to deliverServerTime, and a 401 goes to
 * onTokenExpired. Other error statuses show a dialog with the message read from the error body,
 * and transport failures show a connectivity or server dialog; in those cases the callback is
 * never called.
 */
package com.evbedor.otv.tvguide;

import android.content.Context;
import android.util.Log;

import e.e.api.ApiService;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.epg.Epg;
import com.evbedor.otv.pojo.epg.ServerTime;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerTimeLoader implements TvGuideLoader {

    /**
     * The callback is held for the loader's lifetime, and the presenter decides whether a late
     * result still matters.
     */
    private ServerTimeCallback callback;
    private Context context;

    ServerTimeLoader(ServerTimeCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }


    @Override
    public void load() {


        // A new ApiClient and service are created on every load.
        ApiService apiService =
                new ApiClient(context).getRetrofit().create(ApiService.class);

        // Catches only failures raised while creating or enqueueing the call; the response
        // handlers run afterwards outside this block.
        try {
            Call<ServerTime> call = apiService.getServerTime();

            call.enqueue(new Callback<ServerTime>() {


                @Override
                public void onResponse(Call<ServerTime> call, Response<ServerTime> response) {
                    if (response.isSuccessful()) {

                        // Passed through unchecked; the body is null for a successful response
                        // with no content.
                        callback.deliverServerTime(response.body());

                    } else {
                        // A 401 asks for token renewal and shows no dialog.
                        if(response.raw().code() == 401){
                            callback.onTokenExpired();
                        }else{
                            // Error bodies are read as Epg JSON purely to pull out the message for
                            // the dialog.
                            Epg epg = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), Epg.class);
                            PurchaseDialogs.showApiErrorDialog(context, epg.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServerTime> call, Throwable t) {
                    Log.e("Tv Guide response", "" + t.getMessage());

                    try {
                        // No connection maps to NO_INTERNET; timeouts and all other throwables map
                        // to NO_SERVERCONNECTION.
                        if (t instanceof NoConnectivityException){
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        }else if (t instanceof SocketTimeoutException){
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }else {
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }
                    } catch (Exception e) {
                        // Any exception while showing the dialog is printed and not rethrown.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
