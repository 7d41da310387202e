/*
 * Plays one live TV channel at a time from an HLS stream in ExoPlayer, optionally wrapped with IMA
 * video ads, or hands the stream to a Google Cast receiver when a cast session is connected.
 * onCreate reads the channel and its category lists from the launching intent or fetches them,
 * then loadChannelUrl asks the server for a playable link, and its callback builds the player
 * through initPlayerWithUrl. Fields such as currentChannel, channelId, isSubscriptionValid,
 * playbackState and playbackLocation are shared by the cast listener, togglePlayback and the
 * lifecycle methods, and onChannelSelected resets them on each channel switch. Handler-posted
 * runnables drive a server-given session timeout, a four-hour inactivity prompt and a four-second
 * side-menu hider, and a java.util.Timer hides the controls after five seconds.
 */
package com.evbedor.otv.channel;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.adapters.ChannelsPagerAdapter;
import com.evbedor.otv.adapters.ChannelsSideMenuGridAdapter;
import com.evbedor.otv.chromecastutility.ExpandedControlsActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.Channel;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.ChannelMoviePlayUrl;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.FullScreenPlayerAd;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.BannerAds;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.NetworkChangeReceiver;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import ads.fullscreen.AdPresenter;
import ads.fullscreen.AdView;
import e.e.api.ApiService;
import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

/**
 * Besides being the screen, the activity is the callback target for the channel, data-package,
 * ad-playlist and token presenters and for IMA ad events, so their results arrive through the
 * overridden methods below rather than through return values.
 */
public class ChannelPlayActivity extends AppCompatActivity implements View.OnClickListener, VideoListener, ChannelApi.ChannelView, ChannelApi.ChannelSelectionListener, ApiService.TokenRefreshListener, PackageApi.DataPackageView, AdView, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {

    /**
     * LOCAL means the on-device ExoPlayer renders the stream; REMOTE is chosen whenever a
     * connected CastSession exists, and then the channel logo is shown over the player area
     * instead of video.
     */
    public enum PlaybackLocation {LOCAL, REMOTE }

