/*
 * Groups the voucher feature's contracts: a screen, a listener for load results and a loader, plus
 * the single Retrofit endpoint.
 */
package com.evbedor.otv.payment.voucher;

import com.evbedor.otv.pojo.payment.PaymentVoucher;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface VoucherApi
{
    interface VoucherScreen
    {
        void showError(String message);
        void showVoucher(PaymentVoucher data);
        void showLoading();
    }

    interface VoucherListener
    {
        void onVoucherLoaded(PaymentVoucher data);
        void onVoucherError(String message);
        void onUnauthorized();
    }

    interface VoucherLoader
    {
        void loadVoucher(String voucherCode, String countryId);
    }

    @GET Call<PaymentVoucher> getVoucher(@Url String url);

}
