/*
 * Registers the current device with a remote service and stores the resulting device id in shared
 * preferences under ALT_DEVICE_UUID. It reads the MSISDN from preferences, builds a JSON payload
 * from the MSISDN and the account id, signs the date plus the payload with HMAC-SHA256, and posts
 * the request asynchronously. On success it stores the server's uuid; on a 409 it stores the
 * locally derived hash. Both of those cases then report completion. A 401 reports an expired
 * token, and other HTTP errors and transport failures report an error.
 */
package com.evbedor.otv.movie.exoplayer.deviceregistration;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.common.SyndicationClient;
import com.evbedor.otv.pojo.exoplayerdrm.deviceregistration.DeviceRegistration;
import com.evbedor.otv.utilities.DateFormatter;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.Util;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceRegistrationModel implements DeviceRegistrationInterface.deviceRegistrationInteractor {

    private static final String TAG = "DeviceRegistrationModel";
    private DeviceRegistrationInterface.deviceRegistrationListener deviceRegistrationListener;
    private Context context;
    private String session;
    private String accountId;

    DeviceRegistrationModel(DeviceRegistrationInterface.deviceRegistrationListener deviceRegistrationListener, Context context, String session, String accountId){
        this.deviceRegistrationListener=deviceRegistrationListener;
        this.session=session;
        this.accountId=accountId;
        this.context = context;
    }


    @Override
    public void askRegistrationDetail(String serverName) {

        final SharedPreferences sharedPreferences = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // When no MSISDN is stored, the default is used, so the name and uuid then depend only on
        // that default and the account id.
        final String msisdn = sharedPreferences.getString("MSISDN", "");
        SyndicationClient syndicationClient = new SyndicationClient();
        DeviceRegistrationInterface deviceRegistrationInterface = syndicationClient.getRetrofit().create(DeviceRegistrationInterface.class);
        try {
            DateFormatter df = new DateFormatter();
            // The same timestamp goes into the X-Dpp-Date header and into the signed data, so it
            // must be read once and reused for both.
            String xdate = df.getCurrentTimestamp();
            JSONObject jsonPayload = new JSONObject();
            try {
                jsonPayload.put("name", msisdn +"@devices.example");
                // The uuid is the MD5 hex of the MSISDN directly followed by the account id, with
                // no separator. The 409 branch recomputes this same value, so the two places must
                // keep the same formula.
                jsonPayload.put("uuid", Util.md5Hex( msisdn+ accountId ));
            } catch (JSONException e) {
            }
            // The signed header is an HMAC over the date and the request body
            String signatureData = xdate + "||" + jsonPayload.toString();
            // The signed text and the request body both come from serializing the same unchanged
            // jsonPayload. Changing the payload after this line would make the body differ from
            // what was signed.
            String xdppsignedheaders = Util.hmacSha256Hex("HMAC_KEY_PLACEHOLDER",signatureData);

            // The call is only built here. enqueue returns at once, so the outer try catches only
            // errors raised while preparing or enqueuing the request, not response handling.
            Call<DeviceRegistration> error = deviceRegistrationInterface.postDeviceRegistration(session, xdate, xdppsignedheaders,jsonPayload.toString());
            DebugLog.logResponse(error);
            error.enqueue(new Callback<DeviceRegistration>() {
                @Override
                public void onResponse(Call<DeviceRegistration> call, Response<DeviceRegistration> response) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE).edit();
                    if (response.isSuccessful()) {
                        // On success, the uuid from the response body replaces any earlier
                        // ALT_DEVICE_UUID value and is also logged.
                        String altDeviceUuid = response.body().getUuid();
                        editor.putString("ALT_DEVICE_UUID",altDeviceUuid);
                        Util.commitEditor(editor);
                        DebugLog.logTagged(TAG,altDeviceUuid);
                    } else {
                        // Only a 409 falls back to the locally derived id; any other error is reported
                        // and stops here
                        if(response.code()!=409){
                            // For example, a 401 calls onTokenExpired and a 500 calls onError with
                            // ApiClient's message. Both return before takeRegistrationDetail, and
                            // neither writes to preferences.
                            if (response.code() == 401) deviceRegistrationListener.onTokenExpired();
                            else deviceRegistrationListener.onError(ApiClient.errorMessage(response));
                            return;
                        }
                        // For a 409, the stored id is the same MD5 of MSISDN plus account id that
                        // was sent as the payload's uuid. The flow then continues to completion
                        // just as a success does.
                        editor.putString("ALT_DEVICE_UUID",Util.md5Hex( msisdn+ accountId));
                        Util.commitEditor(editor);
                    }
                    // Reached only after a success or a 409, so this completion signal always
                    // follows a write of ALT_DEVICE_UUID to the editor.
                    deviceRegistrationListener.takeRegistrationDetail();

                }

                @Override
                public void onFailure(Call<DeviceRegistration> call, Throwable t) {
                    // Transport failures show a dialog and are reported to the listener.
                    DebugLog.logTagged("failure","failure");
                    // Errors from showing the dialog are caught and printed, so the listener below
                    // is still told about the failure.
                    try {
                        // A NoConnectivityException gets the NO_INTERNET dialog; a timeout and
                        // every other throwable get NO_SERVERCONNECTION.
                        if (t instanceof NoConnectivityException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        else if (t instanceof SocketTimeoutException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        else
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deviceRegistrationListener.onError(String.valueOf(t.getMessage()));
                }
            });

        } catch (Exception e) {
            // An exception thrown while building or enqueuing the request is only logged, and no
            // listener callback follows it.
            DebugLog.logTagged("exception", e.getMessage());
            e.printStackTrace();
        }


    }
}
