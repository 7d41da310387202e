package ads.fullscreen;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.FullScreenPlayerAd;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import e.e.api.ApiService;

import e.b.d.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import l.d_2;
import l.f_2;
import l.t;

public class AdLoader implements AdSource {

    private AdListener listener;
    private Context context;

    public AdLoader(AdListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void fetchAds(String url) {
        // A new ApiClient and service are built on every fetch. Nothing is cached between calls.
        ApiService adsService = new ApiClient(context).getRetrofit().b(ApiService.class);
        d_2<List<FullScreenPlayerAd>> call = adsService.getFullScreenPlayerAds(url);

        DebugLog.logResponse(call);

        call.m(new f_2<List<FullScreenPlayerAd>>() {
            @Override
            public void onFailure(d_2<List<FullScreenPlayerAd>> call, Throwable t) {

                Log.e("error is", "" + t);
                // Only timeouts and connection failures pass a message to the listener. Any other
                // failure only shows the server-connection dialog.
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
            public void onResponse(d_2<List<FullScreenPlayerAd>> call, t<List<FullScreenPlayerAd>> response) {
                if (response.e()) {
                    listener.onAdsLoaded(response.a());
                } else {
                    // When response.g().i() is 401, the flow goes to token renewal and the error
                    // body is not parsed.
                    if(response.g().i() == 401) {
                        listener.onTokenExpired();
                    } else {
                        e_2 gson = new e_2();
                        // The error body is parsed into FullScreenPlayerAd, and only its
                        // getMessage() text is shown in a short toast.
                        FullScreenPlayerAd error = gson.h(response.d().a(), FullScreenPlayerAd.class);
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
