/*
 * Connects a ServerTimeView to ServerTimeLoader. loadServerTime enqueues the request and shows
 * progress. The delivered time or a token expiry reaches the view only while it is attached,
 * because detachView clears it.
 */
package com.evbedor.otv.tvguide;

import android.content.Context;

import com.evbedor.otv.pojo.epg.ServerTime;

public class ServerTimePresenter implements ServerTimeCallback {


    private ServerTimeView view;
    private TvGuideLoader loader;

    ServerTimePresenter(ServerTimeView view, Context context) {
        this.view = view;
        loader = new ServerTimeLoader(this, context);
    }

    @Override
    public void deliverServerTime(ServerTime serverTime) {
        if (view != null ){

            view.showServerTime(serverTime);
            view.hideProgress();

        }
    }

    public void loadServerTime(){
        if (view != null ){
            // The call is asynchronous, so showProgress runs first and deliverServerTime hides the
            // progress later.
            loader.load();
            view.showProgress();
        }
    }

    public void detachView(){
        view = null;
    }

    @Override
    public void onTokenExpired() {
        if (view != null ){
            view.recallToken();
        }
    }
}
