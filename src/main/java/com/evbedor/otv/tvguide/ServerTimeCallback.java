package com.evbedor.otv.tvguide;

import com.evbedor.otv.pojo.epg.ServerTime;

/**
 * Results ServerTimeLoader reports back: the server time or a token expiry.
 */
public interface ServerTimeCallback {

    void deliverServerTime(ServerTime serverTime);
    void onTokenExpired();

}
