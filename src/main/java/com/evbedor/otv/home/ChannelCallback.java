/*
 * Contract through which a channel request reports a loaded channel or an expired token.
 */
package com.evbedor.otv.home;

import com.evbedor.otv.pojo.ChannelIndividual;

public interface ChannelCallback
{
    void onChannelLoaded(ChannelIndividual channelIndividual);

    void onTokenExpired();
}
