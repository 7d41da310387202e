/*
 * Connects a season view to AltSeasonModel. It builds the model with itself as listener, starts
 * requests, and forwards each listener callback to the matching view method.
 */
package com.evbedor.otv.movie.alt.altseries;

import android.content.Context;

import com.evbedor.otv.pojo.alt.AltSeason;

import java.util.List;

public class AltSeasonPresenterImpl implements AltSeasonInterface.altSeasonPresenter, AltSeasonInterface.altSeasonListener
{


    private AltSeasonInterface.altSeasonView altSeasonView;
    private AltSeasonInterface.altSeasonInteractor altSeasonInteractor;
    private Context context;

    public AltSeasonPresenterImpl(AltSeasonInterface.altSeasonView altSeasonView, Context context)
    {

        this.altSeasonView = altSeasonView;
        this.context = context;
        // Passing this makes the presenter receive the model's results through the listener
        // methods below.
        this.altSeasonInteractor = new AltSeasonModel(this, context);

    }

    @Override
    public void getSeasonsContents(String url)
    {
        altSeasonInteractor.askAltSeasonsContent(url);

        // The request is only enqueued above. This class calls hideProgress only from
        // takeAltSeasonsContent, not on the error or token-expiry paths.
        altSeasonView.showProgress();
    }

    @Override
    public void onError(String message) {
        altSeasonView.onError(message);
    }

    @Override
    public void onTokenExpired() {
        altSeasonView.recallToken();
    }

    @Override
    public void takeAltSeasonsContent(List<AltSeason> data)
    {
        altSeasonView.setSeasons(data);
        altSeasonView.hideProgress();
    }
}
