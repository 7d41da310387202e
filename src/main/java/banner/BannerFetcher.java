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

import e.b.d.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import l.d_2;
import l.f_2;
import l.t;

class BannerFetcher {

    /**
     * The URL comes from the intermediate_banner string resource with auth added, so callers pass
     * only a context and a callback.
     */
    void loadBanners(final Context context, final ApiCallback<List<IntermediateBanner>> callback) {
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.intermediate_banner), context);
        BannerApi api = new ApiClient(context).getRetrofit().b(BannerApi.class);
        d_2<List<IntermediateBanner>> call = api.fetchBanners(url);
        DebugLog.logResponse(call);

        call.m(new f_2<List<IntermediateBanner>>() {
            @Override
            public void onResponse(d_2<List<IntermediateBanner>> call, t<List<IntermediateBanner>> response) {
                if (response.e()) {
                    callback.onSuccess(response.a());
                } else {
                    // A 401 calls onTokenExpired. Any other error response shows the API error
                    // dialog and does not reach callback.onError.
                    if (response.g().i() == 401) {
                        callback.onTokenExpired();
                    } else {
                        e_2 gson = new e_2();
                        // The error body is parsed as Message to show its getMessage() text.
                        Message error = gson.h(response.d().a(), Message.class);
                        PurchaseDialogs.showApiErrorDialog(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(d_2<List<IntermediateBanner>> call, Throwable t) {
                // Failures here only show dialogs and make no callback call.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }
}
