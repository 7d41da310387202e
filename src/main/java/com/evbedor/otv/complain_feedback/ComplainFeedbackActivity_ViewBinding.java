/*
 * ButterKnife view binding for ComplainFeedbackActivity. The constructor looks up the toolbar,
 * pager and tab layout by id and stores them in the activity's fields, and unbind clears them
 * again.
 */
package com.evbedor.otv.complain_feedback;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evbedor.otv.R;

public class ComplainFeedbackActivity_ViewBinding implements Unbinder {
    private ComplainFeedbackActivity target;

    public ComplainFeedbackActivity_ViewBinding(ComplainFeedbackActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.complain_feedback_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.complain_feedback_tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ComplainFeedbackActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
