/*
 * Runs the two network actions of the movie detail screen, loading details and buying the movie,
 * through PPVRemoteDataSource, and reports the results to the attached MovieDetailView. Each
 * action shows progress before the request and hides it in every callback. It then sends success,
 * error or an expired token to the matching view method. Every callback first checks getView(),
 * because the view may detach while a request is in flight; if no view is attached, the result is
 * dropped.
 */
package com.evbedor.otv.ppv.detail;

import android.content.Context;

import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.ppv.PPVRemoteDataSource;
import com.evbedor.otv.ppv.model.PpvMovieDetails;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class MovieDetailPresenter extends MvpBasePresenter<MovieDetailView> {


    /**
     * Created once per presenter from the context given to the constructor.
     */
    private PPVRemoteDataSource repository;

    public MovieDetailPresenter(Context context) {
        repository = new PPVRemoteDataSource(context);
    }

    /**
     * query is the full purchase URL, already carrying the user token and the movie id, as built
     * by the activity's onBuyConfirmed.
     */
    public void purchaseMovie(String query) {

        // With no attached view, no request is made and progress is never shown, so nothing is
        // left spinning.
        if (getView() == null) {
            return;
        }
        getView().showProgress();
        repository.purchaseProduct(query, new ApiCallback<ProductPurchase>() {
            @Override
            public void onSuccess(ProductPurchase payload) {
                if (getView() == null) return;

                getView().hideProgress();
                getView().onPurchaseSuccess(payload);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) return;
                getView().hideProgress();
                // Two error codes get extra handling before the general one. A message exactly
                // equal to "498" sends the user to the dashboard, and "purchase_failed" is also
                // shown in a message dialog. The two checks are independent, and onError below
                // runs for every message, including these two.
                if (message.equals("498")) {
                    getView().navigateToDashboard();
                }
                if (message.equals("purchase_failed")) {
                    getView().showMessage(message);
                }

                getView().onError(message);
            }

            @Override
            public void onTokenExpired() {
                if (getView() == null) return;
                getView().hideProgress();
                getView().showSessionExpired();
            }
        });


    }

    /**
     * url is the complete detail URL, with the movie id and auth parameters already substituted by
     * the activity.
     */
    public void loadMovieDetails(String url) {
        if (getView() == null) {
            return;
        }

        getView().showProgress();
        repository.fetchMovieDetails(url, new ApiCallback<PpvMovieDetails>() {
            @Override
            public void onSuccess(PpvMovieDetails payload) {
                if (getView() == null) return;

                getView().hideProgress();
                getView().showMovieDetails(payload);
            }

            @Override
            public void onError(String message) {
                if (getView() == null) return;
                getView().hideProgress();
                // Unlike purchaseMovie, the detail load gives no error code any special handling.
                getView().onError(message);
            }

            @Override
            public void onTokenExpired() {
                if (getView() == null) return;
                getView().hideProgress();
                getView().showSessionExpired();
            }
        });

    }
}
