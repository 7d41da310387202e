/*
 * Connects the TV show details view to ErosTvShowModel. It starts a fetch, shows progress, and
 * forwards each model callback to the matching view method.
 */
package com.evbedor.otv.movie.eros.tvshow;

import android.content.Context;

import com.evbedor.otv.pojo.eros.ErosEpisodeTvShow;

public class ErosTvShowPresenterImpl implements ErosTvShowInterface.erosTvShowPresenter,
        ErosTvShowInterface.erosTvShowListener{

    private ErosTvShowInterface.erosTvShowView erosTvShowView;
    private ErosTvShowInterface.erosTvShowInteractor erosTvShowInteractor;
    private Context context;

    public ErosTvShowPresenterImpl(ErosTvShowInterface.erosTvShowView erosTvShowView, Context context){
        this.erosTvShowView = erosTvShowView;
        this.context = context;
        // The presenter builds its own model and passes itself as the model's listener, so results
        // come back to this instance.
        this.erosTvShowInteractor = new ErosTvShowModel(this,context);
    }
    @Override
    public void getErosTvShow(String videoId) {
        erosTvShowInteractor.askContent(videoId);
        erosTvShowView.showProgress();
    }

    @Override
    public void takeErosTvShow(ErosEpisodeTvShow episodeTvShow) {
        erosTvShowView.setErosTvShow(episodeTvShow);
        // Progress is hidden only on success; onError and onTokenExpired forward to the view
        // without calling hideProgress.
        erosTvShowView.hideProgress();
    }

    @Override
    public void onError(String errorType) {
        erosTvShowView.onError(errorType);
    }

    @Override
    public void onTokenExpired() {
        erosTvShowView.recallToken();
    }


}
