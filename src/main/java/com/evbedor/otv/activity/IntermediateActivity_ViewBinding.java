package com.evbedor.otv.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Wires the browse and login buttons to the activity's click methods. The buttons get no activity
 * fields, only these references.
 */
public class IntermediateActivity_ViewBinding implements Unbinder {
    private View browseView;
    private View loginView;

    public IntermediateActivity_ViewBinding(IntermediateActivity target, View view) {
        target.viewPager = Utils.c(view, R.id.viewPagerIntermediateBanner, "field 'viewPager'", ViewPager.class);
        target.dotsLayout = Utils.c(view, R.id.layoutDots, "field 'dotsLayout'", LinearLayout.class);
        // Browse opens MainActivity and finishes this screen. Login opens DashBoardActivity and
        // leaves this screen on the back stack.
        browseView = Utils.b(view, R.id.buttonBrowse, "method 'openMainActivity'");
        browseView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.openMainActivity();
            }
        });
        loginView = Utils.b(view, R.id.buttonLogin, "method 'openDashBoardActivity'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.openDashBoardActivity();
            }
        });
    }
}
