/*
 * Requests suggestion keys from a caller-supplied URL through ApiClient and passes a successful
 * list to the listener. Only a 2xx response reaches the listener. Other HTTP responses produce no
 * callback, and transport failures show an error dialog without notifying the listener.
 */
package com.evbedor.otv.movie.search.suggestionkeys;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.SearchKey;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchKeyModel implements SearchInterface.searchKeyInteractor {

    private SearchInterface.searchKeyListener searchKeyListener;
    private Context context;

    SearchKeyModel(SearchInterface.searchKeyListener searchKeyListener,
                   Context context) {
        this.searchKeyListener = searchKeyListener;
        this.context = context;
    }

    @Override
    public void askSearchKeyContents(String searchKey) {
        ApiClient searchClient = new ApiClient(context);

        Retrofit retrofit = searchClient.getRetrofit();
        SearchInterface searchInterface = retrofit.create(SearchInterface.class);
        Call<List<SearchKey>> call = searchInterface.getSearchKeys(searchKey);

        DebugLog.logResponse(call);

        call.enqueue(new Callback<List<SearchKey>>() {
            @Override
            public void onResponse(Call<List<SearchKey>> call, Response<List<SearchKey>> response) {
                // Responses outside 2xx fall through this check with no listener call.
                if (response.isSuccessful()) {
                    searchKeyListener.takeSearchKey(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<SearchKey>> call, Throwable t) {
                try {
                    // NoConnectivityException maps to NO_INTERNET; every other throwable maps to
                    // NO_SERVERCONNECTION.
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    }else{
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
