/*
 * Fills the view pager, the tab strip and the progress layout of TvGuideFragment by id, and keeps
 * the target for unbind. unbind nulls the target first, so repeated calls after the first one do
 * nothing.
 */
package com.evbedor.otv.tvguide;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.evbedor.otv.R;
import com.evbedor.otv.utilities.CustomViewPager;

public class TvGuideFragment_ViewBinding implements Unbinder {
    private TvGuideFragment target;

    public TvGuideFragment_ViewBinding(TvGuideFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
        target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.linear_loading_movie_frag, "field 'progressBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TvGuideFragment target = this.target;
        // Returns early once already unbound, so the fields are cleared at most once.
        if (target == null) return;
        this.target = null;

        target.viewPager = null;
        target.pagerSlidingTabStrip = null;
        target.progressBar = null;
    }
}
