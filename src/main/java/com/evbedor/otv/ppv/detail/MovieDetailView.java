package com.evbedor.otv.ppv.detail;

import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.ppv.model.PpvMovieDetails;

import e.c.a.a.d_2;

/**
 * Callbacks MovieDetailPresenter sends to the detail screen; each request calls hideProgress
 * before its result method.
 */
public interface MovieDetailView extends d_2 {
    void showProgress();

    void hideProgress();

    void navigateToDashboard();

    void showMovieDetails(PpvMovieDetails movieDetails);

    void showSessionExpired();

    void showMessage(String message);

    void onPurchaseSuccess(ProductPurchase message);

    void onError(String error);
}
