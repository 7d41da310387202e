/*
 * Passes channel requests from the view to the interactor, and the interactor's results back to
 * the view. After detachView nulls the view, every entry point returns early, so responses that
 * arrive later are dropped.
 */
package com.evbedor.otv.channel;

import android.content.Context;

import com.evbedor.otv.pojo.Channel;

import java.util.List;

/*This is MVP implementation of channellist of Live TV*/
public class ChannelsPresenter implements ChannelApi.ChannelListCallback {
    private ChannelApi.ChannelView view;
    private ChannelApi.ChannelInteractor interactor;

    ChannelsPresenter(ChannelApi.ChannelView view, Context context) {
        this.view = view;
        interactor = new ChannelInteractorImpl(this,context);
    }

    @Override
    public void onChannelsLoaded(List<Channel> list) {
        if(view==null) return;
        view.hideProgress();
        view.showChannels(list);
    }


    /**
     * The request is only enqueued here and its callbacks run later, so the spinner is shown
     * before any result arrives.
     */
    public void fetchChannels(String header){
        if(view==null) return;
        interactor.loadChannels(header);
        view.showProgress();
    }


    public void detachView(){
        view=null;
    }

    @Override
    public void onError(String message) {
        if(view==null) return;
        view.onError(message);
    }

    @Override
    public void onTokenExpired() {
        if(view==null) return;
        view.recallToken();
    }
}
