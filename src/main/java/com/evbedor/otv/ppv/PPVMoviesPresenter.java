/*
 * Mediates between PPVMoviesView and PPVRemoteDataSource. loadPremiumMovies turns progress on and
 * requests the list. On each outcome it hides progress, then passes the list, the error text or
 * the token expiry to the view.
 */
package com.evbedor.otv.ppv;

import android.content.Context;

import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.ppv.model.PpvMovie;

import java.util.List;

public class PPVMoviesPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<PPVMoviesView> {

    private PPVRemoteDataSource remoteSource;

    public PPVMoviesPresenter(Context context) {
        remoteSource = new PPVRemoteDataSource(context);
    }


    public void loadPremiumMovies(String premiumUrl) {


        PPVMoviesView premiumMoviesView = getView();
        // With no attached view, nothing is requested at all.
        if (premiumMoviesView == null) return;



        premiumMoviesView.showProgress();
        remoteSource.fetchPremiumMovies(premiumUrl, new ApiCallback<List<PpvMovie>>() {
            @Override
            public void onSuccess(List<PpvMovie> response) {
                // The view can detach while the request is in flight, so each callback re-reads
                // getView() instead of using the earlier local copy.
                if (getView() == null) return;
                getView().hideProgress();
                getView().showMovies(response);
            }

            @Override
            public void onError(String error) {
                if (getView() == null) return;
                getView().hideProgress();
                getView().onError(error);
            }

            @Override
            public void onTokenExpired() {
                if (getView() == null) return;
                getView().hideProgress();
                getView().handleTokenExpired();
            }
        });
    }

}
