/*
 * Fetches the channel category list from the API and reports the outcome to a CategoryListener.
 * refresh enqueues an asynchronous Retrofit call. A successful body goes to onCategoriesLoaded,
 * and a 401 goes to onTokenExpired. Any other error status shows a dialog with the message parsed
 * from the error body, and a transport failure shows a connectivity or server dialog. In those
 * last two cases the listener is not called at all.
 */
package com.evbedor.otv.tvguide;

import android.content.Context;
import android.util.Log;

import e.e.api.ApiService;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.epg.ChannelCategory;
import com.evbedor.otv.pojo.epg.Epg;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChannelCategoryLoader implements Refreshable {


    /**
     * Receives every result for the loader's whole life, so responses that arrive after a screen
     * closes still reach it; the presenter drops them through its own null view check.
     */
    private CategoryListener presenter;
    private Context context;

    ChannelCategoryLoader(CategoryListener presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }


    @Override
    public void refresh() {

        // A fresh ApiClient and service proxy are built on each refresh rather than reused between
        // calls.
        ApiService apiService = new ApiClient(context).getRetrofit().create(ApiService.class);

        // Only exceptions thrown while creating or enqueueing the call land in the outer catch;
        // the callbacks run later, outside this try.
        try {
            Call<List<ChannelCategory>> call = apiService.getChannelCategories();

            call.enqueue(new Callback<List<ChannelCategory>>() {


                @Override
                public void onResponse(Call<List<ChannelCategory>> call, Response<List<ChannelCategory>> response) {
                    if (response.isSuccessful()) {

                        Log.e("call", "call Successful");

                        // The body is passed on as is; Retrofit gives null here for a successful
                        // response with no content.
                        presenter.onCategoriesLoaded(response.body());

                    } else {
                        // A 401 shows no dialog and only asks the listener to renew the token.
                        if(response.raw().code() == 401){
                            presenter.onTokenExpired();
                        }else{
                            // The error body is parsed with Gson as an Epg just to read its
                            // message for the dialog.
                            Epg epg = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), Epg.class);
                            PurchaseDialogs.showApiErrorDialog(context, epg.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ChannelCategory>> call, Throwable t) {
                    Log.e("Tv Guide response", "" + t.getMessage());

                    try {
                        // NoConnectivityException maps to NO_INTERNET; a timeout and every other
                        // throwable map to NO_SERVERCONNECTION.
                        if (t instanceof NoConnectivityException){
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        }else if (t instanceof SocketTimeoutException){
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }else {
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }
                    } catch (Exception e) {
                        // A failure while showing the dialog is only printed, so onFailure never
                        // throws.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
