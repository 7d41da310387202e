package com.evbedor.otv.movie.alt.altepisode;

import com.evbedor.otv.pojo.alt.AltEpisode;

import java.util.List;

import l.b0.f_2;
import l.b0.y;
import l.d_2;

/**
 * Groups the presenter, interactor, view and listener roles of the alternative-episode screen,
 * plus the request used to load episodes.
 */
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

    /**
     * AltEpisodeModel passes the full URL built by AltEpisodeTab as api.
     */
    @f_2
    d_2<List<AltEpisode>> getEpisodes(@y String api);

}
