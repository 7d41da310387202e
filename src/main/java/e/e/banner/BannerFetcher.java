/*
 * Loads banners asynchronously and turns each outcome into one BannerListener call. Success
 * delivers the list, and HTTP 401 reports an expired token. Any other error code or transport
 * failure shows an error dialog and then reports an error message. The listener is given at
 * construction, normally the presenter, and the context is used both to build the client and to
 * show dialogs.
 */
package e.e.banner;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.BannerAd;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannerFetcher implements BannerApi.BannerLoader {
    private BannerApi.BannerListener resultListener;
    private Context context;

    BannerFetcher(BannerApi.BannerListener listener, Context con) {
        resultListener = listener;
        context = con;
    }

    @Override
    public void fetchBanners(String suffix) {
        // A new ApiClient and Retrofit service are built on every fetch.
        BannerApi bannerApi = new ApiClient(context).getRetrofit().create(BannerApi.class);
        try {
            Call<List<BannerAd>> call = bannerApi.getBanners(suffix);
            DebugLog.logResponse(call);
            // enqueue returns at once and runs one of the two callbacks later, so code after this
            // line never sees the result.
            call.enqueue(new Callback<List<BannerAd>>() {
                @Override
                public void onFailure(Call<List<BannerAd>> call, Throwable t) {
                    try {

                        // Only NoConnectivityException gets the no-internet dialog; timeouts and
                        // every other failure share the server dialog.
                        if (t instanceof NoConnectivityException) {
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        } else if (t instanceof SocketTimeoutException) {
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        } else {
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // String.valueOf turns a null message into the text "null" rather than
                    // throwing.
                    resultListener.onError(String.valueOf(t.getMessage()));
                }

                @Override
                public void onResponse(Call<List<BannerAd>> call, Response<List<BannerAd>> response) {
                    // A successful body may be null and is passed on as is. Other error codes
                    // than 401 show the error body's message.
                    if (response.isSuccessful()) {
                        resultListener.onBannersLoaded(response.body());
                    }else if(response.raw().code() == 401){
                        resultListener.onTokenExpired();
                    }else{
                        String message = ApiClient.errorMessage(response);
                        PurchaseDialogs.showApiErrorDialog(context, message);
                        resultListener.onError(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
