/*
 * Fetches stream details from a caller-supplied URL and routes the outcome to its listener. A 2xx
 * reply passes the parsed Altvideo on. An HTTP error shows the server's message in a toast, then
 * signals token expiry for 401 or a general error otherwise. A transport failure shows a dialog
 * and then reports the throwable's message, so each delivered callback ends in exactly one
 * listener call.
 */
package com.evbedor.otv.movie.exoplayer.streaming;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.common.SyndicationClient;
import com.evbedor.otv.pojo.exoplayerdrm.Altvideo;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

class StreamingModel implements StreamingInterface.fetchStreamingInteractor {

    private StreamingInterface.fetchStreamingListener fetchStreamingListener;
    private Context context;

    StreamingModel(StreamingInterface.fetchStreamingListener fetchStreamingListener, Context context){
        this.fetchStreamingListener = fetchStreamingListener;
        this.context = context;
    }

    @Override
    public void askStreamingDetail(String base_url)
    {
        StreamingInterface streamingInterface = new SyndicationClient().getRetrofit().create(StreamingInterface.class);
            try {
                // base_url serves as the whole request address through the @Url parameter.
                Call<Altvideo> streamCall = streamingInterface.getFetchStreamingContent(base_url);
                DebugLog.logResponse(streamCall);
                streamCall.enqueue(new Callback<Altvideo>() {
                    @Override
                    public void onResponse(Call<Altvideo> call, Response<Altvideo> response) {
                    if(response.isSuccessful())
                    {
                        DebugLog.logTagged(TAG,"successful");
                        fetchStreamingListener.takeStremingDetail(response.body());
                    }
                    else
                    {
                        try {
                            // The toast shows the message field of a JSON error body; if that body
                            // is missing, unreadable or lacks the field, the empty catch skips the
                            // toast and the status handling below still runs.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                        }catch (Exception e){}
                        // Only 401 counts as an expired token; every other non-2xx code reports
                        // response.message(), the HTTP reason phrase.
                        if (response.code() == 401) fetchStreamingListener.onTokenExpired();
                        else fetchStreamingListener.onError(response.message());
                    }
                    }

                    @Override
                    public void onFailure(Call<Altvideo> call, Throwable t) {
                        try{
                            // String.valueOf turns a null message into the text null, so neither
                            // the log nor onError receives null.
                            Log.e("error", String.valueOf(t.getMessage()));
                            // A NoConnectivityException shows the no-internet dialog; every other
                            // throwable shows the server-connection dialog.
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
                        // The listener is told after the dialog block, so the view gets onError
                        // even if showing the dialog threw.
                        fetchStreamingListener.onError(String.valueOf(t.getMessage()));
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    /**
     * TAG appears only in the success log line.
     */
    private static final String TAG = "StreamingModel";

}
