/*
 * Fills a channel tile holder's name text and logo image from views found by id in the row,
 * failing if either is missing or has another type. unbind nulls both fields and clears its
 * target, so it can run once; a second call throws IllegalStateException.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ChannelsGridAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
    private ChannelsGridAdapter.ChannelViewHolder target;

    public ChannelsGridAdapter$ChannelViewHolder_ViewBinding(ChannelsGridAdapter.ChannelViewHolder target, View view) {
        this.target = target;
        target.channelName = Utils.findRequiredViewAsType(view, R.id.channel_name, "field 'channelName'", TextView.class);
        target.channelImage = Utils.findRequiredViewAsType(view, R.id.channel_logo, "field 'channelImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChannelsGridAdapter.ChannelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelName = null;
        target.channelImage = null;
    }
}
