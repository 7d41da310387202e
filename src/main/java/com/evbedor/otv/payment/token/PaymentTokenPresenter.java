/*
 * Connects a TokenView to a RemoteTokenRequester. login and refreshToken are forwarded to the
 * requester, and the requester's results, which arrive here as TokenCallback calls, are mapped
 * one-to-one onto view methods.
 */
package com.evbedor.otv.payment.token;

import android.content.Context;

import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;

public class PaymentTokenPresenter implements PaymentTokenService.TokenCallback {
    private PaymentTokenService.TokenView view;
    private PaymentTokenService.TokenRequester requester;

    public PaymentTokenPresenter(PaymentTokenService.TokenView view, Context context) {
        this.view = view;
        this.requester = new RemoteTokenRequester(this, context);
    }

    @Override
    public void onInvalidInput() {
        view.showInvalidInput();
    }

    @Override
    public void onLoginSuccess(LoginRegistration loginRegistration) {
        view.showLoginResult(loginRegistration);
    }

    @Override
    public void onRefreshSuccess(RefreshPaymentToken refreshPaymentToken) {
        view.showRefreshResult(refreshPaymentToken);
    }

    /**
     * An expired token only puts the view into its loading state; no retry happens here.
     */
    @Override
    public void onTokenExpired() {
        view.showLoading();
    }

    public void refreshToken(String paymentToken) {
        requester.refreshToken(paymentToken);
    }

    public void login(String countryCode) {
        requester.login(countryCode);
    }
}
