/*
 * Builds and sends a signed license request, then hands a successful reply to the listener it was
 * constructed with. It reads the session token from shared preferences and wraps the payload and
 * ticket in a JSON body. It then signs the timestamp joined to that body and enqueues the POST, so
 * results arrive later on Retrofit's callback. Only a 2xx response reaches the listener; transport
 * failures show an error dialog against the stored context.
 */
package com.evbedor.otv.movie.exoplayer.drmlicese;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.common.SyndicationClient;
import com.evbedor.otv.pojo.exoplayerdrm.drmlicense.DRMLicense;
import com.evbedor.otv.utilities.DateFormatter;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.Util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DRMLicenseModel implements DRMLicenseInterface.DRMLicenseInteractor {

    private DRMLicenseInterface.DRMLicenseListener drmLicenseListener;
    private String payload;
    private String ticket;
    private Context context;

    /**
     * Payload and ticket are fixed for the model's lifetime, so every call sends the same body
     * with a fresh timestamp and signature.
     */
    DRMLicenseModel(DRMLicenseInterface.DRMLicenseListener drmLicenseListener, Context context, String payload, String ticket){
        this.drmLicenseListener = drmLicenseListener;
        this.payload = payload;
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public void askDRMLicenseDetail(String base_url)
    {
        // A new service proxy is created on each call from the SyndicationClient Retrofit
        // instance, so the annotated path resolves against that client's base URL.
        DRMLicenseInterface drmLicenseInterface = new SyndicationClient().getRetrofit().create(DRMLicenseInterface.class);
            try {
                SharedPreferences sharedPrefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
                // The session is null when no token has been stored, and it is passed unchanged as
                // the XSSESSION header.
                String session = sharedPrefs.getString("ALT_SESSION_TOKEN", null);
                DateFormatter dateFormatter = new DateFormatter();
                // One dateStamp feeds both the signed message and the X-Dpp-Date header, so the
                // server sees the same value that was signed; reading the clock twice could make
                // the two differ.
                String dateStamp = dateFormatter.getCurrentTimestamp();
                JsonObject jsonObject = new JsonObject();
                // Properties are added payload first, then ticket; for example, the signed message
                // is the timestamp, two pipes, then {"payload":"...","ticket":"..."}.
                jsonObject.addProperty("payload", payload);
                jsonObject.addProperty("ticket", ticket);


                // The signed header covers the timestamp and the JSON body
                String message = dateStamp + "||" + jsonObject.toString();
                DebugLog.logTagged("payload", payload );
                DebugLog.logTagged("ticket", ticket );
                DebugLog.logTagged("value", Util.hmacSha256Hex("SIGNING_KEY_PLACEHOLDER", message) );

                // The signature is recomputed from the same message as the logged value, so the
                // two are equal; the JsonObject itself becomes the request body.
                Call<DRMLicense> drmLicenseCall = drmLicenseInterface.postDRMLicense(session, dateStamp, Util.hmacSha256Hex("SIGNING_KEY_PLACEHOLDER", message), jsonObject);
                DebugLog.logResponse(drmLicenseCall);
                // enqueue returns at once, and one of the two callbacks fires when the call
                // completes.
                drmLicenseCall.enqueue(new Callback<DRMLicense>() {
                    @Override
                    public void onResponse(Call<DRMLicense> call, Response<DRMLicense> response) {
                        // For a non-2xx status body() is null, and Gson writes the text null here.
                        Log.e("JSON", "response 33:" + new Gson().toJson(response.body()));
                        Log.e("JSON", "response 33:" + response.raw().code());

                        // Only a 2xx status forwards the parsed body; any other status stops after
                        // the two log lines.
                        if(response.isSuccessful())
                        {
                            // The listener is called before the license is logged, so the
                            // presenter updates the view first.
                            drmLicenseListener.takeDRMLicenseDetail(response.body());
                            DebugLog.logTagged("license", response.body().getLicense());
                        }
                    }

                    @Override
                    public void onFailure(Call<DRMLicense> call, Throwable t) {
                        DebugLog.logTagged("failure", "failure");
                        try {
                            // A NoConnectivityException shows the no-internet dialog; a timeout
                            // and any other throwable show the server-connection dialog.
                            if(t instanceof NoConnectivityException) {
                                PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                            }
                            else if(t instanceof SocketTimeoutException){
                                PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                            }
                            else {
                                PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                });

            } catch (Exception e) {
                Log.e("exception", e.getMessage());
                e.printStackTrace();
            }

    }

}
