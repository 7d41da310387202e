/*
 * Fetches the user's payment history asynchronously and reports the result through a LoadCallback.
 * It builds the history URL from a string resource, creates a PaymentApi from a new ApiClient on
 * every call, and enqueues the request. A successful body goes to onSuccess and a 401 response
 * goes to onStart. Other server errors and connection failures are shown as dialogs directly
 * rather than passed to the callback.
 */
package com.evbedor.otv.payment.history;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.LoadCallback;
import com.evbedor.otv.payment.PaymentApi;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.payment.PaymentHistory;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loader class that handles the api call to fetch payment history
 */
class PaymentHistoryLoader {

    void loadPaymentHistory(Context context, LoadCallback<List<PaymentHistory>> callback){
        // The resource path payment_history is resolved first and then passed through
        // buildPaymentUrl to get the full address.
        final String url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_history), context);
        // A fresh ApiClient and PaymentApi are built per load; nothing is cached between calls.
        Call<List<PaymentHistory>> call = new ApiClient(context).getRetrofit().create(PaymentApi.class).fetchPaymentHistory(url);

        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<PaymentHistory>>() {
            @Override
            public void onResponse(Call<List<PaymentHistory>> call, Response<List<PaymentHistory>> response) {
                // Any 2xx code counts as success, and the body is passed on as is.
                if(response.isSuccessful()){
                    callback.onSuccess(response.body());
                }
                else if(response.raw().code()==401){
                    callback.onStart();
                }
                else {
                    // Non-401 errors go straight to an error dialog using the context, and the
                    // callback hears nothing.
                    PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                }
            }

            // Only timeouts and refused connections show a dialog; any other failure type is
            // dropped without a dialog or a callback.
            @Override
            public void onFailure(Call<List<PaymentHistory>> call, Throwable error) {
                //Check if connection problem
                if(error instanceof SocketTimeoutException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
                else if(error instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }
}
