/*
 * Plays a trailer, movie or episode full-screen with ExoPlayer, choosing how to reach the stream
 * by the content-provider id taken from the launching Intent. A trailer URL is played directly.
 * For the "alt" provider a chain of presenter callbacks (login, device registration, stream
 * lookup, stream ticket) runs first and ends by building a DASH source whose key requests pass
 * through mediaDrmCallback. The other providers fetch a play URL over Retrofit and play it as HLS,
 * wrapped with IMA ads when an ad URL came back. The playback position is kept in shared
 * preferences under the mediaType key set in onCreate, restored in onPlayerStateChanged and saved
 * on back and stop, while implementChromeCast and the Cast session listener decide between local
 * playback and loading the stream on a cast receiver.
 */
package com.evbedor.otv.movie.exoplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.MediaMetadata;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.EpisodeSideMenuAdapter;
import com.evbedor.otv.adapters.SubtitleListAdapter;
import com.evbedor.otv.chromecastutility.ExpandedControlsActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.MovieApiInterface;
import com.evbedor.otv.movie.alt.altepisode.AltEpisodeInterface;
import com.evbedor.otv.movie.alt.altepisode.AltEpisodePresenterImpl;
import com.evbedor.otv.movie.exoplayer.deviceregistration.DeviceRegistrationInterface;
import com.evbedor.otv.movie.exoplayer.deviceregistration.DeviceRegistrationPresenterImpl;
import com.evbedor.otv.movie.exoplayer.drmlicese.DRMLicenseInterface;
import com.evbedor.otv.movie.exoplayer.drmlicese.DRMLicensePresenterImpl;
import com.evbedor.otv.movie.exoplayer.streaming.StreamingInterface;
import com.evbedor.otv.movie.exoplayer.streaming.StreamingPresenterImpl;
import com.evbedor.otv.movie.exoplayer.streamingticket.StreamingTicketInterface;
import com.evbedor.otv.movie.exoplayer.streamingticket.StreamingTicketPresenterImpl;
import com.evbedor.otv.movie.exoplayer.userlogin.UserLoginInterface;
import com.evbedor.otv.movie.exoplayer.userlogin.UserLoginPresenterImpl;
import com.evbedor.otv.pojo.ChannelMoviePlayUrl;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.pojo.alt.AltEpisode;
import com.evbedor.otv.pojo.alt.AltSeason;
import com.evbedor.otv.pojo.exoplayerdrm.Altvideo;
import com.evbedor.otv.pojo.exoplayerdrm.Web;
import com.evbedor.otv.pojo.exoplayerdrm.drmlicense.DRMLicense;
import com.evbedor.otv.pojo.exoplayerdrm.streamticket.StreamTicket;
import com.evbedor.otv.pojo.exoplayerdrm.userlogin.UserLogin;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.NetworkChangeReceiver;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultLoadControl;

import e.e.api.ApiService;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for every presenter in the alt chain and also as the player event listener,
 * the token-refresh listener and the IMA ads listener, so all of those callbacks arrive on this
 * one instance and work through its shared fields.
 */
