/*
 * Connects a TvGuideView to ChannelCategoryLoader. loadCategories starts the request and shows
 * progress, and the loader later calls back with categories or a token expiry. Both of these reach
 * the view only while it is attached.
 */
package com.evbedor.otv.tvguide;

import android.content.Context;

import com.evbedor.otv.pojo.epg.ChannelCategory;

import java.util.List;

public class ChannelCategoryPresenter implements CategoryListener {


    private TvGuideView view;

    private Refreshable loader;

    ChannelCategoryPresenter(TvGuideView view, Context context) {
        this.view = view;
        loader = new ChannelCategoryLoader(this, context);
    }

    @Override
    public void onCategoriesLoaded(List<ChannelCategory> channelCategories) {

        if (view != null) {

            view.showCategories(channelCategories);
            view.hideProgress();

        }
    }

    public void loadCategories() {

        if (view != null) {

            // The request is only enqueued here, so showProgress runs before any result arrives
            // and hideProgress in onCategoriesLoaded follows it.
            loader.refresh();
            view.showProgress();

        }
    }

    public void detachView() {
        // After detaching, late loader callbacks find a null view and are ignored.
        view = null;
    }

    @Override
    public void onTokenExpired() {
        if (view != null){
            view.recallToken();
        }
    }
}