    /**
     * Only PLAYING, PAUSED and IDLE are assigned in this class; BUFFERING is only compared against
     * in setPlaybackLocation, and togglePlayback ignores any state it has no case for.
     */
    public enum PlaybackState {PLAYING, PAUSED, BUFFERING, IDLE, ERROR }

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so any method that touches them
     * must run after that call.
     */
    @BindView(R.id.rl_error)
    RelativeLayout relativeLayoutError;
    @BindView(R.id.error_tv)
    TextView errorTextView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.reload_btn)
    ImageButton reloadImageBtn;
    @BindView(R.id.share_btn)
    ImageButton shareImageBtn;
    @BindView(R.id.channel_logo)
    ImageView channelLogoIV;
    @BindView(R.id.adViewLl)
    LinearLayout adViewLl;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.ll_channel_side_menu)
    LinearLayout llChannelSideMenu;
    @BindView(R.id.channel_category_spinner)
    Spinner channelCategorySpinner;
    @BindView(R.id.grid_view)
    RecyclerView videoViewRv;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.psl_wv)
    WebView pslWebview;
    @BindView(R.id.progressBarLoader)
    LinearLayout progressBarLoader;
    @BindView(R.id.learnMoreBtn)
    Button learnMoreBtn;
    @BindView(R.id.adBannerConstraintLayout)
    ConstraintLayout adBannerConstraintLayout;
    @BindView(R.id.ad_image_view)
    ImageView adImage;
    @BindView(R.id.ad_title)
    TextView adTitle;
    @BindView(R.id.ad_description)
    TextView adDescription;
    @BindView(R.id.exo_fullscreen_icon)
    ImageView fullScreenBtn;
    @BindView(R.id.exo_player_controller_rl)
    RelativeLayout exoPlayerControllerRl;

    /**
     * Static, so it is shared by every instance and outlives any one of them; pending posts of
     * inactivityPromptRunnable are removed through cancelInactivityTimer in onDestroy and
     * onBackPressed. The no-argument constructor binds it to the looper of the thread that first
     * loads the class.
     */
    public static Handler inactivityHandler = new Handler();

    private static final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter BANDWIDTH_METER = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();

    private DataSource.Factory dataSourceFactory;
    /**
     * Replaced by createPlayer and set to null only in onPause and onDestroy after release; the
     * other release sites keep the reference until the next createPlayer call replaces it.
     */
    private SimpleExoPlayer player;
    /**
     * Starts null; loadChannelUrl sets IDLE for subscribed users just before togglePlayback, and
     * the cast listener sets it when a session starts or ends.
     */
    private PlaybackState playbackState;
    private PlaybackLocation playbackLocation;
    private HlsMediaSource mediaSource;
    private String logTag = "VideoPlayerActivity";
    /**
     * Filled only when the screen is not launched from ChannelsFragment; showChannels looks it up
     * in categoryIds to pick the starting tab.
     */
    private Integer categoryId;
    private String channelName;
    public String streamUrl;
    private int channelId;
    /**
     * Compared against 0 and 1: 0 selects the free URL and the data-pack offer, 1 lets
     * loadChannelUrl drive playback through togglePlayback.
     */
    private int isSubscriptionValid;
    /**
     * Overwritten only when a server response carries an ad URL, so a value from an earlier
     * channel stays in effect for later ones that carry none.
     */
    private String adUrl;
    private String adTitleText;
    private String adDescriptionText;
    private String adImageUrl;
    private String adRedirectUrl;
    /**
     * Stays null until showAds runs; the inactivity prompt is only posted after that, so
     * showInactivityDialog can read it.
     */
    private List<FullScreenPlayerAd> fullScreenPlayerAds;
    /**
     * True between timerStart and timerStop; inactivityTimeoutRunnable checks it so a run that was
     * already dequeued after timerStop does nothing.
     */
    private boolean timerRunning = false;
    /**
     * Index into categoryTitles shared by the pager, the spinner and the side-menu grid so a
     * rotation keeps the same category selected.
     */
    private int categoryPosition;
    private PlayerView playerView;
    private FrameLayout videoSurfaceContainer;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Last successful play-URL response; onAdEvent reads its ad details, which is only reached
     * after an ad plays and therefore after this is set.
     */
    ChannelMoviePlayUrl channelPlayUrl;
    /**
     * A fresh java.util.Timer is created for each schedule, because a cancelled Timer cannot take
     * new tasks.
     */
    private Timer controllersTimer;
    /**
     * Created on the main thread, so ControllersHideTask can post view changes from the Timer
     * thread through it.
     */
    private final Handler uiHandler = new Handler();
    private boolean controlsShown;
    private SharedPreferences prefs;
    private boolean isFullScreen;
    /**
     * False after onCreate, so the first onResume, which follows onCreate's own loadChannelUrl,
     * only sets it; later resumes reload the stream because onPause released the player.
     */
    private boolean hasResumed;
    /**
     * Built in preparePlayer only when adUrl is set; released on channel change and before opening
     * the ad redirect link.
     */
    private com.google.android.exoplayer2.ext.ima.ImaAdsLoader adsLoaderHelper;
    /**
     * categoryTitles and categoryIds are parallel lists filled in the same order;
     * channelsByCategory is keyed by title, so two categories with the same title share one entry.
     */
    ArrayList<String> categoryTitles = new ArrayList<>();
    ArrayList<Integer> categoryIds = new ArrayList<>();
    HashMap<String, List<ChannelIndividual>> channelsByCategory = new HashMap<>();

    ChannelIndividual currentChannel;
    private CastContext castContext;
    private CastSession castSession;
    private SessionManagerListener<CastSession> castSessionListener;
    AdsLoader adsLoader;
    /**
     * Set once showAds has stored a playlist; from then on scheduleAdsRequest only restarts the
     * inactivity countdown instead of fetching ads again.
     */
    private boolean adsPlaylistLoaded = false;
    /**
     * Set only by onChannelSelected for an à la carte channel without a valid subscription;
     * requestDataPack and setDataPackage use it to pick the premium-channel URL and the list mode.
     */
    private boolean isAlaCarte = false;
    /**
     * Device identity used by the free play URL: a generated UUID and its HMAC-SHA256 hex digest
     * keyed by Util.fetchPrivateKey(). If generation throws, the previous values are kept.
     */
    private String deviceInfo = null, deviceHash = null;
    /**
     * sideMenuHandler posts hideSideMenuRunnable and timerHandler posts inactivityTimeoutRunnable;
     * keeping them apart lets each be cancelled without affecting the other.
     */
    private Handler sideMenuHandler = new Handler();
    private Handler timerHandler = new Handler();

    /**
     * Posted 14400000 ms, four hours, after the ad playlist loads or the last touch; it pauses
     * playback without releasing the player so the dialog's Confirm can resume it.
     */
    Runnable inactivityPromptRunnable = new Runnable() {
        @Override
        public void run() {
            // pause playback
            if (player == null) {
                return;
            }
            player.setPlayWhenReady(false);
            showInactivityDialog();
        }
    };

    /**
     * Runs when the server-given stream timeout elapses. Logged-out users get the player released
     * and a login prompt, free users with isSubscriptionValid 0 get the data-pack offer, and paid
     * users are sent back to the live TV screen.
     */
    private Runnable inactivityTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerRunning) {
                try {
                    // unregisterReceiver throws IllegalArgumentException when the receiver is not
                    // registered, for example after onPause already removed it; that case is
                    // ignored.
                    unregisterReceiver(connectivityReceiver);
                } catch (IllegalArgumentException ex) {
                }
                try {
                    timerStop();
                } catch (Exception ex) {
                }
                // LOGIN_SKIP marks a user who skipped login, so the only offer made is to log in;
                // the isFinishing check stops a dialog from being shown on a closing activity.
                if (prefs.getBoolean("LOGIN_SKIP", false)) {
                    try {
                        if (player != null) {
                            player.release();
                        }
                        DebugLog.logTagged("player release", "10");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!isFinishing()) {
                        PurchaseDialogs.showLoginAlert(ChannelPlayActivity.this);
                    }
                } else {
                    // A zero subscription flag means the stream was a free preview, so the user is
                    // offered data packs while the player keeps its current state.
                    if (isSubscriptionValid == 0) {
                        if (!isFinishing()) {
                            requestDataPack();
                        }
                    } else {
                        // endCurrentSession(true) also stops casting on the receiver, so the
                        // stream does not keep playing on the TV after the screen closes;
                        // openMainActivity then opens the LIVE TV fragment.
                        finish();
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        castContext.getSessionManager().endCurrentSession(true);
                        openMainActivity("LIVE TV");
                    }
                }
            }
        }
    };

    /**
     * Binds the category spinner to categoryTitles and wires the side-menu list. Called from
     * onCreate, showChannels and every switch to landscape, and each call adds another item
     * decoration and scroll listener to the same RecyclerView.
     */
    private void setupCategorySpinner(){
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, categoryTitles);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.individual_spinner_dropdown_item);
        channelCategorySpinner.setAdapter(spinnerArrayAdapter);
        // The selection is set before the listener is attached; the side-menu adapter is only
        // built in onItemSelected.
        channelCategorySpinner.setSelection(categoryPosition);

        channelCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Storing the index here lets a later portrait switch put the pager back on the
                // category chosen in the spinner.
                categoryPosition = i;

                //set up side menu grid view
                ChannelsSideMenuGridAdapter channelsSideMenuGridAdapter = new ChannelsSideMenuGridAdapter(ChannelPlayActivity.this, channelsByCategory.get(categoryTitles.get(i)), categoryTitles, channelsByCategory, i);
                videoViewRv.setAdapter(channelsSideMenuGridAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });


        // A vertical single-column list with 5 spacing including the edges, so the side menu reads
        // as a column of channels beside the video.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        videoViewRv.setLayoutManager(layoutManager);
        final int spanCount = 1;
        final int spacing = 5;
        final boolean includeEdge = true;
        videoViewRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        // The scroll listener keeps the side menu visible while the user scrolls it and restarts
        // the four-second hide timer when scrolling stops.
        videoViewRv.addOnScrollListener(new ScrollListener());
    }

    /**
     * CLEAR_TASK with NEW_TASK makes MainActivity the only activity in a fresh task; the
     * flagForFrag extra names the fragment it should open, and finish ends this screen as well.
     */
    private void openMainActivity(String fragmentName) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flagForFrag", fragmentName);
        startActivity(intent);
        finish();
    }

    /**
     * Delays hiding the side menu while the channel list is in motion.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        ScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            String statusMessage = "";
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    statusMessage = "Scrolling now";
                    System.out.println(statusMessage);
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    statusMessage = "Scroll Settling";
                    System.out.println(statusMessage);
                    break;
                // Idle means the list has stopped, so the four-second countdown to hide the side
                // menu begins again.
                case RecyclerView.SCROLL_STATE_IDLE:
                    System.out.println("The RecyclerView is not scrolling");
                    sideMenuTimerStart();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The timer is stopped on every scroll step and restarted when either axis did not
            // move. Example: a vertical drag gives dx 0 and dy 12, so the dx branch restarts it
            // and the menu hides four seconds after the last scroll step.
            sideMenuTimerStop();
            if (dx > 0)
                System.out.println("Scrolled Right");
            else if (dx < 0)
                System.out.println("Scrolled Left");
            else {
                sideMenuTimerStart();
                System.out.println("No Horizontal Scrolled");
            }

            if (dy > 0)
                System.out.println("Scrolled Downwards");
            else if (dy < 0)
                System.out.println("Scrolled Upwards");
            else {
                sideMenuTimerStart();
                System.out.println("No Vertical Scrolled");
            }
        }
    }

    /**
     * Only logs the state and queries the cast session; there is no UI change here.
     */
    private void updatePlaybackStateUi(ChannelPlayActivity.PlaybackState playbackState) {
        Log.d(logTag, "Controls: PlayBackState: " + playbackState);
        if ((null != castSession) && !castSession.isConnected()) {
            // the session is only queried here, the result is not used
            castSession.isConnecting();
        }
    }

    /**
     * The parameter accepts either location despite its name. Locally, the controls auto-hide
     * timer runs only while playing or buffering, and the logo is hidden; remotely, the timer
     * stops, the current channel's logo covers the player, and the controls are hidden, so
     * currentChannel must be set before a REMOTE call.
     */
    private void setPlaybackLocation(ChannelPlayActivity.PlaybackLocation remote) {
        this.playbackLocation = remote;
        if (remote == PlaybackLocation.LOCAL) {
            if (playbackState == PlaybackState.PLAYING
                    || playbackState == PlaybackState.BUFFERING) {
                DebugLog.logTagged("playbackState", "playing");
                setCoverArtStatus(null);
                startControllersTimer();
            } else {
                stopControllersTimer();
                setCoverArtStatus(null);
            }
        } else {
            stopControllersTimer();
            setCoverArtStatus(currentChannel.getChannelLogo());
            updateControllersVisibility(false);
        }
    }

    /**
     * Plain HTTP data source whose user agent combines the app's package info with the given
     * label, as built by ExoPlayer's Util.getUserAgent.
     */
    private DataSource.Factory buildDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(com.google.android.exoplayer2.util.Util.getUserAgent(this, "shoof"));
    }

    /**
     * Describes the current channel for the Cast receiver: the app name as subtitle, the channel
     * name as title and its logo as image, with streamUrl as content ID.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, getResources().getString(R.string.app_name));
        movieMetadata.putString(MediaMetadata.KEY_TITLE, currentChannel.getChannelName());
        movieMetadata.addImage(new com.google.android.gms.common.images.WebImage(Uri.parse(currentChannel.getChannelLogo())));
        movieMetadata.addImage(new com.google.android.gms.common.images.WebImage(Uri.parse(currentChannel.getChannelLogo())));

        // STREAM_TYPE_LIVE with the HLS MIME type tells the receiver this is an unbounded live
        // playlist, so it offers no seek bar over a fixed duration.
        return new MediaInfo.Builder(streamUrl).setStreamType(
                MediaInfo.STREAM_TYPE_LIVE).setContentType("application/x-mpegURL").setMetadata(movieMetadata).build();
    }

    /**
     * The argument only acts as a flag: any non-null value loads currentChannel's logo, with
     * R.drawable.live_tv as placeholder, and null hides the image view.
     */
    private void setCoverArtStatus(String url) {
        if (null != url) {
            UrlImageViewHelper.setUrlDrawable(channelLogoIV, currentChannel.getChannelLogo(), R.drawable.live_tv, 300000L);
            channelLogoIV.setVisibility(View.VISIBLE);
        } else {
            channelLogoIV.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new listener object on each call; onResume removes the previous one from the
     * SessionManager before it may call this, then registers whichever object the field holds.
     */
    private void setupCastListener() {
        castSessionListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionEnded(CastSession session, int error) {
                handleSessionEnded();
            }

            @Override
            public void onSessionEnding(CastSession session) {
                // Session starting and ending are both reported through the same analytics action.
                AnalyticsTracker analyticsTracker = new AnalyticsTracker(ChannelPlayActivity.this);
                analyticsTracker.logDisabledAction();
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                handleSessionEnded();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                handleSessionActive(session);
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {

            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                handleSessionEnded();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                handleSessionActive(session);
            }

            @Override
            public void onSessionStarting(CastSession session) {
                AnalyticsTracker analyticsTracker = new AnalyticsTracker(ChannelPlayActivity.this);
                analyticsTracker.logDisabledAction();
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {

            }

            // When a session becomes active while playing locally, onPause is called to stop and
            // release the local player, then the stream is loaded on the receiver with autoplay.
            // Otherwise the state becomes IDLE with REMOTE location, so the logo is shown until
            // playback is toggled.
            private void handleSessionActive(CastSession session) {
                DebugLog.logTagged("player connected", "cast");
                castSession = session;
                if (null != currentChannel) {
                    if (playbackState == PlaybackState.PLAYING) {
                        DebugLog.logTagged("playbackState", "playing");
                        DebugLog.logTagged("player connected", "cast playing");
                        if (!isFinishing()) {
                            onPause();
                        }
                        castLoadMedia(true);
                        return;
                    } else {
                        DebugLog.logTagged("player connected", "cast not playing");
                        playbackState = PlaybackState.IDLE;
                        DebugLog.logTagged("playbackState", "Idle");
                        setPlaybackLocation(PlaybackLocation.REMOTE);
                    }
                }
                updatePlaybackStateUi(playbackState);
                supportInvalidateOptionsMenu();
            }

            // Ends, resume failures and start failures all return to local playback; calling
            // onResume re-registers the cast listener and network receiver and, because
            // setPlaybackLocation(LOCAL) just hid the logo, reloads the stream for a logged-in
            // subscriber once hasResumed is true.
            private void handleSessionEnded() {
                setPlaybackLocation(PlaybackLocation.LOCAL);
                playbackState = PlaybackState.IDLE;
                DebugLog.logTagged("playbackState", "Idle");
                playbackLocation = PlaybackLocation.LOCAL;
                updatePlaybackStateUi(playbackState);
                supportInvalidateOptionsMenu();
                if (!isFinishing()) {
                    onResume();
                }
            }

        };
    }

    /**
     * Runs on the Timer's own thread, so the view changes are posted to uiHandler to run on the
     * main thread.
     */
    private class ControllersHideTask extends TimerTask {

        @Override
        public void run() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateControllersVisibility(false);
                    controlsShown = false;
                }
            });

        }
    }

    /**
     * Any earlier timer is cancelled first so only one hide is pending; remote playback keeps the
     * controls without a hide. Example: a call at t=0 and another at t=3s hide the controls at
     * t=8s.
     */
    private void startControllersTimer() {
        if (controllersTimer != null) {
            controllersTimer.cancel();
        }
        if (playbackLocation == PlaybackLocation.REMOTE) {
            return;
        }
        controllersTimer = new Timer();
        controllersTimer.schedule(new ControllersHideTask(), 5000);
    }

    private void stopControllersTimer() {
        if (controllersTimer != null) {
            controllersTimer.cancel();
        }
    }

    /**
     * On tablets showing only reveals the action bar and hiding does nothing. On phones showing
     * reveals the side menu, starts its four-second hider and then still hides the action bar by
     * falling through to the last line.
     */
    private void updateControllersVisibility(boolean show) {
        if (show) {
            if (Util.isTablet(this)) {
                getSupportActionBar().show();
                return;
            }
            llChannelSideMenu.setVisibility(View.VISIBLE);
            sideMenuTimerStart();
        } else if (Util.isTablet(this)) {
            return;
        }
        getSupportActionBar().hide();
    }

    /**
     * Every caller passes channelId, which is placed in the URL path. Logged-out users and those
     * with isSubscriptionValid 0 get the free endpoint signed with device info; others get the
     * paid endpoint with their token.
     */
    private void loadChannelUrl(int channelClickedPosition) {
        //New Channel api for both free and pay user
        String finalUrl;

        if (prefs.getBoolean("LOGIN_SKIP", false) || isSubscriptionValid == 0) {
            try {
                deviceInfo = Util.generateUuid();
                deviceHash = Util.hmacSha256Hex(Util.fetchPrivateKey(), deviceInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }

            //Free user url for both Alacarte and general
            finalUrl = UrlUtil.buildUrlWithAuth(
                    UrlUtil.getLiveUrl(
                            getApplicationContext(),
                            R.string.channel)
                            + channelClickedPosition + "/freeplayable?hash="
                            + deviceHash + "&devinfo=" + deviceInfo, ChannelPlayActivity.this);

            // A single space is the default when no token is stored, so the token is appended only
            // when a real one was saved.
            if (!prefs.getString("USER_TOKEN", " ").equalsIgnoreCase(" ")) {
                finalUrl += "&token=" + prefs.getString("USER_TOKEN", " ");
            }

        } else {
            //Paid user url
            finalUrl = UrlUtil.buildUrlWithAuth(
                    UrlUtil.getLiveUrl(
                            getApplicationContext(),
                            R.string.channel)
                            + channelClickedPosition + "/playable?token=" + prefs.getString("USER_TOKEN", " "), ChannelPlayActivity.this);
        }

        // push_id is appended to both URL forms, so both already carry a query string by this
        // point.
        finalUrl += "&push_id=" + AppHelper.getPlayerId();

        ApiClient apiCallerex = new ApiClient(ChannelPlayActivity.this);
        ChannelApi service = apiCallerex.getRetrofit().create(ChannelApi.class);
        retrofit2.Call<ChannelMoviePlayUrl> call = service.getMoviePlayUrl(finalUrl);

        DebugLog.logResponse(call);

        // The response is delivered asynchronously; the player is built only inside this callback,
        // so nothing may assume it exists right after loadChannelUrl returns.
        call.enqueue(new retrofit2.Callback<ChannelMoviePlayUrl>() {
            @Override
            public void onResponse(retrofit2.Call<ChannelMoviePlayUrl> call, retrofit2.Response<ChannelMoviePlayUrl> response) {
                if (response.isSuccessful()) {
                    channelPlayUrl = response.body();
                    if (channelPlayUrl.getLink() != null) {
                        streamUrl = channelPlayUrl.getLink();
                        // The timeout is in seconds. Values under 604800, seven days, start the
                        // session timer and the ad schedule; the cap also keeps timeout * 1000
                        // within int range, since 604799 * 1000 = 604799000 is below 2147483647.
                        if (channelPlayUrl.getTimeout() < 604800) {
                            timerStart(channelPlayUrl.getTimeout());
                            scheduleAdsRequest();
                        }

                        // A web view link replaces the channel tabs with that page; without one,
                        // the loader and web view are hidden and the pager and tab strip are
                        // shown.
                        if (channelPlayUrl.getWebViewLink() != null) {
                            pslWebview.getSettings().setJavaScriptEnabled(true);
                            pslWebview.getSettings().setLoadWithOverviewMode(true);
                            pslWebview.getSettings().setUseWideViewPort(true);
                            pslWebview.getSettings().setBuiltInZoomControls(false);
                            pslWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
                            pslWebview.setWebViewClient(new WebViewClient() {

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    progressBarLoader.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);

                                    pslWebview.setVisibility(View.VISIBLE);
                                    progressBarLoader.setVisibility(View.GONE);
                                }
                            });
                            pslWebview.loadUrl(channelPlayUrl.getWebViewLink());
                        } else {
                            progressBarLoader.setVisibility(View.GONE);
                            pslWebview.setVisibility(View.GONE);
                            pagerSlidingTabStrip.setVisibility(View.VISIBLE);
                            pager.setVisibility(View.VISIBLE);
                        }

                        if (channelPlayUrl.getAdUrl() != null) {
                            adUrl = channelPlayUrl.getAdUrl();
                        }

                        if (channelPlayUrl.getAdDetails() != null) {
                            adTitleText = channelPlayUrl.getAdDetails().getAdTitle();
                            adDescriptionText = channelPlayUrl.getAdDetails().getAdDescription();
                            adImageUrl = channelPlayUrl.getAdDetails().getAdImage();
                            adRedirectUrl = channelPlayUrl.getAdDetails().getAdRedirectUrl();
                            // An empty redirect hides the learn-more button; nothing in this class
                            // shows it again for later channels.
                            if (adRedirectUrl.equalsIgnoreCase("")) {
                                learnMoreBtn.setVisibility(View.GONE);
                            }
                        }

                        // The player must exist before togglePlayback below, because the LOCAL
                        // branches call setPlayWhenReady on it.
                        initPlayerWithUrl(channelPlayUrl.getLink());

                        // Only subscribed users go through the state machine; for the free path
                        // preparePlayer's setPlayWhenReady(true) is what starts playback.
                        if (isSubscriptionValid == 1) {
                            AnalyticsTracker analyticsTracker = new AnalyticsTracker(ChannelPlayActivity.this);
                            analyticsTracker.logDisabledEvent();

                            if (null != castSession && castSession.isConnected()) {
                                setPlaybackLocation(PlaybackLocation.REMOTE);
                            } else {
                                setPlaybackLocation(PlaybackLocation.LOCAL);
                            }
                            // IDLE makes togglePlayback take its IDLE branch: LOCAL starts the
                            // ExoPlayer and sets PLAYING, REMOTE loads the stream on the connected
                            // Cast device.
                            playbackState = PlaybackState.IDLE;
                            DebugLog.logTagged("playbackState", "playing");
                            updatePlaybackStateUi(playbackState);
                            togglePlayback();
                        }
                    }
                } else if (response.raw().code() == 401) {
                    //Token expire
                    new TokenRefresher(ChannelPlayActivity.this, ChannelPlayActivity.this).refreshToken();
                } else {
                    // Other non-success codes are parsed from the error body with Gson into the
                    // same response type, and its message is toasted.
                    ChannelMoviePlayUrl channelMoviePlayUrlError = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ChannelMoviePlayUrl.class);
                    Toast.makeText(ChannelPlayActivity.this, channelMoviePlayUrlError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // NoConnectivityException gets the no-internet dialog; timeouts and every other
            // failure get the server-connection dialog. Errors while showing a dialog are caught
            // and printed.
            @Override
            public void onFailure(retrofit2.Call<ChannelMoviePlayUrl> call, Throwable t) {
                try {
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(ChannelPlayActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                    } else if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(ChannelPlayActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else {
                        PurchaseDialogs.showErrorDialog(ChannelPlayActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Pauses or resumes by state. PAUSED resumes locally and restarts the controls timer, but
     * finishes the activity when remote. PLAYING pauses the local player. IDLE starts local
     * playback or loads the stream on a connected Cast device. player must be non-null on every
     * local branch.
     */
    private void togglePlayback() {
        stopControllersTimer();
        switch (playbackState) {
            case PAUSED:
                switch (playbackLocation) {
                    case LOCAL:
                        player.setPlayWhenReady(true);
                        Log.d(logTag, "Playing locally...");
                        playbackState = PlaybackState.PLAYING;
                        DebugLog.logTagged("playbackState", "playing");
                        startControllersTimer();
                        setPlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    case REMOTE:
                        this.finish();
                        break;
                }
                break;
            case PLAYING:
                playbackState = PlaybackState.PAUSED;
                DebugLog.logTagged("playbackState", "paused");
                player.setPlayWhenReady(false);
                break;
            case IDLE:
                switch (playbackLocation) {
                    case LOCAL:
                        player.setPlayWhenReady(true);
                        playbackState = PlaybackState.PLAYING;
                        DebugLog.logTagged("playbackState", "playing");
                        setPlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    case REMOTE:
                        if ((null != castSession) && castSession.isConnected()) {
                            castLoadMedia(true);
                        }
                        break;
                }
                break;
            default:
                break;
        }
        updatePlaybackStateUi(playbackState);
    }

    private boolean isFullScreenMode() {
        return isFullScreen;
    }

    /**
     * Shows the error panel and hides the spinner; tapping the panel goes to onClick, which
     * releases the player and requests the URL again.
     */
    public void showPlaybackError() {
        try {
            errorTextView.setText(getResources().getString(R.string.error_msg_video));
            relativeLayoutError.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns quietly without a session or media client. The listener opens
     * ExpandedControlsActivity on the first status update and then removes itself, so each load
     * opens the controls screen once.
     */
    private void castLoadMedia(boolean autoPlay) {
        if (null == castSession) {
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (null == remoteMediaClient) {
            return;
        }
        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onAdBreakStatusUpdated() {

            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }

            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(ChannelPlayActivity.this, ExpandedControlsActivity.class);
                startActivity(intent);
                remoteMediaClient.removeListener(this);
            }
        });

        // buildMediaInfo reads currentChannel and streamUrl, so both must be set before this call.
        remoteMediaClient.load(buildMediaInfo(), autoPlay);
    }

    /**
     * Called after TokenRefresher gets a new token following a 401, so the same channel is
     * requested again with it.
     */
    @Override
    public void onTokenRefresh() {
        loadChannelUrl(channelId);
    }


    @Override
    public void recallToken() {
    }

    /**
     * Logged-out users get the free category endpoint; ChannelsPresenter delivers the result to
     * showChannels.
     */
    private void fetchChannelCategories() {
        String finalUrl = UrlUtil.buildUrlWithAuth(
                UrlUtil.getLiveUrl(
                        ChannelPlayActivity.this,
                        prefs.getBoolean("LOGIN_SKIP", false) ? R.string.free_channel_category_with_channel :
                                R.string.channel_category_with_channel)
                , ChannelPlayActivity.this);

        finalUrl += "&push_id=" + AppHelper.getPlayerId();

        new ChannelsPresenter(ChannelPlayActivity.this, ChannelPlayActivity.this).fetchChannels(finalUrl);
    }

    /**
     * Appends each category's title, id and channels to the shared collections without clearing
     * them, then builds the pager. indexOf gives -1 when categoryId is null or absent from the
     * list.
     */
    @Override
    public void showChannels(List<Channel> channelCategoryArrayList) {
        for (int i = 0; i < channelCategoryArrayList.size(); i++) {
            categoryTitles.add(channelCategoryArrayList.get(i).getCategoryTitle());
            categoryIds.add(channelCategoryArrayList.get(i).getCategoryId());
            List<ChannelIndividual> individualChannels = channelCategoryArrayList.get(i).getChannels();
            channelsByCategory.put(channelCategoryArrayList.get(i).getCategoryTitle(), individualChannels);
        }

        ChannelsPagerAdapter pagerAdapter = new ChannelsPagerAdapter(getSupportFragmentManager(), categoryTitles, channelsByCategory);
        pager.setAdapter(pagerAdapter);
        pagerSlidingTabStrip.setViewPager(pager);
        categoryPosition = categoryIds.indexOf(categoryId);
        pager.setCurrentItem(categoryPosition);

        setupCategorySpinner();
    }

    /**
     * Binds the view to the current player, so it must follow createPlayer, which replaces the
     * instance.
     */
    public void attachPlayerView() {
        playerView.setPlayer(this.player);
    }

    /**
     * Releases any previous player before building a new one, so two players never hold decoders
     * at once.
     */
    public void createPlayer() {
        new Handler();
        if (player != null) {
            player.release();
            DebugLog.logTagged("player release", "2");
        }
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        player = builder.build();
    }

    /**
     * The first size report means video frames are being decoded, so the loading spinner is
     * hidden.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Requests the other orientation; the resulting configuration change, delivered to
     * onConfigurationChanged, updates isFullScreen and the icon.
     */
    public void toggleOrientation() {
        setRequestedOrientation((isFullScreenMode()) ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * After five seconds, if the dialog is still showing and the ad list is not empty, opens
     * AdsPlaylistActivity with the list and dismisses the dialog. Dismissing by any route removes
     * the pending ad runnable, so it never fires after Confirm.
     */
    public void showInactivityDialog() {
        final Handler handler = new Handler();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage("Playback is going to stopAdsHandler soon due to inactivity. Please click on Continue button to keep watching.");
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handler.removeCallbacks(inactivityTimeoutRunnable);
                player.setPlayWhenReady(true);
            }
        });
        final AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Runnable adRunnable = new Runnable() {
            public void run() {
                if (dialog.isShowing() && !fullScreenPlayerAds.isEmpty()) {
                    Intent intent = new Intent(ChannelPlayActivity.this, AdsPlaylistActivity.class);
                    // The list is passed as Serializable, so its concrete type and its
                    // FullScreenPlayerAd elements must be serializable for the intent to carry it.
                    intent.putExtra("fullScreenPlayerAdList", (Serializable) fullScreenPlayerAds);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        };

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(adRunnable);
            }
        });

        handler.postDelayed(adRunnable, 5000);
    }

    /**
     * The first call fetches the ad playlist and showAds then starts the four-hour countdown; each
     * later call, including every touch on the player, restarts it. Example: touches at 0 h and 1
     * h move the prompt from 4 h to 5 h.
     */
    public void scheduleAdsRequest() {
        if (!adsPlaylistLoaded) {
            new AdPresenter(ChannelPlayActivity.this, ChannelPlayActivity.this).loadAds(UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(ChannelPlayActivity.this, R.string.channel_ads), ChannelPlayActivity.this));
        } else {
            inactivityHandler.removeCallbacks(inactivityPromptRunnable);
            inactivityHandler.postDelayed(inactivityPromptRunnable, 14400000L);
        }
    }

    /**
     * Stores the playlist for the inactivity dialog and starts the 14400000 ms, four-hour, prompt
     * countdown.
     */
    @Override
    public void showAds(List<FullScreenPlayerAd> fullScreenPlayerAdList) {
        fullScreenPlayerAds = fullScreenPlayerAdList;
        adsPlaylistLoaded = true;
        inactivityHandler.removeCallbacks(inactivityPromptRunnable);
        inactivityHandler.postDelayed(inactivityPromptRunnable, 14400000L);
    }

    /**
     * Requires a player from createPlayer. With an ad URL, the HLS source is wrapped in an
     * AdsMediaSource driven by an IMA loader that draws ads over playerView, and this activity is
     * registered to receive the ads manager. Playback starts as soon as the source is ready.
     */
    public void preparePlayer(String url) {
        progressBar.setVisibility(View.VISIBLE);
        dataSourceFactory = buildDataSourceFactory();
        mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        com.google.android.exoplayer2.source.BaseMediaSource adMediaSource = mediaSource;
        if (adUrl != null) {
            adsLoaderHelper = new com.google.android.exoplayer2.ext.ima.ImaAdsLoader(this, Uri.parse(adUrl));
            adsLoaderHelper.setPlayer(player);
            adsLoader = adsLoaderHelper.getAdsLoader();
            adsLoader.addAdsLoadedListener(this);
            adMediaSource = new AdsMediaSource(mediaSource, new com.google.android.exoplayer2.upstream.DataSpec(Uri.parse(adUrl)), adUrl, new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(dataSourceFactory), adsLoaderHelper, playerView);
        }
        player.prepare(adMediaSource);
        player.setPlayWhenReady(true);
        player.addVideoListener(this);
    }

    /**
     * Runs createPlayer, attachPlayerView and preparePlayer in that order, each depending on the
     * one before. The touch listener consumes ACTION_DOWN to restart the inactivity countdown and
     * show the controller; in landscape it also shows the side menu, padded above the controller's
     * height.
     */
    public void initPlayerWithUrl(String url) {
        //Initialize player
        createPlayer();
        attachPlayerView();
        preparePlayer(url);

        try {
            playerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        scheduleAdsRequest();
                        playerView.showController();
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            llChannelSideMenu.setPadding(0, 0, 0, exoPlayerControllerRl.getHeight());
                            llChannelSideMenu.setVisibility(View.VISIBLE);
                            sideMenuTimerStart();
                        }
                        return true;
                    }
                    return false;
                }
            });

            player.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

                }

                // A source error releases the player and shows the retry panel, so the reload
                // button or the panel must build a new player before playing again.
                @Override
                public void onPlayerError(ExoPlaybackException e) {
                    // Only a source error hides the progress bar and shows the retry view. The other
                    // types are just logged.
                    switch (e.type) {
                        case ExoPlaybackException.TYPE_SOURCE:
                            Log.e(logTag, "TYPE_SOURCE: " + e.getSourceException().getMessage());
                            progressBar.setVisibility(View.GONE);
                            showPlaybackError();
                            if (player != null) {
                                player.release();
                            }
                            DebugLog.logTagged("player release", "4");
                            break;
                        case ExoPlaybackException.TYPE_RENDERER:
                            Log.e(logTag, "TYPE_RENDERER: " + e.getRendererException().getMessage());
                            break;
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                            Log.e(logTag, "TYPE_UNEXPECTED: " + e.getUnexpectedException().getMessage());
                            break;
                    }
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }

            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The timeout is in seconds and is converted to milliseconds. The post does not remove an
     * earlier one, so callers stop the timer first when they need a single pending timeout.
     */
    public void timerStart(int timeout) {
        timerRunning = true;
        timerHandler.postDelayed(inactivityTimeoutRunnable, timeout * 1000);
    }

    /**
     * Clearing the flag as well as the callback makes a run already dequeued do nothing.
     */
    public void timerStop() {
        timerRunning = false;
        timerHandler.removeCallbacks(inactivityTimeoutRunnable);
    }

    public void cancelInactivityTimer() {
        inactivityHandler.removeCallbacks(inactivityPromptRunnable);
    }

    /**
     * Releases the IMA loader before handing adRedirectUrl to AppHelper.openUrl, so the ad does
     * not keep playing behind whatever opens the link.
     */
    @OnClick
    void loadAdRedirectLink() {
        if (adsLoaderHelper != null) {
            adsLoaderHelper.release();
        }
        AppHelper.openUrl(this, adRedirectUrl);
    }

    /**
     * STARTED shows the companion banner only when the response carried ad details, otherwise it
     * hides a visible one; SKIPPED and COMPLETED hide it. channelPlayUrl is set, since ads only
     * play after a successful response.
     */
    @Override
    public void onAdEvent(AdEvent event) {
        switch (event.getType()) {
            case STARTED:
                if (channelPlayUrl.getAdDetails() != null) {
                    adBannerConstraintLayout.setVisibility(View.VISIBLE);
                    adTitle.setText(adTitleText);
                    adDescription.setText(adDescriptionText);
                    try {
                        UrlImageViewHelper.setUrlDrawable(adImage, adImageUrl, R.drawable.live_tv, 300000L);
                    } catch (RejectedExecutionException ex) {
                    }
                } else {
                    if (adBannerConstraintLayout.getVisibility() == View.VISIBLE) {
                        adBannerConstraintLayout.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                }
                break;
            case SKIPPED:
                if (adBannerConstraintLayout.getVisibility() == View.VISIBLE) {
                    adBannerConstraintLayout.setVisibility(View.GONE);
                } else {
                    return;
                }
                break;
            case COMPLETED:
                if (adBannerConstraintLayout.getVisibility() == View.VISIBLE) {
                    adBannerConstraintLayout.setVisibility(View.GONE);
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ad events only reach onAdEvent once the IMA ads manager exists, so the listener is attached
     * here rather than in preparePlayer.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        event.getAdsManager().addAdEventListener(this);
    }

    /**
     * super.onBackPressed already finishes the activity; the receiver and both timers are then
     * cleared, ignoring the errors thrown when they were never registered or started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ex) {
        }
        try {
            timerStop();
            cancelInactivityTimer();
        } catch (Exception ex) {
        }
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * The error panel and the reload button both release the player, show the spinner and request
     * the same channel's URL again, which builds a fresh player in the callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_error:
                try {
                    relativeLayoutError.setVisibility(View.GONE);
                    if (player != null) {
                        player.release();
                    }
                    DebugLog.logTagged("player release", "8");
                    progressBar.setVisibility(View.VISIBLE);
                    loadChannelUrl(channelId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.reload_btn:
                if (player != null) {
                    player.release();
                }
                DebugLog.logTagged("player release", "9");
                progressBar.setVisibility(View.VISIBLE);
                loadChannelUrl(channelId);
                break;
            case R.id.share_btn:
                AppHelper.shareText(ChannelPlayActivity.this, "Watch " + channelName + " using Shoof app. Download link https://play.google.com/store/apps/details?id=com.example.streaming");
                break;
            case R.id.exo_fullscreen_icon:
                toggleOrientation();
                break;
            default:
                break;
        }
    }

    /**
     * Landscape copies the pager's current tab into categoryPosition, rebuilds the spinner, hides
     * the toolbar and goes fullscreen. Portrait rebuilds the pager on categoryPosition, which the
     * spinner may have changed, hides the side menu and leaves fullscreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                categoryPosition = pager.getCurrentItem();
                setupCategorySpinner();

                toolbar.setVisibility(View.GONE);
                AppHelper.setFullscreen(this, videoSurfaceContainer);
                isFullScreen = true;
                fullScreenBtn.setImageResource(R.drawable.exo_controls_fullscreen_exit);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                ChannelsPagerAdapter pagerAdapter = new ChannelsPagerAdapter(getSupportFragmentManager(), categoryTitles, channelsByCategory);
                pager.setAdapter(pagerAdapter);
                pagerSlidingTabStrip.setViewPager(pager);
                pager.setCurrentItem(categoryPosition);
                llChannelSideMenu.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                isFullScreen = false;
                AppHelper.exitFullscreen(this, videoSurfaceContainer);
                fullScreenBtn.setImageResource(R.drawable.exo_controls_fullscreen_enter);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: views are bound first, the cast listener exists before onResume registers it,
     * and prefs is loaded before loadChannelUrl reads it. The intent must carry requestFrom and
     * channel_obj.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_activity_new);
        ButterKnife.bind(this);

        setupCastListener();
        castContext = CastContext.getSharedInstance(this);
        castSession = castContext.getSessionManager().getCurrentCastSession();

        playerView = (PlayerView) findViewById(R.id.player_view);
        videoSurfaceContainer = (FrameLayout) findViewById(R.id.videoSurfaceContainer);

        progressBar.setVisibility(View.VISIBLE);
        prefs = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);

        // The AD_CONFIG preference selects between a 320x50 banner stub and the default banner
        // loader for the strip under the player.
        if (prefs.getString("AD_CONFIG", "shoof").equalsIgnoreCase("Yazel")) {
            BannerAds.addBannerStub(this, adViewLl, 320, 50, getResources().getString(R.string.cm_yz_app_overlay_320x50));
        } else {
            BannerAds.loadBannerAd(this, adViewLl);
        }
        AppHelper.cancelNotificationDelayed(this);

        // Fetching the ad playlist early lets the inactivity countdown start as soon as showAds
        // returns.
        scheduleAdsRequest();

        hasResumed = false;
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String fragmentCaller = (String) getIntent().getSerializableExtra("requestFrom");
        currentChannel = (ChannelIndividual) getIntent().getSerializableExtra("channel_obj");

        // From ChannelsFragment the category map, titles and tab position come in the intent, so
        // no network call is needed; any other caller passes only a categoryId and the categories
        // are fetched.
        if (fragmentCaller.equalsIgnoreCase("ChannelsFragment")) {
            channelsByCategory = (HashMap<String, List<ChannelIndividual>>) getIntent().getExtras().get("channelListHMap");
            categoryTitles = getIntent().getStringArrayListExtra("tab_titles");
            categoryPosition = (int) getIntent().getExtras().get("tab_position");
            ChannelsPagerAdapter pagerAdapter = new ChannelsPagerAdapter(getSupportFragmentManager(), categoryTitles, channelsByCategory);
            pager.setAdapter(pagerAdapter);
            pagerSlidingTabStrip.setViewPager(pager);
            pager.setCurrentItem(categoryPosition);

            setupCategorySpinner();
        } else {
            categoryId = (Integer) getIntent().getSerializableExtra("categoryId");
            fetchChannelCategories();
        }

        channelName = currentChannel.getChannelName();
        getSupportActionBar().setTitle(channelName.toUpperCase());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        relativeLayoutError.setOnClickListener(this);
        reloadImageBtn.setOnClickListener(this);
        shareImageBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);
        com.google.android.exoplayer2.util.Util.getUserAgent(this, "SimpleDashExoPlayer");
        channelId = currentChannel.getChannelId();
        isSubscriptionValid = currentChannel.getIsSubscriptionValid();
        loadChannelUrl(channelId);

        // When the screen opens already in landscape, no configuration change arrives, so
        // fullscreen is applied here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppHelper.setFullscreen(this, videoSurfaceContainer);
            isFullScreen = true;
        }
    }

    /**
     * Stops and releases the player and removes the cast listener, receiver and both timers. An
     * IllegalArgumentException from an unregistered receiver is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelInactivityTimer();
        castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        try {
            if (player != null) {
                player.stop();
                player.release();
                DebugLog.logTagged("player release", "6");
                player = null;
            }
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ex) {
        }
        try {
            timerStop();
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The player is fully released, not paused, so onResume has to fetch the URL again and rebuild
     * it; the session timeout is stopped as well.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (player != null) {
                player.stop();
                player.release();
                DebugLog.logTagged("player release", "5");
                player = null;
            }
            unregisterReceiver(connectivityReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            timerStop();
        } catch (Exception ex) {
        }
    }

    /**
     * Re-registers the cast listener and a fresh network receiver, removing the old ones first. A
     * logged-in subscriber with the logo hidden gets the stream reloaded on every resume after the
     * first; the first resume only sets hasResumed, since onCreate already started loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);

        if (null != castSession && castSession.isConnected()) {
            setPlaybackLocation(PlaybackLocation.REMOTE);
        } else {
            setPlaybackLocation(PlaybackLocation.LOCAL);
            setupCastListener();
        }
        castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);

        AppHelper.stopRadio();

        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException ex) {
            }
        }
        connectivityReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        if ((channelLogoIV.getVisibility() != View.VISIBLE) && (hasResumed) && !prefs.getBoolean("LOGIN_SKIP", false)
                && isSubscriptionValid != 0) {
            if (player != null) {
                player.release();
            }
            DebugLog.logTagged("player release", "1");
            progressBar.setVisibility(View.VISIBLE);
            Log.e("called", "from Resume");
            loadChannelUrl(channelId);
        } else {
            hasResumed = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds one of three data-pack URLs: the free product signed with fresh device info for
     * logged-out users, premium channels with channel_id filled in for à la carte, or the general
     * product list. If signing throws, null is passed on.
     */
    public void requestDataPack() {
        String finalUrl;
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
            try {
                String deviceInfo = Util.generateUuid();
                String deviceHash = Util.hmacSha256Hex(Util.fetchPrivateKey(), deviceInfo);
                finalUrl = UrlUtil.buildUrlWithAuth(
                        UrlUtil.getLiveUrl(this,
                                R.string.free_product)
                                + "hash=" + deviceHash
                                + "&devinfo=" + deviceInfo, this);

            } catch (Exception e) {
                e.printStackTrace();
                finalUrl = null;
            }
        } else {
            if (isAlaCarte) {
                finalUrl = UrlUtil.buildUrlWithAuth(
                        UrlUtil.getLiveUrl(
                                this,
                                R.string.premium_channels) + "token=" + prefs.getString("USER_TOKEN", ""), this).replace("{channel_id}", "" + currentChannel.getChannelId());
            } else {
                finalUrl = UrlUtil.buildUrlWithAuth(
                        UrlUtil.getLiveUrl(
                                this,
                                R.string.product) + "token=" + prefs.getString("USER_TOKEN", ""), this);
            }
        }
        new DataPackagePresenter(this, this).loadDataPackage(finalUrl);
    }

    /**
     * A pack with an image link is shown as an image dialog; otherwise a list dialog is shown,
     * flagged for à la carte when needed, and the player is released so playback stops behind it.
     */
    @Override
    public void setDataPackage(DataPackage dataPackage) {
        if (dataPackage.getImage_link() != null) {
            PurchaseDialogs.showDataPackImage(this, dataPackage);
        } else {
            try {
                if (isAlaCarte) {
                    PurchaseDialogs.showDataPackList(ChannelPlayActivity.this, dataPackage, false, "isAlaCartChannel", "");
                } else {
                    PurchaseDialogs.showDataPackList(ChannelPlayActivity.this, dataPackage, false, "", "");
                }
                try {
                    if (player != null) {
                        player.release();
                    }
                    DebugLog.logTagged("player release", "11");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Posted four seconds after the last side-menu interaction; sideMenuTimerStart removes any
     * earlier post so only one hide is pending.
     */
    private Runnable hideSideMenuRunnable = new Runnable() {
        @Override
        public void run() {
            llChannelSideMenu.setVisibility(View.GONE);
        }
    };

    public void sideMenuTimerStart() {
        sideMenuHandler.removeCallbacks(hideSideMenuRunnable);
        sideMenuHandler.postDelayed(hideSideMenuRunnable, 4000);
    }

    public void sideMenuTimerStop() {
        sideMenuHandler.removeCallbacks(hideSideMenuRunnable);
    }

    /**
     * Clears the ad banner, title, player, IMA loader, session timer and error panel of the
     * previous channel before loading the new one. An à la carte channel without a valid
     * subscription gets the data-pack offer instead of a stream.
     */
    @Override
    public void onChannelSelected(ChannelIndividual channel) {
        currentChannel = channel;
        if (adBannerConstraintLayout.getVisibility() == View.VISIBLE) {
            adBannerConstraintLayout.setVisibility(View.GONE);
        }
        channelName = currentChannel.getChannelName();
        getSupportActionBar().setTitle(channelName.toUpperCase());
        if (player != null) {
            player.release();
        }
        DebugLog.logTagged("player release", "7");
        if (adsLoaderHelper != null) {
            adsLoaderHelper.release();
        }
        try {
            timerStop();
        } catch (Exception ex) {
        }
        progressBar.setVisibility(View.VISIBLE);
        if (relativeLayoutError.getVisibility() == View.VISIBLE) {
            relativeLayoutError.setVisibility(View.GONE);
        }
        channelId = currentChannel.getChannelId();
        isSubscriptionValid = currentChannel.getIsSubscriptionValid();

        if (currentChannel.getIsAlaCart() == 1 && currentChannel.getIsSubscriptionValid() == 0) {
            isAlaCarte = true;
            requestDataPack();
        } else {
            loadChannelUrl(channelId);
        }
    }
}
