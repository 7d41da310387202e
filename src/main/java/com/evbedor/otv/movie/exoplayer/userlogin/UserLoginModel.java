/*
 * Logs in with credentials built from the stored MSISDN and signs the request with an HMAC-SHA256
 * over the timestamp and body. askLoginDetail reads shared preferences, builds the service from
 * SyndicationClient and posts asynchronously. On a 2xx response it writes the session token and
 * account id back to the same preferences file before notifying the listener. A non-2xx response
 * goes straight to the listener's onError. A transport failure first shows an error dialog and
 * then also reaches onError.
 */
package com.evbedor.otv.movie.exoplayer.userlogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.common.SyndicationClient;
import com.evbedor.otv.pojo.exoplayerdrm.userlogin.UserLogin;
import com.evbedor.otv.utilities.DateFormatter;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.Util;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class UserLoginModel implements UserLoginInterface.userLoginInteractor {

    private static final String TAG = "UserLoginModel";
    /**
     * Receives every outcome of the request; in the shown code the presenter passes itself here.
     */
    private UserLoginInterface.userLoginListener userLoginListener;
    /**
     * Used both to read and write preferences and to show error dialogs, so it has to stay usable
     * until the asynchronous callback runs.
     */
    private Context context;

    UserLoginModel(UserLoginInterface.userLoginListener listener, Context context) {
        this.userLoginListener = listener;
        this.context = context;
    }

    @Override
    public void askLoginDetail(String videoId) {
        SharedPreferences pref = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // Defaults to an empty string when no MSISDN was stored, and the code carries on with that
        // value.
        String phoneNumber = pref.getString("MSISDN", "");
        DebugLog.logTagged("phoneNo", phoneNumber);

        SyndicationClient syndicationClient = new SyndicationClient();
        Retrofit retrofit = syndicationClient.getRetrofit();
        // Retrofit builds a proxy implementing postUserLogin from its annotations, using the base
        // URL of the syndication client.
        UserLoginInterface userLoginInterface = retrofit.create(UserLoginInterface.class);

        try {
            DateFormatter dateFormatter = new DateFormatter();
            // The timestamp is taken once, so the X-Dpp-Date header and the signed text hold the
            // same value.
            String gmtTime = dateFormatter.getCurrentTimestamp();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username", phoneNumber + "@tvservice.example");
                jsonObject.put("password", phoneNumber);
            } catch (JSONException e) {
            }

            // Signature over the date header and the request body
            String xDppSignatureSha = Util.hmacSha256Hex("YOUR_HMAC_KEY", gmtTime + "||" + jsonObject.toString());
            // Both the signature and the body use jsonObject.toString() on an unchanged object, so
            // the signed text matches the text that is sent.
            Call<UserLogin> call = userLoginInterface.postUserLogin(
                    gmtTime, xDppSignatureSha, jsonObject.toString()
            );

            DebugLog.logResponse(call);

            // enqueue returns at once and askLoginDetail ends before any callback. Retrofit on
            // Android delivers these callbacks on the main thread.
            call.enqueue(new Callback<UserLogin>() {
                @Override
                public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                    if (response.isSuccessful()) {
                        SharedPreferences pref = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = pref.edit();
                        // Both values are stored in OTV_SHARED_PREFS before takeLoginDetail is
                        // called.
                        editor.putString("ALT_SESSION_TOKEN", response.body().getSessionToken());
                        editor.putString("ALT_ACCOUNT_ID", response.body().getAccount().getId());
                        Util.commitEditor(editor);
                        userLoginListener.takeLoginDetail(response.body());
                    } else {
                        // This path shows no dialog; the message comes from
                        // ApiClient.errorMessage.
                        userLoginListener.onError(ApiClient.errorMessage(response));
                    }
                }

                @Override
                public void onFailure(Call<UserLogin> call, Throwable t) {

                    Log.e("failure", String.valueOf(t.getLocalizedMessage()));
                    try {
                        // NoConnectivityException maps to NO_INTERNET. A timeout and every other
                        // throwable map to NO_SERVERCONNECTION.
                        if (t instanceof NoConnectivityException) {
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        }else if(t instanceof SocketTimeoutException){
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }else{
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // String.valueOf turns a null message into the text "null".
                    userLoginListener.onError(String.valueOf(t.getLocalizedMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
