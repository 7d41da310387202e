/*
 * Connects an EpgView to EpgDataLoader. loadEpg starts a page request, and when reset is true it
 * puts the view into its loading state. deliverEpg, onEpgUnavailable and onTokenExpired then
 * update the view only while it is attached.
 */
package com.evbedor.otv.tvguide;

import android.content.Context;

import com.evbedor.otv.pojo.epg.Epg;

public class EpgPresenter implements EpgCallback {

    private EpgView view;
    private EpgLoader loader;

    public EpgPresenter(EpgView view, Context context) {
        this.view = view;
        loader = new EpgDataLoader(this, context);
    }

    @Override
    public void onEpgUnavailable() {
        // Reached on a 418; clears progress and switches the view to its content state without any
        // data.
        if (view != null) {

            view.showEpgLoading();
            view.hideProgress();
            view.showEpgContent();

        }
    }

    @Override
    public void deliverEpg(Epg epg, boolean reset) {
        // A page with an empty data list changes nothing, so a reset load keeps its progress
        // indicator showing.
        if (view != null && epg.getData().size() > 0) {
            view.showEpg(epg, reset);

            // Load-more stays enabled only while the response names a next page, and a null next
            // page ends paging.
            view.setLoadMoreEnabled(epg.getNextPage() != null);

            // Only a reset load undoes the loading state; appended pages leave progress and the
            // empty view untouched.
            if (reset) {
                view.hideProgress();
                view.showEmptyView();
                view.hideEmptyView();
            }
        }
    }

    public void loadEpg(String channelId, String date, Integer pageNumber, boolean reset) {
        if (view != null) {

            // The request is enqueued before the loading state is shown, and its result arrives
            // later through deliverEpg.
            loader.loadEpg(channelId, date, pageNumber, reset);

            if (reset) {
                view.showProgress();
                view.showEmptyView();
                view.showEpgLoading();
            }
        }
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void onTokenExpired() {
        if (view != null) {
            view.recallToken();
        }
    }
}
