/*
 * Fetches universal search results over the network and hands them to a listener.
 * askUniversalSearchContent builds a Retrofit service through ApiClient, passes the key as the
 * request URL and enqueues the call. A successful response body goes to
 * takeUniversalSearchContent, while a transport failure shows an error dialog and does not reach
 * the listener.
 */
package com.evbedor.otv.movie.search.universalsearch;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.searchcontents.UniversalSearch;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
    Interacts with the API for getting universal search
*/

public class UniversalSearchContentsModel implements UniversalSearchInterface.universalSearchContentInteractor {
    /**
     * Receives successful results; it is set only by the constructor.
     */
    private UniversalSearchInterface.universalSearchContentListener searchKeyListener;
    private Context context;



    UniversalSearchContentsModel(UniversalSearchInterface.universalSearchContentListener listener, Context context) {
        this.searchKeyListener = listener;
        this.context = context;
    }

    @Override
    public void askUniversalSearchContent(final String key) {

        // A new ApiClient and service proxy are created for every search, and the key is sent as
        // the whole request URL because the endpoint takes it through @Url.
        Call<List<UniversalSearch>> universalSearchContentsCall = new ApiClient(context).getRetrofit()
                .create(UniversalSearchInterface.class).getUniversalSearchContents(key);
        DebugLog.logResponse(universalSearchContentsCall);
        universalSearchContentsCall.enqueue(new Callback<List<UniversalSearch>>() {

            @Override
            public void onResponse(Call<List<UniversalSearch>> call, Response<List<UniversalSearch>> response) {

                // Responses outside the 2xx range are ignored without notifying the listener; a
                // successful response with no body passes null on.
                if (response.isSuccessful()) {
                    searchKeyListener.takeUniversalSearchContent(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<UniversalSearch>> call, Throwable t) {
                DebugLog.logMessage(t.getMessage());
                try {
                    // NoConnectivityException selects the no-internet dialog, and every other
                    // failure, timeouts included, gets the no-server-connection dialog.
                    if (t instanceof NoConnectivityException)
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    else
                        PurchaseDialogs.showErrorDialog(context,PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
                catch (Exception ex){
                    // Any exception from showing the dialog is printed rather than propagated out
                    // of the callback.
                    ex.printStackTrace();
                }
            }
        });
    }
}
