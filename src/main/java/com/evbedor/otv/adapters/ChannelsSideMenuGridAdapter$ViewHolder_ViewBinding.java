/*
 * Connects a side-menu channel holder's name and logo fields to the channel_name_tv and
 * channel_logo_iv views in its row, failing if either is missing or is not the expected type.
 * unbind nulls both fields and its target, so only the first call succeeds and later calls throw
 * IllegalStateException.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ChannelsSideMenuGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChannelsSideMenuGridAdapter.ViewHolder target;

    public ChannelsSideMenuGridAdapter$ViewHolder_ViewBinding(ChannelsSideMenuGridAdapter.ViewHolder target, View view) {
        this.target = target;
        target.channelName = Utils.findRequiredViewAsType(view, R.id.channel_name_tv, "field 'channelName'", TextView.class);
        target.channelImage = Utils.findRequiredViewAsType(view, R.id.channel_logo_iv, "field 'channelImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChannelsSideMenuGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelName = null;
        target.channelImage = null;
    }
}
