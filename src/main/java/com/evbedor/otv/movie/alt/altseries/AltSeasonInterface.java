/*
 * Groups the contracts for loading a list of seasons: view, presenter, interactor and listener,
 * plus the Retrofit endpoint. The presenter drives the view, the interactor performs the request,
 * and the listener carries results, errors and token expiry back to the presenter.
 */
package com.evbedor.otv.movie.alt.altseries;

import com.evbedor.otv.pojo.alt.AltSeason;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AltSeasonInterface
{

    interface altSeasonView
    {

        void showProgress();

        void hideProgress();

        void setSeasons(List<AltSeason> seasons);

        void onError(String message);

        void recallToken();

    }

    interface altSeasonPresenter
    {

        void getSeasonsContents(String url);


    }

    /**
     * Retrofit sends a GET to the URL the caller passes, resolved against the client's base URL,
     * and parses the body as a season list.
     */
    @GET
    Call<List<AltSeason>> getSeasons(@Url String url);

    interface altSeasonInteractor
    {

        void askAltSeasonsContent(String url);

    }

    interface altSeasonListener
    {

        void takeAltSeasonsContent(List<AltSeason> data);

        void onError(String message);

        void onTokenExpired();
    }
}
