/*
 * Finds the views of one feed row in the given root and stores them in the holder's fields. These
 * are the category title, see-more text, horizontal list and wrapper used for normal rows, plus
 * the wrapper, image, title, description and action text of the sponsor banner. Each lookup throws
 * if its id is missing or has the wrong type.
 */
package com.evbedor.otv.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class FeedAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FeedAdapter$ViewHolder_ViewBinding(FeedAdapter.ViewHolder viewHolder, View view) {
        // Category row views shown by FeedAdapter when the content is not a sponsor ad.
        viewHolder.homeCategoryTitleTxt = Utils.findRequiredViewAsType(view, R.id.home_category_title_txt, "field 'homeCategoryTitleTxt'", TextView.class);
        viewHolder.homeCategorySeeMoreTxt = Utils.findRequiredViewAsType(view, R.id.home_category_seemore_txt, "field 'homeCategorySeeMoreTxt'", TextView.class);
        viewHolder.homeHorizontalRecyclerView = Utils.findRequiredViewAsType(view, R.id.home_horizontal_recycler_view, "field 'homeHorizontalRecyclerView'", RecyclerView.class);
        viewHolder.singleFeedContainerWrapper = Utils.findRequiredViewAsType(view, R.id.single_feed_container_wrapper, "field 'singleFeedContainerWrapper'", ConstraintLayout.class);
        // Sponsor banner views, used when the content type is sponsor_ad.
        viewHolder.sponsorWrapper = Utils.findRequiredViewAsType(view, R.id.sponsor_wrapper, "field 'sponsorWrapper'", ConstraintLayout.class);
        viewHolder.sponsorBannerImg = Utils.findRequiredViewAsType(view, R.id.sponsor_banner_img, "field 'sponsorBannerImg'", ImageView.class);
        viewHolder.sponsorBannerTitle = Utils.findRequiredViewAsType(view, R.id.sponsor_banner_title, "field 'sponsorBannerTitle'", TextView.class);
        viewHolder.sponsorBannerDesc = Utils.findRequiredViewAsType(view, R.id.sponsor_banner_desc, "field 'sponsorBannerDesc'", TextView.class);
        viewHolder.sponsorTxt = Utils.findRequiredViewAsType(view, R.id.sponsor_text, "field 'sponsorTxt'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
