/*
 * Runs the content request asynchronously and turns its outcome into one listener call or an error
 * dialog. A success, a 401 and any other status code each reach the listener. A network failure
 * shows a dialog and does not call the listener.
 */
package com.evbedor.otv.movie.contentprovider;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.alt.ProviderContent;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class ContentProviderModel implements ContentProviderApiInterface.providerContentInteractor {
    private Context context;
    private ContentProviderApiInterface.providerContentListener providerContentListener;

    ContentProviderModel(ContentProviderApiInterface.providerContentListener providerContentListener, Context context) {
        this.providerContentListener = providerContentListener;
        this.context = context;
    }

    @Override
    public void askContent(String stringUrl) {

        // Every request builds a new client and service proxy, and nothing is reused between
        // calls.
        ApiClient apiClient = new ApiClient(context);

        Retrofit retrofit = apiClient.getRetrofit();
        ContentProviderApiInterface apiInterface = retrofit.create(ContentProviderApiInterface.class);

        try {

            Call<ProviderContent> providerContentCall = apiInterface.getProviderContent(stringUrl);
            // The call is logged before it is queued.
            DebugLog.logResponse(providerContentCall);
            // enqueue returns at once, and on Android Retrofit delivers both callbacks on the main
            // thread, so the listener can update views.
            providerContentCall.enqueue(new Callback<ProviderContent>() {
                @Override
                public void onResponse(Call<ProviderContent> call, Response<ProviderContent> response) {
                    // Any 2xx body goes to the listener unchanged. A 401 asks for a token refresh,
                    // and any other code goes to onError with the error body's message.
                    if (response.isSuccessful()) {
                        providerContentListener.takeProviderContent(response.body());
                    } else if (response.raw().code() == 401) {
                        providerContentListener.onTokenExpired();
                    } else {
                        providerContentListener.onError(ApiClient.errorMessage(response));
                    }
                }

                @Override
                public void onFailure(Call<ProviderContent> call, Throwable t) {
                    DebugLog.logMessage(t.getMessage());
                    try {
                        // The listener is not called here, so the view gets neither content nor an
                        // error message. A missing connection shows its own dialog, while a
                        // timeout and any other failure show the same server-connection dialog.
                        if (t instanceof NoConnectivityException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        else if (t instanceof SocketTimeoutException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        else
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);

                    } catch (Exception e) {
                        // A failure while showing the dialog is only printed, so this callback
                        // never throws.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // This catches exceptions thrown while building or queuing the call, not exceptions
            // raised inside the callbacks.
            e.printStackTrace();
        }
    }
}
