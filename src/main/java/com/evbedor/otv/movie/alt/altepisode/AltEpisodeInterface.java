/*
 * Declares the contracts of the episode screen: the view asks a presenter, the presenter asks an
 * interactor, and results come back through the listener. getEpisodes is a Retrofit endpoint whose
 * full URL is supplied per call through @Url.
 */
package com.evbedor.otv.movie.alt.altepisode;

import com.evbedor.otv.pojo.alt.AltEpisode;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface AltEpisodeInterface {
    interface altEpisodePresenter {
        void getEpisodesContents(String api);
    }

    interface altEpisodeInteractor {
        void askAltEpisodesContent(String api);
    }

    interface altEpisodeView {
        void showProgress();

        void hideProgress();

        void onError(String msg);

        void setEpisodes(List<AltEpisode> episodes);

        void recallToken();

    }

    interface altEpisodeListener {
        void takeAltEpisodesContent(List<AltEpisode> episodes);

        void onError(String msg);

        void onTokenExpired();
    }

    @GET
    Call<List<AltEpisode>> getEpisodes(@Url String api);

}
