package com.evbedor.otv.common;

import android.content.Context;
import android.content.SharedPreferences;

import e.e.api.ApiService;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.GeoAccess;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import e.b.d.e_2;

import java.net.SocketTimeoutException;

import l.d_2;
import l.f_2;
import l.t;

/*This class checks whether the service is accessible from the user's location.
*
* */
public class GeoAccessChecker {

    private Context context;
    private GeoAccessCallback callback;
    public GeoAccessChecker(Context context, GeoAccessCallback callback) {
        this.context = context;
        this.callback = callback;
    }
    public void check(){
        String url= UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context,R.string.geo_check), context);
        ApiService service=new ApiClient(context).getRetrofit().b(ApiService.class);
        d_2<GeoAccess> call=service.getGeoAccess(url);
        DebugLog.logResponse(call);
        call.m(new f_2<GeoAccess>() {
            @Override
            public void onResponse(d_2<GeoAccess> call, t<GeoAccess> response) {
                if(response.e()){
                    // && binds tighter than ||. Access is refused when the server denies it, or
                    // when the user is logged in (LOGIN_STATUS 1) and roaming. A refusal shows
                    // GEO_LOCK, and onGeoAccessGranted is not called.
                    if(!response.a().getGeoAccess()
                            || context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE)
                            .getInt("LOGIN_STATUS", 0)==1&&AppHelper.isRoaming(context))
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.GEO_LOCK);
                    else callback.onGeoAccessGranted();
                }else{
                    // The error body is parsed as GeoAccess only to read its message.
                    e_2 gson=new e_2();
                    GeoAccess tokenResponse=gson.h(response.d().a(),GeoAccess.class);
                    PurchaseDialogs.showApiErrorDialog(context,tokenResponse.getMessage());
                }
            }

            @Override
            public void onFailure(d_2<GeoAccess> call, Throwable t) {
                // An exception while showing the dialog is printed and dropped, so onFailure never
                // throws.
                try {
                    // NoConnectivityException is what ConnectivityInterceptor throws when no
                    // network is up.
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else {
                        // Any other failure is shown the same way as a timeout.
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
