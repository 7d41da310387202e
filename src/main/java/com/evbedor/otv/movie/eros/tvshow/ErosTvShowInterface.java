/*
 * Declares the Retrofit call that fetches one show's episode data, and the presenter pattern roles
 * around it. The presenter asks the interactor, the interactor answers through the listener, and
 * the presenter then drives the view.
 */
package com.evbedor.otv.movie.eros.tvshow;

import com.evbedor.otv.pojo.eros.ErosEpisodeTvShow;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ErosTvShowInterface {

    @GET
    Call<ErosEpisodeTvShow> getErosLauncherContents(@Url String videoId);

    interface erosTvShowInteractor{
        void askContent(String videoId);
    }

    interface erosTvShowPresenter{
        void getErosTvShow(String videoId);
    }

    interface erosTvShowView{
        void showProgress();

        void hideProgress();

        void setErosTvShow(ErosEpisodeTvShow movie);

        void onError(String errorType);

        void recallToken();
    }

    interface erosTvShowListener{
        void takeErosTvShow(ErosEpisodeTvShow movie);

        void onError(String errorType);

        void onTokenExpired();
    }

}
