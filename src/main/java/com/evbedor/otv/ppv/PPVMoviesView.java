/*
 * Callbacks the presenter uses to drive the premium-movie screen: progress, the movie list, errors
 * and token expiry.
 */
package com.evbedor.otv.ppv;

import com.evbedor.otv.ppv.model.PpvMovie;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface PPVMoviesView extends MvpView {

    void showProgress();

    void hideProgress();

    void showMovies(List<PpvMovie> ppvList);

    void onError(String error);

    void handleTokenExpired();

}
