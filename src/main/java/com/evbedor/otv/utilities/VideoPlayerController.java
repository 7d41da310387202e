/*
 * Builds a bottom bar with a play/pause button and a full-screen button, and lays it over an
 * anchor view on demand. The PlayerControl given to setMediaPlayer receives the button actions.
 * Each click also calls show, which attaches the controller to the anchor if it isn't already
 * there, refreshes the play/pause icon from the player's state and restarts a 3-second countdown
 * that ends in hide. setAnchorView must be called first, since show attaches nothing while the
 * anchor is null.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Playback controls laid over a video: play/pause and a full-screen toggle. They act on a PlayerControl and hide by
 * themselves a few seconds after being shown.
 */
public class VideoPlayerController extends FrameLayout {

    private static final int SHOW_TIMEOUT_MS = 3000;

    public interface PlayerControl {
        void start();
        void pause();
        int getDuration();
        int getCurrentPosition();
        void seekTo(int pos);
        boolean isPlaying();
        int getBufferPercentage();
        boolean canPause();
        boolean canSeekBackward();
        boolean canSeekForward();
        boolean isFullScreen();
        void toggleFullScreen();
    }

    private final ImageButton pauseButton;
    private PlayerControl player;
    private ViewGroup anchor;
    private boolean showing;
    /**
     * One Runnable instance is kept so that removeCallbacks in show can cancel the pending hide
     * before a new one is posted; a fresh lambda on each call would not match.
     */
    private final Runnable hideLater = this::hide;

    public VideoPlayerController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xCC000000);
        pauseButton = new ImageButton(context);
        pauseButton.setOnClickListener(v -> {
            // Pauses only when the player is playing and allows pausing; in every other case with
            // a player set, including one that can't pause, it starts. With no player, the click
            // only shows the controls.
            if (player != null && player.isPlaying() && player.canPause()) {
                player.pause();
            } else if (player != null) {
                player.start();
            }
            show();
        });
        ImageButton fullscreenButton = new ImageButton(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> {
            if (player != null) {
                player.toggleFullScreen();
            }
            show();
        });
        bar.addView(pauseButton);
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setMediaPlayer(PlayerControl player) {
        this.player = player;
    }

    /** The view the controls are laid over; they fill its width at the bottom. */
    public void setAnchorView(ViewGroup view) {
        // Detaches from the current anchor while anchor still points at it, because hide removes
        // this view from that old anchor.
        hide();
        anchor = view;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (!showing && anchor != null) {
            anchor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
            showing = true;
        }
        // The icon is set on every call, not only on the first attach, so it reflects a pause or
        // start done by the click that led here.
        pauseButton.setImageResource(player != null && player.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        removeCallbacks(hideLater);
        postDelayed(hideLater, SHOW_TIMEOUT_MS);
    }

    public void hide() {
        if (showing) {
            anchor.removeView(this);
        }
        showing = false;
    }
}
