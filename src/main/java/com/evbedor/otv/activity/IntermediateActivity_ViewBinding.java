/*
 * Binds an IntermediateActivity's banner pager and dot container, and routes clicks on the browse
 * button to openMainActivity and on the login button to openDashBoardActivity. The two click views
 * are kept privately so unbind() can detach their listeners after nulling the activity's fields.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class IntermediateActivity_ViewBinding implements Unbinder {
    private View browseView;
    private View loginView;

    private IntermediateActivity target;

    public IntermediateActivity_ViewBinding(IntermediateActivity target, View view) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPagerIntermediateBanner, "field 'viewPager'", ViewPager.class);
        target.dotsLayout = Utils.findRequiredViewAsType(view, R.id.layoutDots, "field 'dotsLayout'", LinearLayout.class);
        // Only click handling is bound for these buttons, so the private field is their sole
        // reference.
        browseView = Utils.findRequiredView(view, R.id.buttonBrowse, "method 'openMainActivity'");
        browseView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.openMainActivity();
            }
        });
        loginView = Utils.findRequiredView(view, R.id.buttonLogin, "method 'openDashBoardActivity'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.openDashBoardActivity();
            }
        });
    }

    @Override
    public void unbind() {
        IntermediateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat call throws rather than calling methods on views that are
        // already nulled.
        this.target = null;

        target.viewPager = null;
        target.dotsLayout = null;

        browseView.setOnClickListener(null);
        browseView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
