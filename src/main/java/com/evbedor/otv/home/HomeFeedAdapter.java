/*
 * Shows one home-feed section in a RecyclerView. The Content's type string, matched ignoring case
 * against channel, movie, fm, news and features, chooses the list that supplies items, the part of
 * the shared layout made visible and the listener callback a tap fires. getItemCount,
 * onBindViewHolder and the holder's onClick each re-read that type and index the same list by
 * position. Images load by URL through UrlImageViewHelper, except movie posters, which Glide loads
 * and rounds. For movies the constructor also builds a parallel list of MovieCommonObject entries
 * that is handed to the listener on a click.
 */
package com.evbedor.otv.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.Content;
import com.evbedor.otv.pojo.Feature;
import com.evbedor.otv.pojo.FmIndividual;
import com.evbedor.otv.pojo.Headline;
import com.evbedor.otv.pojo.Movie;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.Sponsor;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedAdapter extends RecyclerView.Adapter<HomeFeedAdapter.ViewHolder> {

    /**
     * Used to start Glide loads, to get resources for the rounded posters, and, when it is a
     * MainActivity, to call that activity's purchase-view methods.
     */
    private Context context;
    private Content content;
    /**
     * Filled only for the movie type, in the same order as the movie list, so an index valid in
     * one is valid in the other; for any other type it stays null and is never read.
     */
    private List<MovieCommonObject> movieItems;

    ClickListener listener;

    /**
     * Content must have a non-null type, since every method calls equalsIgnoreCase on it.
     */
    public HomeFeedAdapter(Context context, Content content, String selectedTab, ClickListener listener) {
        this.content = content;
        this.context = context;
        this.listener = listener;

        context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

        if (content.getType().equalsIgnoreCase("movie")) {
            movieItems = new ArrayList<>();

            // Appending one entry per movie by index keeps movieItems aligned with the movie list;
            // three movies give entries at positions 0 to 2. Each movie needs a non-null provider
            // id because it is compared ignoring case.
            for (int i = 0; i < content.getMovieList().size(); i++) {

                if (content.getMovieList().get(i).getContentProviderId().equalsIgnoreCase("alt")) {
                    movieItems.add(new MovieCommonObject(content.getMovieList().get(i).getMovieId(), content.getMovieList().get(i).getMovieName(), content.getMovieList().get(i).getType(), content.getMovieList().get(i).getMoviePicture()));
                } else {
                    movieItems.add(new MovieCommonObject(content.getMovieList().get(i).getMovieId(), content.getMovieList().get(i).getMovieName(), content.getMovieList().get(i).getType(), content.getMovieList().get(i).getMoviePicture()));
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All content types share one item layout; attachToRoot false gives the view the parent's
        // layout params but leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_feed_channel_item, parent, false);
        return new ViewHolder(view, listener);
    }

    /**
     * Each branch makes only its own part of the shared layout visible, without hiding the others,
     * then fills text and starts an image load for this position.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (content.getType().equalsIgnoreCase("channel")) {
            holder.channelWrapper.setVisibility(View.VISIBLE);
            holder.channelNameTxt.setText(content.getChannelList().get(position).getChannelName());

            // The fourth argument is the cache duration in milliseconds, so 300000 keeps a
            // downloaded logo for five minutes; the default drawable shows until the image is set.
            UrlImageViewHelper
                    .setUrlDrawable(holder.feedChannelImg, content.getChannelList().get(position).getChannelLogo()
                            , R.drawable.tv_radio_default, 300000L);

            // The cast to MainActivity happens only when the context's runtime class is named
            // MainActivity, ignoring case.
            if(context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                // When getIsSubscriptionValid and getIsAlaCart both return 0, markFragmentReady
                // and hideBuyPackageView are called; otherwise clearFragmentReady and
                // hideBuyPackageButton. This runs on every channel bind, so the last row bound
                // decides the activity's state.
                if (content.getChannelList().get(position).getIsSubscriptionValid() == 0
                        && content.getChannelList().get(position).getIsAlaCart() == 0) {
                    ((MainActivity) context).markFragmentReady();
                    ((MainActivity) context).hideBuyPackageView();
                } else {
                    (((MainActivity) context)).clearFragmentReady();
                    ((MainActivity) context).hideBuyPackageButton();
                }
            }

        } else if (content.getType().equalsIgnoreCase("movie")) {
            holder.movieWrapper.setVisibility(View.VISIBLE);

            // The poster tag is shown only for one provider id; other movies hide it.
            if (content.getMovieList().get(position).getContentProviderId().equalsIgnoreCase("hungama")) {
                holder.posterTag.setVisibility(View.VISIBLE);
            } else {
                holder.posterTag.setVisibility(View.GONE);
            }

            // Requests a Bitmap with the movie placeholder and no fade-in, so the custom target
            // below receives a plain bitmap to round.
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.movie_default).dontAnimate());

            requestBuilder.load(content.getMovieList().get(position).getMoviePicture());
            // Overriding setResource wraps the bitmap in a RoundedBitmapDrawable instead of
            // setting it directly; the radius of 5.0 is in pixels, so only the corners are rounded
            // and the image is not made circular.
            requestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.feedMovieImg) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(5.0f);
                            holder.feedMovieImg.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } else if (content.getType().equalsIgnoreCase("fm")) {
            // FM stations reuse the channel views but skip the subscription check.
            holder.channelWrapper.setVisibility(View.VISIBLE);
            holder.channelNameTxt.setText(content.getFmList().get(position).getName());

            UrlImageViewHelper
                    .setUrlDrawable(holder.feedChannelImg, content.getFmList().get(position).getImage()
                            , R.drawable.tv_radio_default, 300000L);

        }
        else if (content.getType().equalsIgnoreCase("news")) {
            holder.newsWrapper.setVisibility(View.VISIBLE);
            holder.feedNewsTxt.setText(content.getNewsList().get(position).getTitle());

            UrlImageViewHelper
                    .setUrlDrawable(holder.feedNewsImg, content.getNewsList().get(position).getImageUrl()
                            , R.drawable.default_landscape, 300000L);

        }  else if (content.getType().equalsIgnoreCase("features")) {
            // Features show only the standalone image, with no wrapper around it.
            holder.featureImg.setVisibility(View.VISIBLE);

            UrlImageViewHelper.setUrlDrawable(holder.featureImg
                    , content.getFeatureList().get(position).getImage()
                    , R.drawable.default_landscape, 300000L);

        }
    }

    /**
     * Each count comes from the same list the current type binds from, so positions never run past
     * it; an unrecognized type gives 0 rows.
     */
    @Override
    public int getItemCount() {

        if (content.getType().equalsIgnoreCase("channel")) {
            return content.getChannelList().size();
        } else if (content.getType().equalsIgnoreCase("movie")) {
            return content.getMovieList().size();
        } else if (content.getType().equalsIgnoreCase("fm")) {
            return content.getFmList().size();
        }else if (content.getType().equalsIgnoreCase("news")) {
            return content.getNewsList().size();
        } else if (content.getType().equalsIgnoreCase("features")) {
            return content.getFeatureList().size();
        }

        return 0;
    }

    /**
     * Declared as an inner class so onClick can read the adapter's content and movieItems
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.channel_wrapper)
        LinearLayout channelWrapper;

        @BindView(R.id.news_wrapper)
        LinearLayout newsWrapper;

        @BindView(R.id.movie_wrapper)
        RelativeLayout movieWrapper;

        @BindView(R.id.feed_channel_txt)
        TextView channelNameTxt;

        @BindView(R.id.feed_channel_img)
        ImageView feedChannelImg;

        @BindView(R.id.feature_img)
        ImageView featureImg;

        @BindView(R.id.feed_news_img)
        ImageView feedNewsImg;

        @BindView(R.id.feed_news_txt)
        TextView feedNewsTxt;

        @BindView(R.id.feed_movie_img)
        ImageView feedMovieImg;

        @BindView(R.id.poster_tag)
        ImageView posterTag;

        @BindView(R.id.coming_soon)
        ImageView comingSoon;

        View rootView;

        ClickListener listener;

        public ViewHolder(View view, ClickListener listener) {
            super(view);
            // Fills the annotated fields through the matching view binding; it must run before
            // onBindViewHolder reads any of them.
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
            this.listener = listener;
            this.rootView = view;
        }

        /**
         * getAdapterPosition is read at click time, so the index reflects where the item now sits
         * in the adapter rather than where it was first bound.
         */
        @Override
        public void onClick(View v) {
            if (content.getType().equalsIgnoreCase("channel")) {
                listener.onChannelClicked(content.getChannelList().get(getAdapterPosition()));
            } else if (content.getType().equalsIgnoreCase("movie")) {
                // Passes the Movie, the full movieItems list and the entry at the same index,
                // which the constructor's aligned build makes the matching movie.
                listener.onMovieClicked(content.getMovieList().get(getAdapterPosition())
                        , movieItems
                        , movieItems.get(getAdapterPosition()));
            } else if (content.getType().equalsIgnoreCase("fm")) {
                listener.onFmClicked(content.getFmList().get(getAdapterPosition()));
            } else if (content.getType().equalsIgnoreCase("news")) {
                // news items have no click action
            } else if (content.getType().equalsIgnoreCase("features")) {
                listener.onFeatureClicked(content.getFeatureList().get(getAdapterPosition()));
            }
        }
    }

    /**
     * Row taps in this adapter reach the channel, movie, fm and feature callbacks; implementers
     * must still define all six methods.
     */
    public interface ClickListener {
        void onChannelClicked(ChannelIndividual channelIndividual);

        void onMovieClicked(Movie movie, List<MovieCommonObject> movieCommonObjectList, MovieCommonObject movieCommonObject);

        void onFmClicked(FmIndividual fmIndividual);

        void onFeatureClicked(Feature feature);

        void onSponsorClicked(Sponsor sponsor);

        void onFeaturesLoaded(List<Feature> featureList);
    }
}
