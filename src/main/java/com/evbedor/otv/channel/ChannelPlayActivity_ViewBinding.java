/*
 * Binds ChannelPlayActivity's views in the ButterKnife style. The constructor requires each view
 * by id and casts it to its field's type: the toolbar and buttons, the pager and tabs, progress
 * and error views, player controls, the side channel menu, the ad banner, and a web view. It also
 * wires the learn-more button to loadAdRedirectLink through a debouncing listener. unbind nulls
 * each field, removes that listener and can run only once.
 */
package com.evbedor.otv.channel;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.evbedor.otv.R;

public class ChannelPlayActivity_ViewBinding implements Unbinder {
    private View learnMoreBtnView;

    private ChannelPlayActivity target;

    public ChannelPlayActivity_ViewBinding(final ChannelPlayActivity channelPlayActivity, View view) {
        this.target = channelPlayActivity;
        // Each lookup throws if the id is missing from the inflated layout, naming the field in
        // the message, so a layout change fails here rather than later.
        channelPlayActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.channelPlayToolbar, "field 'toolbar'", Toolbar.class);
        channelPlayActivity.reloadImageBtn = Utils.findRequiredViewAsType(view, R.id.reload_btn, "field 'reloadImageBtn'", ImageButton.class);
        channelPlayActivity.shareImageBtn = Utils.findRequiredViewAsType(view, R.id.share_btn, "field 'shareImageBtn'", ImageButton.class);
        channelPlayActivity.channelLogoIV = Utils.findRequiredViewAsType(view, R.id.channel_logo_iv, "field 'channelLogoIV'", ImageView.class);

        channelPlayActivity.pager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'pager'", ViewPager.class);
        channelPlayActivity.pagerSlidingTabStrip = Utils.findRequiredViewAsType(view, R.id.sliding_tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        channelPlayActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
        channelPlayActivity.progressBarLoader = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBarLoader'", LinearLayout.class);
        channelPlayActivity.errorTextView = Utils.findRequiredViewAsType(view, R.id.errorTextView, "field 'errorTextView'", TextView.class);
        channelPlayActivity.relativeLayoutError = Utils.findRequiredViewAsType(view, R.id.rl_error, "field 'relativeLayoutError'", RelativeLayout.class);
        channelPlayActivity.fullScreenBtn = Utils.findRequiredViewAsType(view, R.id.exo_fullscreen_icon, "field 'fullScreenBtn'", ImageView.class);
        channelPlayActivity.exoPlayerControllerRl = Utils.findRequiredViewAsType(view, R.id.exoPlayerControllerRl, "field 'exoPlayerControllerRl'", RelativeLayout.class);
        channelPlayActivity.videoViewRv = Utils.findRequiredViewAsType(view, R.id.recyclerViewChannelSideMenu, "field 'videoViewRv'", RecyclerView.class);
        channelPlayActivity.llChannelSideMenu = Utils.findRequiredViewAsType(view, R.id.channelSideMenu, "field 'llChannelSideMenu'", LinearLayout.class);
        channelPlayActivity.channelCategorySpinner = Utils.findRequiredViewAsType(view, R.id.spinnerChannelCategory, "field 'channelCategorySpinner'", Spinner.class);

        // Ads
        channelPlayActivity.adViewLl = Utils.findRequiredViewAsType(view, R.id.adViewChannelPlay, "field 'adViewLl'", LinearLayout.class);
        channelPlayActivity.adBannerConstraintLayout = Utils.findRequiredViewAsType(view, R.id.adBannerConstraintLayout, "field 'adBannerConstraintLayout'", ConstraintLayout.class);
        channelPlayActivity.adImage = Utils.findRequiredViewAsType(view, R.id.adImage, "field 'adImage'", ImageView.class);
        channelPlayActivity.adTitle = Utils.findRequiredViewAsType(view, R.id.adTitle, "field 'adTitle'", TextView.class);
        channelPlayActivity.adDescription = Utils.findRequiredViewAsType(view, R.id.adDescription, "field 'adDescription'", TextView.class);

        // This one view is both a field and a click target, so it is found untyped, kept for
        // unbind and then cast to Button.
        View learnMoreBtn = Utils.findRequiredView(view, R.id.learnMoreBtn, "field 'learnMoreBtn' and method 'loadAdRedirectLink'");
        channelPlayActivity.learnMoreBtn = Utils.castView(learnMoreBtn, R.id.learnMoreBtn, "field 'learnMoreBtn'", Button.class);
        this.learnMoreBtnView = learnMoreBtn;
        // The debouncing listener drops rapid repeat taps before calling loadAdRedirectLink, which
        // takes no view argument.
        learnMoreBtn.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                channelPlayActivity.loadAdRedirectLink();
            }
        });

        channelPlayActivity.pslWebview = Utils.findRequiredViewAsType(view, R.id.psl_webview, "field 'pslWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        ChannelPlayActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.reloadImageBtn = null;
        target.shareImageBtn = null;
        target.channelLogoIV = null;
        target.pager = null;
        target.pagerSlidingTabStrip = null;
        target.progressBar = null;
        target.progressBarLoader = null;
        target.errorTextView = null;
        target.relativeLayoutError = null;
        target.fullScreenBtn = null;
        target.exoPlayerControllerRl = null;
        target.videoViewRv = null;
        target.llChannelSideMenu = null;
        target.channelCategorySpinner = null;
        target.adViewLl = null;
        target.adBannerConstraintLayout = null;
        target.adImage = null;
        target.adTitle = null;
        target.adDescription = null;
        target.learnMoreBtn = null;
        target.pslWebview = null;

        // Removes the listener so the button no longer holds a reference back to the activity.
        learnMoreBtnView.setOnClickListener(null);
        learnMoreBtnView = null;
    }
}
