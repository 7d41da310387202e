package com.evbedor.otv.channel;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.q;
import com.google.android.exoplayer2.upstream.s;
import com.google.android.exoplayer2.upstream.u;
import com.evbedor.otv.R;
import com.evbedor.otv.pojo.FullScreenPlayerAd;
import com.evbedor.otv.utilities.DebugLog;

import e.b.b.b.a0;
import e.b.b.b.a1;
import e.b.b.b.b1;
import e.b.b.b.m1.c0;
import e.b.b.b.m1.i0;
import e.b.b.b.m1.s0;
import e.b.b.b.o0;
import e.b.b.b.o1.h_2;
import e.b.b.b.p1.j0;
import e.b.b.b.q0;
import e.b.b.b.r0;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the ads passed in the intent one after another in full screen. The learn-more button opens
 * the redirect link of the ad at the index read from the player.
 */
public class AdsPlaylistActivity extends AppCompatActivity {

    @BindView(R.id.exo_toolbar)
    Toolbar exoToolbar;

    @BindView(R.id.media_name)
    TextView mediaNameTxt;

    private e.b.b.b.o1.c_2 adsLoader;
    private s0 lastTrackGroups;

    private a1 player;
    private PlayerView playerView;
    private q dataSourceFactory;
    private ProgressBar progressBar;
    private List<FullScreenPlayerAd> adList;

    private long resumePosition;
    private int resumeWindow;
    private boolean playWhenReady;

    /**
     * Called before every release and on save, so these fields keep the last known values even
     * after player is set to null.
     */
    private void savePlayerState() {
        resumePosition = player.getCurrentPosition();
        resumeWindow = player.z();
        playWhenReady = player.i();
    }

