package com.evbedor.otv.payment.token;

import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;

import l.b0.f_2;
import l.b0.y;
import l.d_2;

/**
 * Each call is handed its complete URL by the caller, so no part of the address is built in this
 * interface.
 */
public interface PaymentTokenService {
    @f_2
    d_2<LoginRegistration> login(@y String url);

    @f_2
    d_2<RefreshPaymentToken> refreshToken(@y String url);

    /**
     * Requester starts the calls, Callback receives their outcome and View displays it. The
     * presenter sits between Callback and View.
     */
    interface TokenRequester {
        void login(String countryCode);
        void refreshToken(String paymentToken);
    }

    interface TokenCallback {
        void onLoginSuccess(LoginRegistration loginRegistration);
        void onRefreshSuccess(RefreshPaymentToken refreshPaymentToken);
        void onInvalidInput();
        void onTokenExpired();
    }

    interface TokenView {
        void showLoginResult(LoginRegistration loginRegistration);
        void showRefreshResult(RefreshPaymentToken refreshPaymentToken);
        void showInvalidInput();
        void showLoading();
    }

}
