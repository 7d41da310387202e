/*
 * Stops OkHttp requests before they leave the device when no mobile or Wi-Fi network is up, by
 * throwing NoConnectivityException. GeoAccessChecker checks for that type in onFailure. Otherwise
 * the request passes through unchanged.
 */
package com.evbedor.otv.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*This is interceptor class which blocks all the request if internet not available
*
* */
public class ConnectivityInterceptor implements Interceptor {
    private Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!isNetworkAvailable(context)) {
            throw new NoConnectivityException();
        }
        // The rebuilt request is an unmodified copy of the original.
        Request.Builder builder = chain.request().newBuilder();

        return chain.proceed(builder.build());
    }
    public boolean isMobileConnected(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
        {   //***mobile data connection***
            // A mobile network that is still connecting counts as connected.
            return conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
        }
        return false;
    }
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
       boolean isMblCon= isMobileConnected(context);

        // A device without a Wi-Fi interface gets null here, which counts as no Wi-Fi.
        boolean isWifiAvailable = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null ?
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() :
                false;

        // Both checks must hold: there is an active network, and mobile or Wi-Fi is connected or
        // connecting. An active network of any other type yields false.
        return activeNetworkInfo != null && (isMblCon || isWifiAvailable);
    }
}
