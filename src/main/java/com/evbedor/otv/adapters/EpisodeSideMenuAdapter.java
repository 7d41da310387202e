/*
 * Lists episodes in the player's side menu, each row showing a title, an "[E<n>]" label and a
 * thumbnail. Tapping a row makes the hosting ExoplayerActivity save its playback spot, switch to
 * that episode's media ID and type, and run its login handling.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.pojo.alt.AltEpisode;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class EpisodeSideMenuAdapter extends RecyclerView.Adapter<EpisodeSideMenuAdapter.ViewHolder> {
    private Context context;
    private List<AltEpisode> episodes;


    public EpisodeSideMenuAdapter(Context context, List<AltEpisode> episodes) {
        this.context = context;
        this.episodes = episodes;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AltEpisode episode = episodes.get(position);
        holder.EpisodeTxtView.setText(episode.getTitle());
        // The label uses the zero-based adapter position, so the first row reads [E0].
        holder.textViewEpisodeNumber.setText("[E" + position + "]");


        try {
            // The thumbnail falls back to live_tv, and 5 * 60 * 1000 = 300,000 ms is the cache
            // duration. An executor rejection is swallowed.
            UrlImageViewHelper.setUrlDrawable(holder.episodeImageView, episode.getImage(), R.drawable.live_tv, 5 * 60 * 1000);

        } catch (RejectedExecutionException ignored) {}
        // The context must be an ExoplayerActivity or the cast throws. savePlayerLocationOnDb runs
        // while media_id still holds the current item. mediaType then becomes "alt_series_" plus
        // the new ID, for example "alt_series_42", before handleUserLogin runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExoplayerActivity) context).savePlayerLocationOnDb();
                ((ExoplayerActivity) context).media_id = episodes.get(position).getMediaId();
                ((ExoplayerActivity) context).mediaType = "alt_series_" + episodes.get(position).getMediaId();
                ((ExoplayerActivity) context).handleUserLogin();


            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_episode_sidebar_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_episode)
        TextView EpisodeTxtView;

        @BindView(R.id.image_episode)
        ImageView episodeImageView;

        @BindView(R.id.textViewEpisodeNumber)
        TextView textViewEpisodeNumber;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
