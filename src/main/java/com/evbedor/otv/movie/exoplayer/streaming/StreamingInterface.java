/*
 * Declares the presenter, interactor, listener and view contracts for loading stream details into
 * an Altvideo. The outer interface doubles as the Retrofit service, whose single GET takes its
 * address from the caller.
 */
package com.evbedor.otv.movie.exoplayer.streaming;

import com.evbedor.otv.pojo.exoplayerdrm.Altvideo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface StreamingInterface {
    public interface fetchStreamingListener{
        void onTokenExpired();
        void takeStremingDetail(Altvideo altvideo);
        void onError(String error);
    }

    public interface fetchStreamingPresenter{
        void getStreamingDetail(String base_url);
    }


    public interface fetchingStreamingView{
        void setStreamingDetail(Altvideo altvideo);
        void recallToken();
        void showProgress();
        void hideProgress();
        void onError(String error);
    }

    public interface fetchStreamingInteractor{
        void askStreamingDetail(String base_url);
    }


    @GET
    Call<Altvideo> getFetchStreamingContent(@Url String url);
}
