/*
 * Declares the Retrofit endpoints for the live-TV channel list and the movie play URL. It also
 * declares the contracts that link the channel screen's parts: the view asks the presenter, the
 * interactor loads, and results return through the list callback.
 */
package com.evbedor.otv.channel;

import com.evbedor.otv.pojo.Channel;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.ChannelMoviePlayUrl;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ChannelApi {
    @GET
    Call<List<Channel>> getChannels(@Url String url);
    @GET
    Call<ChannelMoviePlayUrl> getMoviePlayUrl(@Url String url);

    interface ChannelInteractor{
        void loadChannels(String header);
    }

    interface ChannelView{
        void showProgress();
        void hideProgress();
        void onError(String message);
        void showChannels(List<Channel> list);
        void recallToken();
    }
    interface ChannelListCallback{
        void onChannelsLoaded(List<Channel> list);
        void onError(String message);
        void onTokenExpired();
    }
    interface ChannelSelectionListener{
        void onChannelSelected(ChannelIndividual channel);
    }
}
