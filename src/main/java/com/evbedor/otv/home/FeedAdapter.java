/*
 * Builds the home feed as a vertical list of rows, each bound from one Content. A row of type
 * sponsor_ad shows a banner built from the first sponsor only. Every other row shows an optional
 * title and a horizontal list driven by a new HomeFeedAdapter. The same ClickListener is shared
 * with those nested adapters and receives sponsor taps and the feature list of a features row.
 */
package com.evbedor.otv.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.Content;
import com.evbedor.otv.pojo.Sponsor;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    private Context context;
    private List<Content> contents;
    /**
     * Passed unchanged to each nested HomeFeedAdapter, so one listener handles clicks from every
     * level of the feed.
     */
    private HomeFeedAdapter.ClickListener listener;

    FeedAdapter(Context context, List<Content> contents, HomeFeedAdapter.ClickListener listener) {
        this.context = context;
        this.contents = contents;
        this.listener = listener;
    }

    /**
     * TargetApi tells lint this method runs on API 16 or above.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Content content = this.contents.get(position);
        // The type must be non-null. The sponsor list must hold at least one entry, since only
        // index 0 is read and an empty list throws.
        if (content.getType().equalsIgnoreCase("sponsor_ad")) {
            holder.sponsorWrapper.setVisibility(View.VISIBLE);
            holder.sponsorBannerTitle.setText(content.getSponsorlist().get(0).getTitle());
            holder.sponsorBannerDesc.setText(content.getSponsorlist().get(0).getDescription());

            // Channel, fm, eros, hungama and movie sponsors get "Play", and redirect gets "Learn
            // More". Any other sponsor type keeps the text from the layout.
            if (content.getSponsorlist().get(0).getType().equalsIgnoreCase("channel") || content.getSponsorlist().get(0).getType().equalsIgnoreCase("fm")
                    || content.getSponsorlist().get(0).getType().equalsIgnoreCase("eros") || content.getSponsorlist().get(0).getType().equalsIgnoreCase("hungama")
                    || content.getSponsorlist().get(0).getType().equalsIgnoreCase("movie")) {
                holder.sponsorTxt.setText("Play");
            } else if (content.getSponsorlist().get(0).getType().equalsIgnoreCase("redirect")) {
                holder.sponsorTxt.setText("Learn More");
            }

            UrlImageViewHelper.setUrlDrawable(holder.sponsorBannerImg, content.getSponsorlist().get(0).getImage(), R.drawable.live_tv, 300000L);
            // The whole row is clickable, and the tap sends the first sponsor to onSponsorClicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSponsorClicked(content.getSponsorlist().get(0));
                }
            });
        } else {
            // Visibility is only ever set to VISIBLE here. That holds because each position has
            // its own view type, so a holder never switches between a sponsor row and a normal
            // row.
            holder.singleFeedContainerWrapper.setVisibility(View.VISIBLE);

            // The title view changes only when the title is non-empty; otherwise it keeps its
            // layout visibility.
            if (content.getTitle() != null && !content.getTitle().isEmpty()) {
                holder.homeCategoryTitleTxt.setVisibility(View.VISIBLE);
                holder.homeCategoryTitleTxt.setText(content.getTitle());
            }

            // A features row hides see-more, but its listener is still set to hand the row's
            // feature list to onFeaturesLoaded.
            if (content.getType().equalsIgnoreCase("features")) {
                holder.homeCategorySeeMoreTxt.setVisibility(View.GONE);
                holder.homeCategorySeeMoreTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onFeaturesLoaded(content.getFeatureList());
                    }
                });
            }
            // Each bind creates a new layout manager and adapter for the row. Turning off nested
            // scrolling keeps the horizontal list from taking part in the outer list's nested
            // scroll.
            holder.homeHorizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
            holder.homeHorizontalRecyclerView.setNestedScrollingEnabled(false);
            // The nested adapter gets the whole Content and its type string, so it chooses how to
            // lay out the items itself.
            HomeFeedAdapter hFeedAdapter = new HomeFeedAdapter(this.context, content, content.getType(), listener);
            holder.homeHorizontalRecyclerView.setAdapter(hFeedAdapter);

        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_feed_container_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    /**
     * A separate view type per position keeps RecyclerView from rebinding a holder to a different
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_category_title_txt)
        TextView homeCategoryTitleTxt;

        @BindView(R.id.home_category_seemore_txt)
        TextView homeCategorySeeMoreTxt;

        @BindView(R.id.home_horizontal_recycler_view)
        RecyclerView homeHorizontalRecyclerView;

        @BindView(R.id.single_feed_container_wrapper)
        ConstraintLayout singleFeedContainerWrapper;

        @BindView(R.id.sponsor_wrapper)
        ConstraintLayout sponsorWrapper;

        @BindView(R.id.sponsor_banner_img)
        ImageView sponsorBannerImg;

        @BindView(R.id.sponsor_text)
        TextView sponsorTxt;

        @BindView(R.id.sponsor_banner_title)
        TextView sponsorBannerTitle;

        @BindView(R.id.sponsor_banner_desc)
        TextView sponsorBannerDesc;


        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
