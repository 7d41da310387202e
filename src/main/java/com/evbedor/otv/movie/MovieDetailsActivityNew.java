/*
 * Shows one movie or series title, lets the user play it, and walks them through buying it when
 * their subscription does not cover it. onCreate builds the series or movie description URL from
 * the intent's title and provider id and hands it to a details presenter. The presenter's callback
 * fills the screen and starts the recommendation request; for a series it also starts the season
 * request, and the season callback requests the first season's episodes. Playback goes through one
 * gate that checks login skipping, subscription validity and the à la carte flag. Retrofit calls
 * buy a single title or a bundle, and a success marks the loaded details as subscribed before
 * opening the player. The loaded details, the provider id, the season and episode lists, the
 * clicked episode position and the current media id are fields that later callbacks and every
 * player launch read.
 */
package com.evbedor.otv.movie;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.adapters.HorizontalRecyclerViewMovieDetailsAdapter;
import com.evbedor.otv.adapters.alt.AltEpisodeAdapter;
import com.evbedor.otv.adapters.alt.SeasonListAdapter;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.alt.altepisode.AltEpisodeInterface;
import com.evbedor.otv.movie.alt.altepisode.AltEpisodePresenterImpl;
import com.evbedor.otv.movie.alt.altseries.AltSeasonInterface;
import com.evbedor.otv.movie.alt.altseries.AltSeasonPresenterImpl;
import com.evbedor.otv.movie.blutv.BluTvTrailerAdapter;
import com.evbedor.otv.movie.eros.recommendation.ErosRecommendationInterface;
import com.evbedor.otv.movie.eros.recommendation.ErosRecommendationPresenterImpl;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.movie.exoplayer.streaming.StreamingInterface;
import com.evbedor.otv.movie.exoplayer.streaming.StreamingPresenterImpl;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.MovieBundlePackage;
import com.evbedor.otv.pojo.MovieBundlePackageSubcription;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.pojo.alt.AltEpisode;
import com.evbedor.otv.pojo.alt.AltSeason;
import com.evbedor.otv.pojo.eros.ErosRecommendation;
import com.evbedor.otv.pojo.exoplayerdrm.Altvideo;
import com.evbedor.otv.pojo.exoplayerdrm.Web;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.BannerAds;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RequestSigner;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import e.e.datapackage.PackageApi;
import e.e.datapackage.DataPackagePresenter;
import e.e.api.ApiService;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for several presenters at once (details, seasons, episodes, recommendations,
 * streaming, data packages) and as the token-refresh listener, so each network result comes back
 * through one of its interface methods.
 */
