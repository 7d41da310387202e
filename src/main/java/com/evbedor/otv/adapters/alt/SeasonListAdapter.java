/*
 * Shows a series' seasons as selectable tabs, white for the selected one and gray for the rest.
 * Each bound tab layout is recorded in tabLayouts. A tap asks the hosting detail activity for that
 * season's episodes, grays every recorded tab, stores the new selectedPosition and whitens the
 * tapped tab. Later binds restyle each tab from selectedPosition.
 */
package com.evbedor.otv.adapters.alt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.pojo.alt.AltSeason;

import java.util.ArrayList;
import java.util.List;

public class SeasonListAdapter extends RecyclerView.Adapter<SeasonListAdapter.ViewHolder> {

    private Context context;
    private List<AltSeason> seasons;
    private List<RelativeLayout> tabLayouts;
    /**
     * Starts at 0, so the first season shows as selected before any tap.
     */
    private int selectedPosition = 0;

    public SeasonListAdapter(Context context, List<AltSeason> seasons) {
        this.context = context;
        this.seasons = seasons;

        tabLayouts = new ArrayList<>();
    }


    private void resetTabBackgrounds() {
        for (RelativeLayout layout : tabLayouts) {
            layout.setBackgroundResource(R.drawable.tab_selector_gray);
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        tabLayouts.add(holder.relativelayout);

        final AltSeason season = seasons.get(position);
        holder.tab_text.setText(season.getSeasonNumber());


        if (position == selectedPosition) {
            holder.relativelayout.setBackgroundResource(R.drawable.tab_selector_white);
        } else {
            holder.relativelayout.setBackgroundResource(R.drawable.tab_selector_gray);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any host other than MovieDetailsActivityNew is cast to
                // MovieDetailsActivityBluTv. The season id is turned into a string by
                // concatenating it with "".
                if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityNew")) {
                    ((MovieDetailsActivityNew) context).requestEpisodeContent(season.getId() + "");

                } else {
                    ((MovieDetailsActivityBluTv) context).requestEpisodeContent(season.getId() + "");
                }
                // The reset must come before whitening the tapped tab, or it would turn that tab
                // gray again. Example: with season 0 selected, tapping position 2 grays all
                // recorded tabs, sets selectedPosition to 2, then makes tab 2 white.
                resetTabBackgrounds();

                selectedPosition = position;
                holder.relativelayout.setBackgroundResource(R.drawable.tab_selector_white);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayoutTab)
        RelativeLayout relativelayout;
        @BindView(R.id.tab_text)
        TextView tab_text;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
