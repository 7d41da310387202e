/*
 * Fills the player activity's view fields from its layout and clears them again in unbind; no
 * click listeners are attached here. Every lookup is required and typed, so a missing id or a view
 * of another class throws while binding. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.evbedor.otv.movie.exoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ExoplayerActivity_ViewBinding implements Unbinder {
    private ExoplayerActivity target;

    public ExoplayerActivity_ViewBinding(ExoplayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExoplayerActivity_ViewBinding(ExoplayerActivity target, View source) {
        this.target = target;

        // Layout ids and field names differ, for example rl_subtitle fills rlSubtitle and
        // channelSideMenu fills llChannelSideMenu. The string argument is the field description
        // used in the exception message when a lookup fails.
        target.rlSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_subtitle, "field 'rlSubtitle'", RelativeLayout.class);
        target.rlForward = Utils.findRequiredViewAsType(source, R.id.rl_forward, "field 'rlForward'", RelativeLayout.class);
        target.rlReplay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
        target.playerIcon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'playerIcon'", ImageView.class);
        target.episodeSideMenuRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_episode_sideMenu, "field 'episodeSideMenuRecycler'", RecyclerView.class);
        target.seasonSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerSeason, "field 'seasonSpinner'", Spinner.class);
        target.llChannelSideMenu = Utils.findRequiredViewAsType(source, R.id.channelSideMenu, "field 'llChannelSideMenu'", LinearLayout.class);
        target.exoPlayerControllerLl = Utils.findRequiredViewAsType(source, R.id.exoPlayerControllerLl, "field 'exoPlayerControllerLl'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_exoplayer, "field 'progressBar'", ProgressBar.class);
        target.movieBannerImg = Utils.findRequiredViewAsType(source, R.id.movie_banner_img, "field 'movieBannerImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExoplayerActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, every listed field reads null, so code that runs later in the activity
        // must not touch these views.
        target.rlSubtitle = null;
        target.rlForward = null;
        target.rlReplay = null;
        target.playerIcon = null;
        target.episodeSideMenuRecycler = null;
        target.seasonSpinner = null;
        target.llChannelSideMenu = null;
        target.exoPlayerControllerLl = null;
        target.progressBar = null;
        target.movieBannerImg = null;
    }
}
