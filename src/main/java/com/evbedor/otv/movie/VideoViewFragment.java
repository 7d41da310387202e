/*
 * Plays the stream URL passed in the arguments under "final_url" through a MediaPlayer drawn on
 * the VideoView's surface, and lets a VideoPlayerController drive that player through the
 * PlayerControl methods. onCreateView binds the views, creates the player and controller,
 * registers the fragment for surface callbacks and calls playVideo, which installs listeners, sets
 * the data source and starts asynchronous preparation. surfaceCreated gives the player its
 * display, and onPrepared attaches the controller and starts playback. bufferPercent is written by
 * the buffering callback and read back by the controller, and onDestroy hides the controller
 * before stopping and releasing the player.
 */
package com.evbedor.otv.movie;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.VideoPlayerController;

import java.io.IOException;

public class VideoViewFragment extends Fragment implements SurfaceHolder.Callback, VideoPlayerController.PlayerControl {


    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.linear_loading_tvshow)
    ProgressBar loading;
    @BindView(R.id.video_view_surface)
    FrameLayout videoContainer;
    /**
     * Created in onCreateView and released in onDestroy; every PlayerControl method below forwards
     * to it, so none of them may be called after onDestroy.
     */
    public MediaPlayer player;
    public VideoPlayerController controller;
    private boolean mFullScreen;
    /**
     * Latest percentage from the buffering callback, 0 until the first update arrives;
     * getBufferPercentage returns it unchanged.
     */
    private int bufferPercent;
    /**
     * Read by the orientation listener: a set landscape flag blocks portrait rotations and a set
     * portrait flag blocks landscape ones, while each rotation that goes through clears the flag
     * of its own axis.
     */
    private boolean orientationPortraitLocked, orientationLandscapeLocked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.videoview, container, false);
        ButterKnife.bind(this, v);
        player = new MediaPlayer();

        controller = new VideoPlayerController(getActivity());

        // The fragment receives surface callbacks so surfaceCreated can hand the surface to the
        // player; playVideo may run before that, since it only starts preparation.
        videoView.getHolder().addCallback(this);

        // The argument is required: a missing value makes Uri.parse throw inside playVideo, which
        // the generic catch absorbs, returning before prepareAsync.
        playVideo(getArguments().getString("final_url"), this);
        return v;
    }


    /**
     * Configures the player for the URL in id and starts preparation; videoViewFragment is the
     * PlayerControl handed to the controller once the player is prepared. Any exception while
     * setting the source ends the method before prepareAsync, so an unconfigured player is never
     * prepared.
     */
    public void playVideo(final String id, final VideoViewFragment videoViewFragment) {
        loading.setVisibility(View.VISIBLE);
        try {
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (controller.isShowing()) {
                        controller.hide();
                    } else {
                        controller.show();
                    }
                    // Returning false leaves the touch unconsumed, so the VideoView still receives
                    // it after the controller is toggled.
                    return false;
                }
            });

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The controller is attached only after preparation, so its calls to
                    // getDuration and the other getters reach a prepared player.
                    controller.setMediaPlayer(videoViewFragment);
                    controller.setAnchorView(videoContainer);
                    player.start();
                    loading.setVisibility(View.GONE);
                }
            });
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    bufferPercent = percent;
                }
            });
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Must succeed before prepareAsync; each failure caught below returns early.
            player.setDataSource(getActivity(), Uri.parse(id));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        } catch (SecurityException e) {
            e.printStackTrace();
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            loading.setVisibility(View.GONE);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Asynchronous: the method returns at once and onPrepared fires later through the
            // listener set above.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Only errors with a non-zero extra code hide the spinner and reset the player
                    // to its idle state; returning false lets MediaPlayer go on to its completion
                    // handling.
                    if (extra != 0) {
                        loading.setVisibility(View.GONE);
                        player.reset();
                    }

                    return false;
                }
            });
            // Keeps the screen awake during playback through the surface holder set in
            // surfaceCreated.
            player.setScreenOnWhilePlaying(true);
            Log.d("after click", "last try");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public int getDuration() {
        try {
            return player.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(int i) {

        player.seekTo(i);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    /**
     * All three capabilities return true, so the controller enables pause and seeking in both
     * directions.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    @Override
    public void toggleFullScreen() {

    }


    /**
     * Snaps the sensor angle to a multiple of 90 when within 4 degrees and requests the matching
     * orientation on the hosting activity; getContext() must be an Activity for the casts to hold.
     */
    class PlayerOrientationListener extends OrientationEventListener {
        PlayerOrientationListener(Context context) {
            super(context);
        }

        /**
         * For 87, |87 - 90| is 3, so it snaps to 90 and requests reverse landscape unless portrait
         * is locked; 10 matches nothing and returns, and so does 357, since only 0 to 4 snap to 0.
         */
        @Override
        public void onOrientationChanged(int orientation) {
            // Determine if the angle is close enough to a multiple of 90 to
            // lock the screen.
            if (Math.abs(orientation - 0) < 5)
                orientation = 0;
            else if (Math.abs(orientation - 90) < 5)
                orientation = 90;
            else if (Math.abs(orientation - 180) < 5)
                orientation = 180;
            else if (Math.abs(orientation - 270) < 5)
                orientation = 270;
            else return;

            switch (orientation) {
                case 0:
                    if (orientationLandscapeLocked)
                        return;
                    ((Activity) getContext()).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    orientationPortraitLocked = false;
                    break;
                case 90:
                    if (orientationPortraitLocked)
                        return;
                    ((Activity) getContext()).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    orientationLandscapeLocked = false;
                    break;
                case 180:
                    if (orientationLandscapeLocked)
                        return;
                    ((Activity) getContext()).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    orientationPortraitLocked = false;
                    break;
                case 270:
                    if (orientationPortraitLocked)
                        return;
                    ((Activity) getContext()).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    orientationLandscapeLocked = false;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Binds the player's video output to the VideoView's surface; until this runs, a prepared
        // player has nowhere to draw.
        player.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is hidden first, before the player it reads from is stopped, reset and
        // released.
        controller.hide();
        player.stop();
        player.reset();
        // After release this player cannot be used again; a new fragment instance creates its own
        // in onCreateView.
        player.release();

    }


}