    /**
     * Builds a new player each time. The lifecycle branches call this once per start or resume and
     * pair it with a release.
     */
    private void initializePlayer() {
        playerView = findViewById(R.id.player_view);
        playerView.requestFocus();

        e.b.b.b.o1.a.d_2 adsCallback = new e.b.b.b.o1.a.d_2();
        adsLoader = new e.b.b.b.o1.c_2(this, adsCallback);
        // Reset so that the first track report from the new player is checked in onTracksChanged.
        lastTrackGroups = null;

        player = new a1.b(this).a();
        player.C(true);
        player.t(new PlayerEventListener());

        u httpDataSourceFactory = new u("exoplayer_video");
        e.b.b.b.i1.e_2 extractorsFactory = new e.b.b.b.i1.e_2();

        ArrayList<c0> mediaSourcesList = new ArrayList<>();

        // Sources are built in adList order. submitButton indexes adList with a value read from
        // the player, so this order must stay aligned with the list. An empty list gives an empty
        // array.
        for (int i = 0; i < adList.size(); i++) {
            mediaSourcesList.add(
                    new i0.a(httpDataSourceFactory, extractorsFactory).b(Uri.parse(adList.get(i).getAdLink()))
            );
        }

        c0[] mediaSourcesNew = mediaSourcesList.toArray(new c0[mediaSourcesList.size()]);
        e.b.b.b.m1.u mediaSource = new e.b.b.b.m1.u(mediaSourcesNew);

        playerView.setControllerHideOnTouch(true);
        playerView.setControllerAutoShow(false);
        playerView.setControllerShowTimeoutMs(0);
        playerView.setUseArtwork(false);
        playerView.setPlayer(player);
        player.m(2);


        player.C(true);

        // Only -1 skips the seek. onCreate stores 0 on a fresh start, so the seek to window 0 at
        // position 0 also runs then.
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            player.g(resumeWindow, resumePosition);
        }
        // The second argument is true only when there is no resume position.
        player.E0(mediaSource, !haveResumePosition, false);
    }

    private void releasePlayer() {
        if (player != null) {
            savePlayerState();
            player.F0();
            // Null marks the player as released; onResume and onSaveInstanceState both test for
            // it.
            player = null;
        }
    }

    // Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_playlist);
        ButterKnife.bind(this);

        setSupportActionBar(exoToolbar);
        mediaNameTxt.setText("Ads");

        // Throws if the intent has no extras. The extra must hold a List of FullScreenPlayerAd,
        // because this cast is unchecked.
        adList = (List<FullScreenPlayerAd>) getIntent().getExtras().get("fullScreenPlayerAdList");

        getSupportActionBar().x(true);
        getSupportActionBar().s(true);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_close_black_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().w(upArrow);


        // These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState == null) {
            playWhenReady = true;
            resumeWindow = 0;
            resumePosition = 0L;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            resumeWindow = savedInstanceState.getInt("window");
            resumePosition = savedInstanceState.getLong("position");

        }
        int UI_OPTIONS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;


        getWindow().getDecorView().setSystemUiVisibility(UI_OPTIONS);

        final int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags,
                flags);


        dataSourceFactory = new q.b(this).a();
        String userAgent = j0.Z(this,
                "mediaPlayerSample");

        s mediaSourceFactory = new s(this, userAgent, dataSourceFactory);
        progressBar = findViewById(R.id.progress_bar);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the close arrow, finishes the activity.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onPause() {
        super.onPause();
        // The branches on j0.a against 23 mirror those in onStart, onStop and onResume. Each side
        // builds and releases the player in exactly one pair of callbacks.
        if (j0.a <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also rebuilds the player when none exists at resume.
        if (j0.a <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // If the player was already released, the fields still hold what releasePlayer saved.
        if (player != null) {
            savePlayerState();
        }
        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", resumeWindow);
        outState.putLong("position", resumePosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (j0.a > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (j0.a > 23) {
            releasePlayer();
        }
    }

    private class PlayerEventListener implements q0.b {


        @Override
        public void onTimelineChanged(b1 timeline, Object manifest, int reason) {
            r0.k(this, timeline, manifest, reason);
        }

        @Override
        public void onTracksChanged(s0 trackGroups, h_2 trackSelections) {
            // This is a reference comparison, so the check runs once per new track group object.
            if (trackGroups != lastTrackGroups) {
                e.b.b.b.o1.e_2.a adOverlayInfo = adsLoader.f();
                if (adOverlayInfo != null) {
                    boolean hasUnsupportedAdOverlay = adOverlayInfo.h(2) == 1;
                    if (hasUnsupportedAdOverlay) {
                        Toast.makeText(AdsPlaylistActivity.this, "Error unsupported track", Toast.LENGTH_SHORT).show();
                    }
                }
                lastTrackGroups = trackGroups;
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            r0.b(this, isLoading);
        }


        @Override
        public void onRepeatModeChanged(int repeatMode) {
            r0.g(this, repeatMode);
        }

        @Override
        public void onPlaybackParametersChanged(o0 playbackParameters) {
            r0.c(this, playbackParameters);

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            r0.d(this, playbackSuppressionReason);

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            r0.a(this, isPlaying);

        }

        @Override
        public void onSeekProcessed() {
            r0.h(this);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            r0.i(this, shuffleModeEnabled);

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            r0.f(this, reason);

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // States 1 and 2 show the spinner, and 3 and 4 hide it. Any other value leaves it
            // unchanged.
            switch (playbackState) {
                case 1:
                case 2:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTimelineChanged(b1 timeline, int reason) {
            r0.j(this, timeline, reason);
        }

        @Override
        public void onPlayerError(a0 error) {
            DebugLog.logTagged("ExoplayerActivity", error.a + ": " + error.f().getMessage());
        }
    }

    @OnClick
    void submitButton(View view) {
        // The intent carries only data and no action.
        Intent intent = new Intent();
        // Throws if the index read from the player falls outside adList.
        intent.setData(Uri.parse(adList.get(player.B0()).getRedirectLink()));
        startActivity(intent);
    }
}
