package com.evbedor.otv.payment.voucher;

import com.evbedor.otv.pojo.payment.PaymentVoucher;

import l.b0.f_2;
import l.b0.y;
import l.d_2;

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

    /**
     * This takes the whole request URL, already built by VoucherFetcher with its placeholders
     * filled in.
     */
    @f_2 d_2<PaymentVoucher> getVoucher(@y String url);

}
