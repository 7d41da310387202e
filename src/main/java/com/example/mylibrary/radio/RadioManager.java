/*
 * Wraps one lazily created ExoPlayer behind a process-wide instance obtained through with, which
 * keeps the application context. startRadio and stopRadio drive the player and the playing flag.
 * The player's own listener turns readiness, end, error and ICY metadata events into calls on
 * every registered RadioListener. Listeners are always iterated over a copy, so a callback may
 * register or unregister listeners without disturbing the loop. The static streamImg and
 * streamText fields keep the last started stream's image and text for any caller to read.
 */
package com.example.mylibrary.radio;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide radio player: plays one stream at a time with ExoPlayer and reports loading, start,
 * stop, stream titles and errors to the registered listeners. Use it from the main thread.
 */
public class RadioManager {

    private static final String TAG = "RadioManager";

    /**
     * Image and text of the stream started last, so a screen can restore its player bar.
     */
    public static String streamImg;
    public static String streamText;

    private static RadioManager instance;

    private final Context context;
    private final List<RadioListener> listeners = new ArrayList<>();
    private SimpleExoPlayer player;
    private boolean logging;
    private boolean playing;

    private RadioManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context passed on the first call is used; later calls return the same instance
     * whatever context they pass.
     */
    public static RadioManager with(Context context) {
        if (instance == null) {
            instance = new RadioManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerListener(RadioListener listener) {
        // Registering the same listener again is ignored, so each listener gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(RadioListener listener) {
        listeners.remove(listener);
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * Creates the player if needed and reports the manager as connected.
     */
    public void connect() {
        getPlayer();
        log("connected");
        for (RadioListener listener : new ArrayList<>(listeners)) {
            listener.onRadioConnected();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startRadio(String streamUrl, String imageUrl, String text) {
        streamImg = imageUrl;
        streamText = text;
        log("start " + streamUrl);
        for (RadioListener listener : new ArrayList<>(listeners)) {
            listener.onRadioLoading();
        }
        // Loading is reported before the player is prepared; the started callback comes later,
        // when the player reaches the ready state while playing is still true.
        SimpleExoPlayer exoPlayer = getPlayer();
        exoPlayer.setMediaItem(MediaItem.fromUri(streamUrl));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // playing is set as soon as playback is requested, before any audio arrives, so isPlaying
        // reports true during buffering.
        playing = true;
    }

    public void stopRadio() {
        log("stop");
        if (player != null) {
            player.stop();
        }
        // The stopped callback fires only on a change from playing, so a second stopRadio, or one
        // after an error cleared the flag, reports nothing.
        if (playing) {
            playing = false;
            for (RadioListener listener : new ArrayList<>(listeners)) {
                listener.onRadioStopped();
            }
        }
    }

    private SimpleExoPlayer getPlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            // The second argument lets ExoPlayer handle audio focus for this media usage.
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MUSIC).build(), true);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // A ready state after stopRadio or an error is not reported as a start,
                    // because playing is false then; the ended state goes through stopRadio and so
                    // reports a stop.
                    if (state == Player.STATE_READY && playing) {
                        log("started");
                        for (RadioListener listener : new ArrayList<>(listeners)) {
                            listener.onRadioStarted();
                        }
                    } else if (state == Player.STATE_ENDED) {
                        stopRadio();
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    log("error " + error.getMessage());
                    // An error clears playing without stopping the player and without
                    // onRadioStopped; listeners get onError only.
                    playing = false;
                    for (RadioListener listener : new ArrayList<>(listeners)) {
                        listener.onError();
                    }
                }

                @Override
                public void onMetadata(Metadata metadata) {
                    for (int i = 0; i < metadata.length(); i++) {
                        // Only ICY entries that carry a title are passed on, under the fixed key
                        // StreamTitle; other metadata entries are skipped.
                        if (metadata.get(i) instanceof IcyInfo && ((IcyInfo) metadata.get(i)).title != null) {
                            for (RadioListener listener : new ArrayList<>(listeners)) {
                                listener.onMetaDataReceived("StreamTitle", ((IcyInfo) metadata.get(i)).title);
                            }
                        }
                    }
                }
            });
        }
        return player;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
