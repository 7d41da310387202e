package com.evbedor.otv.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Playback controls laid over a video: play/pause, a seek bar with the elapsed and total time, and
 * a full-screen toggle. They act on a PlayerControl and hide by themselves a few seconds after
 * being shown.
 */
public class VideoPlayerController extends FrameLayout {

    private static final int SHOW_TIMEOUT_MS = 3000;
    private static final int PROGRESS_INTERVAL_MS = 1000;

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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageButton pauseButton;
    private final ImageButton fullscreenButton;
    private final SeekBar progress;
    private final TextView currentTime;
    private final TextView endTime;
    private PlayerControl player;
    private ViewGroup anchor;
    private boolean showing;
    private boolean dragging;

    private final Runnable hideRunnable = this::hide;
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (!dragging && showing && player != null && player.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS - (position % PROGRESS_INTERVAL_MS));
            }
        }
    };

    public VideoPlayerController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xCC000000);

        pauseButton = new ImageButton(context);
        pauseButton.setBackgroundColor(0x00000000);
        pauseButton.setOnClickListener(v -> {
            doPauseResume();
            show(SHOW_TIMEOUT_MS);
        });
        currentTime = timeView(context);
        progress = new SeekBar(context);
        progress.setMax(1000);
        progress.setOnSeekBarChangeListener(seekListener);
        endTime = timeView(context);
        fullscreenButton = new ImageButton(context);
        fullscreenButton.setBackgroundColor(0x00000000);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> {
            if (player != null) {
                player.toggleFullScreen();
            }
            show(SHOW_TIMEOUT_MS);
        });

        bar.addView(pauseButton);
        bar.addView(currentTime);
        bar.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(endTime);
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView timeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(8, 0, 8, 0);
        return view;
    }

    public void setMediaPlayer(PlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    /** The view the controls are laid over; they fill its width at the bottom. */
    public void setAnchorView(ViewGroup view) {
        if (anchor != null && showing) {
            anchor.removeView(this);
            showing = false;
        }
        anchor = view;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(SHOW_TIMEOUT_MS);
    }

    private void show(int timeoutMs) {
        if (!showing && anchor != null) {
            setProgress();
            pauseButton.requestFocus();
            anchor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
            showing = true;
        }
        updatePausePlay();
        handler.post(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        if (timeoutMs > 0) {
            handler.postDelayed(hideRunnable, timeoutMs);
        }
    }

    public void hide() {
        if (anchor == null) {
            return;
        }
        if (showing) {
            anchor.removeView(this);
        }
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        showing = false;
    }

    private int setProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0) {
            progress.setProgress((int) (1000L * position / duration));
        }
        progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        endTime.setText(stringForTime(duration));
        currentTime.setText(stringForTime(position));
        return position;
    }

    private void doPauseResume() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            if (player.canPause()) {
                player.pause();
            }
        } else {
            player.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        pauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        progress.setEnabled(player != null && (player.canSeekBackward() || player.canSeekForward()));
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            show(0);
            dragging = true;
            handler.removeCallbacks(progressRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            if (player == null || !fromUser) {
                return;
            }
            int newPosition = (int) ((long) player.getDuration() * value / 1000L);
            int position = player.getCurrentPosition();
            if ((newPosition < position && player.canSeekBackward()) || (newPosition >= position && player.canSeekForward())) {
                player.seekTo(newPosition);
                currentTime.setText(stringForTime(newPosition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            setProgress();
            updatePausePlay();
            show(SHOW_TIMEOUT_MS);
        }
    };

    private static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }
}
