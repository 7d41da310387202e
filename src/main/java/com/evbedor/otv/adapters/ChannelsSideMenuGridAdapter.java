/*
 * Shows channels for a side menu, one row per ChannelIndividual with its name and logo. Binding
 * fills each row and attaches a click listener that captures that row's channel. A tap only does
 * something when the adapter's context is the channel player screen, which then receives the
 * channel through ChannelSelectionListener.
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
import com.evbedor.otv.channel.ChannelApi;
import com.evbedor.otv.pojo.ChannelIndividual;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class ChannelsSideMenuGridAdapter extends RecyclerView.Adapter<ChannelsSideMenuGridAdapter.ViewHolder> {
    private Context context;
    private List<ChannelIndividual> channels;
    private ChannelApi.ChannelSelectionListener channelListener;


    public ChannelsSideMenuGridAdapter(Context context, List<ChannelIndividual> channelList, ArrayList<String> tabTitles, HashMap<String, List<ChannelIndividual>> channelListMap, int tabPosition) {
        this.context = context;
        this.channels = channelList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ChannelIndividual channel = channels.get(position);

        holder.channelName.setText(channel.getChannelName());
        // The logo is cached for five minutes (1000*60*5 ms) and a refused load is swallowed. A
        // null logo URL falls back to the live_tv drawable.
        if (channel.getChannelLogo() != null) {
            try {
                UrlImageViewHelper.setUrlDrawable(holder.channelImage, channel.getChannelLogo(), R.drawable.live_tv, (long) 1000 * 60 * 5);
            } catch (RejectedExecutionException e) {
            }
        } else {
            UrlImageViewHelper.setUrlDrawable(holder.channelImage, null, R.drawable.live_tv);
        }

        // A new listener is created on each bind and captures the channel at this position, so a
        // recycled row reports the channel it was last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }

            private void onItemClicked(View view) {
                // The host is detected by comparing the context's simple class name; with any
                // other host a tap is ignored.
                if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                    // The cast expects the player screen to implement ChannelSelectionListener.
                    channelListener = (ChannelApi.ChannelSelectionListener) context;
                    channelListener.onChannelSelected(channel);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_side_menu_channel_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channel_name_tv)
        TextView channelName;
        @BindView(R.id.channel_logo_iv)
        ImageView channelImage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
