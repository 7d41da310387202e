/*
 * Lists the callbacks MovieDetailPresenter uses to drive the movie detail screen: progress,
 * details, purchase result, errors, session expiry and leaving for the dashboard.
 */
package com.evbedor.otv.ppv.detail;

import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.ppv.model.PpvMovieDetails;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MovieDetailView extends MvpView {
    void showProgress();

    void hideProgress();

    void navigateToDashboard();

    void showMovieDetails(PpvMovieDetails movieDetails);

    void showSessionExpired();

    void showMessage(String message);

    void onPurchaseSuccess(ProductPurchase message);

    void onError(String error);
}
