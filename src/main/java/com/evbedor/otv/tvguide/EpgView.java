package com.evbedor.otv.tvguide;

import com.evbedor.otv.pojo.epg.Epg;

/**
 * Screen operations the EPG presenter drives for loading state, empty state, content, paging and
 * token renewal.
 */
public interface EpgView {

    void showEpgLoading();

    void showEmptyView();

    void hideEmptyView();

    void hideProgress();

    void showEpgContent();

    void setLoadMoreEnabled(boolean next);

    void recallToken();

    void showEpg(Epg body, boolean clear);

    void showProgress();

}
