/*
 * Drives the horizontal date strip. Each date string is split into a two-character date and the
 * text after index 3 as the day. Tapping an item sends its bound position to the
 * ChannelSelectionListener, records it as selected, and redraws every item so only that one is
 * highlighted. Before any tap, firstBind highlights the first item bound.
 */
package com.evbedor.otv.tvguide;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;

import java.util.ArrayList;

/**
 * @file: DateAdapter.java
 * Description: Dates adapter for the epg list.
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {

    ArrayList<String> dates;

    ChannelSelectionListener listener;
    /**
     * Overwritten with each position as it is bound; -1 means nothing has been bound yet.
     */
    private int currentPosition = -1;
    /**
     * -1 until the first tap; while it stays -1, items bound after the first one are shown
     * unselected.
     */
    private int selectedPosition = -1;
    /**
     * True from construction until the first item has been bound.
     */
    private boolean firstBind;

    DateAdapter(Context context, ArrayList<String> dates, ChannelSelectionListener listener) {
        this.dates = dates;
        this.listener = listener;
        firstBind = true;
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        currentPosition = position;


        // The first bound item is selected on the initial pass
        if (firstBind) {
            if (currentPosition == position) {
                holder.dateLinearLayout.setSelected(true);
                firstBind = false;

            }
        } else {
            // After the first bind, the highlight depends only on the last tapped position, so
            // rebinding an item clears any state left on a recycled view.
            if (selectedPosition == position) {
                holder.dateLinearLayout.setSelected(true);
            } else {
                holder.dateLinearLayout.setSelected(false);

            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                final int pos = holder.getAdapterPosition();
                // The listener gets the position captured when this view was bound, and the
                // fragment uses it as a day offset from the server date.
                listener.onChannelSelected(position);

                selectedPosition = pos;
                // Every visible item is rebound, so the old highlight clears and the tapped one is
                // set.
                notifyDataSetChanged();


            }


        });

        // Requires each string to be at least 3 characters long. For "05 Tue", date shows "05" and
        // day shows "Tue".
        holder.date.setText(dates.get(position).substring(0, Math.min(dates.get(position).length(), 2)));
        holder.day.setText(dates.get(position).substring(3, Math.min(dates.get(position).length(), dates.get(position).length())));


    }


    @Override
    public DateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_date_item, parent, false);
        return new DateAdapter.ViewHolder(v);

    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type is the position, each position gets its own view type, and
        // RecyclerView never reuses a holder between positions.
        return position;
    }

    /**
     * Class used for representing the dateadapter viewholder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_ll)
        LinearLayout dateLinearLayout;
        @BindView(R.id.date)
        TextView date;
        View rootView;

        @BindView(R.id.day)
        TextView day;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            rootView = v;
        }
    }
}
