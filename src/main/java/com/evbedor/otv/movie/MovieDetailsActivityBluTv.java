/*
 * Shows the details screen for one movie or series and drives playback and purchase from it.
 * onCreate reads the current item and provider id from the launching Intent and asks a presenter
 * for details; the reply lands in setMovieDetails, which fills the views through setInformation
 * and then requests recommendations. For a series it also chains seasons, then the first season's
 * episodes. The play button goes through playContents, which checks login-skip and subscription
 * flags and then offers a purchase, fetches a stream, or opens the player. Every successful
 * purchase path marks the details as subscribed and opens the player. The fields movieDetails,
 * episodeList, seasonList, episodeClickedPosition and altMediaId are written by these async
 * callbacks and read by the playback paths.
 */
package com.evbedor.otv.movie;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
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
import com.evbedor.otv.utilities.BannerAds;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RequestSigner;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import com.evbedor.otv.R;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import e.e.api.ApiService;
import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieDetailsActivityBluTv extends AppCompatActivity
        implements MovieApiInterface.MovieDetailsView, AltSeasonInterface.altSeasonView, AltEpisodeInterface.altEpisodeView,
        ApiService.TokenRefreshListener, PackageApi.DataPackageView, ErosRecommendationInterface.erosRecommendationView, StreamingInterface.fetchingStreamingView, BluTvTrailerAdapter.OnTrailerItemListener {
    /**
     * Intent extra keys: the static startActivity writes them, and onCreate,
     * loadAnotherMovieDetails and onTokenRefresh read the provider id and current item back.
     */
    public static String MOVIE_LIST = "MOVIE_LIST";
    public static String CURRENT_MOVIE = "CURRENT_MOVIE";
    public static String CONTENT_PROVIDER_ID = "CONTENT_PROVIDER_ID";
    /**
     * The item whose details are on screen. Its movie type ("series" or not) picks the description
     * URL, the visible sections and the playback branch. loadAnotherMovieDetails replaces it, and
     * the collapsed-toolbar title reads it each time.
     */
    MovieCommonObject currentMovieBaseContentList;
    @BindView(R.id.recommendationsRecyclerView)
    RecyclerView movieRecommendationsRecyclerView;
    @BindView(R.id.MovieDetailsImage)
    ImageView movieDetailsImage;
    @BindView(R.id.MovieDetailsPriceTextView)
    TextView movieDetailsPriceTextView;
    @BindView(R.id.detailsPosterImageView)
    ImageView detailsPosterImageView;
    @BindView(R.id.MovieDetailsNameTextView)
    TextView movieDetailsNameTextView;
    @BindView(R.id.MovieDetailsDateTextView)
    TextView movieDetailsDateTextView;
    @BindView(R.id.MovieDetailsDurationTextView)
    TextView movieDetailsDurationTextView;
    @BindView(R.id.MovieDetailsDescriptionTextView)
    TextView movieDetailsDescriptionTextView;
    @BindView(R.id.MovieDetailsStarringTextView)
    TextView movieDetailsStarringTextView;
    @BindView(R.id.MovieDetailsDirectorTextView)
    TextView movieDetailsDirectorTextView;
    @BindView(R.id.movieDetailsToolbar)
    Toolbar movieDetailsToolbar;
    @BindView(R.id.detailsProgressBar)
    ProgressBar detailsProgressBar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.adViewLargeBanner)
    LinearLayout adViewLargeBanner;
    @BindView(R.id.adViewLl)
    LinearLayout adViewLl;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.detailsLinearLayout)
    LinearLayout detailsLinearLayout;
    @BindView(R.id.seriesLinearLayout)
    LinearLayout seriesLinearLayout;
    @BindView(R.id.seasonListRecyclerView)
    RecyclerView seasonListRecyclerView;
    @BindView(R.id.episodeListRecyclerView)
    RecyclerView episodeListRecyclerView;
    @BindView(R.id.recommendationsLinearLayout)
    LinearLayout recommendationsLinearLayout;
    @BindView(R.id.imdbLinearLayout)
    LinearLayout imdbLinearLayout;
    @BindView(R.id.movieRating)
    TextView movieRating;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.movie_detail_trailer_recyclerview)
    RecyclerView movieDetailTrailerRecyclerView;
    @BindView(R.id.movie_detail_trailer_title)
    TextView movieDetailTrailerTitle;
    /**
     * Column count for the recommendations grid, used only when onCreate builds the
     * GridLayoutManager for a non-series item.
     */
    @BindInt(R.integer.spanCount)
    int spanCount;
    @BindView(R.id.recommendation_text)
    TextView recommendationTxt;
    @BindView(R.id.movie_detail_date_text)
    TextView movieDetailDateTxt;
    @BindView(R.id.movie_detail_duration_text)
    TextView movieDetailDurationTxt;
    @BindView(R.id.movie_detail_award_title)
    TextView movieDetailAwardTitle;
    @BindView(R.id.movie_detail_award_text)
    TextView movieDetailAwardTxt;
    /**
     * Null until the first setMovieDetails callback. The play, purchase and trailer paths all read
     * it, and successful purchases set its subscription flag to 1 in place.
     */
    MovieDetails movieDetails;
    /**
     * Holds only the most recent dialog from showProgressDialog, so hideProgressDialog can dismiss
     * just that one.
     */
    ProgressDialog progressDialog;
    String contentProviderId;
    /**
     * Both lists start empty and are replaced whole by setEpisodes and setSeasons. They are handed
     * to the player along with episodeClickedPosition.
     */
    List<AltEpisode> episodeList = new ArrayList<>();
    List<AltSeason> seasonList = new ArrayList<>();
    private MenuItem mediaRouteMenuItem;
    private List<MovieCommonObject> movieCommonObjectList;
    /**
     * Index into episodeList for the episode to play. The play button resets it to 0, and an
     * episode tap sets it to the tapped row.
     */
    private int episodeClickedPosition = 0;
    /**
     * Media id substituted into the streaming URL for the "alt" provider. The last writer wins:
     * setMovieDetails (when the details carry one), setEpisodes (first episode), or
     * getPositionOfEpisodeClicked.
     */
    private int altMediaId = 0;
    private Integer timeOut;
    private SharedPreferences preferences;
    /**
     * Set to true in setInformation for two specific provider ids and never reset here. It stays
     * true for later items loaded into the same screen.
     */
    private boolean setRedColor = false;

    /**
     * Fetches the bundle pack offered alongside an à la carte movie. Every outcome except a 498
     * response ends in the purchase dialog. A success shows it with the bundle section. Any other
     * HTTP error or network failure shows it without that section, so individual purchase stays
     * possible.
     */
    private void getMovieBundlePackList(final MovieDetails movieDetails) {
        showProgressDialog("Loading...");

        String finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.movie_bundle_pack), MovieDetailsActivityBluTv.this);

        Call<MovieBundlePackage> dataPurchase = new ApiClient(MovieDetailsActivityBluTv.this).getRetrofit().create(PackageApi.class).getMovieBundlePackage(finalUrl);
        DebugLog.logResponse(dataPurchase);

        dataPurchase.enqueue(new Callback<MovieBundlePackage>() {
            @Override
            public void onResponse(Call<MovieBundlePackage> call, Response<MovieBundlePackage> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    MovieBundlePackage movieBundlePackage = response.body();
                    showIndividualAndBundleDialog(movieDetails, movieBundlePackage, true);
                } else if (response.raw().code() == 498) {
                    Util.clearPreferences(MovieDetailsActivityBluTv.this);
                    Intent nextIntent = new Intent(MovieDetailsActivityBluTv.this, DashBoardActivity.class);
                    startActivity(nextIntent);
                    finish();
                } else {
                    showIndividualAndBundleDialog(movieDetails, null, false);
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
     * Shows the item name in the collapsing toolbar only while the app bar is fully collapsed.
     * scrollRange is read once on the first callback and cached. Collapse is detected when the
     * offset equals minus that range. For example, with a range of 400, an offset of -400 sums to
     * 0 and sets the title, while -399 blanks it. isShow makes the blanking run once per expand,
     * not on every offset change. It starts true, so the first non-collapsed callback also blanks
     * the title.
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
     * All exceptions are swallowed, including the case where no dialog has been created yet and
     * progressDialog is still null.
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
     * Decides what the play action does. A login-skipped user only gets the login alert, unless
     * the activity is finishing. Otherwise the subscription flag is checked: for a series it comes
     * from the selected episode, for a movie from the details. Only movies can reach the à la
     * carte bundle path. When content is playable, the "alt" provider first fetches streaming
     * details, whose answer arrives in setStreamingDetail. Every other provider opens the player
     * directly.
     */
    private void playContents() {
        if (preferences.getBoolean("LOGIN_SKIP", false) && !isFinishing()) {
            PurchaseDialogs.showLoginAlert(MovieDetailsActivityBluTv.this);
        } else if (currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series")) {
            DebugLog.logTagged("series---", episodeClickedPosition + " == ");
            // Indexes episodeList directly, so it needs at least one episode loaded.
            // playLinearLayoutClicked blocks the play button until episodes exist.
            if (episodeList.get(episodeClickedPosition).getIs_subscription_valid() == 0) {
                showAlertMessage(movieDetails);
            } else {
                if (contentProviderId.equalsIgnoreCase("alt")) {
                    StreamingPresenterImpl streamingPresenter = new StreamingPresenterImpl(this, this);
                    // The streaming URL comes from the "alt" base resource with the {media_id}
                    // placeholder replaced by altMediaId. For example, id 42 yields ".../42..."
                    // wherever the placeholder sat.
                    String finalUrl = UrlUtil.getAltUrl(this, R.string.fetch_streaming).replace("{media_id}", altMediaId + "");
                    streamingPresenter.getStreamingDetail(finalUrl);
                } else {
                    ExoplayerActivity.startActivity(MovieDetailsActivityBluTv.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
                }
            }
        } else {
            if (movieDetails.getIsSubscriptionValid() == 0) {
                // An unsubscribed à la carte movie first loads the bundle offer; other
                // unsubscribed movies get the plain BUY alert.
                if (movieDetails.getIsAlaCart() == 1) {
                    getMovieBundlePackList(movieDetails);
                } else {
                    showAlertMessage(movieDetails);
                }
            } else {
                if (contentProviderId.equalsIgnoreCase("alt")) {
                    StreamingPresenterImpl streamingPresenter = new StreamingPresenterImpl(this, this);
                    String finalUrl = UrlUtil.getAltUrl(this, R.string.fetch_streaming).replace("{media_id}", altMediaId + "");
                    streamingPresenter.getStreamingDetail(finalUrl);
                } else {
                    ExoplayerActivity.startActivity(MovieDetailsActivityBluTv.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
                }
            }
        }
    }

    /**
     * Fills the details views from a freshly loaded MovieDetails and swaps the loading spinner for
     * the content. It finishes by requesting recommendations and scrolling back to the top. That
     * scroll matters when a recommendation is opened in this same screen via
     * loadAnotherMovieDetails.
     */
    private void setInformation(MovieDetails movieDetails) {
        detailsProgressBar.setVisibility(View.GONE);
        detailsLinearLayout.setVisibility(View.VISIBLE);

        // The trailer row is only set up when at least one trailer exists. Otherwise its views
        // are hidden.
        if (movieDetails.getTrailers() != null && movieDetails.getTrailers().size() > 0) {
            movieDetailTrailerTitle.setVisibility(View.VISIBLE);
            movieDetailTrailerRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            movieDetailTrailerRecyclerView.setNestedScrollingEnabled(false);
            movieDetailTrailerRecyclerView.setLayoutManager(linearLayoutManager);
            BluTvTrailerAdapter bluTvTrailerAdapter = new BluTvTrailerAdapter(this, movieDetails.getTrailers(), this);
            movieDetailTrailerRecyclerView.setAdapter(bluTvTrailerAdapter);
        } else {
            movieDetailTrailerTitle.setVisibility(View.GONE);
            movieDetailTrailerRecyclerView.setVisibility(View.GONE);
        }

        // Provider-specific styling for two provider ids. It sets the red-link flag, hides the
        // IMDb row, recolours the date and duration labels and shows the award row only when award
        // text exists. Award views are touched only in this branch.
        if (contentProviderId.equalsIgnoreCase("shoof/docubay") || contentProviderId.equalsIgnoreCase("shoof/simplysouth")) {
            setRedColor = true;
            if (contentProviderId.equalsIgnoreCase("shoof/docubay")) {
                recommendationTxt.setText("RelatedBay");
            }
            imdbLinearLayout.setVisibility(View.GONE);
            movieDetailDateTxt.setTextColor(getResources().getColor(R.color.docubay_primary_color));
            movieDetailDurationTxt.setTextColor(getResources().getColor(R.color.docubay_primary_color));

            if (movieDetails.getAward() != null && !movieDetails.getAward().isEmpty()) {
                movieDetailAwardTitle.setVisibility(View.VISIBLE);
                movieDetailAwardTxt.setVisibility(View.VISIBLE);
                movieDetailAwardTxt.setText(movieDetails.getAward());
            } else {
                movieDetailAwardTitle.setVisibility(View.GONE);
                movieDetailAwardTxt.setVisibility(View.GONE);
            }
        }

        movieDetailsNameTextView.setText(movieDetails.getName());
        // When the rating is null the view is left as is, so it keeps any text it already had.
        if (movieDetails.getRating() != null) {
            movieRating.setText(movieDetails.getRating());
        }

        // A price of exactly 0 hides the price view; any other value is shown after the "QAR "
        // prefix.
        if (movieDetails.getPrice() == 0) {
            movieDetailsPriceTextView.setVisibility(View.GONE);
        } else {
            movieDetailsPriceTextView.setVisibility(View.VISIBLE);
            movieDetailsPriceTextView.setText("QAR " + movieDetails.getPrice());
        }

        // Null, empty and the literal string "null" all count as a missing date, and each leaves
        // the date view unchanged.
        if (movieDetails.getReleasedDate() != null && !movieDetails.getReleasedDate().isEmpty() && !movieDetails.getReleasedDate().equals("null")) {
            movieDetailsDateTextView.setText(movieDetails.getReleasedDate());
        }

        if (!(movieDetails.getDuration().isEmpty() || movieDetails.getDuration().length() == 0)) {
            movieDetailsDurationTextView.setText(movieDetails.getDuration());
        }

        movieDetailsDescriptionTextView.setText(movieDetails.getDescription());

        // Must run after the provider branch above, because setRedColor is only settled there.
        Util.makeExpandable(setRedColor, movieDetailsDescriptionTextView, 3, "See More", true);

        // An empty starring or director string hides its view rather than showing a blank line.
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

        // A RejectedExecutionException from the image loader is ignored, so the remaining views
        // and the recommendation request still proceed.
        try {
            UrlImageViewHelper.setUrlDrawable(movieDetailsImage, movieDetails.getImage(), R.drawable.live_tv, 3000);
        } catch (RejectedExecutionException ignored) {
        }

        // The poster is decoded as a Bitmap, without the fade animation, so the custom target can
        // wrap it in a RoundedBitmapDrawable with a corner radius of 10 before display. Until then
        // the movie_default placeholder shows.
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .apply(new RequestOptions().placeholder(R.drawable.movie_default).dontAnimate());

            requestBuilder.load(movieDetails.getPoster_image());
            requestBuilder.into(new BitmapImageViewTarget(detailsPosterImageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(10);
                    detailsPosterImageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (RejectedExecutionException ignored) {
        }

        progressBar.setVisibility(View.GONE);

        // The placeholders {contentProviderId} and {id} are replaced with the provider and item
        // id. The presenter delivers the result to setErosRecommendation.
        String finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.eros_recommendation), MovieDetailsActivityBluTv.this)
                .replace("{contentProviderId}", contentProviderId + "")
                .replace("{id}", movieDetails.getId() + "");

        ErosRecommendationPresenterImpl recommendationPresenter = new ErosRecommendationPresenterImpl(this, this);

        recommendationPresenter.getErosRecommendation(finalUrl);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Sets or clears window flag bits and writes the attributes back, which is what makes the
     * change take effect. For example, with flags 0b0100 and bits 0b0001, on gives 0b0101 (OR) and
     * off gives 0b0100 (AND with the complement).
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
     * Builds the custom purchase dialog. "Later" only dismisses; "Buy" dismisses and starts
     * buyAlaCartMovie. When isBundleAvailable is true, movieBundlePackage must be non-null, since
     * its description, price, validity, image and product id fill the bundle section. Any
     * exception while building or showing is printed, and no dialog appears.
     */
    private void showIndividualAndBundleDialog(final MovieDetails movieDetails, final MovieBundlePackage movieBundlePackage, boolean isBundleAvailable) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom_purchase);
            TextView tv = dialog.findViewById(R.id.buyTextView);
            Button laterBtn = dialog.findViewById(R.id.LaterBtn);
            Button buyBtn = dialog.findViewById(R.id.buyBtn);

            RelativeLayout relativeLayout = dialog.findViewById(R.id.rl_bundle_pack);
            TextView bundlePackDescription = dialog.findViewById(R.id.bundlePackDescriptionTextView);
            TextView bundlePrice = dialog.findViewById(R.id.bundlePriceTextView);
            TextView validityPrice = dialog.findViewById(R.id.ValidityPriceTextView);

            ImageView poster = dialog.findViewById(R.id.bundlePackMoviePosterImageView);
            Button subscribe = dialog.findViewById(R.id.subscribeBundlePackBtn);

            // Without a bundle, the section is hidden and its subscribe button gets no listener.
            if (!isBundleAvailable) {
                relativeLayout.setVisibility(View.GONE);
            }

            tv.setText(movieDetails.getNotificationMessage());

            laterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    buyAlaCartMovie();
                }
            });

            // Bundle details are only filled in when a bundle pack was loaded
            if (isBundleAvailable) {
                String descriptionString = movieBundlePackage.getDescription();

                // The description may contain a {MOVIE_NAME} placeholder. For example, "Get
                // {MOVIE_NAME} and more" becomes "Get " plus the movie name plus " and more".
                if (descriptionString.contains("{MOVIE_NAME}")) {
                    descriptionString = descriptionString.replace("{MOVIE_NAME}", movieDetails.getName() + "");
                }

                bundlePackDescription.setText(descriptionString);
                bundlePrice.setText("Price: QAR " + movieBundlePackage.getPrice());
                validityPrice.setText("Validity: " + movieBundlePackage.getDuration());

                try {
                    UrlImageViewHelper.setUrlDrawable(poster, movieBundlePackage.getImage(), R.drawable.live_tv, 300000);
                } catch (RejectedExecutionException ignored) {
                }

                subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The dialog closes before the purchase call, so only the progress dialog
                        // is visible during the request.
                        purchaseMovieBundlePack(movieBundlePackage.getProductId());
                    }
                });
            }

            dialog.show();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Each call creates a new dialog and overwrites the field. A failure to show, for example
     * while the activity is going away, is swallowed.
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
     * Static launcher that packs the provider id, the item list and the current item into the
     * Intent. The list is cast to Serializable, so the caller must pass a serializable List
     * implementation such as ArrayList.
     */
    public static void startActivity(Context context, String contentProviderId, List<MovieCommonObject> movieList, MovieCommonObject currentMovie) {
        Intent intent = new Intent(context, MovieDetailsActivityBluTv.class);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        intent.putExtra(MOVIE_LIST, (Serializable) movieList);
        intent.putExtra(CURRENT_MOVIE, currentMovie);
        context.startActivity(intent);
    }

    /**
     * Buys the current movie à la carte. The URL fills {msisdn} from preferences (empty when
     * absent), {imei} from the device id and {movieID} from the details. A 2xx body with success
     * true marks the details subscribed, logs analytics, toasts the message and opens the player.
     * A success-false body only shows its message. Other HTTP errors are parsed from the JSON
     * error body for their message.
     */
    public void buyAlaCartMovie() {
        showProgressDialog("Sending purchase request....");
        String finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.subscribe_movie), MovieDetailsActivityBluTv.this).replace("{msisdn}", preferences.getString("MSISDN", "")).replace("{imei}", RequestSigner.getDeviceId(this)).replace("{movieID}", movieDetails.getId() + "");
        Call<ProductPurchase> dataPurchase = new ApiClient(MovieDetailsActivityBluTv.this).getRetrofit().create(PackageApi.class).getProductPurchase(finalUrl);
        DebugLog.logResponse(dataPurchase);

        dataPurchase.enqueue(new Callback<ProductPurchase>() {
            @Override
            public void onResponse(Call<ProductPurchase> call, Response<ProductPurchase> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    ProductPurchase productPurchase = response.body();
                    if (productPurchase.getSuccess()) {
                        movieDetails.setIsSubscriptionValid(1);
                        new AnalyticsTracker(MovieDetailsActivityBluTv.this).logSubscriptionSuccessful("alaCart");
                        Toast.makeText(MovieDetailsActivityBluTv.this, "" + productPurchase.getMessage(), Toast.LENGTH_LONG).show();
                        ExoplayerActivity.startActivity(MovieDetailsActivityBluTv.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
                    } else {
                        PurchaseDialogs.showMessageDialog(MovieDetailsActivityBluTv.this, productPurchase.getMessage());
                    }
                } else if (response.raw().code() == 498) {
                    Util.clearPreferences(MovieDetailsActivityBluTv.this);
                    Intent nextIntent = new Intent(MovieDetailsActivityBluTv.this, DashBoardActivity.class);
                    startActivity(nextIntent);
                    finish();
                } else {
                    Gson g = new Gson();
                    ProductPurchase productPurchase = g.fromJson(response.errorBody().charStream(), ProductPurchase.class);
                    PurchaseDialogs.showMessageDialog(MovieDetailsActivityBluTv.this, productPurchase.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ProductPurchase> call, Throwable t) {
                hideProgressDialog();
                // Only timeouts and connection failures get an error dialog. Any other Throwable
                // just hides the progress dialog.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityBluTv.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityBluTv.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Records the tapped episode's index and media id before calling playContents. That way both
     * the subscription check and the streaming URL use this episode rather than the first one.
     */
    public void getPositionOfEpisodeClicked(int position, List<AltEpisode> episodeLis) {
        episodeClickedPosition = position;
        altMediaId = episodeLis.get(position).getMediaId();
        playContents();
    }

    /**
     * No-op view callback; loading state is shown instead through detailsProgressBar and
     * detailsLinearLayout.
     */
    @Override
    public void hideProgress() {

    }

    /**
     * Reuses this screen for another item. It shows the spinner, swaps the current item, toggles
     * the series and recommendation sections by type and requests the new details. The provider id
     * is read again from the Intent extra instead of the field; both come from the same extra.
     */
    public void loadAnotherMovieDetails(MovieCommonObject movie) {
        detailsProgressBar.setVisibility(View.VISIBLE);
        detailsLinearLayout.setVisibility(View.GONE);
        currentMovieBaseContentList = movie;
        String finalUrl;
        if (movie.getMovieType().equalsIgnoreCase("series")) {
            seriesLinearLayout.setVisibility(View.VISIBLE);
            recommendationsLinearLayout.setVisibility(View.INVISIBLE);
            finalUrl = (UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.series_description), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", getIntent().getStringExtra(CONTENT_PROVIDER_ID) + "").replace("{id}", currentMovieBaseContentList.getId() + ""));
        } else {
            seriesLinearLayout.setVisibility(View.INVISIBLE);
            recommendationsLinearLayout.setVisibility(View.VISIBLE);
            finalUrl = (UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.movie_description), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", getIntent().getStringExtra(CONTENT_PROVIDER_ID) + "").replace("{id}", currentMovieBaseContentList.getId() + ""));
        }

        MovieDetailsPresenterImpl presenter = new MovieDetailsPresenterImpl(this, this);
        presenter.getMovieDetails(finalUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reopens the data-pack flow; any other result is
        // ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                requestDataPack();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Runs after finish so the slide animation replaces the default close transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

    }

    /**
     * Setup order matters here. ButterKnife.bind must come before any view field is touched. The
     * current item has to be read from the Intent before handleCollapsedToolbarTitle and the type
     * check that use it. The details request goes out last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details_blutv);
        ButterKnife.bind(this);
        preferences = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        // When AD_CONFIG is missing, its default does not match "Yazel", so the regular banner
        // loader runs.
        if (preferences.getString("AD_CONFIG", "shoof").equalsIgnoreCase("Yazel")) {
            BannerAds.addBannerStub(this, adViewLl, 320, 50, getResources().getString(R.string.cm_yz_app_overlay_320x50));
        } else {
            BannerAds.loadBannerAd(MovieDetailsActivityBluTv.this, adViewLl);
        }
        // Use for setting a transparent status bar
        int currentApiVersion = Build.VERSION.SDK_INT;
        // On API 19 and 20 the status bar is made translucent by flag. From 21 that flag is
        // cleared again and the status bar colour is set to transparent instead. From 19 up the
        // layout also extends behind the status bar.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT
                && currentApiVersion < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setSupportActionBar(movieDetailsToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        progressBar.setVisibility(View.VISIBLE);

        String finalUrl;
        currentMovieBaseContentList = (MovieCommonObject) getIntent().getSerializableExtra(CURRENT_MOVIE);
        contentProviderId = getIntent().getStringExtra(CONTENT_PROVIDER_ID);
        // Analytics failures are swallowed so they cannot stop the screen from loading.
        try {
            new AnalyticsTracker(MovieDetailsActivityBluTv.this).logMediaDetail(currentMovieBaseContentList.getMovieName(), contentProviderId);
        } catch (Exception e) {
        }

        handleCollapsedToolbarTitle();

        if (currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series")) {
            seriesLinearLayout.setVisibility(View.VISIBLE);
            recommendationsLinearLayout.setVisibility(View.INVISIBLE);
            finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.series_description), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", "" + contentProviderId).replace("{id}", "" + currentMovieBaseContentList.getId());
        } else {
            seriesLinearLayout.setVisibility(View.INVISIBLE);
            recommendationsLinearLayout.setVisibility(View.VISIBLE);
            finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.movie_description), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", "" + contentProviderId).replace("{id}", "" + currentMovieBaseContentList.getId());

            // The grid is only configured for non-series items, because for a series the
            // recommendation section starts invisible.
            GridLayoutManager manager = new GridLayoutManager(this, spanCount);
            movieRecommendationsRecyclerView.setHasFixedSize(true);
            movieRecommendationsRecyclerView.setNestedScrollingEnabled(false);
            movieRecommendationsRecyclerView.setLayoutManager(manager);
            movieRecommendationsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        }

        MovieDetailsPresenterImpl presenter = new MovieDetailsPresenterImpl(this, this);
        presenter.getMovieDetails(finalUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Adds the Cast route button to the inflated menu and hides the search action, which does
        // not apply on this screen.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                menu, R.id.media_route_menu_item);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar's up arrow through onBackPressed, so it gets the same finish
                // and animation as the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called once a token refresh completes, reached through recallToken and TokenRefresher. It
     * re-requests the details for the current item, picking the series or movie description URL by
     * type.
     */
    @Override
    public void onTokenRefresh() {
        int descriptionUrl = currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series") ? R.string.series_description : R.string.movie_description;
        String finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, descriptionUrl), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", getIntent().getStringExtra(CONTENT_PROVIDER_ID) + "").replace("{id}", currentMovieBaseContentList.getId() + "");

        new MovieDetailsPresenterImpl(this, this).getMovieDetails(finalUrl);
    }

    @Override
    public void onTrailerItemClick(MovieDetails.Trailer trailer) {
        // Plays the tapped trailer by its URL alone, bypassing the subscription checks in
        // playContents.
        ExoplayerActivity.startActivity(this, trailer.getUrl(), contentProviderId);
    }

    @OnClick(R.id.playLinearLayout)
    public void playLinearLayoutClicked() {
        // The play button always starts from the first episode. For a series, it waits until
        // setEpisodes has filled the list, because playContents indexes into it.
        episodeClickedPosition = 0;

        if (currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series") && episodeList.isEmpty()) {
            Toast.makeText(this, "Please wait loading contents...", Toast.LENGTH_SHORT).show();
        } else {
            playContents();
        }
    }

    /**
     * Marks the details subscribed and opens the player with the current episode selection and no
     * further checks.
     */
    public void playMovieSeriesAfterSuccessfulPurchase() {
        movieDetails.setIsSubscriptionValid(1);
        ExoplayerActivity.startActivity(MovieDetailsActivityBluTv.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
    }

    @OnClick(R.id.movie_detail_trailer_title)
    public void playTrailer() {
        // Opens the player with false as the fourth argument, where every playback path passes
        // true.
        ExoplayerActivity.startActivity(MovieDetailsActivityBluTv.this, currentMovieBaseContentList, movieDetails, false, contentProviderId, episodeList, seasonList, episodeClickedPosition);
    }

    /**
     * Subscribes to a bundle pack by product id, filling {msisdn}, {productId} and {imei} in the
     * URL. Any 2xx response counts as success: the details are marked subscribed and the player
     * opens. The body's message is only toasted. The analytics label joins the text and id
     * directly, so id 7 becomes "bundle pack7". Error handling mirrors buyAlaCartMovie.
     */
    public void purchaseMovieBundlePack(int productID) {
        showProgressDialog("Purchasing your bundle pack...");

        String purchaseMovieBundlePackUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.movie_bundle_pack_subscribe), MovieDetailsActivityBluTv.this).replace("{msisdn}", preferences.getString("MSISDN", "")).replace("{productId}", productID + "").replace("{imei}", RequestSigner.getDeviceId(this));
        Call<MovieBundlePackageSubcription> dataPurchase = new ApiClient(MovieDetailsActivityBluTv.this).getRetrofit().create(PackageApi.class).getMovieBundleSubscription(purchaseMovieBundlePackUrl);
        DebugLog.logResponse(dataPurchase);

        dataPurchase.enqueue(new Callback<MovieBundlePackageSubcription>() {
            @Override
            public void onResponse(Call<MovieBundlePackageSubcription> call, Response<MovieBundlePackageSubcription> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    MovieBundlePackageSubcription productPurchase = response.body();
                    movieDetails.setIsSubscriptionValid(1);
                    new AnalyticsTracker(MovieDetailsActivityBluTv.this).logSubscriptionSuccessful("bundle pack" + productID);
                    Toast.makeText(MovieDetailsActivityBluTv.this, "" + productPurchase.getMessage(), Toast.LENGTH_LONG).show();
                    ExoplayerActivity.startActivity(MovieDetailsActivityBluTv.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
                } else if (response.raw().code() == 498) {
                    Util.clearPreferences(MovieDetailsActivityBluTv.this);
                    Intent nextIntent = new Intent(MovieDetailsActivityBluTv.this, DashBoardActivity.class);
                    startActivity(nextIntent);
                    finish();
                } else {
                    Gson g = new Gson();
                    MovieBundlePackageSubcription productPurchase = g.fromJson(response.errorBody().charStream(), MovieBundlePackageSubcription.class);
                    PurchaseDialogs.showMessageDialog(MovieDetailsActivityBluTv.this, productPurchase.getMessage());
                }
            }

            @Override
            public void onFailure(Call<MovieBundlePackageSubcription> call, Throwable t) {
                hideProgressDialog();
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityBluTv.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(MovieDetailsActivityBluTv.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    @Override
    public void recallToken() {
        // Passes this activity as the listener, so a completed refresh calls back into
        // onTokenRefresh.
        new TokenRefresher(MovieDetailsActivityBluTv.this, this).refreshToken();
    }

    /**
     * The "regular" provider uses the free-product list when login was skipped and the normal
     * product list otherwise. Any other provider uses the third-party list with its id in the URL.
     * The result comes back through setDataPackage.
     */
    public void requestDataPack() {
        String finalUrl;
        if (contentProviderId.equalsIgnoreCase("regular")) {
            int getString = preferences.getBoolean("LOGIN_SKIP", false) ? R.string.free_product : R.string.product;
            finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, getString), MovieDetailsActivityBluTv.this);
        } else {
            finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.third_party_product), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", contentProviderId);
        }
        new DataPackagePresenter(this, this).loadDataPackage(finalUrl);
    }

    public void requestEpisodeContent(String seasonId) {
        AltEpisodePresenterImpl episodePresenter = new AltEpisodePresenterImpl(MovieDetailsActivityBluTv.this, this);
        // The {id} placeholder here takes the season id, not the item id; the result arrives in
        // setEpisodes.
        String finalUrl = (UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.alt_episode), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", contentProviderId).replace("{id}", seasonId));
        episodePresenter.getEpisodesContents(finalUrl);
    }

    @Override
    public void setDataPackage(DataPackage dataPacks) {
        // A data pack with an image link is shown as an image dialog. Otherwise it appears as a
        // list, marked as third-party with the provider id for every provider except "regular".
        if (dataPacks.getImage_link() != null) {
            PurchaseDialogs.showDataPackImage(MovieDetailsActivityBluTv.this, dataPacks);
        } else {
            if (contentProviderId.equalsIgnoreCase("regular")) {
                PurchaseDialogs.showDataPackList(MovieDetailsActivityBluTv.this, dataPacks, false, "", "");
            } else {
                PurchaseDialogs.showDataPackList(MovieDetailsActivityBluTv.this, dataPacks, true, contentProviderId, "");
            }
        }
    }

    @Override
    public void setEpisodes(List<AltEpisode> episodeList) {
        // Assumes a non-empty list. The first episode's media id becomes the default stream id,
        // matching the 0 index the play button resets to. Each season request replaces the list
        // and adapter.
        altMediaId = episodeList.get(0).getMediaId();
        this.episodeList = episodeList;
        episodeListRecyclerView.setNestedScrollingEnabled(false);
        episodeListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        AltEpisodeAdapter episodeAdapter = new AltEpisodeAdapter(this, episodeList);
        episodeListRecyclerView.setAdapter(episodeAdapter);
    }

    @Override
    public void setErosRecommendation(List<ErosRecommendation> erosRecommendationList) {
        // Each recommendation becomes a MovieCommonObject with its id, title, type and image, so a
        // tapped entry can be loaded like any other item. A new adapter replaces the old one on
        // every call.
        movieCommonObjectList = new ArrayList<>();
        for (int i = 0; i < erosRecommendationList.size(); i++) {
            movieCommonObjectList.add(new MovieCommonObject(erosRecommendationList.get(i).getId(), erosRecommendationList.get(i).getTitle(), erosRecommendationList.get(i).getType(), erosRecommendationList.get(i).getImage()));
        }
        HorizontalRecyclerViewMovieDetailsAdapter movieAdapter = new HorizontalRecyclerViewMovieDetailsAdapter(this, movieCommonObjectList);
        movieRecommendationsRecyclerView.setAdapter(movieAdapter);
    }

    /**
     * Entry point after a details request. It stores the details and takes the media id only when
     * non-null, otherwise keeping the previous value (0 at first). It then fills the views. For a
     * series it starts the chain: seasons here, then setSeasons requests the first season's
     * episodes.
     */
    @Override
    public void setMovieDetails(MovieDetails details) {
        movieDetails = details;
        timeOut = details.getTimeout();
        if (details.getMediaId() != null) {
            altMediaId = details.getMediaId();
        }
        setInformation(details);

        if (currentMovieBaseContentList.getMovieType().equalsIgnoreCase("series")) {
            String finalUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(MovieDetailsActivityBluTv.this, R.string.alt_seasons), MovieDetailsActivityBluTv.this).replace("{contentProviderId}", contentProviderId).replace("{id}", currentMovieBaseContentList.getId() + "");
            AltSeasonPresenterImpl seasonPresenter = new AltSeasonPresenterImpl(MovieDetailsActivityBluTv.this, this);
            seasonPresenter.getSeasonsContents(finalUrl);
        }
    }

    @Override
    public void setSeasons(List<AltSeason> seasonList) {
        this.seasonList = seasonList;
        seasonListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        SeasonListAdapter seasonAdapter = new SeasonListAdapter(this, seasonList);
        seasonListRecyclerView.setAdapter(seasonAdapter);
        // Assumes at least one season and always loads the first season's episodes; other seasons
        // are requested through requestEpisodeContent.
        requestEpisodeContent(seasonList.get(0).getId() + "");
    }

    /**
     * Scans the web streams in order and stops at the first one whose DRM type is "widevine-dash",
     * ignoring case. Streams with no DRM block are skipped. The found stream only decides between
     * opening the player with the usual arguments and showing a "not available" toast.
     */
    @Override
    public void setStreamingDetail(Altvideo videoStreamDetail) {
        Web web = null;
        for (int i = 0; i < videoStreamDetail.getStreams().getWeb().size(); i++) {
            if (videoStreamDetail.getStreams().getWeb().get(i).getDrm() != null) {
                if (videoStreamDetail.getStreams().getWeb().get(i).getDrm().getType().equalsIgnoreCase("widevine-dash")) {
                    web = videoStreamDetail.getStreams().getWeb().get(i);
                    break;
                }
            }
        }

        if (web != null) {
            ExoplayerActivity.startActivity(MovieDetailsActivityBluTv.this, currentMovieBaseContentList, movieDetails, true, contentProviderId, episodeList, seasonList, episodeClickedPosition);
        } else {
            Toast.makeText(this, "Sorry! media not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plain BUY prompt using the details' notification message. The dialog cannot be cancelled by
     * back or an outside tap, so it closes only through its buttons. BUY logs the click, then buys
     * à la carte when the flag is 1 and otherwise opens the data-pack flow.
     */
    public void showAlertMessage(final MovieDetails movieDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("BUY");
        builder.setMessage(movieDetails.getNotificationMessage());
        builder.setPositiveButton("BUY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                new AnalyticsTracker(MovieDetailsActivityBluTv.this).logSubscribeButtonClick();
                dialog.dismiss();
                if (movieDetails.getIsAlaCart() == 1) {
                    buyAlaCartMovie();
                } else {
                    requestDataPack();
                }
            }
        });

        builder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * No-op view callback; the details spinner is shown directly by onCreate and
     * loadAnotherMovieDetails.
     */
    @Override
    public void showProgress() {
    }
}
