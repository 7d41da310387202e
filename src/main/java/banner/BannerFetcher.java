/*
 * Fetches the intermediate banner list from the authenticated live URL and reports through an
 * ApiCallback. A successful body and HTTP 401 go to the callback. Other HTTP errors and some
 * network failures only show dialogs.
 */
package banner;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.IntermediateBanner;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannerFetcher {

    void loadBanners(final Context context, final ApiCallback<List<IntermediateBanner>> callback) {
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.intermediate_banner), context);
        BannerApi api = new ApiClient(context).getRetrofit().create(BannerApi.class);
        Call<List<IntermediateBanner>> call = api.fetchBanners(url);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<List<IntermediateBanner>>() {
            @Override
            public void onResponse(Call<List<IntermediateBanner>> call, Response<List<IntermediateBanner>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onTokenExpired();
                    } else {
                        // Any other HTTP error shows the API's error message in a dialog and is
                        // not passed to the callback's onError.
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<IntermediateBanner>> call, Throwable t) {
                // Only timeouts and refused connections show a dialog. Any other throwable ends
                // the request with no dialog and no callback.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }
}
