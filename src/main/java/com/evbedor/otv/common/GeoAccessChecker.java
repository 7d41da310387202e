/*
 * Asks the server whether the service may be used from the user's location, then either calls
 * onGeoAccessGranted or shows an error dialog. Every outcome other than granted ends in a dialog,
 * so the callback is the only way the caller's flow continues.
 */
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

import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        ApiService service=new ApiClient(context).getRetrofit().create(ApiService.class);
        Call<GeoAccess> call=service.getGeoAccess(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<GeoAccess>() {
            @Override
            public void onResponse(Call<GeoAccess> call, Response<GeoAccess> response) {
                if(response.isSuccessful()){
                    // Blocks when access is denied, or when the user is logged in (LOGIN_STATUS 1)
                    // and roaming. Because && binds tighter than ||, a logged-out roaming user who
                    // has access passes.
                    if(!response.body().getGeoAccess()
                            || context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE)
                            .getInt("LOGIN_STATUS", 0)==1&&AppHelper.isRoaming(context))
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.GEO_LOCK);
                    else callback.onGeoAccessGranted();
                }else{
                    Gson gson=new Gson();
                    // The error body is parsed as GeoAccess only to read its message for the
                    // dialog.
                    GeoAccess tokenResponse=gson.fromJson(response.errorBody().charStream(),GeoAccess.class);
                    PurchaseDialogs.showApiErrorDialog(context,tokenResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GeoAccess> call, Throwable t) {
                try {
                    // NoConnectivityException means ConnectivityInterceptor found no mobile or
                    // Wi-Fi network.
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else {
                        // Timeouts and all other failures get the same server-connection dialog.
                        PurchaseDialogs.showErrorDialog(context,
                                PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                }catch (Exception e){
                    // Any exception thrown while showing the dialog is only printed.
                    e.printStackTrace();
                }
            }
        });
    }

}
