package com.evbedor.otv.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ChannelsTab_ViewBinding implements Unbinder {
    public ChannelsTab_ViewBinding(ChannelsTab target, View source) {
        target.channelListGridRecView = Utils.findRequiredViewAsType(source, R.id.channel_list_recycler_view, "field 'channelListGridRecView'", RecyclerView.class);
        target.spanCount=source.getContext().getResources().getInteger(R.integer.spanCount);
    }

}
