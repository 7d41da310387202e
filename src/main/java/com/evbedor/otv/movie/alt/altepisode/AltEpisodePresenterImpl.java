/*
 * Connects the episode tab to AltEpisodeModel: it starts the request, shows the progress
 * indicator, and forwards results, errors and token expiry back to the view. It also acts as the
 * model's listener, so the model it creates calls back into it.
 */
package com.evbedor.otv.movie.alt.altepisode;

import android.content.Context;

import com.evbedor.otv.pojo.alt.AltEpisode;

import java.util.List;

public class AltEpisodePresenterImpl implements AltEpisodeInterface.altEpisodePresenter, AltEpisodeInterface.altEpisodeListener {
    private AltEpisodeInterface.altEpisodeView altEpisodeView;
    private Context context;
    private AltEpisodeInterface.altEpisodeInteractor altEpisodeInteractor;

    public AltEpisodePresenterImpl(AltEpisodeInterface.altEpisodeView altEpisodeView, Context context) {
        this.altEpisodeView = altEpisodeView;
        this.context = context;
        altEpisodeInteractor = new AltEpisodeModel(this, context);
    }


    @Override
    public void getEpisodesContents(String api) {
        altEpisodeInteractor.askAltEpisodesContent(api);
        // Shown after the request is queued; the response arrives asynchronously and hides it in
        // takeAltEpisodesContent.
        altEpisodeView.showProgress();
    }


    @Override
    public void takeAltEpisodesContent(List<AltEpisode> episodes) {
        // An empty list leaves whatever the view already shows in place, but progress is still
        // hidden.
        if (episodes.size() > 0)
            altEpisodeView.setEpisodes(episodes);
        altEpisodeView.hideProgress();
    }

    @Override
    public void onError(String msg) {
        altEpisodeView.onError(msg);
    }

    @Override
    public void onTokenExpired() {
        altEpisodeView.recallToken();
    }


}
