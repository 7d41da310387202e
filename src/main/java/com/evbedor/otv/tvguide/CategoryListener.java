package com.evbedor.otv.tvguide;

import com.evbedor.otv.pojo.epg.ChannelCategory;

import java.util.List;

/**
 * @file: CategoryListener.java
 * description: Interface for callbacks from epg category.
 */
public interface CategoryListener {
    /**
     * Called with the category list. onTokenExpired is the separate path for an expired token.
     */
    void onCategoriesLoaded(List<ChannelCategory> categories);

    void onTokenExpired();
}
