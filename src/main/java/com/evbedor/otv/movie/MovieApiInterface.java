/*
 * Declares the Retrofit endpoints for movie data, plus the view, presenter, interactor and
 * listener contracts for movie details and base contents. Every endpoint is a GET whose whole
 * address is passed in through @Url, so callers build the path and query. Retrofit resolves that
 * address against the base URL of the builder that created the proxy. For base contents, the
 * presenter calls the interactor, the interactor reports back through the listener, and the
 * presenter forwards each outcome to the view.
 */
package com.evbedor.otv.movie;

import com.evbedor.otv.pojo.ChannelMoviePlayUrl;
import com.evbedor.otv.pojo.MovieBaseContent;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.pojo.SeeMoreMovies;
import com.evbedor.otv.pojo.ThirdPartyPlayableUrl;
import com.evbedor.otv.pojo.user.ServiceProvider;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MovieApiInterface {

    @GET
    Call<List<MovieBaseContent>>getMovieBaseContent(@Url String url);

    @GET
    Call<MovieDetails>getMovieDetails(@Url String url);

    @GET
    Call<ChannelMoviePlayUrl> getMoviePlayUrl(@Url String url);

    @GET
    Call<ServiceProvider> getMovieServiceProviders(@Url String url);

    @GET
    Call<ThirdPartyPlayableUrl> getErosPlayableLink(@Url String url);

    /**
     * The body comes back unconverted, so the caller must read and parse the playable and subtitle
     * links itself.
     */
    @GET
    Call<ResponseBody> getErosPlayableAndSubtitleLink(@Url String url);


    @GET
    Call<SeeMoreMovies> getSeeMoreContents(@Url String url);

    interface MovieDetailsView {
        void setMovieDetails(MovieDetails movieDetails);

        void onError(String errorMessage);

        void recallToken();

        void showProgress();

        void hideProgress();
    }

    interface MovieDetailsInteractor {
        void requestMovieDetails(String movieId);
    }

    interface MovieDetailsPresenter {
        void getMovieDetails(String movieId);
    }

    interface MovieDetailsListener {
        void takeMovieDetails(MovieDetails movie);

        void onError(String errorMessage);

        void onTokenExpired();
    }

    interface MovieBaseContentsView {
        void setMovieBaseContents(List<MovieBaseContent> movieBaseContentList);

        void onError(String errorMessage);

        void recallToken();

        void showProgress();

        void hideProgress();
    }

    interface MovieBaseContentInteractor {
        void requestMovieBaseContent();
    }

    interface MovieBaseContentPresenter {
        void getMovieBaseContent();
    }

    interface MovieBaseContentListener {
        void takeMovieBaseContent(List<MovieBaseContent> movieBaseContentList);

        void onError(String errorMessage);

        void onTokenExpired();
    }

}
