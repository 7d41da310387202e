/*
 * Binds ChannelsTab's fields to a view: the constructor looks up the channel RecyclerView by id
 * and reads spanCount from resources, and unbind clears the view reference.
 */
package com.evbedor.otv.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ChannelsTab_ViewBinding implements Unbinder {
    private ChannelsTab target;

    public ChannelsTab_ViewBinding(ChannelsTab target, View source) {
        this.target = target;
        target.channelListGridRecView = Utils.findRequiredViewAsType(source, R.id.channel_list_recycler_view, "field 'channelListGridRecView'", RecyclerView.class);
        target.spanCount=source.getContext().getResources().getInteger(R.integer.spanCount);
    }

    @Override
    public void unbind() {
        ChannelsTab target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelListGridRecView = null;
    }
}
