package com.evbedor.otv.payment.voucher;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.payment.PaymentVoucher;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import e.b.d.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import l.d_2;
import l.f_2;
import l.t;
import l.u;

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
        ApiClient apiClient = new ApiClient(context);
        u retrofit = apiClient.getRetrofit();
        // The placeholders are replaced literally. A null voucherCode or countryId makes
        // String.replace throw a NullPointerException before any request is made.
        String finalUrl =
                UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_voucher_details_url), context).replace("{voucherCode}", voucherCode).replace("{countryId}", countryId);
        d_2<PaymentVoucher> api = retrofit.b(VoucherApi.class).getVoucher(finalUrl);
        DebugLog.logResponse(api);
        api.m(new f_2<PaymentVoucher>()
        {
            @Override
            public void onResponse(d_2<PaymentVoucher> call, t<PaymentVoucher> response)
            {
                if (response.e())
                {
                    view.onVoucherLoaded(response.a());
                }
                else
                {
                    // A 400 body is read as PaymentVoucher. The listener hears of it only when
                    // getStatus() is false; otherwise the response is dropped.
                    if (response.g().i() == 400)
                    {
                        PaymentVoucher voucherMessageError = new e_2().h(response.d().a(),
                                PaymentVoucher.class);
                        if (!voucherMessageError.getStatus())
                        {
                            view.onVoucherError(voucherMessageError.getError());
                        }
                    }
                    else if (response.g().i() == 401)
                    {
                        // A 401 goes to the listener, not to a dialog.
                        view.onUnauthorized();
                    }
                    else
                    {
                        // Any other status shows a dialog straight on the context, and the
                        // listener is never called.
                        Message message = new e_2().h(response.d().a(), Message.class);
                        PurchaseDialogs.showApiErrorDialog(context, message.getMessage());
                    }
                }
            }

            // Only timeouts and failed connections produce a dialog. Any other failure reaches
            // neither a dialog nor the listener.
            @Override
            public void onFailure(d_2<PaymentVoucher> call, Throwable t)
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
