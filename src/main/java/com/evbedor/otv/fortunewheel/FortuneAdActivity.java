/*
 * Plays an ad video from the AdDetails passed in the intent extra adDetail, and reports through
 * the activity result whether it was watched to the end. The player is built and released in
 * lifecycle callbacks chosen by SDK level. PlayerEventListener drives the progress bar, and at the
 * end of playback it shows the close button and sets watchedFullAd. The close click turns that
 * flag into RESULT_OK or RESULT_CANCELED. A learn-more button opens the ad's redirect URL.
 */
package com.evbedor.otv.fortunewheel;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.evbedor.otv.R;
import com.evbedor.otv.pojo.fortunewheel.AdDetails;
import com.evbedor.otv.utilities.DebugLog;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class FortuneAdActivity extends AppCompatActivity {
    private static final String TAG = "FortuneAdActivity";
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.imvClose)
    ImageView imgClose;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.mute_unmute_img)
    ImageView muteUnmuteImg;

    private SimpleExoPlayer simpleExoPlayer;
    private DataSource.Factory mediaDataSourceFactory;
    private AdDetails adDetails;
    /**
     * Becomes true only when playback reaches STATE_ENDED.
     */
    Boolean watchedFullAd = false;

    Boolean isMute = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune_ad);
        ButterKnife.bind(this);
        adDetails = (AdDetails) getIntent().getExtras().get("adDetail");
        // Set after ButterKnife.bind, so this listener replaces the one the binding put on the
        // same view.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(watchedFullAd?RESULT_OK: RESULT_CANCELED, intent);
                finish();
            }
        });

    }

    @OnClick(R.id.imvClose)
    void closeActivity(){
        onBackPressed();
    }

    /**
     * Builds a new player for adDetails.getAdLink() that starts as soon as it is ready. Each call
     * also schedules the close button to appear after 8000 ms and attaches a new mute listener
     * that restores this player's starting volume.
     */
    private void initializePlayer() {
        simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util
                .getUserAgent(this, "mediaPlayerSample"));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(adDetails.getAdLink()));
        simpleExoPlayer.prepare(mediaSource, false, false);
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.addListener(new PlayerEventListener());
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setPlayer(simpleExoPlayer);
        playerView.showController();
        // A timeout of 0 keeps the controller from hiding on its own.
        playerView.setControllerShowTimeoutMs(0);
        playerView.requestFocus();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the activity is already finishing, so a pending delay does not
                // touch a closing screen.
                if (!isFinishing()) {
                    imgClose.setVisibility(View.VISIBLE);
                }
            }
        }, 8000);

        if (simpleExoPlayer != null) {
            // Captured once, so unmuting restores the level the player started with instead of
            // leaving it at 0.
            float currentvolume = simpleExoPlayer.getVolume();
            muteUnmuteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isMute) {
                        muteUnmuteImg.setImageResource(R.drawable.mute);
                        //mute the sound here
                        isMute = true;
                        simpleExoPlayer.setVolume(0);
                    } else {
                        muteUnmuteImg.setImageResource(R.drawable.unmute);
                        //unmute sound here
                        isMute = false;
                        simpleExoPlayer.setVolume(currentvolume);

                    }
                }
            });
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Above SDK 23 the player lives from onStart to onStop, so it keeps playing while visible
        // but paused, for example in multi-window. At 23 and below it lives from onResume to
        // onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a device above SDK 23 from building a second player after onStart
        // has built one.
        if ((Util.SDK_INT <= 23 || simpleExoPlayer == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Nulling the field after release lets the next start build a fresh player and lets the null
     * check in onResume see it.
     */
    private void releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            if (playbackState == SimpleExoPlayer.STATE_IDLE ||
                    playbackState == SimpleExoPlayer.STATE_BUFFERING) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (playbackState == SimpleExoPlayer.STATE_READY ||
                    playbackState == SimpleExoPlayer.STATE_ENDED) {
                progressBar.setVisibility(View.GONE);
            }
            // Reaching the end is the only way watchedFullAd becomes true. It also shows the close
            // button before the 8 s delay if the video is shorter.
            if (playbackState==SimpleExoPlayer.STATE_ENDED) {
                imgClose.setVisibility(View.VISIBLE);
                watchedFullAd = true;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // For source errors the underlying source exception's message is logged; other types
            // log the exception's own message.
            DebugLog.logTagged(TAG, error.type+": "+(error.type == ExoPlaybackException.TYPE_SOURCE
                    ? error.getSourceException().getMessage() : error.getMessage()));
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }
    }

    @OnClick(R.id.learn_more_btn)
    void submitButton(){
        // Opens the redirect URL with ACTION_VIEW, leaving the system to choose an app that can
        // show it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adDetails.getAdRedirectUrl()));
        startActivity(browserIntent);

    }
}
