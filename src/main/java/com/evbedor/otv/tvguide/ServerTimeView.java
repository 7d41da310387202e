package com.evbedor.otv.tvguide;

import com.evbedor.otv.pojo.epg.ServerTime;

/**
 * Screen operations for showing server time, progress and token renewal.
 */
public interface ServerTimeView {

    void showServerTime(ServerTime serverTime);

    void hideProgress();

    void recallToken();

    void showProgress();
}
