package com.evbedor.otv.tvguide;

import com.evbedor.otv.pojo.epg.ChannelCategory;

import java.util.List;

/**
 * @file: TvGuideView.java
 * Description:Callbacks definition for the tv guide fragment.
 */
public interface TvGuideView {
    void showCategories(List<ChannelCategory> data);

    void hideProgress();

    /**
     * Asks the view to refresh the token. TvGuideFragment then reloads the server time.
     */
    void recallToken();

    void showProgress();
}
