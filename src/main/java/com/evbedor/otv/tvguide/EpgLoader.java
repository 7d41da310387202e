package com.evbedor.otv.tvguide;

/**
 * Requests one page of guide data for a channel and date.
 */
public interface EpgLoader {

    void loadEpg(String channelId, String date, Integer page, boolean loadNext);

}
