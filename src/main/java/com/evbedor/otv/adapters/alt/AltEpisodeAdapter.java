/*
 * Lists a series' episodes in a RecyclerView, where each row shows the title with episode number,
 * the length, an expandable description and a rounded-corner image. A tap is forwarded to the
 * movie-detail activity the adapter was created with. Which of the two activities receives it is
 * chosen by the context's class name.
 */
package com.evbedor.otv.adapters.alt;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.pojo.alt.AltEpisode;
import com.evbedor.otv.utilities.ExpandableTextView;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class AltEpisodeAdapter extends RecyclerView.Adapter<AltEpisodeAdapter.ViewHolder> {

    private Context context;
    private List<AltEpisode> episodes;

    public AltEpisodeAdapter(Context context, List<AltEpisode> episodes) {
        this.context = context;
        this.episodes = episodes;

        context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Dispatch compares the context's simple class name, ignoring case. MovieDetailsActivityNew
     * gets the position and that episode's media id, and MovieDetailsActivityBluTv gets the
     * position and the whole list. For any other context the tap does nothing.
     */
    private void onEpisodeClicked(int position, View view) {
        if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityNew")) {
            (                (MovieDetailsActivityNew) context).getPositionOfEpisodeClicked(position, episodes.get(position).getMediaId());
        }

        if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityBluTv")) {
            (                (MovieDetailsActivityBluTv) context).getPositionOfEpisodeClicked(position, episodes);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AltEpisode episode = episodes.get(position);
        // Title and number are joined with one space; for example, title "Episode" and number 3
        // give "Episode 3".
        holder.textViewEpisodeName.setText(episode.getTitle() + " " + episode.getEpisodesNumber());

        holder.textViewEpisodeDescription.setText(episode.getDescriptions());

        holder.textViewEpisodeTime.setText(episode.getLength());

        try {
            // Loaded as a Bitmap so the custom target below can wrap it. live_tv shows as the
            // placeholder, and animation is turned off.
            RequestBuilder<Bitmap> requestBuilder = Glide
                    .with(context)
                    .asBitmap()
                    .apply(new RequestOptions().placeholder(R.drawable.live_tv).dontAnimate());
            requestBuilder.load(episode.getImage());

            requestBuilder.into(new BitmapImageViewTarget(holder.episodeImageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(10f);
                    holder.episodeImageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (RejectedExecutionException e) {
            // the image load could not be scheduled; ignored
        }
        // The listener captures the position bound here, and that index is what the activity
        // receives.
        holder.itemView.setOnClickListener(view -> onEpisodeClicked(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_episode_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episodeImageView)
        ImageView episodeImageView;
        @BindView(R.id.textViewEpisodeName)
        TextView textViewEpisodeName;
        @BindView(R.id.textViewEpisodeTime)
        TextView textViewEpisodeTime;
        @BindView(R.id.textViewEpisodeDescription)
        ExpandableTextView textViewEpisodeDescription;

        /**
         * The trim length can only be set after ButterKnife.bind, because the description field is
         * null until binding fills it.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            textViewEpisodeDescription.setTrimLength(100);
        }
    }

}
