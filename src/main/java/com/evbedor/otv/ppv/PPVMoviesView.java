package com.evbedor.otv.ppv;

import com.evbedor.otv.ppv.model.PpvMovie;

import e.c.a.a.d_2;

import java.util.List;

public interface PPVMoviesView extends d_2 {

    void showProgress();

    void hideProgress();

    void showMovies(List<PpvMovie> ppvList);

    void onError(String error);

    /**
     * Called on HTTP 401 so the view can refresh the token and reload.
     */
    void handleTokenExpired();

}
