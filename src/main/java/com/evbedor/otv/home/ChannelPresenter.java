/*
 * Connects a ChannelView to a ChannelFetcher that it creates itself. loadChannel starts the
 * request and shows progress, and the fetcher's callbacks pass the loaded channel or an expired
 * token on to the view. Progress is hidden only after a successful load.
 */
package com.evbedor.otv.home;

import android.content.Context;

import com.evbedor.otv.pojo.ChannelIndividual;

public class ChannelPresenter implements ChannelCallback{
    private ChannelView view;
    private ChannelRequester requester;
    public ChannelPresenter(ChannelView view, Context context)
    {
        this.view = view;
        requester = new ChannelFetcher(this,context);
    }

    @Override
    public void onChannelLoaded(ChannelIndividual channelIndividual)
    {
        view.showChannel(channelIndividual);
        view.hideProgress();
    }

    @Override
    public void onTokenExpired()
    {
        view.recallToken();
    }

    public void loadChannel(String channelId)
    {
        requester.request(channelId);
        view.showProgress();
    }
}
