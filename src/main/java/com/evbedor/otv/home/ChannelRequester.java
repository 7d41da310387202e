/*
 * Starts a channel request whose result is delivered separately to a callback.
 */
package com.evbedor.otv.home;

public interface ChannelRequester
{

    void request(String channelId);
}
