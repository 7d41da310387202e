/*
 * Retrofit interface for the two payment-token GET requests, each taking its URL through @Url. It
 * also holds the three contracts that pass results from requester to presenter to view.
 */
package com.evbedor.otv.payment.token;

import com.evbedor.otv.pojo.payment.LoginRegistration;
import com.evbedor.otv.pojo.payment.RefreshPaymentToken;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface PaymentTokenService {
    /**
     * The argument is the whole request URL; nothing is added to it here.
     */
    @GET
    Call<LoginRegistration> login(@Url String url);

    @GET
    Call<RefreshPaymentToken> refreshToken(@Url String url);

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
