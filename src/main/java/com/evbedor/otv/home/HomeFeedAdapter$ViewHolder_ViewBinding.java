/*
 * Copies the views of one inflated feed item into the matching fields of a
 * HomeFeedAdapter.ViewHolder, so the holder can reach each widget without further lookups. The
 * constructor does all the work, finding each view by resource id and casting it to the field's
 * declared type; unbind does nothing, so the holder keeps its references.
 */
package com.evbedor.otv.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class HomeFeedAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * ButterKnife.bind reaches this constructor with the holder and the item's root view. Every
     * lookup is required, so a layout missing any of these ids fails with an exception naming the
     * field given in the description string.
     */
    public HomeFeedAdapter$ViewHolder_ViewBinding(HomeFeedAdapter.ViewHolder viewHolder, View view) {

        viewHolder.channelWrapper = Utils.findRequiredViewAsType(view, R.id.channel_wrapper, "field 'channelWrapper'", LinearLayout.class);
        viewHolder.newsWrapper = Utils.findRequiredViewAsType(view, R.id.news_wrapper, "field 'newsWrapper'", LinearLayout.class);
        viewHolder.movieWrapper = Utils.findRequiredViewAsType(view, R.id.movie_wrapper, "field 'movieWrapper'", RelativeLayout.class);

        viewHolder.channelNameTxt = Utils.findRequiredViewAsType(view, R.id.feed_channel_txt, "field 'channelNameTxt'", TextView.class);
        viewHolder.feedChannelImg = Utils.findRequiredViewAsType(view, R.id.feed_channel_img, "field 'feedChannelImg'", ImageView.class);
        viewHolder.featureImg = Utils.findRequiredViewAsType(view, R.id.feature_img, "field 'featureImg'", ImageView.class);

        viewHolder.feedNewsImg = Utils.findRequiredViewAsType(view, R.id.feed_news_img, "field 'feedNewsImg'", ImageView.class);
        viewHolder.feedNewsTxt = Utils.findRequiredViewAsType(view, R.id.feed_news_txt, "field 'feedNewsTxt'", TextView.class);
        viewHolder.feedMovieImg = Utils.findRequiredViewAsType(view, R.id.feed_movie_img, "field 'feedMovieImg'", ImageView.class);

        viewHolder.posterTag = Utils.findRequiredViewAsType(view, R.id.poster_tag, "field 'posterTag'", ImageView.class);
        viewHolder.comingSoon = Utils.findRequiredViewAsType(view, R.id.coming_soon, "field 'comingSoon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
    }
}