public class MovieDetailsActivityNew extends AppCompatActivity implements MovieApiInterface.MovieDetailsView,
        AltSeasonInterface.altSeasonView, AltEpisodeInterface.altEpisodeView, ApiService.TokenRefreshListener,
        PackageApi.DataPackageView,
        ErosRecommendationInterface.erosRecommendationView, StreamingInterface.fetchingStreamingView,
        BluTvTrailerAdapter.OnTrailerItemListener {
    /**
     * Provider id read from the intent in onCreate; the string values "alt" and "regular" choose
     * the streaming and data-pack paths, and it fills the {contentProviderId} placeholder in every
     * URL built here.
     */
    String contentProviderId;
    /**
     * Intent extra key for the provider id; startActivity writes it and onCreate, onTokenRefresh
     * and loadAnotherMovieDetails read it back.
     */
    public static String CONTENT_PROVIDER_ID = "CONTENT_PROVIDER_ID";
    /**
     * Episodes of the season shown last, passed to every player launch; starts empty so movies and
     * early clicks pass an empty list rather than null.
     */
    List<AltEpisode> episodeList = new ArrayList<>();
    /**
     * Full-screen loading view shown in onCreate and hidden once the first details arrive in
     * setMovieDetails.
     */
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.movie_details_new_toolbar)
    Toolbar movieDetailsToolbar;
    @BindView(R.id.movie_details_image)
    ImageView movieDetailsImage;
    /**
     * Inner spinner that loadAnotherMovieDetails shows while swapping titles; setInformation hides
     * it and shows the details layout again.
     */
    @BindView(R.id.details_progress_bar)
    ProgressBar detailsProgressBar;
    @BindView(R.id.details_linear_layout)
    LinearLayout detailsLinearLayout;
    @BindView(R.id.movie_details_date)
    TextView movieDetailsDateTextView;
    @BindView(R.id.movie_rating_bar)
    RatingBar movieRatingBar;
    @BindView(R.id.movie_details_price)
    TextView movieDetailsPriceTextView;
    @BindView(R.id.details_poster_image_view)
    ImageView detailsPosterImageView;
    @BindView(R.id.movie_details_name)
    TextView movieDetailsNameTextView;
    @BindView(R.id.movie_details_description)
    TextView movieDetailsDescriptionTextView;
    @BindView(R.id.movie_details_starring)
    TextView movieDetailsStarringTextView;
    @BindView(R.id.movie_details_director)
    TextView movieDetailsDirectorTextView;
    @BindView(R.id.seriesLinearLayout)
    LinearLayout seriesLinearLayout;
    @BindView(R.id.season_rv_linear_layout)
    RecyclerView seasonListRecyclerView;
    @BindView(R.id.episodes_rv)
    RecyclerView episodeListRecyclerView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.movie_details_new_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.movie_details_duration)
    TextView movieDetailsDurationTextView;
    @BindView(R.id.movie_details_trailer_rv)
    RecyclerView movieDetailTrailerRecyclerView;
    @BindView(R.id.movie_recommendations_rv)
    RecyclerView movieRecommendationsRecyclerView;
    @BindView(R.id.recommendations_linear_layout)
    LinearLayout recommendationsLinearLayout;
    @BindView(R.id.movie_detail_trailer_title)
    TextView movieDetailTrailerTitle;
    /**
     * Replaced by a new dialog on each showProgressDialog call, so hideProgressDialog only
     * dismisses the most recent one.
     */
    ProgressDialog progressDialog;
    /**
     * Details of the title on screen; every purchase path and the play gate read it, so those
     * handlers need setMovieDetails to have run first.
     */
    MovieDetails movieDetails;
    /**
     * Intent extra key for the selected title, stored as a Serializable MovieCommonObject.
     */
    public static String CURRENT_MOVIE = "CURRENT_MOVIE";
    public static String MOVIE_LIST = "MOVIE_LIST";
    /**
     * Title currently shown; onCreate sets it from the intent and loadAnotherMovieDetails replaces
     * it, and its type decides the series or movie branch.
     */
    MovieCommonObject currentMovieBaseContentList;
    /**
     * Rebuilt on each recommendation result and handed to the recommendations adapter.
     */
    private List<MovieCommonObject> movieCommonObjectList;
    private Integer timeOut;
    /**
     * Cast menu item returned by the cast framework when the menu is built.
     */
    private MenuItem mediaRouteMenuItem;
    /**
     * Media id used by the streaming request; it takes the details' media id when present, then
     * the first episode's, then the id of any clicked episode, so the latest of these wins.
     */
    private int altMediaId = 0;
    @BindView(R.id.ll_adView)
    LinearLayout adViewLl;
    @BindView(R.id.adview_large_banner_ll)
    LinearLayout adViewLargeBanner;
    /**
     * Opened in onCreate; read for the ad config, the login-skip flag and the stored MSISDN.
     */
    private SharedPreferences preferences;
    /**
     * Index of the last clicked episode, passed to the player; 0 until an episode is clicked.
     */
    private int episodeClickedPosition = 0;

    /**
     * Shows the title's name in the collapsing toolbar only while the app bar is fully collapsed
     * and blanks it otherwise. The scroll range is read once, on the first offset event, because
     * it is only known after layout. With a range of 200, an offset of -200 gives 0 and sets the
     * name; an offset of -150 gives 50 and sets a single space once, after which isShow stays
     * false until the bar collapses again.
     */
    private void handleCollapsedToolbarTitle() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    DebugLog.logMessage("here");
                    collapsingToolbarLayout.setTitle(currentMovieBaseContentList.getMovieName());
                    isShow = true;
                } else if (isShow) {
                    DebugLog.logMessage("here1");
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Single entry point that packs the provider id, the surrounding list and the chosen title
     * into the intent; the list is cast to Serializable, so a List implementation that is not
     * Serializable throws ClassCastException here.
     */
    public static void startActivity(Context context, String contentProviderId, List<MovieCommonObject> commonObjects, MovieCommonObject movieCommonObject) {
        Intent intent = new Intent(context, MovieDetailsActivityNew.class);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        intent.putExtra(MOVIE_LIST, (Serializable) commonObjects);
        intent.putExtra(CURRENT_MOVIE, movieCommonObject);
        context.startActivity(intent);
    }

    /**
     * Reads the title and provider id from the intent, so the activity must be started through
     * startActivity with both extras set. It sets up ads, the status bar and the toolbar, shows
     * the series or recommendations section by type, and sends the first details request. The
     * result arrives later in setMovieDetails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details_new);
        ButterKnife.bind(this);
        preferences = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        // When no ad config is stored, the default string is used; only a case-insensitive match
        // on the one compared value uses the 320x50 banner stub, and any other value loads the
        // regular banner.
        String config = preferences.getString("AD_CONFIG", "shoof");
        if (config.equalsIgnoreCase("Yazel")) {
            BannerAds.addBannerStub(MovieDetailsActivityNew.this, adViewLl, 320, 50, getResources().getString(R.string.cm_yz_app_overlay_320x50));
        } else {
            BannerAds.loadBannerAd(this, adViewLl);
        }
        // On API 19 and 20 the status bar is made translucent through the window flag; from API 21
        // the flag is cleared again and the bar color set to transparent instead. On API 21, for
        // example, the first block is skipped, the second lays content out behind the status bar,
        // and the third clears the flag and sets the transparent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setSupportActionBar(movieDetailsToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        progressBar.setVisibility(View.VISIBLE);
        // The cast assumes the extra was put as a MovieCommonObject; the name and type are read
        // right away for analytics and branching.
        currentMovieBaseContentList = (MovieCommonObject) getIntent().getSerializableExtra(CURRENT_MOVIE);
        contentProviderId = getIntent().getStringExtra(CONTENT_PROVIDER_ID);
        AnalyticsTracker tracker = new AnalyticsTracker(this);
        tracker.logMediaDetail(currentMovieBaseContentList.getMovieName(), contentProviderId);
        handleCollapsedToolbarTitle();
        String movie_description;
        // Series show the season and episode area and hide recommendations, while movies do the
        // opposite and get a three-column grid for recommendations. Both branches fill the same
        // two placeholders, only the base URL differs.
        if (currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series")) {
            seriesLinearLayout.setVisibility(View.VISIBLE);
            recommendationsLinearLayout.setVisibility(View.INVISIBLE);
            movie_description = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityNew.this, R.string.series_description), this);
            movie_description = movie_description.replace("{contentProviderId}", contentProviderId + "");
            movie_description = movie_description.replace("{id}", currentMovieBaseContentList.getId() + "");
        } else {
            seriesLinearLayout.setVisibility(View.INVISIBLE);
            recommendationsLinearLayout.setVisibility(View.VISIBLE);
            movie_description = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityNew.this, R.string.movie_description), this);
            movie_description = movie_description.replace("{contentProviderId}", contentProviderId + "");
            movie_description = movie_description.replace("{id}", currentMovieBaseContentList.getId() + "");
            // The grid and its spacing decoration are added only here, once, so loading another
            // title later does not stack more decorations.
            GridLayoutManager movieRecommendationsLayoutManager = new GridLayoutManager(this, 3);
            movieRecommendationsRecyclerView.setHasFixedSize(true);
            movieRecommendationsRecyclerView.setLayoutManager(movieRecommendationsLayoutManager);
            movieRecommendationsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        }
        // The presenter takes this activity as its view; its result comes back through
        // setMovieDetails.
        MovieDetailsPresenterImpl movieDetailsPresenter = new MovieDetailsPresenterImpl(this, this);
        movieDetailsPresenter.getMovieDetails(movie_description);

    }


    /**
     * Token-expiry hook from the API layer: asks TokenRefresher to get a new token with this
     * activity as listener, which leads to onTokenRefresh.
     */
    @Override
    public void recallToken() {
        new TokenRefresher(MovieDetailsActivityNew.this, MovieDetailsActivityNew.this).refreshToken();
    }

    /**
     * Repeats the first details request after a new token is obtained, with the same URL that
     * onCreate would build for the current title.
     */
    @Override
    public void onTokenRefresh() {
        // The retry after a token refresh uses the series or movie description endpoint, by the
        // current title's type, and the provider id from the intent.
        String movie_description = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityNew.this, currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series") ? R.string.series_description : R.string.movie_description), this);
        movie_description = movie_description.replace("{contentProviderId}", getIntent().getStringExtra(CONTENT_PROVIDER_ID) + "");
        movie_description = movie_description.replace("{id}", currentMovieBaseContentList.getId() + "");
        MovieDetailsPresenterImpl movieDetailsPresenter = new MovieDetailsPresenterImpl(this, this);
        movieDetailsPresenter.getMovieDetails(movie_description);
    }

    /**
     * Swaps the screen to another title in place, as when a recommendation is picked. It hides the
     * details layout behind the inner spinner, replaces the current title, and requests the new
     * details with the same series or movie URL rules as onCreate, the provider id being read back
     * from the intent.
     */
    public void loadAnotherMovieDetails(MovieCommonObject movieCommonObject) {
        detailsProgressBar.setVisibility(View.VISIBLE);
        detailsLinearLayout.setVisibility(View.GONE);
        currentMovieBaseContentList = movieCommonObject;
        String movie_description;
        if (movieCommonObject.getMovieType().equalsIgnoreCase("series")) {
            seriesLinearLayout.setVisibility(View.VISIBLE);
            recommendationsLinearLayout.setVisibility(View.INVISIBLE);
            movie_description = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityNew.this, R.string.series_description), this);
            movie_description = movie_description.replace("{contentProviderId}", getIntent().getStringExtra(CONTENT_PROVIDER_ID) + "");
        } else {
            seriesLinearLayout.setVisibility(View.INVISIBLE);
            recommendationsLinearLayout.setVisibility(View.VISIBLE);
            movie_description = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityNew.this, R.string.movie_description), this);
            movie_description = movie_description.replace("{contentProviderId}", getIntent().getStringExtra(CONTENT_PROVIDER_ID) + "");
        }
        movie_description = movie_description.replace("{id}", movieCommonObject.getId() + "");
        MovieDetailsPresenterImpl movieDetailsPresenter = new MovieDetailsPresenterImpl(this, this);
        movieDetailsPresenter.getMovieDetails(movie_description);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    /**
     * Details callback: stores the details and their timeout, and keeps the previous media id when
     * the details carry none (null). It then fills the views, and for a series chains the season
     * request, whose result comes back in setSeasons.
     */
    @Override
    public void setMovieDetails(MovieDetails movieDetails) {
        this.movieDetails = movieDetails;
        timeOut = movieDetails.getTimeout();
        if (movieDetails.getMediaId() != null) {
            altMediaId = movieDetails.getMediaId();
        }
        // Hides the full-screen loader from onCreate; setInformation then hides the inner spinner
        // used by loadAnotherMovieDetails.
        progressBar.setVisibility(View.GONE);
        setInformation(movieDetails);
        if (currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series")) {
            String twigSeasonUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.alt_seasons), this);
            twigSeasonUrl = twigSeasonUrl.replace("{contentProviderId}", contentProviderId);
            twigSeasonUrl = twigSeasonUrl.replace("{id}", currentMovieBaseContentList.getId() + "");
            AltSeasonPresenterImpl seasonPresenter = new AltSeasonPresenterImpl(this, this);
            seasonPresenter.getSeasonsContents(twigSeasonUrl);
        }
    }

    /**
     * Writes the details into the views, hiding optional rows that have no data, and then starts
     * the recommendation request, whose result arrives in setErosRecommendation.
     */
    private void setInformation(MovieDetails movieDetails) {
        detailsProgressBar.setVisibility(View.GONE);
        detailsLinearLayout.setVisibility(View.VISIBLE);
        List<MovieDetails.Trailer> trailerlist = movieDetails.getTrailers();
        // The trailer row is set up only when at least one trailer exists; clicks come back
        // through onTrailerItemClick.
        if (trailerlist != null && trailerlist.size() > 0) {
            movieDetailTrailerTitle.setVisibility(View.VISIBLE);
            movieDetailTrailerRecyclerView.setVisibility(View.VISIBLE);
            // 0 is LinearLayoutManager.HORIZONTAL, so the trailers scroll sideways.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
            movieDetailTrailerRecyclerView.setNestedScrollingEnabled(false);
            movieDetailTrailerRecyclerView.setLayoutManager(linearLayoutManager);
            BluTvTrailerAdapter bluTvTrailerApadter = new BluTvTrailerAdapter(this, trailerlist, this);
            movieDetailTrailerRecyclerView.setAdapter(bluTvTrailerApadter);
        }
        movieDetailsNameTextView.setText(movieDetails.getName());
        if (movieDetails.getRating() != null) {
            // The rating is a string; null, empty and "0" leave the bar as it is, any other value
            // is parsed as a float, so "3.5" shows three and a half stars.
            if (!movieDetails.getRating().equalsIgnoreCase("0") && !TextUtils.isEmpty(movieDetails.getRating())) {
                movieRatingBar.setVisibility(View.VISIBLE);
                float rating = Float.parseFloat(movieDetails.getRating());
                movieRatingBar.setRating(rating);

            }
        }
        // A price of 0 hides the price row; a price of 25 shows "QAR 25".
        if (movieDetails.getPrice() == 0) {
            movieDetailsPriceTextView.setVisibility(View.GONE);
        } else {
            movieDetailsPriceTextView.setVisibility(View.VISIBLE);
            movieDetailsPriceTextView.setText("QAR " + movieDetails.getPrice());
        }
        // The release date row is hidden for null, an empty string or the literal text "null".
        if (movieDetails.getReleasedDate() != null && !movieDetails.getReleasedDate().isEmpty() && !movieDetails.getReleasedDate().equals("null")) {
            movieDetailsDateTextView.setVisibility(View.VISIBLE);
            movieDetailsDateTextView.setText(movieDetails.getReleasedDate());
        } else {
            movieDetailsDateTextView.setVisibility(View.GONE);
        }
        movieDetailsDurationTextView.setText(movieDetails.getDuration());
        movieDetailsDescriptionTextView.setText(movieDetails.getDescription());
        // Hands the description view to Util.makeExpandable with a value of 4 and the "See More"
        // label.
        Util.makeExpandable(false, movieDetailsDescriptionTextView, 4, "See More", true);
        if (!movieDetails.getStarring().equalsIgnoreCase("")) {
            movieDetailsStarringTextView.setVisibility(View.VISIBLE);
            movieDetailsStarringTextView.setText(movieDetails.getStarring());
        } else {
            movieDetailsStarringTextView.setVisibility(View.GONE);
        }
        if (!movieDetails.getDirector().equalsIgnoreCase("")) {
            movieDetailsDirectorTextView.setVisibility(View.VISIBLE);
            movieDetailsDirectorTextView.setText(movieDetails.getDirector());
        } else {
            movieDetailsDirectorTextView.setVisibility(View.GONE);
        }
        // A RejectedExecutionException from the image loader's executor is swallowed, so the
        // screen keeps its default drawable instead of crashing; the poster load below does the
        // same.
        try {
            UrlImageViewHelper.setUrlDrawable(movieDetailsImage, movieDetails.getImage(), R.drawable.live_tv, 3000L);
        } catch (RejectedExecutionException e) {

        }
        try {
            UrlImageViewHelper.setUrlDrawable(detailsPosterImageView, movieDetails.getPoster_image(), R.drawable.movie_default, 3000L);
        } catch (RejectedExecutionException e) {

        }
        // The recommendation URL uses the id from the loaded details, not the id from the intent.
        String eros_recommendation = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.eros_recommendation), this);
        eros_recommendation = eros_recommendation.replace("{contentProviderId}", contentProviderId + "");
        eros_recommendation = eros_recommendation.replace("{id}", movieDetails.getId() + "");
        ErosRecommendationPresenterImpl erosRecommendationPresenter = new ErosRecommendationPresenterImpl(this, this);
        erosRecommendationPresenter.getErosRecommendation(eros_recommendation);
    }

    /**
     * Season callback: keeps the list for player launches, shows the seasons in a horizontal row
     * and requests the episodes of the season at index 0.
     */
    @Override
    public void setSeasons(List<AltSeason> seasonList) {
        this.seasonList = seasonList;
        seasonListRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        SeasonListAdapter seasonListAdapter = new SeasonListAdapter(this, seasonList);
        seasonListRecyclerView.setAdapter(seasonListAdapter);
        requestEpisodeContent(seasonList.get(0).getId() + "");
    }

    /**
     * Fetches episodes for one season id with the current provider id; the result arrives in
     * setEpisodes and replaces the shown episode list.
     */
    public void requestEpisodeContent(String id) {
        String twigEpisodeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.alt_episode), this);
        twigEpisodeUrl = twigEpisodeUrl.replace("{contentProviderId}", contentProviderId);
        twigEpisodeUrl = twigEpisodeUrl.replace("{id}", id);
        AltEpisodePresenterImpl episodePresenter = new AltEpisodePresenterImpl(this, this);
        episodePresenter.getEpisodesContents(twigEpisodeUrl);
    }

    /**
     * Seasons of the current series, passed to every player launch; empty for movies.
     */
    List<AltSeason> seasonList = new ArrayList<>();

    /**
     * Episode callback: stores the list for player launches and shows it in a vertical list with
     * nested scrolling off, so it scrolls with the page.
     */
    @Override
    public void setEpisodes(List<AltEpisode> alt) {
        // The first episode's media id becomes the default for the play button until an episode is
        // clicked. An empty list keeps the previous value.
        if (!alt.isEmpty()) {
            altMediaId = alt.get(0).getMediaId();
        }
        this.episodeList = alt;
        episodeListRecyclerView.setNestedScrollingEnabled(false);
        episodeListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AltEpisodeAdapter altEpisodeAdapter = new AltEpisodeAdapter(this, alt);
        episodeListRecyclerView.setAdapter(altEpisodeAdapter);
    }

    /**
     * Converts each recommendation into a MovieCommonObject with its id, title, type and image, in
     * order, and puts the new list into the recommendations grid; an empty result gives an empty
     * grid.
     */
    @Override
    public void setErosRecommendation(List<ErosRecommendation> erosRecommendationList) {
        MovieCommonObject movieCommonObject;
        movieCommonObjectList = new ArrayList<>();
        for (int i = 0; i < erosRecommendationList.size(); i++) {
            movieCommonObject = new MovieCommonObject(erosRecommendationList.get(i).getId(), erosRecommendationList.get(i).getTitle(), erosRecommendationList.get(i).getType(), erosRecommendationList.get(i).getImage());
            movieCommonObjectList.add(movieCommonObject);
        }
        HorizontalRecyclerViewMovieDetailsAdapter movieRecommendationHorizontalRecyclerViewAdapter = new HorizontalRecyclerViewMovieDetailsAdapter(this, movieCommonObjectList);
        movieRecommendationsRecyclerView.setAdapter(movieRecommendationHorizontalRecyclerViewAdapter);

    }

    /**
     * Runs the default back handling, finishes explicitly, and plays the left-to-right exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Uses the shared main menu, adds the cast button to its media route item and hides the search
     * action on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                menu, R.id.media_route_menu_item);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(false);
        return true;
    }

    /**
     * The toolbar's home arrow behaves like the back button, including its exit animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The play button opens the player directly with false as the fourth argument, where the
     * play-area path passes true; it runs no login or subscription check.
     */
    @OnClick(R.id.btn_play)
    public void playTrailer() {
        ExoplayerActivity.startActivity(this, currentMovieBaseContentList, movieDetails, false, contentProviderId, episodeList, seasonList, episodeClickedPosition);
    }

    /**
     * Play gate. A skipped login shows the login prompt, unless the activity is finishing, in
     * which case the later checks run. Without a valid subscription, à la carte titles go to the
     * bundle and single-purchase offer and others to the buy alert. With a valid one, the "alt"
     * provider first fetches streaming data for altMediaId and every other provider opens the
     * player directly.
     */
    @OnClick(R.id.videoplayer_linear_layout)
    public void playLinearLayoutClicked() {
        if (preferences.getBoolean("LOGIN_SKIP", false) == true && !isFinishing()) {
            PurchaseDialogs.showLoginAlert(this);
        } else if (movieDetails.getIsSubscriptionValid() == 0) {
            if (movieDetails.getIsAlaCart() == 1) {
                getMovieBundlePackList(movieDetails);
            } else {
                showAlertMessage(movieDetails);
            }
        } else {
            if (contentProviderId.equalsIgnoreCase("alt")) {
                StreamingPresenterImpl streamingPresenter = new StreamingPresenterImpl(this, this);
                // The streaming URL uses only the media id and is not passed through
                // buildUrlWithAuth as the other URLs are.
                String media = UrlUtil.getAltUrl(MovieDetailsActivityNew.this, R.string.fetch_streaming);
                media = media.replace("{media_id}", altMediaId + "");
                streamingPresenter.getStreamingDetail(media);
            } else {
                ExoplayerActivity.startActivity(this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
            }
        }
    }

    /**
     * Episode click entry: records the position and that episode's media id, then runs the same
     * play gate, so the purchase checks apply to episodes too.
     */
    public void getPositionOfEpisodeClicked(int position, Integer id) {
        episodeClickedPosition = position;
        altMediaId = id;
        playLinearLayoutClicked();
    }

    /**
     * After an outside purchase completes, marks the loaded details as subscribed so later play
     * taps pass the gate, then opens the player.
     */
    public void playMovieSeriesAfterSuccessfulPurchase() {
        movieDetails.setIsSubscriptionValid(1);
        ExoplayerActivity.startActivity(this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
    }

    /**
     * Chooses the product list URL: for the "regular" provider, the free list when login was
     * skipped and the normal list otherwise; any other provider gets the third-party list with its
     * id. The result arrives in setDataPackage.
     */
    public void requestDataPack() {
        String dataPackUrl;
        if (contentProviderId.equalsIgnoreCase("regular")) {
            if (preferences.getBoolean("LOGIN_SKIP", false) == true) {
                dataPackUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.free_product), this);
            } else {
                dataPackUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.product), this);
            }
        } else {
            dataPackUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.third_party_product), this);
            dataPackUrl = dataPackUrl.replace("{contentProviderId}", contentProviderId);
        }
        DataPackagePresenter dataPackPresenter = new DataPackagePresenter(this, this);
        dataPackPresenter.loadDataPackage(dataPackUrl);
    }

    /**
     * Error callback of the data package view; errors are not shown to the user here.
     */
    @Override
    public void onError(String errorMessage) {

    }

    /**
     * An image link in the data pack shows the image dialog; otherwise the list dialog is shown,
     * flagged as third party with the provider id for every provider but "regular".
     */
    @Override
    public void setDataPackage(DataPackage dp) {

        if (dp.getImage_link() != null) {
            PurchaseDialogs.showDataPackImage(MovieDetailsActivityNew.this, dp);
        } else {
            if (contentProviderId.equalsIgnoreCase("regular")) {
                PurchaseDialogs.showDataPackList(MovieDetailsActivityNew.this, dp, false, "", "");
            } else {
                PurchaseDialogs.showDataPackList(MovieDetailsActivityNew.this, dp, true, contentProviderId, "");
            }
        }
    }

    /**
     * Scans the web streams in order and stops at the first with a DRM type of "widevine-dash",
     * case-insensitive, skipping streams with no DRM. The stream found only decides whether the
     * player opens; the player gets the same arguments as on the other paths, and no match shows a
     * toast.
     */
    @Override
    public void setStreamingDetail(Altvideo altvideo) {
        Web streamingWeb = null;
        for (int i = 0; i < altvideo.getStreams().getWeb().size(); i++) {
            Web web = altvideo.getStreams().getWeb().get(i);
            if (web.getDrm() != null) {
                if (web.getDrm().getType().equalsIgnoreCase("widevine-dash")) {
                    streamingWeb = altvideo.getStreams().getWeb().get(i);
                    break;
                }
            }
        }

        if (streamingWeb != null) {
            ExoplayerActivity.startActivity(this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
        } else {
            Toast.makeText(this, "Sorry! media not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only request code 1 with RESULT_OK reloads the data packs; other results are ignored and the
     * super method is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                requestDataPack();
            }
        }
    }

    /**
     * Buy prompt for titles the subscription does not cover; it cannot be dismissed by tapping
     * outside or back, only by its two buttons.
     */
    public void showAlertMessage(MovieDetails movieDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("BUY");
        builder.setMessage(movieDetails.getNotificationMessage());
        builder.setPositiveButton("BUY", (dialog, which) -> {
            AnalyticsTracker tracker = new AnalyticsTracker(MovieDetailsActivityNew.this);
            tracker.logSubscribeButtonClick();
            dialog.dismiss();
            // BUY logs the subscribe click first, then buys the single title when it is à la carte
            // and otherwise opens the data pack flow.
            if(movieDetails.getIsAlaCart() == 1){
                buyAlaCartMovie();
            } else {
                requestDataPack();
            }
        });
        builder.setNegativeButton("LATER", (dialog, which) -> dialog.dismiss());
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Creates a new progress dialog each time; a failing show, as when the window is gone, is
     * ignored.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the current progress dialog if showing; any exception, including the one thrown
     * when no dialog was created yet, is swallowed.
     */
    private void hideProgressDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Confirms a bundle subscription with a custom layout: the description fills {FIRST_PRICE} and
     * {PRICE}, and Subscribe closes the dialog and starts the bundle purchase for productID.
     */
    public void showRecurringDialog(final String firstPrice, final String currentPrice, Integer productID) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.common_dialog_recurring, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(view, 30, 20, 30, 20);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextView dialogHeading = view.findViewById(R.id.dialogHeading);
        final TextView dialogDescription = view.findViewById(R.id.dialogDescription);
        final TextView txtTerms = view.findViewById(R.id.dialogTermsAndCondition);
        final Button btnNegative = view.findViewById(R.id.btnNegative);
        final Button btnPositive = view.findViewById(R.id.btnPositive);
        dialogHeading.setText("Subscribe");
        // Only a null first price falls back to "QAR " plus the current price; a first price of ""
        // is used as given.
        String firstPriceInfo = firstPrice == null ? "QAR " + currentPrice : firstPrice;
        dialogDescription.setText(getResources().getString(R.string.pack_subscribe_nepali_bundle).replace("{FIRST_PRICE}", firstPriceInfo).replace("{PRICE}", currentPrice));
        SpannableString ss = new SpannableString(Html.fromHtml("Shoof App को <b>शर्तहरुमा</b> मेरो सहमति छ ।"));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                AppHelper.showWebDialog(MovieDetailsActivityNew.this, "https://tv.example/terms-of-service");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The clickable span covers characters 17 up to but not including 22 of the rendered text;
        // a click opens the terms page in a web dialog, and updateDrawState removes the underline.
        ss.setSpan(clickableSpan, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTerms.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the tap color.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        txtTerms.setHighlightColor(Color.TRANSPARENT);
        btnPositive.setText("Subscribe");
        btnNegative.setText("Cancel");
        btnPositive.setOnClickListener((View.OnClickListener) v -> dismissAndPurchase(dialog, productID, v));
        btnNegative.setOnClickListener((View.OnClickListener) v -> dialog.dismiss());
        dialog.setCancelable(false);
        try {
            // Showing a dialog while the activity is finishing would fail, so it is skipped then,
            // and other show errors are caught.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void dismissAndPurchase(AlertDialog dialog, Integer productID, View view) {
        dialog.dismiss();
        purchaseMovieBundlePack(productID);
    }

    /**
     * Buys the current title on its own. The URL takes the stored MSISDN (empty string if
     * missing), the device id from RequestSigner and the title id, and the call runs
     * asynchronously with a progress dialog. A successful purchase marks the details subscribed
     * and opens the player.
     */
    public void buyAlaCartMovie() {
        showProgressDialog("Sending purchase request....");
        String subscribeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.subscribe_movie), this);
        subscribeUrl = subscribeUrl.replace("{msisdn}", preferences.getString("MSISDN", ""));
        subscribeUrl = subscribeUrl.replace("{imei}", RequestSigner.getDeviceId(this));
        subscribeUrl = subscribeUrl.replace("{movieID}", movieDetails.getId() + "");
        Call<ProductPurchase> callProduct = new ApiClient(this).getRetrofit().create(PackageApi.class).getProductPurchase(subscribeUrl);
        DebugLog.logResponse(callProduct);
        callProduct.enqueue(new Callback<ProductPurchase>() {
            @Override
            public void onResponse(Call<ProductPurchase> call, Response<ProductPurchase> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    ProductPurchase productPurchase = response.body();
                    // An HTTP success can still carry a failed purchase; only a true success flag
                    // in the body unlocks playback, otherwise the server's message is shown.
                    if (productPurchase.getSuccess()) {
                        AnalyticsTracker tracker = new AnalyticsTracker(MovieDetailsActivityNew.this);
                        tracker.logSubscriptionSuccessful("alaCart");
                        movieDetails.setIsSubscriptionValid(1);
                        Toast.makeText(MovieDetailsActivityNew.this, productPurchase.getMessage() + "", Toast.LENGTH_LONG).show();
                        ExoplayerActivity.startActivity(MovieDetailsActivityNew.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
                    } else {
                        PurchaseDialogs.showMessageDialog(MovieDetailsActivityNew.this,productPurchase.getMessage());
                    }
                } else {
                    // A 498 status clears all stored preferences, opens the dashboard and finishes
                    // this screen; the same handling appears in the other purchase calls.
                    if (response.raw().code() == 498) {
                        Util.clearPreferences(MovieDetailsActivityNew.this);
                        Intent intent = new Intent(MovieDetailsActivityNew.this, DashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Other error statuses are parsed from the error body JSON into the same
                        // ProductPurchase type to show its message.
                        ProductPurchase productPurchase = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ProductPurchase.class);
                        PurchaseDialogs.showMessageDialog(MovieDetailsActivityNew.this, productPurchase.getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<ProductPurchase> call, Throwable t) {
                hideProgressDialog();
                // Only timeouts and connection failures show an error dialog; any other failure
                // just hides the progress dialog.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityNew.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityNew.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches the bundle pack offered next to the single purchase. A success shows the purchase
     * dialog with the bundle section; an error other than 498, or a network failure, shows it
     * without the bundle so the single purchase is still possible.
     */
    private void getMovieBundlePackList(MovieDetails movieDetails) {
        showProgressDialog("Loading...");
        String urlBuilder = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.movie_bundle_pack), this);
        Call<MovieBundlePackage> callMovieBundlePack = new ApiClient(this).getRetrofit().create(PackageApi.class).getMovieBundlePackage(urlBuilder);
        DebugLog.logResponse(callMovieBundlePack);
        callMovieBundlePack.enqueue(new Callback<MovieBundlePackage>() {
            @Override
            public void onResponse(Call<MovieBundlePackage> call, Response<MovieBundlePackage> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    MovieBundlePackage bundlePackage = response.body();
                    showIndividualAndBundleDialog(movieDetails, bundlePackage, true);
                } else {
                    if (response.raw().code() == 498) {
                        Util.clearPreferences(MovieDetailsActivityNew.this);
                        Intent intent = new Intent(MovieDetailsActivityNew.this, DashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showIndividualAndBundleDialog(movieDetails, null, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<MovieBundlePackage> call, Throwable t) {
                hideProgressDialog();
                showIndividualAndBundleDialog(movieDetails, null, false);
            }
        });
    }

    /**
     * Builds the purchase dialog: buy calls buyAlaCartMovie, Later just closes it, and the bundle
     * part opens the subscription confirmation. Any exception while building or showing it is
     * printed and the dialog is skipped.
     */
    private void showIndividualAndBundleDialog(MovieDetails movieDetails, MovieBundlePackage movieBundlePackage, boolean isNepaliBundleActive) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom_purchase);
            TextView buyTextView = dialog.findViewById(R.id.buyTextView);
            Button LaterButton = dialog.findViewById(R.id.LaterBtn);
            Button buyButton = dialog.findViewById(R.id.buyBtn);
            RelativeLayout nepaliBundleRl = dialog.findViewById(R.id.rl_bundle_pack);
            TextView bundlePackDescriptionTextView = dialog.findViewById(R.id.bundlePackDescriptionTextView);
            TextView bundlePricTextView = dialog.findViewById(R.id.bundlePriceTextView);
            TextView bundleValidityTextView = dialog.findViewById(R.id.ValidityPriceTextView);
            ImageView bundlePackMoviePosterImageView = dialog.findViewById(R.id.bundlePackMoviePosterImageView);
            Button bundlePackSubscribeButton = dialog.findViewById(R.id.subscribeBundlePackBtn);
            // The flag only controls whether the bundle section is visible; the bundle's fields
            // are filled only when a package object is passed.
            if (!isNepaliBundleActive) {
                nepaliBundleRl.setVisibility(View.GONE);
            }
            buyTextView.setText(movieDetails.getNotificationMessage());
            LaterButton.setOnClickListener(v -> {
                dialog.dismiss();
            });
            buyButton.setOnClickListener(v -> {
                dialog.dismiss();
                buyAlaCartMovie();
            });
            // Without a bundle pack only the single purchase is offered
            if (movieBundlePackage != null) {
                String bundlePackDescription = movieBundlePackage.getDescription();
                // The bundle description may name the current title through a {MOVIE_NAME}
                // placeholder.
                if (bundlePackDescription.contains("{MOVIE_NAME}")) {
                    bundlePackDescription = bundlePackDescription.replace("{MOVIE_NAME}", movieDetails.getName() + "");
                }
                // A null or empty promotional price shows "Price: QAR " plus the regular price, so
                // 30 gives "Price: QAR 30"; any other promotional value is shown verbatim after
                // "Price: ".
                if (movieBundlePackage.getPromotionalPrice() != null) {
                    if (movieBundlePackage.getPromotionalPrice().equalsIgnoreCase("")) {
                        bundlePricTextView.setText("Price: QAR " + movieBundlePackage.getPrice());
                    } else {
                        bundlePricTextView.setText("Price: " + movieBundlePackage.getPromotionalPrice());
                    }
                } else {
                    bundlePricTextView.setText("Price: QAR " + movieBundlePackage.getPrice());
                }
                bundlePackDescriptionTextView.setText(bundlePackDescription);
                bundleValidityTextView.setText("Validity: " + movieBundlePackage.getDuration());
                try {
                    UrlImageViewHelper.setUrlDrawable(bundlePackMoviePosterImageView, movieBundlePackage.getImage(), R.drawable.live_tv, 300000L);
                } catch (RejectedExecutionException e) {

                }
                // Both prices and the product id go to showRecurringDialog, which chooses which
                // price to show as the first one.
                bundlePackSubscribeButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    showRecurringDialog(movieBundlePackage.getPromotionalPrice(), movieBundlePackage.getPrice(), movieBundlePackage.getProductId());
                });
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes the user to a bundle product, with the MSISDN, product id and device id in the
     * URL. Any 2xx response counts as success: it marks the details subscribed, shows the body's
     * message and opens the player.
     */
    public void purchaseMovieBundlePack(int productId) {
        showProgressDialog("Purchasing your bundle pack...");
        String subscribeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.movie_bundle_pack_subscribe), this);
        subscribeUrl = subscribeUrl.replace("{msisdn}", preferences.getString("MSISDN", ""));
        subscribeUrl = subscribeUrl.replace("{productId}", productId + "");
        subscribeUrl = subscribeUrl.replace("{imei}", RequestSigner.getDeviceId(this));
        Call<MovieBundlePackageSubcription> callProduct = new ApiClient(this).getRetrofit().create(PackageApi.class).getMovieBundleSubscription(subscribeUrl);
        DebugLog.logResponse(callProduct);
        callProduct.enqueue(new Callback<MovieBundlePackageSubcription>() {
            @Override
            public void onFailure(Call<MovieBundlePackageSubcription> call, Throwable t) {
                hideProgressDialog();
                // As with the single purchase, only timeouts and connection failures show an error
                // dialog.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityNew.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityNew.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<MovieBundlePackageSubcription> call, Response<MovieBundlePackageSubcription> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    AnalyticsTracker tracker = new AnalyticsTracker(MovieDetailsActivityNew.this);
                    // The analytics label appends the product id directly, so product 12 is logged
                    // as "bundle pack12".
                    tracker.logSubscriptionSuccessful("bundle pack" + productId);
                    MovieBundlePackageSubcription bundlePackageSubcription = response.body();
                    movieDetails.setIsSubscriptionValid(1);
                    Toast.makeText(MovieDetailsActivityNew.this, bundlePackageSubcription.getMessage() + "", Toast.LENGTH_LONG).show();
                    ExoplayerActivity.startActivity(MovieDetailsActivityNew.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
                } else {
                    if (response.raw().code() == 498) {
                        Util.clearPreferences(MovieDetailsActivityNew.this);
                        Intent intent = new Intent(MovieDetailsActivityNew.this, DashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Non-498 errors are read from the error body JSON to show the server's
                        // message.
                        MovieBundlePackageSubcription bundlePackageSubcription = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), MovieBundlePackageSubcription.class);
                        PurchaseDialogs.showMessageDialog(MovieDetailsActivityNew.this, bundlePackageSubcription.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sets or clears window flag bits without touching the others: with flags 0b0110 and bits
     * 0b0010, turning them off gives 0b0100 and turning them on keeps 0b0110.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * A trailer plays straight from its own URL with the provider id, with no login or
     * subscription check.
     */
    @Override
    public void onTrailerItemClick(MovieDetails.Trailer trailer) {
        ExoplayerActivity.startActivity(MovieDetailsActivityNew.this, trailer.getUrl(), contentProviderId);
    }
}
