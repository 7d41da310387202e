/*
 * Shows the details of one pay-per-view movie and lets the user play it, or buy it first. onCreate
 * reads the movie id from the launching intent and asks the presenter to load the details.
 * showMovieDetails stores the result in movieDetails and fills the header, the director and cast
 * lists, and the trailers. The play button shows a login prompt when login was skipped, opens a
 * buy dialog when subscriptionValid is 0, and otherwise starts the player. A confirmed purchase
 * goes through the presenter, and onPurchaseSuccess then marks the movie as bought and starts
 * playback. An expired session triggers a token refresh, whose listener reloads the movie.
 */
package com.evbedor.otv.ppv.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.blutv.BluTvTrailerAdapter;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.ppv.adapters.ItemAdapter;
import com.evbedor.otv.ppv.model.PpvItem;
import com.evbedor.otv.ppv.model.PpvMovieDetails;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import e.e.api.ApiService;

import java.util.List;

public class PPVMovieDetailActivity extends MvpActivity<MovieDetailView, MovieDetailPresenter> implements MovieDetailView, ApiService.TokenRefreshListener, BluTvTrailerAdapter.OnTrailerItemListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.trailer_recyclerView)
    RecyclerView trailerRecyclerView;

    @BindView(R.id.starring_recycler_view)
    RecyclerView starringRecyclerView;

    @BindView(R.id.director_recycler_view)
    RecyclerView directorRecyclerView;

    @BindView(R.id.movie_image_view)
    ImageView movieImage;

    @BindView(R.id.movie_name_text_view)
    TextView movieName;

    @BindView(R.id.genre_length_text_view)
    TextView movieGenreLength;

    @BindView(R.id.movie_price_text_view)
    TextView moviePrice;

    @BindView(R.id.movie_description_text_view)
    TextView movieDescription;
    @BindView(R.id.btn_play_now)
    Button btnPlayNow;


    /**
     * Set from the "movie_id" extra. It is -1 when other extras exist but not this one, and null
     * when the intent has no extras; loadMovie skips both cases.
     */
    Integer movieId;
    /**
     * Null until showMovieDetails stores a loaded result, and onPlayNowClicked ignores taps until
     * then. onPurchaseSuccess updates it in place.
     */
    PpvMovieDetails movieDetails;
    /**
     * Opened in onCreate. It supplies the login-skip flag and the user token for the purchase URL.
     */
    private SharedPreferences prefs;

    /**
     * Copies the fields the player needs into a MovieDetails for ExoplayerActivity. Timeout is
     * forced to 0, and the image, genres, directors and cast are not copied.
     */
    private MovieDetails toMovieDetails(PpvMovieDetails ppvMovieDetails) {
        MovieDetails oldMovieDetails = new MovieDetails();
        oldMovieDetails.setId(ppvMovieDetails.getMovieId());
        oldMovieDetails.setName(ppvMovieDetails.getMovieName());
        oldMovieDetails.setReleasedDate(ppvMovieDetails.getReleasedDate());
        oldMovieDetails.setDescription(ppvMovieDetails.getDescription());
        oldMovieDetails.setPrice(ppvMovieDetails.getPrice());
        oldMovieDetails.setDuration(ppvMovieDetails.getDuration());
        oldMovieDetails.setTrailers(ppvMovieDetails.getTrailers());
        oldMovieDetails.setTimeout(0);
        oldMovieDetails.setNotificationMessage(ppvMovieDetails.getNotificationMessage());
        oldMovieDetails.setIsSubscriptionValid(ppvMovieDetails.getSubscriptionValid());

        return oldMovieDetails;
    }

    private void loadMovie() {
        // Skips the request when there is no presenter or no usable id. movieId is compared with
        // -1 only after the null check, because that comparison unboxes it.
        if (presenter != null && movieId != null && movieId != -1) {
            String url = UrlUtil.getLiveUrl(this, R.string.premium_movie_detail);
            // The placeholder is replaced after the auth parameters are added. For example, an id
            // of 42 turns "{movie_id}" in the built URL into "42".
            url = UrlUtil.buildUrlWithAuth(url, this).replace("{movie_id}", movieId + "");
            presenter.loadMovieDetails(url);
        }
    }

    /**
     * The click listener is attached to btn_play_now by PPVMovieDetailActivity_ViewBinding.
     */
    @OnClick
    void onPlayNowClicked() {
        // When login was skipped, the user gets a login prompt instead of playing or buying.
        // isFinishing keeps the dialog from being shown on an activity that is closing.
        boolean isSkipLogin = prefs.getBoolean("LOGIN_SKIP", false);
        if (isSkipLogin && !isFinishing()) {
            PurchaseDialogs.showLoginAlert(this);
            return;
        }
        // details not loaded yet
        if (movieDetails == null) {
            return;
        }
        // A value of 0 means the movie has not been bought yet, and any other value starts the
        // player directly.
        if (movieDetails.getSubscriptionValid() == 0) {
            //show buy dialog
            showBuyDialog(movieDetails);
        } else {
            ExoplayerActivity.startActivity(this, null, toMovieDetails(movieDetails),
                    true, "premium", null, null, 0);
        }
    }


    /**
     * Runs from the dialog's BUY button. It logs the tap, closes the dialog, builds the purchase
     * URL from the saved user token and the movie id, and hands it to the presenter. The result
     * comes back in onPurchaseSuccess or onError.
     */
    private void onBuyConfirmed(PpvMovieDetails detail, DialogInterface dialog, int which) {
        new AnalyticsTracker(this).logSubscribeButtonClick();
        dialog.dismiss();
        String url = UrlUtil.getLiveUrl(this, R.string.buy_premium_movie);
        url = UrlUtil.buildUrlWithAuth(url, this)
                .replace("{token}", prefs.getString("USER_TOKEN", ""))
                .replace("{movie_id}", detail.getMovieId() + "");
        presenter.purchaseMovie(url);
    }

    /**
     * Used for the director, cast and trailer lists, each of which scrolls horizontally.
     */
    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * An empty list leaves the RecyclerView without an adapter, so that section shows nothing.
     */
    private void showItemList(List<PpvItem> data, RecyclerView recyclerView) {
        if (!data.isEmpty()) {
            ItemAdapter adapter = new ItemAdapter(data, this);
            setupRecyclerView(recyclerView, adapter);
        }
    }

    @Override
    public MovieDetailPresenter createPresenter() {
        return new MovieDetailPresenter(this);
    }

    @Override
    public void navigateToDashboard() {
        Util.clearPreferences(this);
        Intent intent = new Intent(this, DashBoardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMovieDetails(PpvMovieDetails detail) {
        // A null result is ignored. movieDetails keeps its old value, so Play stays inactive if
        // nothing had loaded before.
        if (detail != null) {
            this.movieDetails = detail;
            UrlImageViewHelper.setUrlDrawable(movieImage, detail.getImage(), R.drawable.default_placeholder, 1000 * 60 * 5);
            movieName.setText(detail.getMovieName());
            // For example, genres "Drama" and duration "2h" are shown as "Drama | 2h".
            movieGenreLength.setText(detail.getGenres() + " | " + detail.getDuration());
            // The price is shown after a fixed prefix, so a price of 25 is shown as "QAR 25".
            moviePrice.setText("QAR " + detail.getPrice());
            movieDescription.setText(detail.getDescription());

            showItemList(detail.getDirectors(), directorRecyclerView);
            showItemList(detail.getStarrings(), starringRecyclerView);

            if (!detail.getTrailers().isEmpty()) {

                // This activity is also the trailer click listener, so taps arrive in
                // onTrailerItemClick.
                BluTvTrailerAdapter trailerAdapter = new BluTvTrailerAdapter(this, detail.getTrailers(), this);
                setupRecyclerView(trailerRecyclerView, trailerAdapter);

            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose BUY or LATER. Its text is the
     * movie's notification message.
     */
    public void showBuyDialog(PpvMovieDetails movieDetails) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle("BUY")
                .setMessage(movieDetails.getNotificationMessage())
                .setPositiveButton("BUY", (dialog, which) -> onBuyConfirmed(movieDetails, dialog, which))
                .setNegativeButton("LATER", (dialog, which) -> dialog.dismiss());

        Dialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showSessionExpired() {
        // When the refresh finishes, this activity's onTokenRefresh runs and repeats only the
        // detail load.
        TokenRefresher refresher = new TokenRefresher(this, this);
        refresher.refreshToken();
    }

    @Override
    public void showMessage(String message) {
        PurchaseDialogs.showMessageDialog(this, message);
    }

    @Override
    public void onPurchaseSuccess(ProductPurchase message) {
        // Marks the movie as bought locally, so later Play taps go straight to the player without
        // reloading the details.
        movieDetails.setSubscriptionValid(1);
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // toast.
        Toast.makeText(this, message.getMessage() + "", Toast.LENGTH_LONG).show();
        ExoplayerActivity.startActivity(this, null, toMovieDetails(movieDetails),
                true, "premium", null, null, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after the layout is set, and every @BindView field is null before
        // this call.
        setContentView(R.layout.activity_theatre_movie_detail);
        ButterKnife.bind(this);
        prefs = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without extras, movieId stays null and loadMovie does nothing, so the screen stays
        // empty.
        if (getIntent().getExtras() != null) {
            movieId = getIntent().getIntExtra("movie_id", -1);
        }
        loadMovie();
    }

    @Override
    public void onError(String error) {
        DebugLog.logMessage(error);
        PurchaseDialogs.showMessageDialog(this, error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTokenRefresh() {
        // Called by the TokenRefresher created in showSessionExpired. It repeats the detail load
        // with the fresh token.
        loadMovie();
    }

    @Override
    public void onTrailerItemClick(MovieDetails.Trailer trailer) {
        // A trailer plays from its own URL, without going through toMovieDetails.
        ExoplayerActivity.startActivity(this, trailer.getUrl(), "premium");
    }
}
