/*
 * Fetches one payment voucher over HTTP and reports the outcome to a VoucherListener. loadVoucher
 * fills in a configured URL template and enqueues an asynchronous Retrofit call. Success, parsed
 * 400 errors and 401 go to the listener, while other HTTP codes and two network failure types open
 * dialogs directly on the stored context.
 */
package com.evbedor.otv.payment.voucher;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.payment.PaymentVoucher;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class VoucherFetcher implements VoucherApi.VoucherLoader
{
    private VoucherApi.VoucherListener view;
    private Context context;

    VoucherFetcher(VoucherApi.VoucherListener view, Context context)
    {
        this.view = view;
        this.context = context;
    }


    @Override
    public void loadVoucher(String voucherCode, String countryId)
    {
        // A new ApiClient and Retrofit proxy are built on every call; nothing is cached between
        // loads.
        ApiClient apiClient = new ApiClient(context);
        Retrofit retrofit = apiClient.getRetrofit();
        // String.replace swaps every occurrence of each placeholder and inserts the code and
        // country id as given; a null value for either throws NullPointerException before any
        // request is made.
        String finalUrl =
                UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_voucher_details_url), context).replace("{voucherCode}", voucherCode).replace("{countryId}", countryId);
        Call<PaymentVoucher> api = retrofit.create(VoucherApi.class).getVoucher(finalUrl);
        DebugLog.logResponse(api);
        api.enqueue(new Callback<PaymentVoucher>()
        {
            @Override
            public void onResponse(Call<PaymentVoucher> call, Response<PaymentVoucher> response)
            {
                // isSuccessful is true for codes 200 to 299, and the body is passed on as is.
                if (response.isSuccessful())
                {
                    view.onVoucherLoaded(response.body());
                }
                else
                {
                    // The 400 body is parsed as a PaymentVoucher. The listener hears of it only
                    // when status is false, so a 400 whose status is true produces no callback.
                    if (response.raw().code() == 400)
                    {
                        PaymentVoucher voucherMessageError = new Gson().fromJson(response.errorBody().charStream(),
                                PaymentVoucher.class);
                        if (!voucherMessageError.getStatus())
                        {
                            view.onVoucherError(voucherMessageError.getError());
                        }
                    }
                    else if (response.raw().code() == 401)
                    {
                        view.onUnauthorized();
                    }
                    else
                    {
                        // Any other code bypasses the listener and shows a dialog on the stored
                        // context.
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }
                }
            }

            // Only the two exception types checked below lead to a dialog; any other Throwable
            // ends the call with no dialog and no listener callback.
            @Override
            public void onFailure(Call<PaymentVoucher> call, Throwable t)
            {
                //Check error type
                if (t instanceof SocketTimeoutException)
                {
                    //Server connection error
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
                else if (t instanceof ConnectException)
                {
                    //Internet connection error
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });

    }
}
