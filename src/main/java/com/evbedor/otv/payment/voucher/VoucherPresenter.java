/*
 * Sits between a VoucherScreen and a VoucherFetcher. fetchVoucher hands the request to the
 * fetcher, and each listener callback that comes back is forwarded to one screen method.
 */
package com.evbedor.otv.payment.voucher;

import android.content.Context;

import com.evbedor.otv.pojo.payment.PaymentVoucher;

public class VoucherPresenter implements VoucherApi.VoucherListener
{
    private VoucherApi.VoucherLoader loader;
    private VoucherApi.VoucherScreen view;

    /**
     * Creates the fetcher with this presenter as its listener, so results come back to this
     * object.
     */
    public VoucherPresenter(VoucherApi.VoucherScreen view, Context context)
    {
        this.view = view;
        this.loader = new VoucherFetcher(this, context);
    }

    @Override
    public void onVoucherLoaded(PaymentVoucher data)
    {
        view.showVoucher(data);
    }

    @Override
    public void onVoucherError(String message)
    {
        view.showError(message);
    }

    /**
     * A 401 puts the screen into its loading state; no error is shown.
     */
    @Override
    public void onUnauthorized()
    {
        view.showLoading();
    }

    public void fetchVoucher(String voucherCode, String countryId)
    {
        loader.loadVoucher(voucherCode, countryId);
    }

}
