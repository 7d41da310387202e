package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Both the list layout and the grid layout must contain channel_name and channel_logo, because
 * either one may be bound.
 */
public class ChannelsGridAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
    public ChannelsGridAdapter$ChannelViewHolder_ViewBinding(ChannelsGridAdapter.ChannelViewHolder target, View view) {
        target.channelName = Utils.c(view, R.id.channel_name, "field 'channelName'", TextView.class);
        target.channelImage = Utils.c(view, R.id.channel_logo, "field 'channelImage'", ImageView.class);
    }
}
