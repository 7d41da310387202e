package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Uses channel_name_tv and channel_logo_iv, not the grid adapter's ids. Both must exist in
 * individual_side_menu_channel_item.
 */
public class ChannelsSideMenuGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChannelsSideMenuGridAdapter$ViewHolder_ViewBinding(ChannelsSideMenuGridAdapter.ViewHolder target, View view) {
        target.channelName = Utils.c(view, R.id.channel_name_tv, "field 'channelName'", TextView.class);
        target.channelImage = Utils.c(view, R.id.channel_logo_iv, "field 'channelImage'", ImageView.class);
    }
}