public class ExoplayerActivity extends AppCompatActivity implements View.OnClickListener,
        UserLoginInterface.userLoginView,
        DeviceRegistrationInterface.deviceRegistrationView,
        StreamingInterface.fetchingStreamingView,
        StreamingTicketInterface.createStreamTicketView,
        DRMLicenseInterface.DRMLicenseView,
        ApiService.TokenRefreshListener, Player.EventListener,
        AltEpisodeInterface.altEpisodeView, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {
    /**
     * Intent extra keys written by the two startActivity helpers and read back in onCreate; they
     * are public static but not final, so both sides rely on nobody reassigning them.
     */
    public static String CURRENT_MOVIE = "CURRENT_MOVIE";
    public static String MOVIE_DETAILS = "MOVIE_DETAILS";
    public static String FULL_MOVIE = "FULL_MOVIE";
    public static String CONTENT_PROVIDER_ID = "CONTENT_PROVIDER_ID";
    public static String SEASON_LIST = "SEASON_LIST";
    public static String EPISODE_LIST = "EPISODE_LIST";
    public static String EPISODE_POSITION = "EPISODE_POSITION";
    public static String TRAILER_STREAM_URL = "TRAILER_STREAM_URL";
    /**
     * One bandwidth meter for the whole class, handed to buildHttpDataSourceFactory when the DASH
     * source for the alt provider is built.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    @BindView(R.id.movie_banner_img)
    ImageView movieBannerImg;
    MovieCommonObject currentMovie;
    @BindView(R.id.episode_side_menu_recycler)
    RecyclerView episodeSideMenuRecycler;
    MovieDetails movieDetails;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private MediaSource videoSource;
    private HttpDataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    private Handler mainHandler;
    private String userAgent;
    /**
     * Filled in onCreate from movieDetails.getMediaId(), the chosen episode's media id, or
     * movieDetails.getId() on the premium path; the URL templates in fetchStreamingId,
     * recordMovieLogs and getThirdPartyPlayableAndSubtitleLink read it.
     */
    public int media_id; //episode id or movie id
    /**
     * Only the regular branch of onCreate assigns this, and onTokenRefresh reuses it to ask for
     * the play link again.
     */
    public int movieId; //movie id
    private PlayerView simpleExoPlayerView;
    private Uri uri;
    @BindView(R.id.rl_replay)
    RelativeLayout rlReplay;
    @BindView(R.id.rl_forward)
    RelativeLayout rlForward;
    @BindView(R.id.rl_subtitle)
    RelativeLayout rlSubtitle;
    @BindView(R.id.season_spinner)
    Spinner seasonSpinner;
    List<AltSeason> seasonList;
    List<AltEpisode> episodeList;
    @BindView(R.id.player_icon)
    ImageView playerIcon;
    /**
     * Shared-preferences key for the resume position, built in onCreate; an alt movie with media
     * id 42 gives "alt_movie_42". The trailer path leaves it null.
     */
    public String mediaType;
    public int episodePosition;
    /**
     * Base64 license text stored by setDRMLicenseDetail and decoded by executeKeyRequest when it
     * returns key bytes to ExoPlayer.
     */
    String license;
    /**
     * Ticket from the stream-ticket response; setCreateStreamTicketDetail stores it before
     * preparePlayer, so key requests made during playback can send it along.
     */
    String ticketToStream;
    /**
     * Gate for the timeout runnable: timerStop clears it, so a runnable that still fires
     * afterwards does nothing.
     */
    public boolean started = false;
    /**
     * Stays false until onPlayerStateChanged has restored the saved position and forced playback;
     * once true, later state changes no longer seek or resume.
     */
    public boolean allowPauseAction = false;
    private Handler handler = new Handler();
    /**
     * Registered in onResume and unregistered in stopPlayer and in the timeout runnable; both
     * unregister sites swallow IllegalArgumentException, which covers the case where the receiver
     * is already unregistered.
     */
    private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver();
    /**
     * onCreate overwrites this with the CONTENT_PROVIDER_ID extra, so the empty default only holds
     * until then.
     */
    private String contentProviderId = "";
    public boolean streamFullMovie;
    /**
     * Stream address from a network response; the cast code tests it for null before moving
     * playback to a receiver, and buildMediaInfo sends it as the content id. The trailer path
     * leaves it null.
     */
    private String playUrl;
    /**
     * Index of the selected season; setSideEpisodeMenu restores it into the spinner and the
     * selection listener updates it.
     */
    int currentTabPosition = 0;

    @BindView(R.id.llChannelSideMenu)
    LinearLayout llChannelSideMenu;
    @BindView(R.id.exo_player_controller_ll)
    LinearLayout exoPlayerControllerLl;
    private Handler sideMenuHandler = new Handler();

    /**
     * Maps a display label to a subtitle link. Insertion order is kept, so "None" comes first and
     * the other labels follow in the order the response lists them.
     */
    private LinkedHashMap<String, String> subTitleHashMap = new LinkedHashMap<>();
    /**
     * Label the subtitle dialog shows as chosen; changeSelectedSubtitleValue replaces it with
     * whatever label the user picks.
     */
    String defaultKeyToSelect = "none";
    Dialog subtitleDialog = null;
    Uri subtitleUri;
    /**
     * Optional ad tag URL; preparePlayer wraps the video source with IMA ads only when this is
     * non-null at the moment it runs.
     */
    private String adUrl;
    private AdsLoader adsLoader;
    private com.google.android.exoplayer2.ext.ima.ImaAdsLoader imaAdsLoader;

    /**
     * The widevine-dash stream entry picked by setStreamingDetail; its id goes into the
     * stream-ticket request.
     */
    Web web = null;
    int count = 0;

    private String phoneNo;
    /**
     * License server address from the stream ticket; drmCallBack reads it, and it is null until
     * setCreateStreamTicketDetail runs.
     */
    private String DRM_LICENSE_URL;
    /**
     * Stream address that uriParse turns into uri. It is set from the trailer extra, from a
     * play-link response or from setStreamingDetail, and must be set before preparePlayer runs.
     */
    private String VIDEO_URI;


    /**
     * Launches playback of a movie or episode with request code 1, so the caller's
     * onActivityResult receives the "result" extra that the timeout runnable sets. The lists are
     * cast to ArrayList so putExtra can take them as Serializable; a List of another class makes
     * the cast throw ClassCastException.
     */
    public static void startActivity(Activity activity,
                                     MovieCommonObject movieCommonObject,
                                     MovieDetails movieDetails,
                                     Boolean streamFullMovie,
                                     String contentProviderId,
                                     List<AltEpisode> episodeList,
                                     List<AltSeason> seasonList,
                                     int episodePos) {
        Intent intent = new Intent(activity, ExoplayerActivity.class);
        intent.putExtra(CURRENT_MOVIE, movieCommonObject);
        intent.putExtra(MOVIE_DETAILS, movieDetails);
        intent.putExtra(FULL_MOVIE, streamFullMovie);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        intent.putExtra(EPISODE_LIST, (ArrayList<AltEpisode>) episodeList);
        intent.putExtra(SEASON_LIST, (ArrayList<AltSeason>) seasonList);
        intent.putExtra(EPISODE_POSITION, episodePos);
        activity.startActivityForResult(intent, 1);

    }

    /**
     * Trailer launch: only the URL and provider id are passed. onCreate tests TRAILER_STREAM_URL
     * before any other branch, so the movie extras are not read on this path.
     */
    public static void startActivity(Activity activity, String trailerUrl, String contentProviderId) {
        Intent intent = new Intent(activity, ExoplayerActivity.class);
        intent.putExtra(TRAILER_STREAM_URL, trailerUrl);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        activity.startActivityForResult(intent, 1);

    }

    public ExoplayerActivity() {
    }

    /**
     * DRM callback that ExoPlayer calls for provisioning and key requests; getDrmSessionManager
     * builds a session manager around it.
     */
    MediaDrmCallback mediaDrmCallback = new MediaDrmCallback() {
        @Override
        public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws com.google.android.exoplayer2.drm.MediaDrmCallbackException {
            // Provisioning URL is the request's default URL plus a signedRequest query parameter
            // holding the request data read as UTF-8 text. It is then posted with an empty body.
            String url = request.getDefaultUrl() + "&signedRequest=" + com.google.android.exoplayer2.util.Util.fromUtf8Bytes(request.getData());
            DebugLog.logTagged("executeProvision", "executeProvsion");
            try {
                return executePost(dataSourceFactory, url, new byte[0], null);
            } catch (IOException e) {
                // Wraps the IOException in ExoPlayer's callback exception, with the URL, no
                // response headers and zero bytes loaded, so the DRM session receives the failure
                // in its own exception type.
                throw new com.google.android.exoplayer2.drm.MediaDrmCallbackException(new DataSpec(Uri.parse(url)), Uri.parse(url), java.util.Collections.emptyMap(), 0, e);
            }
        }

        @Override
        public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) {

            try {
                // Base64.DEFAULT breaks the output into lines, so the newlines are stripped and
                // the text trimmed before it is logged and sent as the license payload.
                String payload = Base64.encodeToString(keyRequest.getData(), Base64.DEFAULT);
                DebugLog.logTagged("payload executeKeyRequest", payload.trim().replaceAll("\n", ""));

                // The presenter sends the payload and ticketToStream to the drm_license URL; its
                // answer comes back through setDRMLicenseDetail, which fills license.
                new DRMLicensePresenterImpl(
                        ExoplayerActivity.this,
                        ExoplayerActivity.this,
                        payload.trim().replaceAll("\n", ""),
                        ticketToStream).getDRMLicenseDetail(
                        UrlUtil.getAltUrl(ExoplayerActivity.this, R.string.drm_license)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Decodes whatever license holds when this line runs; any exception from building the
            // presenter is only printed, so this line is still reached.
            return Base64.decode(license, 0);
        }
    };

    /**
     * Source factory for the HLS path, with a user agent made from a different app name than the
     * userAgent field.
     */
    private DataSource.Factory buildDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(com.google.android.exoplayer2.util.Util.getUserAgent(this, "shoof"));
    }

    /**
     * Source factory for the DASH path; it reads the userAgent field, which onCreate must set
     * before preparePlayer calls this.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    /**
     * HTTP license callback pointed at DRM_LICENSE_URL, which only holds a value after
     * setCreateStreamTicketDetail has run.
     */
    private com.google.android.exoplayer2.drm.HttpMediaDrmCallback drmCallBack() {
        return new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(DRM_LICENSE_URL, new DefaultHttpDataSourceFactory(userAgent));
    }

    /**
     * Builds a data source from the factory, copies any headers onto it, opens the URL with data
     * as the request body and reads the response until it ends. A null requestProperties map skips
     * the header step.
     */
    private static byte[] executePost(HttpDataSource.Factory dataSourceFactory, String url, byte[] data, Map<String, String> requestProperties) throws IOException {
        HttpDataSource dataSource = dataSourceFactory.createDataSource();
        if (requestProperties != null) {
            for (Map.Entry<String, String> requestProperty : requestProperties.entrySet()) {
                dataSource.setRequestProperty(requestProperty.getKey(), requestProperty.getValue());
            }
        }
        DataSpec dataSpec = new DataSpec(Uri.parse(url), data, 0L, 0L, -1L, null, 1);
        DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(dataSource, dataSpec);
        try {
            // closeQuietly in the finally block releases the stream both after a full read and
            // when reading throws, and the IOException still reaches the caller.
            return com.google.android.exoplayer2.util.Util.toByteArray(dataSourceInputStream);
        } finally {
            com.google.android.exoplayer2.util.Util.closeQuietly(dataSourceInputStream);
        }
    }


    /**
     * Session manager that sends key and provisioning requests through mediaDrmCallback.
     */
    private DefaultDrmSessionManager getDrmSessionManager() {
        return new DefaultDrmSessionManager.Builder().
                build(mediaDrmCallback);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exoplayer);
        // ButterKnife.bind has to run before any @BindView field is used, starting with playerIcon
        // and progressBar a few lines below.
        ButterKnife.bind(this);
        // The session listener object is created before the current cast session is read, so the
        // connect and disconnect handlers exist before any later cast event.
        setupCastListener();
        mCastContext = CastContext.getSharedInstance(this);
        // Captures a session that is already connected, so implementChromeCast can choose REMOTE
        // straight away.
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();


        // The progress bar stays visible until onPlayerStateChanged reports a state other than
        // buffering.
        playerIcon.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        currentMovie = (MovieCommonObject) getIntent().getSerializableExtra(CURRENT_MOVIE);
        movieDetails = (MovieDetails) getIntent().getSerializableExtra(MOVIE_DETAILS);
        streamFullMovie = getIntent().getBooleanExtra(FULL_MOVIE, false);
        contentProviderId = getIntent().getStringExtra(CONTENT_PROVIDER_ID);
        mTrailerStreamUrl = getIntent().getStringExtra(TRAILER_STREAM_URL);
        // Trailer launches carry no CURRENT_MOVIE extra, so they skip the play analytics event.
        if (currentMovie != null && !TextUtils.isEmpty(contentProviderId)) {
            new AnalyticsTracker(this).logMoviePlay(currentMovie.getMovieName(), contentProviderId);
        }
        episodeList = (List<AltEpisode>) getIntent().getSerializableExtra(EPISODE_LIST);
        seasonList = (List<AltSeason>) getIntent().getSerializableExtra(SEASON_LIST);
        prefs = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        editor = prefs.edit();


        simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view);
        // Must be set before any branch reaches preparePlayer, because the DASH factory reads it.
        this.userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "SimpleDashExoPlayer");
        // Trailer path: plays the URL at once with no login, no resume key and no play-link
        // request.
        if (mTrailerStreamUrl != null) {
            VIDEO_URI = mTrailerStreamUrl;
            createPlayer();
            attachPlayerView();
            preparePlayer();
            implementChromeCast();
        } else if (contentProviderId.equalsIgnoreCase("alt")) {
            if (currentMovie.getMovieType().equalsIgnoreCase("movie")) {
                media_id = movieDetails.getMediaId();
                mediaType = "alt_movie_" + media_id;
            } else {
                // Episode position defaults to 0 when the extra is missing, and episodeList has to
                // contain that index.
                episodePosition = getIntent().getIntExtra(EPISODE_POSITION, 0);
                media_id = episodeList.get(episodePosition).getMediaId();
                mediaType = "alt_series_" + media_id;
                setSideEpisodeMenu();

            }
            // Starts the alt chain: login, then setLoginDetail, device registration,
            // setRegistrationDetail, fetchStreamingId, setStreamingDetail, the stream ticket, and
            // finally setCreateStreamTicketDetail, which builds the player.
            handleUserLogin();
        } else if (contentProviderId.equalsIgnoreCase("regular")) {
            // The regular path keys by movieDetails.getId() rather than the media id.
            // Integer.parseInt(movieId + "") gives back the same int.
            movieId = movieDetails.getId();
            mediaType = "regular_" + movieId;
            getMoviePlayLink(Integer.parseInt(movieId + ""));

        } else if (contentProviderId.equalsIgnoreCase("premium")) {

            // The premium path uses the details id as media_id;
            // getThirdPartyPlayableAndSubtitleLink fills it into the premium URL template.
            media_id = movieDetails.getId();
            mediaType = "premium_" + media_id;
            getThirdPartyPlayableAndSubtitleLink();

        } else {
            // Any other provider: movies and TV shows use the details' media id, other types use
            // an episode's. The key joins provider and id, so provider "p" with media id 7 gives
            // "p_7".
            if (currentMovie.getMovieType().equalsIgnoreCase("movie") || currentMovie.getMovieType().equalsIgnoreCase("tvshow"))
                media_id = movieDetails.getMediaId();
            else {
                episodePosition = getIntent().getIntExtra(EPISODE_POSITION, 0);
                media_id = episodeList.get(episodePosition).getMediaId();
                setSideEpisodeMenu();
            }

            mediaType = contentProviderId + "_" + media_id;
            getThirdPartyPlayableAndSubtitleLink();

        }
        // Click handlers are registered on every path, and the forward and replay handlers assume
        // a player exists by the time they are tapped.
        rlForward.setOnClickListener(this);
        rlReplay.setOnClickListener(this);
        rlSubtitle.setOnClickListener(this);
        if (currentMovie != null) {
            DebugLog.logMessage(currentMovie.getMovieType());

        }
    }

    /**
     * Fetches the stream URL, optional ad URL and subtitle links for the premium and other non-alt
     * providers, fills subTitleHashMap and then builds and starts the player.
     */
    private void getThirdPartyPlayableAndSubtitleLink() {
        // For this one provider id the player icon is made visible.
        if (contentProviderId.equalsIgnoreCase("hungama")) {
            playerIcon.setVisibility(View.VISIBLE);
        }
        String links;
        String url;
        // Premium fills a movie id and the stored USER_TOKEN into its template; the other
        // providers fill content type, provider id and movie id.
        if (contentProviderId.equals("premium")) {
            links = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.premium_movie_stream), this);
            url = links.replace("{movie_id}", media_id + "")
                    .replace("{token}", prefs.getString("USER_TOKEN", ""));
        } else {
            links = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.eros_playable_movies), this);
            url = links.replace("{contentType}", currentMovie.getMovieType())
                    .replace("{contentProviderId}", contentProviderId)
                    .replace("{movieId}", media_id + "");
        }
        // A separate Retrofit instance is built for each request, and the full URL is handed to
        // the interface method.
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrlProvider.getBaseUrl());
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        Call<okhttp3.ResponseBody> call = retrofitBuilder.build().create(MovieApiInterface.class).getErosPlayableAndSubtitleLink(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        // The raw body can be read only once, so it is turned into a string a
                        // single time and then parsed.
                        String value = response.body().string();
                        try {
                            JSONObject obj = new JSONObject(value);
                            // stream_url is required: getString throws JSONException when it is
                            // missing, the outer catch takes over, and no player is built.
                            playUrl = obj.getString("stream_url");
                            // ad_url is optional and must be stored before preparePlayer runs
                            // below, since that is where the ad wrapping is decided.
                            if (obj.has("ad_url")) {
                                adUrl = obj.getString("ad_url");

                            }
                            VIDEO_URI = playUrl;
                            DebugLog.logMessage(VIDEO_URI);

                            try {

                                // The "None" entry maps to an empty link, which
                                // setSelectedSubtitle treats as video only.
                                subTitleHashMap.put("None", "");

                                // getJSONObject throws when "subtitles" is absent, so the inner
                                // catch skips the loop. Only "None" then remains, and playback
                                // still starts because the player steps come after that catch.
                                if (obj.getJSONObject("subtitles") != null) {
                                    JSONObject subtitlesLink = obj.getJSONObject("subtitles");
                                    // When subtitles_name exists, every key takes its label from
                                    // it. Otherwise only "ara" and "eng" become Arabic and English
                                    // and other keys are dropped; for example {"eng":"u"} gives
                                    // {"None":"", "English":"u"}. Two keys with the same label
                                    // keep the later link.
                                    JSONObject subtitlesNameObject = obj.has("subtitles_name") ? obj.getJSONObject("subtitles_name") : null;
                                    for (Iterator<String> keys = subtitlesLink.keys(); keys.hasNext(); ) {
                                        String key = keys.next();
                                        String link = subtitlesLink.getString(key);
                                        if (subtitlesNameObject != null) {
                                            subTitleHashMap.put(subtitlesNameObject.getString(key), link);
                                        } else if (key.equalsIgnoreCase("ara")) {
                                            subTitleHashMap.put("Arabic", link);
                                        } else if (key.equalsIgnoreCase("eng")) {
                                            subTitleHashMap.put("English", link);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A timeout of zero disables the limit; otherwise it is in seconds, so
                            // 300 schedules the finish after 300000 ms.
                            if (movieDetails.getTimeout() != 0) {
                                timerStart(movieDetails.getTimeout());
                            }
                            // Order matters: preparePlayer calls player.prepare and the view needs
                            // the player attached, so the player is created first.
                            createPlayer();
                            attachPlayerView();
                            preparePlayer();
                            // implementChromeCast then runs togglePlayback, which on the local
                            // path creates, attaches and prepares a player once more.
                            implementChromeCast();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A 401 starts a token refresh; onTokenRefresh calls getMoviePlayLink, not
                    // this method.
                    if (response.raw().code() == 401) {
                        new TokenRefresher(ExoplayerActivity.this, ExoplayerActivity.this).refreshToken();
                    } else {
                        // The error body is parsed with the same class as a play-link response,
                        // only to read its message for the toast.
                        ChannelMoviePlayUrl errorResponse = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ChannelMoviePlayUrl.class);
                        Toast.makeText(ExoplayerActivity.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Re-prepares the player with a subtitle track. A non-empty link is loaded as a WebVTT
     * single-sample source and merged with videoSource; null or an empty link re-prepares the bare
     * video. Both calls pass false, false so the position and state are not reset.
     */
    public void setSelectedSubtitle(String subtitleLink) {
        // The progress bar comes back while the new source loads, and onPlayerStateChanged hides
        // it again once buffering ends.
        progressBar.setVisibility(View.VISIBLE);
        if (subtitleDialog != null) {
            subtitleDialog.dismiss();
        }
        MediaSource mediaSource;
        if (subtitleLink != null && !subtitleLink.equalsIgnoreCase("")) {
            subtitleUri = Uri.parse(subtitleLink);
            // The format is always tagged "en", whatever label the user picked.
            Format subtitleFormat = Format.createTextSampleFormat(
                    null, "text/vtt", -1, "en");
            DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(this, userAgent, new DefaultBandwidthMeter());
            com.google.android.exoplayer2.source.SingleSampleMediaSource subtitleSource = new com.google.android.exoplayer2.source.SingleSampleMediaSource.Factory(dataSource)
                    .createMediaSource(subtitleUri, subtitleFormat, -9223372036854775807L);
            mediaSource = new com.google.android.exoplayer2.source.MergingMediaSource(videoSource, subtitleSource);
            player.prepare(mediaSource, false, false);
        } else {
            player.prepare(videoSource, false, false);
        }
    }

    /**
     * Stores the picked label so the next dialog shows it as selected, then plays its link; a
     * label that is not in the map gives null, so only the video plays.
     */
    public void changeSelectedSubtitleValue(String subEngResolutionKey) {
        defaultKeyToSelect = subEngResolutionKey;
        DebugLog.logMessage(subTitleHashMap.get(defaultKeyToSelect));
        setSelectedSubtitle(subTitleHashMap.get(defaultKeyToSelect));
    }


    /**
     * Puts a new SimpleExoPlayer with default settings into player and registers this activity for
     * its state callbacks. A player already held is not released here; handleUserLogin and
     * stopPlayer do that.
     */
    public void createPlayer() {
        mainHandler = new Handler();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);

        new DefaultLoadControl();

        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(this);
        // The track selector built above is only used by the EventLogger for its logging.
        player.addAnalyticsListener(new com.google.android.exoplayer2.util.EventLogger(trackSelector));

    }

    public void attachPlayerView() {

        simpleExoPlayerView.setPlayer(player);
    }

    /**
     * Schedules the timeout finish; the seconds are multiplied to milliseconds, so 120 gives
     * 120000 ms.
     */
    public void timerStart(int seconds) {
        started = true;
        handler.postDelayed(runnable, seconds * 1000);
    }

    /**
     * Clears the flag and removes the pending runnable, so the timeout no longer ends playback.
     */
    public void timerStop() {
        started = false;

        handler.removeCallbacks(runnable);
    }

    /**
     * On timeout: unregisters the network receiver, stops the timer, returns RESULT_OK with a
     * "result" extra to the caller that used request code 1, and finishes the activity.
     */
    private Runnable runnable = new Runnable() {
        public void run() {

            if (started) {
                try {
                    unregisterReceiver(networkReceiver);
                } catch (IllegalArgumentException e) {
                }
                try {
                    timerStop();
                } catch (Exception e) {
                }
                Intent intent = new Intent();
                intent.putExtra("result", "showdata pack");
                setResult(RESULT_OK, intent);
                ExoplayerActivity.this.finish();

            }

        }
    };


    /**
     * Hides the episode side menu 4000 ms later; the scroll listener and the touch handler call
     * this to restart the countdown.
     */
    public void sideMenuTimerStart() {
        sideMenuHandler.postDelayed(runnableSideMenu, 4000);
    }

    public void sideMenuTimerStop() {
        sideMenuHandler.removeCallbacks(runnableSideMenu);
    }

    /**
     * Hides the whole side menu; it becomes visible again only through the landscape touch handler
     * in setCreateStreamTicketDetail.
     */
    private Runnable runnableSideMenu = new Runnable() {
        public void run() {
            llChannelSideMenu.setVisibility(View.GONE);
        }
    };


    /**
     * Presenter error and progress callbacks are empty, so failures anywhere in the alt chain
     * change nothing on screen here.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Builds the media source from VIDEO_URI and hands it to the current player: DASH for the alt
     * provider, HLS for everything else, wrapped with IMA ads when adUrl is set. The player must
     * exist and VIDEO_URI must be set before this is called.
     */
    public void preparePlayer() {
        progressBar.setVisibility(View.VISIBLE);
        if (contentProviderId != null && contentProviderId.equalsIgnoreCase("alt")) {
            // Each call on the alt path posts a "start" stream log, including repeated calls from
            // togglePlayback.
            recordMovieLogs("start");
        }
        uriParse();
        // The factory is also kept in the field because executeProvisionRequest posts through it.
        dataSourceFactory = buildHttpDataSourceFactory(bandwidthMeter);
        if (contentProviderId.equalsIgnoreCase("alt")) {
            videoSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        } else {

            videoSource = new HlsMediaSource.Factory(buildDataSourceFactory()).createMediaSource(uri);
        }
        if (adUrl != null) {
            imaAdsLoader = new com.google.android.exoplayer2.ext.ima.ImaAdsLoader(this, Uri.parse(adUrl));
            adsLoader = imaAdsLoader.getAdsLoader();
            imaAdsLoader.setPlayer(player);
            adsLoader.addAdsLoadedListener(this);
            // The ad source gets the video source, the ad tag as a DataSpec, the tag string as ads
            // id, a factory for the ad media, the IMA loader bound to this player, and the player
            // view that shows the ads.
            com.google.android.exoplayer2.source.ads.AdsMediaSource mediaSourceWithAdTag = new com.google.android.exoplayer2.source.ads.AdsMediaSource(videoSource, new DataSpec(Uri.parse(adUrl)), adUrl, new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(dataSourceFactory), imaAdsLoader, simpleExoPlayerView);
            player.prepare(mediaSourceWithAdTag);
        } else {
            player.prepare(videoSource);
        }
    }


    /**
     * Last step of the alt chain. The license URL and ticket are stored before preparePlayer,
     * because key requests made during playback send ticketToStream.
     */
    @Override
    public void setCreateStreamTicketDetail(StreamTicket streamTicket) {
        DRM_LICENSE_URL = streamTicket.getLicenseServerUrl();
        DebugLog.logTagged("license server url", DRM_LICENSE_URL);
        ticketToStream = streamTicket.getTicket();
        createPlayer();
        attachPlayerView();
        preparePlayer();
        // Series on the alt provider get a touch handler: a press shows the controller and, in
        // landscape, shows the episode side menu padded by the controller bar's height, then
        // schedules its hide after 4000 ms.
        if (contentProviderId.equalsIgnoreCase("alt")) {
            if (!currentMovie.getMovieType().equalsIgnoreCase("movie")) {
                try {
                    simpleExoPlayerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    simpleExoPlayerView.showController();
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        llChannelSideMenu.setPadding(0, 0, 0, exoPlayerControllerLl.getHeight());
                                        llChannelSideMenu.setVisibility(View.VISIBLE);
                                        sideMenuTimerStart();
                                    }
                                    // Only ACTION_DOWN is consumed; other actions return false and
                                    // fall through to the view's own handling.
                                    return true;
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Requests the episodes of the season at this spinner position, using that season's id in the
     * alt_episode template; the answer arrives in setEpisodes.
     */
    public void requestEpisodeContent(final int position) {
        String links = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.alt_episode), this);
        String url = links.replace("{contentProviderId}", contentProviderId)
                .replace("{id}", seasonList.get(position).getId() + "");
        new AltEpisodePresenterImpl(this, this).getEpisodesContents(url);

    }

    /**
     * Replaces the side menu adapter with the fetched season's episodes; the episodeList field
     * keeps the list from the Intent.
     */
    @Override
    public void setEpisodes(List<AltEpisode> episodeList) {
        EpisodeSideMenuAdapter episodeSideMenuAdapter = new EpisodeSideMenuAdapter(this, episodeList);
        episodeSideMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        episodeSideMenuRecycler.setAdapter(episodeSideMenuAdapter);
        if (episodeSideMenuRecycler.getVisibility() == View.GONE)
            episodeSideMenuRecycler.setVisibility(View.VISIBLE);


    }

    /**
     * Stores the license that executeKeyRequest decodes and returns to ExoPlayer.
     */
    @Override
    public void setDRMLicenseDetail(DRMLicense drmLicense) {

        license = drmLicense.getLicense();
    }


    /**
     * Fills the season spinner with season titles in list order and selects currentTabPosition.
     * Selecting a season stores its index and fetches that season's episodes, while the recycler
     * first shows the episode list passed in the Intent.
     */
    private void setSideEpisodeMenu() {
        ArrayList<String> spinnerArray = new ArrayList<>();
        for (int i = 0; i < seasonList.size(); i++) {

            spinnerArray.add(seasonList.get(i).getTitle());

        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnerArray); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(R.layout.individual_spinner_dropdown_item);
        seasonSpinner.setAdapter(spinnerArrayAdapter);

        seasonSpinner.setSelection(currentTabPosition);
        seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                currentTabPosition = i;
                requestEpisodeContent(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        EpisodeSideMenuAdapter episodeSideMenuAdapter = new EpisodeSideMenuAdapter(this, episodeList);
        episodeSideMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        episodeSideMenuRecycler.setAdapter(episodeSideMenuAdapter);
        // The scroll listener cancels the pending side-menu hide while the list moves and restarts
        // it when scrolling stops.
        episodeSideMenuRecycler.addOnScrollListener(new CustomScrollListener());

        if (episodeSideMenuRecycler.getVisibility() == View.GONE)
            episodeSideMenuRecycler.setVisibility(View.VISIBLE);

    }

    public void handleUserLogin() {
        // A player from an earlier run is released, and the per-session state is cleared so
        // the new stream does not reuse the old source, license or resume flag.
        if (player != null) {
            player.release();

            dataSourceFactory = null;
            videoSource = null;
            license = null;
            allowPauseAction = false;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(
                "OTV_SHARED_PREFS",
                MODE_PRIVATE);


        // phoneNo gets the stored MSISDN, or an empty string when none was saved.
        phoneNo = sharedPreferences.getString("MSISDN", "");
        UserLoginPresenterImpl userLoginPresenter = new UserLoginPresenterImpl(this, this);
        // The login presenter calls the user_login URL and answers through setLoginDetail.
        userLoginPresenter.getLoginDetail(UrlUtil.getAltUrl(this, R.string.user_login));

    }

    @Override
    public void setLoginDetail(UserLogin userLogin) {
        // The session token and account id from login are passed into device registration, whose
        // success arrives at setRegistrationDetail.
        String sessionToken = userLogin.getSessionToken();
        String accountId = userLogin.getAccount().getId();
        DeviceRegistrationPresenterImpl deviceRegistrationPresenter = new DeviceRegistrationPresenterImpl(this, this, sessionToken, accountId);
        deviceRegistrationPresenter.getRegistrationDetail(UrlUtil.getAltUrl(this, R.string.device_registration));

    }

    @Override
    public void setRegistrationDetail() {
        fetchStreamingId();

    }

    /**
     * Looks up the stream list for media_id through the fetch_streaming template; the answer
     * arrives at setStreamingDetail.
     */
    private void fetchStreamingId() {
        DebugLog.logTagged("mediaId", media_id + "");
        StreamingPresenterImpl streamingPresenter = new StreamingPresenterImpl(this, this);
        String links = UrlUtil.getAltUrl(this, R.string.fetch_streaming);
        String streamingUrl = links.replace("{media_id}", media_id + "");
        streamingPresenter.getStreamingDetail(streamingUrl);
    }


    @Override
    public void setStreamingDetail(Altvideo altvideo) {
        // Scans the web streams in order and keeps the first whose DRM type is widevine-dash,
        // ignoring case. For [an entry without DRM, a widevine-dash entry] the second is chosen.
        // Entries with no DRM object are skipped.
        for (int i = 0; i < altvideo.getStreams().getWeb().size(); i++) {
            if (altvideo.getStreams().getWeb().get(i).getDrm() != null && altvideo.getStreams().getWeb().get(i).getDrm().getType().equalsIgnoreCase("widevine-dash")) {
                web = altvideo.getStreams().getWeb().get(i);
                VIDEO_URI = web.getSrc();
                DebugLog.logTagged("Streaming Url", VIDEO_URI);
                break;
            }
        }
        // When no entry matched, web keeps its previous value, null on first use, and the chain
        // stops here without building a player.
        if (web != null) {
            StreamingTicketPresenterImpl streamTicketPresenter = new StreamingTicketPresenterImpl(this, this, web.getId());
            streamTicketPresenter.getCreateStreamTicketDetail(UrlUtil.getAltUrl(this, R.string.drm_ticket));

        }
    }

    public void uriParse() {
        uri = Uri.parse(VIDEO_URI);
    }

    @Override
    public void recallToken() {

    }

    /**
     * Forward jumps 10000 ms only if that stays before the duration: at 50000 of 55000 the
     * position stays the same. Replay goes back 10000 ms or to 0: 25000 gives 15000, 8000 gives 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_forward:
                player.seekTo(player.getCurrentPosition() + 10000 < player.getDuration() ? player.getCurrentPosition() + 10000 : player.getCurrentPosition());
                break;
            case R.id.rl_replay:
                player.seekTo(player.getCurrentPosition() > 10000 ? player.getCurrentPosition() - 10000 : 0);
                break;
            case R.id.rl_subtitle:
                showSubtitleDialog();
                break;
        }

    }

    /**
     * Builds a new dialog on each tap, listing subTitleHashMap with the current label marked. Its
     * width is set to 500 px after show(); any exception is only printed.
     */
    private void showSubtitleDialog() {
        try {
            subtitleDialog = new Dialog(ExoplayerActivity.this);
            subtitleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            subtitleDialog.setContentView(R.layout.dialog_subtitle);

            RecyclerView recyclerView = subtitleDialog.findViewById(R.id.recyclerViewSubtitle);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            SubtitleListAdapter subtitleListAdapter = new SubtitleListAdapter(this, subTitleHashMap, defaultKeyToSelect);
            recyclerView.setAdapter(subtitleListAdapter);
            subtitleDialog.show();
            subtitleDialog.getWindow().setLayout(500, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed finishes the activity first. The position is saved before stopPlayer
     * because stopPlayer sets player to null and the save skips a null player. The "stop" log
     * failure is only printed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        savePlayerLocationOnDb();
        stopPlayer();
        try {
            recordMovieLogs("stop");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        // stopPlayer runs first and sets player to null, so the save below writes only if a player
        // is still held at this point; onPause has normally released it already.
        super.onStop();
        stopPlayer();
        savePlayerLocationOnDb();
    }

    @Override
    protected void onPause() {
        // Releases the player whenever the activity leaves the foreground.
        super.onPause();
        stopPlayer();

    }

    /**
     * Restores a saved position once. While a non-zero position is stored and the restore has not
     * finished, a paused buffering state seeks to it and a paused ready state starts playback and
     * sets allowPauseAction. With 120000 stored, the first paused buffering seeks to 120000 and
     * the following ready state resumes there.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            // 2: buffering, 3: ready
            if (prefs.getLong(mediaType, 0) != 0 && !allowPauseAction) {
                if (!playWhenReady
                        && playbackState == 2) {
                    player.seekTo(prefs.getLong(mediaType, 0));
                } else if (!playWhenReady && playbackState == 3) {
                    player.setPlayWhenReady(true);
                    allowPauseAction = true;
                }
            }
            // The progress bar shows only in the buffering state and is hidden in every other
            // state.
            if (playbackState == 2) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Saves the position unless playback is within the last 30000 ms, where 0 is written so the
     * next start begins from the start. With duration 600000, 580000 is above 570000 and saves 0,
     * while 300000 saves 300000.
     */
    public void savePlayerLocationOnDb() {
        if (player != null) {
            if (player.getCurrentPosition() <= player.getDuration() - 30000) {
                editor.putLong(mediaType, player.getCurrentPosition());
            } else {
                editor.putLong(mediaType, 0);
            }
            Util.commitEditor(editor);
        }
    }


    /**
     * Fetches the play link for the regular provider. The free endpoint is used when login was
     * skipped or the full movie was not requested; otherwise the full movie endpoint is used.
     */
    private void getMoviePlayLink(final int movieId) {
        String links;
        if (prefs.getBoolean("LOGIN_SKIP", false) || !streamFullMovie) {
            links = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.free_playable_movies), this);
        } else {
            links = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.movies), this);
        }
        String url = links.replace("{movieId}", movieId + "");

        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrlProvider.getBaseUrl());
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

        MovieApiInterface movieApiService = retrofitBuilder.build().create(MovieApiInterface.class);
        Call<ChannelMoviePlayUrl> moviePlayUrlCall = movieApiService.getMoviePlayUrl(url);
        DebugLog.logResponse(moviePlayUrlCall);
        moviePlayUrlCall.enqueue(new Callback<ChannelMoviePlayUrl>() {
            @Override
            public void onResponse(Call<ChannelMoviePlayUrl> call, Response<ChannelMoviePlayUrl> response) {
                // The body is read before the success check; it is only dereferenced inside the
                // success branch, where Retrofit has filled it.
                ChannelMoviePlayUrl obj = response.body();
                if (response.isSuccessful()) {
                    if (obj.getLink() != null) {
                        playUrl = obj.getLink();
                        VIDEO_URI = playUrl;
                        if (movieDetails.getTimeout() != 0) {
                            timerStart(movieDetails.getTimeout());
                        }
                        // A free stream builds a player only when its server type is not 1; a full
                        // movie builds one only when getIsYoutube is not 1.
                        if ((prefs.getBoolean("LOGIN_SKIP", false)) || !streamFullMovie) {
                            if (response.body().getServerType() != 1) {
                                createPlayer();
                                attachPlayerView();
                                preparePlayer();
                            }
                        } else {
                            if (movieDetails.getIsYoutube() != 1) {
                                createPlayer();
                                attachPlayerView();
                                preparePlayer();
                            }
                        }

                        // adUrl is stored after preparePlayer has already run in this callback, so
                        // ads only apply to a later prepare, such as the one togglePlayback runs
                        // from implementChromeCast below.
                        if (obj.getAdUrl() != null) {
                            adUrl = obj.getAdUrl();
                        }

                        implementChromeCast();
                    }
                } else {
                    if (response.raw().code() == 401) {
                        new TokenRefresher(ExoplayerActivity.this, ExoplayerActivity.this).refreshToken();
                    } else {
                        ChannelMoviePlayUrl errorResponse = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ChannelMoviePlayUrl.class);
                        Toast.makeText(ExoplayerActivity.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChannelMoviePlayUrl> call, Throwable t) {

            }
        });
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        // Only source, renderer and unexpected errors are logged; other types are ignored.
        switch (error.type) {
            case com.google.android.exoplayer2.ExoPlaybackException.TYPE_RENDERER:
                Log.e("ExoplayerActivity", "TYPE_RENDERER: " + error.getRendererException().getMessage());
                break;
            case com.google.android.exoplayer2.ExoPlaybackException.TYPE_SOURCE:
                Log.e("ExoplayerActivity", "TYPE_SOURCE: " + error.getSourceException().getMessage());
                break;
            case com.google.android.exoplayer2.ExoPlaybackException.TYPE_UNEXPECTED:
                Log.e("ExoplayerActivity", "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Stops radio playback through AppHelper and starts listening for connectivity broadcasts;
     * stopPlayer and the timeout runnable undo the registration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppHelper.stopRadio();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

    }

    /**
     * Stops, releases and drops the player, then unregisters the network receiver. Player errors
     * are printed, and an unregister of a receiver that is not registered is ignored, so it can
     * run from onPause, onStop and back press in turn.
     */
    public void stopPlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }


    /**
     * Posts a playback event ("start" or "stop") for the current provider and media id to the
     * stream_log template. A successful body is printed and failures are ignored, so logging does
     * not affect playback.
     */
    public void recordMovieLogs(String action) {
        String links = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.stream_log), this);
        String url = links
                .replace("{contentProviderId}", contentProviderId)
                .replace("{id}", media_id + "")
                .replace("{event}", action);
        ApiService apiService = new ApiClient(this).getRetrofit().create(ApiService.class);
        Call<okhttp3.ResponseBody> callApi = apiService.getRawResponse(url);
        DebugLog.logResponse(callApi);
        callApi.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                if (response.isSuccessful()) {

                    try {
                        System.out.println(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Reruns getMoviePlayLink with movieId, which only the regular path in onCreate assigns.
     */
    @Override
    public void onTokenRefresh() {
        getMoviePlayLink(Integer.parseInt(movieId + ""));
    }

    /**
     * These three only forward to the interface's default implementations.
     */
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    /**
     * Drives the side-menu hide timer from list scrolling: each onScrolled cancels the pending
     * hide, and an axis with zero movement or a return to idle schedules it again. A vertical
     * scroll with dx 0 and dy 12 therefore cancels and then restarts the 4000 ms countdown.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {

        CustomScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    System.out.println("The RecyclerView is not scrolling");
                    sideMenuTimerStart();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    System.out.println("Scrolling now");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    System.out.println("Scroll Settling");
                    break;

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            sideMenuTimerStop();

            if (dx > 0) {
                System.out.println("Scrolled Right");
            } else if (dx < 0) {
                System.out.println("Scrolled Left");
            } else {
                sideMenuTimerStart();

                System.out.println("No Horizontal Scrolled");
            }

            if (dy > 0) {
                System.out.println("Scrolled Downwards");
            } else if (dy < 0) {
                System.out.println("Scrolled Upwards");
            } else {
                sideMenuTimerStart();

                System.out.println("No Vertical Scrolled");
            }
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
        // events for ad playback and errors.
        AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();

        // Registers this activity for ad playback events, which onAdEvent receives.
        adsManager.addAdEventListener(this);
    }


    /* START CHROMECAST */
    private SessionManagerListener<com.google.android.gms.cast.framework.CastSession> mSessionManagerListener;
    /**
     * Shared cast context and current cast session; onCreate reads the session once and the
     * listener replaces it on connect.
     */
    private CastContext mCastContext;
    private com.google.android.gms.cast.framework.CastSession mCastSession;
    /**
     * Trailer URL from the Intent; a non-null value selects the trailer path in onCreate.
     */
    private String mTrailerStreamUrl;

    /**
     * indicates whether we are doing a local or a remote playback
     */
    public enum PlaybackLocation {
        /**
         * LOCAL plays on this device's player and REMOTE on a cast receiver; mLocation holds the
         * current choice.
         */
        LOCAL,
        REMOTE
    }

    /**
     * Maps cast session events to two handlers: started and resumed connect, while ended,
     * resume-failed and start-failed disconnect. Starting and ending only log an analytics event,
     * and the remaining callbacks do nothing.
     */
    private void setupCastListener() {
        mSessionManagerListener = new SessionManagerListener<com.google.android.gms.cast.framework.CastSession>() {
            @Override
            public void onSessionEnded(com.google.android.gms.cast.framework.CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(com.google.android.gms.cast.framework.CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(com.google.android.gms.cast.framework.CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(com.google.android.gms.cast.framework.CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStartFailed(com.google.android.gms.cast.framework.CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarting(com.google.android.gms.cast.framework.CastSession session) {
                new AnalyticsTracker(ExoplayerActivity.this).logDisabledEvent();

            }

            @Override
            public void onSessionEnding(com.google.android.gms.cast.framework.CastSession session) {
                new AnalyticsTracker(ExoplayerActivity.this).logDisabledEvent();

            }

            @Override
            public void onSessionResuming(com.google.android.gms.cast.framework.CastSession session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(com.google.android.gms.cast.framework.CastSession session, int reason) {

            }

            // If playUrl is set and local playback is running, setPlayWhenReady(false) is called and the stream
            // is loaded on the cast session, returning before the play button update. Otherwise
            // the state resets to IDLE and the location to REMOTE. Without playUrl, as on the
            // trailer path, neither happens.
            private void onApplicationConnected(com.google.android.gms.cast.framework.CastSession castSession) {
                mCastSession = castSession;
                if (null != playUrl) {

                    if (mPlaybackState == PlaybackState.PLAYING) {
                        player.setPlayWhenReady(false);
                        loadRemoteMedia(0, true);
                        return;
                    } else {
                        mPlaybackState = PlaybackState.IDLE;
                        updatePlaybackLocation(PlaybackLocation.REMOTE);
                    }
                }
                updatePlayButton(mPlaybackState);
                supportInvalidateOptionsMenu();
            }

            // updatePlaybackLocation(LOCAL) runs before mPlaybackState is reset, so it decides
            // between starting and stopping the controllers timer from the state held before the
            // disconnect.
            private void onApplicationDisconnected() {
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                player.setPlayWhenReady(true);
                mPlaybackState = PlaybackState.IDLE;
                // Falls back to local playback, calls setPlayWhenReady(true) and resets the state to IDLE.
                mLocation = PlaybackLocation.LOCAL;
                updatePlayButton(mPlaybackState);
                supportInvalidateOptionsMenu();
            }
        };
    }


    /**
     * REMOTE is chosen only when mCastSession is non-null and isConnected() returns true. The state is then
     * forced to IDLE. When local, togglePlayback creates, attaches and prepares a new player and
     * calls setPlayWhenReady(true); when remote, it loads the stream on the cast session.
     */
    private void implementChromeCast() {
        // Logs an analytics action on every call.
        new AnalyticsTracker(this).logDisabledAction();

        // see what we need to play and where
        PlaybackLocation location;
        if (mCastSession != null && mCastSession.isConnected()) {
            location = PlaybackLocation.REMOTE;
        } else {
            location = PlaybackLocation.LOCAL;
        }
        updatePlaybackLocation(location);
        // The state is forced to IDLE before togglePlayback, so the IDLE branch always runs: a new
        // local player, or a remote load.
        mPlaybackState = PlaybackState.IDLE;
        updatePlayButton(mPlaybackState);
        //play the selected item
        togglePlayback();
    }

    /**
     * an enumeration that is used to keep track of the player state, from an
     * application point of view.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE, ERROR
    }

    /**
     * Both stay null until implementChromeCast or the cast listener first assigns them, and
     * togglePlayback switches on them, so they must be set before it runs.
     */
    private PlaybackLocation mLocation;
    private PlaybackState mPlaybackState;
    private Timer mControllersTimer;
    private Timer mSeekbarTimer;
    private boolean mControllersVisible;
    private final Handler mHandler = new Handler();

    /**
     * Stores the location and updates the screen. Local playing or buffering starts the
     * controllers timer; any other local state stops it; both local cases hide the cover art.
     * Remote stops the timer, shows the movie image as cover art and calls the controller-hiding
     * hook, and it needs currentMovie.
     */
    private void updatePlaybackLocation(PlaybackLocation location) {
        mLocation = location;
        if (location == PlaybackLocation.LOCAL) {
            if (mPlaybackState == PlaybackState.PLAYING
                    || mPlaybackState == PlaybackState.BUFFERING) {
                setCoverArtStatus(null);
                startControllersTimer();
            } else {
                stopControllersTimer();
                setCoverArtStatus(null);
            }
        } else {
            stopControllersTimer();
            setCoverArtStatus(currentMovie.getMovieImage());
            updateControllersVisibility(false);
        }
    }

    /**
     * Moves the playback state one step. PAUSED resumes locally, or loads the stream remotely and
     * finishes the activity; PLAYING pauses; IDLE builds and starts a local player, or loads
     * remotely when a session is connected; BUFFERING and ERROR change nothing.
     */
    private void togglePlayback() {
        stopControllersTimer();
        switch (mPlaybackState) {
            case PAUSED:
                switch (mLocation) {
                    case LOCAL:
                        player.setPlayWhenReady(true);
                        mPlaybackState = PlaybackState.PLAYING;
                        startControllersTimer();
                        updatePlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    case REMOTE:
                        loadRemoteMedia(0, true);
                        ExoplayerActivity.this.finish();
                        break;
                    default:
                        break;
                }
                break;

            case PLAYING:
                mPlaybackState = PlaybackState.PAUSED;
                player.setPlayWhenReady(false);
                break;

            case IDLE:
                switch (mLocation) {
                    case LOCAL:
                        createPlayer();
                        attachPlayerView();
                        preparePlayer();

                        player.setPlayWhenReady(true);
                        mPlaybackState = PlaybackState.PLAYING;
                        updatePlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    case REMOTE:
                        if (mCastSession != null && mCastSession.isConnected()) {

                            loadRemoteMedia(0, true);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        updatePlayButton(mPlaybackState);
    }

    /**
     * Seeks to the position in milliseconds: locally it seeks and resumes, remotely it marks
     * BUFFERING and seeks the receiver. Then it restarts the one-second seekbar timer.
     */
    private void play(int position) {
        startControllersTimer();
        switch (mLocation) {
            case LOCAL:
                player.seekTo(position);
                player.setPlayWhenReady(true);
                break;
            case REMOTE:
                mPlaybackState = PlaybackState.BUFFERING;
                updatePlayButton(mPlaybackState);
                mCastSession.getRemoteMediaClient().seek(position);
                break;
            default:
                break;
        }
        restartTrickplayTimer();
    }

    /**
     * Seeks the local player to the given position; the duration argument is not read.
     */
    private void updateSeekbar(long position, long duration) {
        player.seekTo(position);
    }

    private void updatePlayButton(PlaybackState state) {
        if (mCastSession != null && !mCastSession.isConnected()) {
            mCastSession.isConnecting();
        }
    }

    /**
     * A non-null url shows the banner, but the image loaded is currentMovie.getMovieImage() rather
     * than url. The live_tv drawable is the placeholder and the cache duration is 5 * 60 * 1000 =
     * 300000 ms. A null url hides the banner.
     */
    private void setCoverArtStatus(String url) {
        if (url != null) {
            UrlImageViewHelper.setUrlDrawable(movieBannerImg, currentMovie.getMovieImage(), R.drawable.live_tv, 5 * 60 * 1000);
            movieBannerImg.setVisibility(View.VISIBLE);
        } else {
            movieBannerImg.setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so startControllersTimer creates a new one each
     * time.
     */
    private void stopControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
    }

    private void updateControllersVisibility(boolean show) {
    }


    /**
     * Cancels any running timer first so at most one hide task is pending. Nothing is scheduled
     * while remote; otherwise controllers hide after 5000 ms.
     */
    private void startControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
        if (mLocation == PlaybackLocation.REMOTE) {
            return;
        }
        mControllersTimer = new Timer();
        mControllersTimer.schedule(new HideControllersTask(), 5000);
    }

    /**
     * Replaces the seekbar timer with one that runs first after 100 ms and then every 1000 ms.
     */
    private void restartTrickplayTimer() {
        stopTrickplayTimer();

        mSeekbarTimer = new Timer();
        mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 100, 1000);
    }

    /**
     * Runs on the Timer's thread, so it posts to mHandler, which is created with the activity on
     * the main thread, before touching view state.
     */
    private class HideControllersTask extends TimerTask {

        @Override
        public void run() {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    updateControllersVisibility(false);
                    mControllersVisible = false;
                }
            });

        }
    }

    private void stopTrickplayTimer() {
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
        }
    }

    /**
     * Posts to the main thread before reading the player, and acts only while the location is
     * LOCAL.
     */
    private class UpdateSeekbarTask extends TimerTask {

        @Override
        public void run() {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mLocation == PlaybackLocation.LOCAL) {
                        long currentPos = player.getCurrentPosition();
                        updateSeekbar(currentPos, player.getDuration());
                    }
                }
            });
        }
    }

    /**
     * Describes the stream for the cast receiver: the app name as subtitle, the movie name as
     * title, and the movie image added twice. The string keys are the values of
     * MediaMetadata.KEY_SUBTITLE and KEY_TITLE, and playUrl is the content id, so it must be
     * non-null.
     */
    private MediaInfo buildMediaInfo() {
        String title = getResources().getString(R.string.app_name);
        // 1: movie metadata
        MediaMetadata movieMetadata =
                new MediaMetadata(1);

        movieMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", title);
        movieMetadata.putString("com.google.android.gms.cast.metadata.TITLE", currentMovie.getMovieName());
        movieMetadata.addImage(new com.google.android.gms.common.images.WebImage(Uri.parse(currentMovie.getMovieImage())));
        movieMetadata.addImage(new com.google.android.gms.common.images.WebImage(Uri.parse(currentMovie.getMovieImage())));


        return new MediaInfo.Builder(playUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("videos/mp4")
                .setMetadata(movieMetadata)
                .build();
    }


    /**
     * Loads the stream on the cast receiver at the given position in milliseconds. It returns
     * silently when there is no session or no remote media client.
     */
    private void loadRemoteMedia(int position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onStatusUpdated() {
                // The first status update opens the expanded controls screen, and the listener
                // then removes itself so later updates do not open it again.
                Intent intent = new Intent(ExoplayerActivity.this, ExpandedControlsActivity.class);
                startActivity(intent);
                remoteMediaClient.removeListener(this);
            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }

            @Override
            public void onAdBreakStatusUpdated() {

            }
        });
        remoteMediaClient.load(buildMediaInfo(), autoPlay, position);
    }

    /* END CHROMECAST */

    @Override
    public void onAdEvent(AdEvent adEvent) {
    }
}
