/*
 * Plays the ad videos passed in the launch intent back to back in a looping fullscreen ExoPlayer,
 * and opens the redirect link of the ad on screen when the bound button is pressed. onCreate reads
 * the ad list and the saved play state. The player is then built in onStart or onResume and
 * released in onStop or onPause, depending on the API level. savePlayerState copies the window,
 * position and play flag into fields that onSaveInstanceState and the next initializePlayer both
 * read. A nested listener toggles the loading spinner and reports video the device cannot play.
 */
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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.evbedor.otv.R;
import com.evbedor.otv.pojo.FullScreenPlayerAd;
import com.evbedor.otv.utilities.DebugLog;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

public class AdsPlaylistActivity extends AppCompatActivity {

    @BindView(R.id.exo_toolbar)
    Toolbar exoToolbar;

    @BindView(R.id.media_name)
    TextView mediaNameTxt;

    /**
     * Kept so the track listener can ask for the current mapped track info; replaced on each
     * initializePlayer.
     */
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;
    /**
     * Last track groups seen by the listener, compared by reference so the unsupported-video check
     * runs once per new set of tracks.
     */
    private TrackGroupArray lastTrackGroups;

    private SimpleExoPlayer player;
    private PlayerView playerView;
    private DefaultBandwidthMeter dataSourceFactory;
    private ProgressBar progressBar;
    private List<FullScreenPlayerAd> adList;

    /**
     * Playback position within resumeWindow, in milliseconds as reported by the player.
     */
    private long resumePosition;
    /**
     * Index of the ad in the concatenated playlist to resume at, which is also its index in
     * adList.
     */
    private int resumeWindow;
    private boolean playWhenReady;

    /**
     * Must be called while player is non-null; releasePlayer and onSaveInstanceState both check
     * that first.
     */
    private void savePlayerState() {
        resumePosition = player.getCurrentPosition();
        resumeWindow = player.getCurrentWindowIndex();
        playWhenReady = player.getPlayWhenReady();
    }

    /**
     * Requires adList to be set, which onCreate does before onStart or onResume can call this.
     */
    private void initializePlayer() {
        playerView = findViewById(R.id.player_view);
        playerView.requestFocus();

        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this, trackSelectionFactory);
        lastTrackGroups = null;

        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        // Overridden below by the saved playWhenReady, so a paused state survives recreation.
        player.setPlayWhenReady(true);
        player.addListener(new PlayerEventListener());

        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

        ArrayList<MediaSource> mediaSourcesList = new ArrayList<>();

        // One progressive source per ad, in list order, so window i of the concatenation plays
        // adList.get(i).
        for (int i = 0; i < adList.size(); i++) {
            mediaSourcesList.add(
                    new ProgressiveMediaSource.Factory(httpDataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(adList.get(i).getAdLink()))
            );
        }

        MediaSource[] mediaSourcesNew = mediaSourcesList.toArray(new MediaSource[mediaSourcesList.size()]);
        com.google.android.exoplayer2.source.ConcatenatingMediaSource mediaSource = new com.google.android.exoplayer2.source.ConcatenatingMediaSource(mediaSourcesNew);

        playerView.setControllerHideOnTouch(true);
        playerView.setControllerAutoShow(false);
        playerView.setControllerShowTimeoutMs(0);
        playerView.setUseArtwork(false);
        playerView.setPlayer(player);
        // Repeat mode 2 is Player.REPEAT_MODE_ALL, so after the last ad the playlist starts again
        // at the first.
        player.setRepeatMode(2);


        player.setPlayWhenReady(playWhenReady);

        // resumeWindow comes from onCreate (0, or the saved value) or from savePlayerState. For
        // example, window 1 at 4000 ms seeks to the second ad, 4 s in.
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        // The seek is issued before prepare, and resetPosition is the inverse of
        // haveResumePosition, so a requested seek is not undone by preparing.
        player.prepare(mediaSource, !haveResumePosition, false);
    }

    /**
     * Saves state before releasing, so the next initializePlayer resumes where this one stopped;
     * nulling player lets onResume see that it must rebuild.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlayerState();
            player.release();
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

        // Unchecked cast of the serialized list put in the extras under this key by the caller.
        adList = (List<FullScreenPlayerAd>) getIntent().getExtras().get("fullScreenPlayerAdList");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_close_black_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        // A fresh launch starts playing the first ad from the beginning; a recreated activity
        // takes the keys written in onSaveInstanceState.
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


        // Hides the navigation bar and sets fullscreen window flags, so the ad fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(UI_OPTIONS);

        final int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags,
                flags);


        dataSourceFactory = new DefaultBandwidthMeter.Builder(this).build();
        String userAgent = Util.getUserAgent(this,
                "mediaPlayerSample");

        DefaultDataSourceFactory mediaSourceFactory = new DefaultDataSourceFactory(this, userAgent, dataSourceFactory);
        progressBar = findViewById(R.id.progress_bar);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, including the tinted close arrow used as home, finishes the activity with
        // a slide transition.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onPause() {
        super.onPause();
        // The branches on Util.SDK_INT against 23 mirror those in onStart, onStop and onResume. Each side
        // builds and releases the player in exactly one pair of callbacks.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On newer APIs onStart has already built the player, so this only rebuilds when it was
        // released; on older APIs it builds every time.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Reads the live player if there is one; otherwise the fields still hold what
        // releasePlayer saved.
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
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    private class PlayerEventListener implements Player.EventListener {


        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // Toasts only when the video renderer reports tracks it cannot play; null mapped info
            // skips the check but still records the groups.
            if (trackGroups != lastTrackGroups) {
                com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    boolean hasUnsupportedVideo = mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                            == com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS;
                    if (hasUnsupportedVideo) {
                        Toast.makeText(AdsPlaylistActivity.this, "Error unsupported track", Toast.LENGTH_SHORT).show();
                    }
                }
                lastTrackGroups = trackGroups;
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.EventListener.super.onLoadingChanged(isLoading);
        }


        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.EventListener.super.onIsPlayingChanged(isPlaying);

        }

        @Override
        public void onSeekProcessed() {
            Player.EventListener.super.onSeekProcessed();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.EventListener.super.onPositionDiscontinuity(reason);

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Idle and buffering show the spinner, and ready and ended hide it. Any other value
            // leaves it unchanged.
            switch (playbackState) {
                case Player.STATE_IDLE:
                case Player.STATE_BUFFERING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                case Player.STATE_ENDED:
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Logs the error type number, then the source exception's message for source errors or
            // the general message otherwise.
            DebugLog.logTagged("ExoplayerActivity", error.type + ": " + (error.type == ExoPlaybackException.TYPE_SOURCE ? error.getSourceException().getMessage() : error.getMessage()));
        }
    }

    @OnClick
    void submitButton(View view) {
        Intent intent = new Intent();
        // Uses the current period index as an index into adList, which holds because each ad is
        // one period in list order.
        intent.setData(Uri.parse(adList.get(player.getCurrentPeriodIndex()).getRedirectLink()));
        startActivity(intent);
    }
}
