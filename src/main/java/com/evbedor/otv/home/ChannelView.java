/*
 * Display operations a channel presenter drives: channel, progress, token refresh.
 */
package com.evbedor.otv.home;

import com.evbedor.otv.pojo.ChannelIndividual;

public interface ChannelView
{
    void showChannel(ChannelIndividual channelIndividual);
    void hideProgress();
    void recallToken();

    void showProgress();
}
