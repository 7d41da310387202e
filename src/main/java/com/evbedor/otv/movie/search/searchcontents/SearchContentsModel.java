/*
 * Fetches search results from a caller-built URL through ApiClient and reports to a listener. Each
 * askSearchContent call builds a fresh client and service and enqueues the request. The callback
 * then picks one listener method per outcome: success, HTTP 401 or any other error. Transport
 * failures also show an error dialog.
 */
package com.evbedor.otv.movie.search.searchcontents;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.searchcontents.SearchContent;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchContentsModel implements SearchContentsInterface.searchContentInteractor {

    private SearchContentsInterface.searchContentListener searchKeyListener;
    private Context context;

     SearchContentsModel(SearchContentsInterface.searchContentListener searchKeyListener,
                         Context context) {
        this.searchKeyListener = searchKeyListener;
        this.context = context;
    }

    @Override
    public void askSearchContent(String searchKey) {
        ApiClient searchClient = new ApiClient(context);

        Retrofit retrofit = searchClient.getRetrofit();
        SearchContentsInterface searchContentsInterface = retrofit.create(SearchContentsInterface.class);
        Call<List<SearchContent>> call = searchContentsInterface.getSearchContents(searchKey);

        DebugLog.logResponse(call);

        call.enqueue(new Callback<List<SearchContent>>() {
            @Override
            public void onResponse(Call<List<SearchContent>> call, Response<List<SearchContent>> response) {
                // isSuccessful is checked first, and only 2xx passes it. A 200 goes to
                // takeSearchContent, a 401 to onTokenExpired, and a 500 to onError.
                if (response.isSuccessful()) {
                    searchKeyListener.takeSearchContent(response.body());
                } else if (response.raw().code() == 401) {
                    searchKeyListener.onTokenExpired();
                } else {
                    searchKeyListener.onError(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<List<SearchContent>> call, Throwable t) {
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
                // String.valueOf turns a null message into the text "null".
                searchKeyListener.onError(String.valueOf(t.getMessage()));
            }
        });
    }
}
