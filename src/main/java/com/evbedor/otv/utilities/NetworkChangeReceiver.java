/*
 * Broadcast receiver that tracks mobile-data state in two public static flags shared by the whole
 * app. When the broadcast's network info reports CONNECTED and the system has mobile network info,
 * both flags take the mobile network's connected-or-connecting state, and isConnected is then set
 * to true. It also logs when the broadcast marks the device as having no connectivity.
 */
package com.evbedor.otv.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.evbedor.otv.activity.VodafoneDataMsgActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static boolean isConnected = false;
    public static boolean wasConnected = false;
    @Override
    public void onReceive(final Context context, final Intent intent) {

        if( intent.getExtras()!=null)
        {
            // Failures in the cast or the system-service calls are printed and ignored, so the
            // no-connectivity check below still runs.
            try
            {
                NetworkInfo ni=(NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if(ni!=null && ni.getState()==NetworkInfo.State.CONNECTED)
                {
                    ConnectivityManager conM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Devices without a mobile network return null here, leaving wasConnected at
                    // its earlier value.
                    if(conM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!=null)
                    {
                        wasConnected = isConnected = conM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
                        Log.e("isConnected3G", "" + isConnected);
                    }
                    isConnected = true;
                    if(!isConnected)
                    {
                        Intent intentVodafoneDataMessage = new Intent(context, VodafoneDataMsgActivity.class);
                        intentVodafoneDataMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intentVodafoneDataMessage.putExtra("callingActivity", context.getClass().getSimpleName());
                        context.startActivity(intentVodafoneDataMessage);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        // When this extra is absent it defaults to false, so nothing is logged.
        boolean noConnectivity =
                intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (noConnectivity)
            Log.e("app", "There's no network connectivity");
    }
}
