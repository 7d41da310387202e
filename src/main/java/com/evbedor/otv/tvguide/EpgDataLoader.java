/*
 * Fetches one page of programme guide data for a channel and date and reports it through an
 * EpgCallback. loadEpg enqueues an asynchronous Retrofit call. Success delivers the body together
 * with the caller's reset flag, a 401 reports token expiry, and a 418 reports the guide as
 * unavailable. Other error statuses and transport failures show dialogs without calling the
 * callback.
 */
package com.evbedor.otv.tvguide;

import android.content.Context;
import android.util.Log;

import e.e.api.ApiService;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.epg.Epg;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EpgDataLoader implements EpgLoader {

    private EpgCallback callback;
    private Context context;

    public EpgDataLoader(EpgCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * channelId, date and pageNumber go straight into the getEpg request; reset is not sent and
     * only travels back unchanged to deliverEpg with the result.
     */
    @Override
    public void loadEpg(final String channelId, final String date, Integer pageNumber, final boolean reset) {

        ApiService apiService =
                new ApiClient(context).getRetrofit().create(ApiService.class);

        // Only synchronous failures while building or enqueueing the call are caught here, not
        // errors inside the callbacks.
        try {
            Call<Epg> call = apiService.getEpg(channelId, date, pageNumber);
            call.enqueue(new Callback<Epg>() {


                @Override
                public void onResponse(Call<Epg> call, Response<Epg> response) {
                    if (response.isSuccessful()) {

                        // The body is forwarded as is, including a null for a successful response
                        // without content.
                        callback.deliverEpg(response.body(), reset);

                    } else {
                        // 401 and 418 are checked before parsing the error body, so neither of
                        // them shows a dialog.
                        if(response.raw().code() == 401){
                            callback.onTokenExpired();
                        }else if (response.raw().code() == 418){
                            callback.onEpgUnavailable();
                        }else{
                            // Any other status parses the error body as an Epg only to show its
                            // message in a dialog.
                            Epg epg = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), Epg.class);
                            PurchaseDialogs.showApiErrorDialog(context, epg.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Epg> call, Throwable t) {
                    Log.e("Tv Guide response", "" + t.getMessage());

                    try {
                        // A missing connection gives NO_INTERNET; a timeout and every other
                        // throwable give NO_SERVERCONNECTION.
                        if (t instanceof NoConnectivityException){
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        }else if (t instanceof SocketTimeoutException){
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }else {
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }
                    } catch (Exception e) {
                        // Exceptions from the dialog helper are printed and swallowed.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
