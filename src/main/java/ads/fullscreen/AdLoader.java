/*
 * Requests the full-screen player ad list from a caller-supplied URL and routes the outcome to an
 * AdListener. fetchAds builds a Retrofit service and enqueues the call asynchronously. Its
 * callback hands a successful body to onAdsLoaded and signals onTokenExpired on HTTP 401. Other
 * outcomes are reported through a toast, an error dialog, or the listener's onError, depending on
 * the case.
 */
package ads.fullscreen;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.FullScreenPlayerAd;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import e.e.api.ApiService;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdLoader implements AdSource {

    private AdListener listener;
    private Context context;

    public AdLoader(AdListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void fetchAds(String url) {
        // A new ApiClient and service are built on every fetch; nothing is cached between calls.
        ApiService adsService = new ApiClient(context).getRetrofit().create(ApiService.class);
        Call<List<FullScreenPlayerAd>> call = adsService.getFullScreenPlayerAds(url);

        DebugLog.logResponse(call);

        call.enqueue(new Callback<List<FullScreenPlayerAd>>() {
            @Override
            public void onFailure(Call<List<FullScreenPlayerAd>> call, Throwable t) {

                Log.e("error is", "" + t);
                // Timeouts and refused connections both notify the listener and show a dialog. Any
                // other throwable only shows the server-connection dialog, so the listener gets no
                // callback for it.
                if (t instanceof SocketTimeoutException) {
                    listener.onError("Sorry. SocketTimeout Exception");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    listener.onError("No Internet. Please check your internet connection.");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                } else {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
            }

            @Override
            public void onResponse(Call<List<FullScreenPlayerAd>> call, Response<List<FullScreenPlayerAd>> response) {
                if (response.isSuccessful()) {
                    listener.onAdsLoaded(response.body());
                } else {
                    // When response.raw().code() is 401, the flow goes to token renewal and the error
                    // body is not parsed.
                    if(response.raw().code() == 401) {
                        listener.onTokenExpired();
                    } else {
                        // Any other non-2xx code is parsed as a single ad object only to read its
                        // message for a short toast. The listener is not told, so the presenter's
                        // progress stays shown.
                        Gson gson= new Gson();
                        FullScreenPlayerAd error = gson.fromJson(response.errorBody().charStream(), FullScreenPlayerAd.class);
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
