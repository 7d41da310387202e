/*
 * Feeds a RecyclerView from a list of shows, with an optional loading row kept as the list's last
 * entry. addShow appends and notifies one insertion, so addShows animates each show separately.
 * addFooter appends an empty show and sets a flag. While the flag is set, getItemViewType reports
 * type 0 for the last position, and onCreateViewHolder turns that into a progress row.
 * removeFooter clears the flag and drops the last entry. Each show row fills its views from the
 * list and, when tapped, asks the hosting details activity to load that show's content.
 */
package com.evbedor.otv.adapters.eros;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.BaseViewHolder;
import com.evbedor.otv.movie.eros.tvshow.ErosTvShowDetailsActivity;
import com.evbedor.otv.pojo.eros.ErosTvShow;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class ErosEpisodeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<ErosTvShow> shows;
    /**
     * True between addFooter and removeFooter; while true, the last list entry is a placeholder,
     * not a real show.
     */
    private boolean footerVisible = false;


    public ErosEpisodeAdapter(Context context, List<ErosTvShow> shows) {
        this.context = context;
        this.shows = shows;
    }

    private ErosTvShow getShow(int position){
        return shows.get(position);
    }

    public void addShow(ErosTvShow show) {
        shows.add(show);
        // Index taken after the add, so a list that held 3 shows reports an insert at position 3.
        notifyItemInserted(shows.size() - 1);
    }

    public void addShows(List<ErosTvShow> buddies) {
        for (ErosTvShow show : buddies) {
            addShow(show);
        }
    }

    public void addFooter() {
        footerVisible = true;
        // The placeholder is a plain new show that only occupies the last slot; it is never shown
        // as an episode.
        addShow(new ErosTvShow());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    @Override
    public int getItemCount() {
        return (shows == null) ? 0 : shows.size();
    }


    @Override
    public int getItemViewType(int position) {
        // With the footer on and 5 entries, position 4 gives 0 (loading row) and positions 0 to 3
        // give 1 (episode row).
        return (footerVisible && position == shows.size() - 1) ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ErosEpisodeAdapter.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case 1:
                return new ErosEpisodeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_eros_episode, parent, false));

        }

        // getItemViewType only returns 0 or 1, so this line is not reached.
        return null;
    }

    public void removeFooter() {
        footerVisible = false;
        // Removes whatever entry is last, relying on addFooter having put the placeholder there.
        int position = shows.size() - 1;
        ErosTvShow show = getShow(position);
        if (show != null) {
            shows.remove(position);
            notifyItemRemoved(position);
        }
    }


    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.episodeTitleTextView)
        TextView textViewTitle;

        @BindView(R.id.episodeDescriptionTextView)
        TextView episodeDescriptionTextView;

        @BindView(R.id.episodeImageView)
        ImageView imageView;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindPosition(int position) {
            super.bindPosition(position);

            ErosTvShow show = shows.get(position);

            textViewTitle.setText(show.getTitle());
            episodeDescriptionTextView.setText(show.getDescription());

            try {
                // On a load error, the catch shows the same default drawable that the helper uses
                // as its placeholder.
                UrlImageViewHelper.setUrlDrawable(imageView,
                        show.getImage(),
                        R.drawable.movie_default);
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.movie_default));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ErosTvShowDetailsActivity) context).getContentDetails(show.getId());
                }
            });
        }

        @Override
        protected void updateContent() {

        }

    }

    public class FooterHolder extends BaseViewHolder {

        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;


        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void updateContent() {

        }

    }
}
