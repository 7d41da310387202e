package com.evbedor.otv.tvguide;

import com.evbedor.otv.pojo.epg.Epg;

/**
 * Results that EpgDataLoader reports back to its presenter.
 */
public interface EpgCallback {

    void onEpgUnavailable();

    void deliverEpg(Epg epg, boolean replace);
    void onTokenExpired();
}
