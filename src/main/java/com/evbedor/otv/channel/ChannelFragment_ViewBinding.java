/*
 * Binds ChannelFragment's loading layout, view pager and tab strip in the ButterKnife style. The
 * constructor requires each view by id and assigns it to the fragment's field; unbind nulls those
 * fields again and may be called only once.
 */
package com.evbedor.otv.channel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.evbedor.otv.R;

public class ChannelFragment_ViewBinding implements Unbinder {
    private ChannelFragment target;

    public ChannelFragment_ViewBinding(ChannelFragment channelFragment, View view) {
        this.target = channelFragment;
        channelFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.linear_loading_livefrag, "field 'progressBar'", LinearLayout.class);
        channelFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        channelFragment.pagerSlidingTabStrip = Utils.findRequiredViewAsType(view, R.id.sliding_tabs_channel_frag, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    }

    @Override
    public void unbind() {
        ChannelFragment target = this.target;
        // Clearing target before the fields makes a repeat unbind throw rather than touch a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.viewPager = null;
        target.pagerSlidingTabStrip = null;
    }
}
