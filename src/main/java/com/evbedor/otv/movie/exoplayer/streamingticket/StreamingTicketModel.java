/*
 * Requests a stream ticket for one web id and reports the result to its listener. It builds a JSON
 * body from the web id and the stored device UUID, signs the timestamp joined to that body text,
 * and posts the same text with the session, date and signature headers. A 2xx reply forwards the
 * StreamTicket and a 401 signals an expired token. Other statuses report an error message, as do
 * transport failures once a connection dialog has been shown.
 */
package com.evbedor.otv.movie.exoplayer.streamingticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.common.SyndicationClient;
import com.evbedor.otv.pojo.exoplayerdrm.streamticket.StreamTicket;
import com.evbedor.otv.utilities.DateFormatter;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.Util;

import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

class StreamingTicketModel implements StreamingTicketInterface.createStreamTicketInteractor {

    private StreamingTicketInterface.createStreamTicketListener streamTicketListener;
    private String webId;
    private Context context;

    /**
     * webId is fixed for the model's lifetime, so each request asks for a ticket for the same id.
     */
    StreamingTicketModel(StreamingTicketInterface.createStreamTicketListener streamTicketListener, Context context, String webId){
        this.streamTicketListener = streamTicketListener;
        this.webId = webId;
        this.context = context;
    }

    @Override
    public void askCreateStreamTicketDetail(String base_url)
    {
        Log.e("baseUrl", base_url);
        // The service is created per call from the SyndicationClient instance, and the POST path
        // resolves against that client's base URL.
        StreamingTicketInterface streamTicketInterface = new SyndicationClient().getRetrofit().create(StreamingTicketInterface.class);
            try {
                SharedPreferences sharedPrefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
                // Both preference values are null when never stored; org.json's put with a null
                // value removes the key, so a missing device UUID leaves device_uuid out of the
                // body.
                String deviceID = sharedPrefs.getString("ALT_DEVICE_UUID", null);
                String session = sharedPrefs.getString("ALT_SESSION_TOKEN", null);
                Log.e("device info", webId + " ---- " + sharedPrefs.getString("ALT_DEVICE_UUID", null));
                DateFormatter dateFormatter = new DateFormatter();
                String dateStamp = dateFormatter.getCurrentTimestamp();
                JSONObject jsonObject = new JSONObject();
                // The keys are literals and the values strings, so put has no JSONException case
                // to hit here.
                try{
                    jsonObject.put("id", webId);
                    jsonObject.put("device_uuid", deviceID);
                }catch (JSONException e){
                }
                // The signed header covers the timestamp and the JSON body
                String message = dateStamp + "||" + jsonObject.toString();
                // For example, with webId 42 the signed message is the timestamp, two pipes, then
                // {"id":"42","device_uuid":"..."}, the keys keeping insertion order.
                DebugLog.logTagged("value", Util.hmacSha256Hex("SIGNING_KEY_PLACEHOLDER", message) );

                // toString runs again for the body and yields the text that was signed, because
                // the object is not changed in between.
                Call<StreamTicket> streamTicketCall = streamTicketInterface.postCreateStreamTicket(session, dateStamp, Util.hmacSha256Hex("SIGNING_KEY_PLACEHOLDER", message), jsonObject.toString());
                DebugLog.logResponse(streamTicketCall);
                streamTicketCall.enqueue(new Callback<StreamTicket>() {
                    @Override
                    public void onResponse(Call<StreamTicket> call, Response<StreamTicket> response) {
                        // A non-success reply is logged and reported to the listener.
                        if(response.isSuccessful())
                        {
                            // The ticket string is logged, then the whole StreamTicket goes to the
                            // listener.
                            DebugLog.logTagged("successful", response.body().getTicket());
                            streamTicketListener.takeCreateStreamTicketDetail(response.body());
                        }
                        else
                        {
                            DebugLog.logTagged("failure",  new Gson().toJson(response.raw().body()));
                            // Only 401 triggers token renewal; any other status reports the text
                            // ApiClient.errorMessage derives from the response.
                            if (response.code() == 401) streamTicketListener.onTokenExpired();
                            else streamTicketListener.onError(ApiClient.errorMessage(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<StreamTicket> call, Throwable t) {
                        DebugLog.logTagged("failure", "failure");
                        try{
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
                        // String.valueOf turns a null message into the text null, and the listener
                        // is called even when the dialog call threw.
                        streamTicketListener.onError(String.valueOf(t.getMessage()));
                    }
                });

            } catch (Exception e) {
                // Exceptions from preparing or enqueueing the request end here, and the listener
                // is not called for them.
                Log.e("exception", e.getMessage());
                e.printStackTrace();
            }

    }

}
