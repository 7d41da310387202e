/*
 * Shows a TV show or original series: a header from the ContentData passed in the intent, a paged
 * episode list, and for some originals full details with a play button. onCreate binds the views,
 * installs the scroll listener, fills the header or requests details, then loads episode page 1.
 * Later pages load when the scroll view reaches its bottom, and setErosTvShow and onError settle
 * the shared currentPage, isLoading and isLastPage state. Playing checks login-skip and
 * subscription, then offers a direct purchase or a data pack.
 */
package com.evbedor.otv.movie.eros.tvshow;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.adapters.eros.ErosEpisodeAdapter;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.MovieApiInterface;
import com.evbedor.otv.movie.MovieDetailsPresenterImpl;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.pojo.eros.ContentData;
import com.evbedor.otv.pojo.eros.ErosEpisodeTvShow;
import com.evbedor.otv.pojo.eros.ErosTvShow;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RequestSigner;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.Util;

import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;
import e.e.api.ApiService;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErosTvShowDetailsActivity extends AppCompatActivity implements ErosTvShowInterface.erosTvShowView, ApiService.TokenRefreshListener,
        MovieApiInterface.MovieDetailsView, PackageApi.DataPackageView {
    public static final int PAGE_START = 1;
    /**
     * Intent extra key under which startActivity stores the ContentData that onCreate reads back.
     */
    public static String DATA = "DATA";
    @BindView(R.id.erosEpisodeRecyclerView)
    RecyclerView erosEpisodeRecyclerView;
    @BindView(R.id.tv_show_title)
    TextView tvShowTitle;
    @BindView(R.id.tv_show_date)
    TextView tvShowDate;
    @BindView(R.id.tv_show_description)
    TextView tvShowDescription;
    @BindView(R.id.cover_image_view)
    ImageView coverImageView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.constraintLayoutFirst)
    ConstraintLayout constraintLayoutFirst;
    @BindView(R.id.constraintLayoutSecond)
    ConstraintLayout constraintLayoutSecond;
    @BindView(R.id.tv_show_title_first)
    TextView tvShowTitleFirst;
    @BindView(R.id.tv_show_date_first)
    TextView tvShowDateFirst;
    @BindView(R.id.tv_show_description_first)
    TextView tvShowDescriptionFirst;
    @BindView(R.id.cover_image_view_first)
    ImageView coverImageViewFirst;
    @BindView(R.id.play_content_btn)
    ImageView playContentBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Item passed in through the intent; its type, 'TV SHOWS' or 'ORIGINAL', selects the episode
     * URL and the header layout.
     */
    ContentData erosData;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    /**
     * Set only by setMovieDetails; playContent and buyAlaCartMovie read it, and the play button
     * that leads to them becomes visible in that same method.
     */
    MovieDetails contentDetails;
    MovieCommonObject movieCommonObject;
    private int totalPage = 1;
    /**
     * True while a next-page request is in flight, so more scrolling doesn't request again;
     * onError also uses it to tell a failed page from other errors.
     */
    private boolean isLoading = false;
    /**
     * Set once currentPage reaches totalPage, which stops further page loads.
     */
    private boolean isLastPage = false;
    /**
     * Page most recently requested; advanced before a scroll-triggered load and moved back if that
     * load fails.
     */
    private int currentPage = PAGE_START;
    private SharedPreferences preferences;
    int itemCount = 0;
    ProgressDialog progressDialog;
    private ErosEpisodeAdapter mAdapter;
    LinearLayoutManager mLayoutManager;


    /**
     * Builds the episode-page URL from erosData and currentPage and asks a fresh presenter for it;
     * the result comes back through setErosTvShow or onError.
     */
    private void getTVShowContents() {
        String url = "";
        String finalUrl = "";
        // The item type picks the URL template; for any other type finalUrl stays empty and the
        // replacements below change nothing.
        if (erosData.getType().equalsIgnoreCase("TV SHOWS")) {
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.eros_tvshow_episodes), this);

            finalUrl = url;
        }
        if (erosData.getType().equalsIgnoreCase("ORIGINAL")) {
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.eros_original_episodes), this);

            finalUrl = url;
        }

        // Fills the {id} and {currentPage} placeholders, e.g. id 57 on page 2 puts '57' and '2' in
        // their places.
        finalUrl = finalUrl.replace("{" + "id" + "}", erosData.getId() + "");
        finalUrl = finalUrl.replace("{" + "currentPage" + "}", currentPage + "");

        ErosTvShowPresenterImpl presenter = new ErosTvShowPresenterImpl(this, this);
        presenter.getErosTvShow(finalUrl);
    }


    /**
     * If no dialog was ever shown, progressDialog is null; that and any other exception is
     * silently ignored.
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
     * Writes the same title, description and cover into both header layouts, so whichever one
     * onCreate leaves visible is filled, and hides the inline progress bar.
     */
    private void setHeaderData(ContentData erosData) {
        llProgressBar.setVisibility(View.GONE);
        tvShowTitle.setText(erosData.getTitle());
        tvShowDescription.setText(erosData.getDescription());
        // The last argument is the image cache duration, 1000*60*5 = 300000 ms, i.e. five minutes.
        UrlImageViewHelper.setUrlDrawable(coverImageView, erosData.getImage(), R.drawable.movie_default, 1000 * 60 * 5);

        tvShowTitleFirst.setText(erosData.getTitle());
        tvShowDescriptionFirst.setText(erosData.getDescription());
        UrlImageViewHelper.setUrlDrawable(coverImageViewFirst, erosData.getImage(), R.drawable.movie_default, 1000 * 60 * 5);
    }


    /**
     * Creates a new dialog on each call and drops the reference to any earlier one; if showing it
     * fails, that is ignored.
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
     * ContentData travels as a Serializable extra, which onCreate reads back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, ContentData erosData) {
        Intent intent = new Intent(context, ErosTvShowDetailsActivity.class);
        intent.putExtra(DATA, erosData);
        context.startActivity(intent);
    }

    /**
     * Buys the current item outright; it needs contentDetails from setMovieDetails and the MSISDN
     * saved in preferences, which becomes an empty string if missing.
     */
    public void buyAlaCartMovie() {
        showProgressDialog("Sending purchase request....");
        String url = UrlUtil.getLiveUrl(this, R.string.subscribe_movie);
        url = UrlUtil.buildUrlWithAuth(url, this);
        // Fills {msisdn}, then {imei} from the device id, then {movieID} from contentDetails into
        // the authenticated subscribe URL.
        String finalUrl = url.replace("{msisdn}", preferences.getString("MSISDN", ""));
        finalUrl = finalUrl.replace("{imei}", RequestSigner.getDeviceId(this));
        finalUrl = finalUrl.replace("{movieID}", contentDetails.getId() + "");
        DebugLog.logTagged("movie purchase", finalUrl);
        PackageApi packageApi = new ApiClient(this).getRetrofit().create(PackageApi.class);
        packageApi.getProductPurchase(finalUrl).enqueue(new Callback<ProductPurchase>() {
            // Only timeouts and refused connections get a dialog; any other failure just closes
            // the progress dialog.
            @Override
            public void onFailure(Call<ProductPurchase> call, Throwable e) {
                hideProgressDialog();
                if (e instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(ErosTvShowDetailsActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (e instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(ErosTvShowDetailsActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<ProductPurchase> call, Response<ProductPurchase> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {

                    // A 2xx reply still carries a success flag; when it is false, the server
                    // message is shown instead of starting playback.
                    if (response.body().getSuccess()) {
                        Toast.makeText(ErosTvShowDetailsActivity.this, response.body().getMessage() + "", Toast.LENGTH_LONG).show();

                        // After a successful purchase, playback starts with contentDetails.
                        ExoplayerActivity.startActivity(ErosTvShowDetailsActivity.this,
                                movieCommonObject, contentDetails, true, "eros",
                                null, null, 0);
                    } else {
                        PurchaseDialogs.showMessageDialog(ErosTvShowDetailsActivity.this, response.body().getMessage());
                    }
                } else {
                    // session no longer valid: clear stored data and go back to the dashboard
                    if (response.raw().code() == 498) {
                        Util.clearPreferences(ErosTvShowDetailsActivity.this);
                        Intent intent = new Intent(ErosTvShowDetailsActivity.this, DashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // The error body is parsed with Gson as a ProductPurchase so that its
                        // message can be shown.
                        ProductPurchase purchaseResponse = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ProductPurchase.class);
                        PurchaseDialogs.showMessageDialog(ErosTvShowDetailsActivity.this, purchaseResponse.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Requests full details for an item id with provider 'eros'; this activity is passed as the
     * MovieDetailsView, so results come back through setMovieDetails.
     */
    public void getContentDetails(int id) {
        String url = UrlUtil.getLiveUrl(this, R.string.movie_description);
        url = UrlUtil.buildUrlWithAuth(url, this);
        url = url.replace("{contentProviderId}", "eros");
        url = url.replace("{id}", id + "");
        MovieDetailsPresenterImpl presenter = new MovieDetailsPresenterImpl(ErosTvShowDetailsActivity.this, this);
        presenter.getMovieDetails(url);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eros_tv_show_details);
        // Binding must happen after setContentView and before any bound view is touched below.
        ButterKnife.bind(this);
        llProgressBar.setVisibility(View.VISIBLE);

        preferences = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);
        playContentBtn.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("TV Series Detail");
        erosData = (ContentData) getIntent().getSerializableExtra(DATA);

        mLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        erosEpisodeRecyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, so paging is
        // detected from its scroll position and not from the RecyclerView's.
        erosEpisodeRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ErosEpisodeAdapter(this, new ArrayList<>());
        erosEpisodeRecyclerView.setAdapter(mAdapter);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // load the next page once the list has been scrolled down to its end

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY is at least the content height minus the
                    // viewport height, and only while scrolling down; e.g. 3000 px of content in a
                    // 1000 px view triggers from scrollY 2000.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                        if (!isLoading && !isLastPage) {
                            // Loads only when the last adapter item is on screen: with 10 items,
                            // first visible at 6 and 4 visible, 6 + 4 >= 10 passes.
                            if ((visibleItemCount + firstVisibleItemPosition)
                                    >= totalItemCount) {
                                // isLoading is set and currentPage advanced before the request, so
                                // repeated scroll events don't fetch the same page twice.
                                isLoading = true;
                                currentPage += 1;
                                getTVShowContents();
                            }
                        }

                    }
                }
            }
        });


        // The second layout is the default; only an ORIGINAL with showDetails switches to the
        // first.
        constraintLayoutFirst.setVisibility(View.GONE);
        constraintLayoutSecond.setVisibility(View.VISIBLE);

        // A TV show only gets the header from the intent data; the play button stays hidden
        // because no details are loaded.
        if (erosData.getType().equalsIgnoreCase("TV SHOWS")) {
            setHeaderData(erosData);

        }

        if (erosData.getType().equalsIgnoreCase("ORIGINAL")) {
            // An ORIGINAL either shows the intent data in the first layout, again without a play
            // button, or fetches full details that fill the second layout and reveal the button.
            if (erosData.getShowDetails()) {
                setHeaderData(erosData);
                getSupportActionBar().setTitle(erosData.getTitle());
                constraintLayoutFirst.setVisibility(View.VISIBLE);
                constraintLayoutSecond.setVisibility(View.GONE);
            } else {
                getContentDetails(erosData.getId());
            }
        }


        // Episode page 1 is requested in every case, independently of any details request.
        getTVShowContents();
    }

    @Override
    public void onError(String error) {
        // Only a failed page load is undone: currentPage goes back, e.g. from 3 to 2, so the next
        // scroll to the bottom asks for page 3 again; other errors are not shown.
        if (isLoading) {
            isLoading = false;
            currentPage -= 1;
            Toast.makeText(this, error + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTokenRefresh() {
        getTVShowContents();
    }

    @OnClick(R.id.play_content_btn)
    public void playContent() {

        // Users who skipped login are asked to log in: Login clears stored preferences and
        // restarts the dashboard as a fresh task, while Maybe Later closes this screen.
        if (preferences.getBoolean("LOGIN_SKIP", false) == true) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("Continue?");
            builder.setMessage("In order to continue please login.");
            builder.setCancelable(false);

            builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    Util.clearPreferences(ErosTvShowDetailsActivity.this);
                    Intent intent = new Intent(ErosTvShowDetailsActivity.this, DashBoardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("Maybe Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                    dialog.dismiss();
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
        } else {
            // A flag of 0 leads to the purchase offer; any other value starts playback directly.
            if (contentDetails.getIsSubscriptionValid() == 0) {
                showAlertMessage(contentDetails);
            } else {
                ExoplayerActivity.startActivity(ErosTvShowDetailsActivity.this, movieCommonObject, contentDetails,
                        true, "eros", null, null, 0);
            }
        }
    }

    @Override
    public void recallToken() {
        TokenRefresher tokenRefresher = new TokenRefresher(this, this);
        tokenRefresher.refreshToken();
    }


    public void requestDataPack() {
        String url = UrlUtil.getLiveUrl(this, R.string.third_party_product);
        url = UrlUtil.buildUrlWithAuth(url, this);
        url = url.replace("{contentProviderId}", "eros");
        DataPackagePresenter dataPackagePresenter = new DataPackagePresenter(this, this);
        dataPackagePresenter.loadDataPackage(url);
    }


    @Override
    public void setDataPackage(DataPackage dataPackage) {
        // A pack with an image link is shown as an image; otherwise the packs are shown as a list
        // for provider 'eros'.
        if (dataPackage.getImage_link() != null) {
            PurchaseDialogs.showDataPackImage(this, dataPackage);
        } else {
            PurchaseDialogs.showDataPackList(this, dataPackage, true, "eros", "");
        }
    }

    @Override
    public void setErosTvShow(ErosEpisodeTvShow erosEpisodeTvShow) {
        itemCount++;

        List<ErosTvShow> shows = erosEpisodeTvShow.getData();
        totalPage = erosEpisodeTvShow.getLastPage();
        // The first page has no footer to remove, because footers are only added after a page
        // arrives.
        if (currentPage != PAGE_START) mAdapter.removeFooter();
        mAdapter.addShows(shows);

        if (currentPage < totalPage) mAdapter.addFooter();
        else isLastPage = true;
        // Clearing isLoading last is what re-enables scroll-triggered loads.
        isLoading = false;

    }

    @Override
    public void setMovieDetails(MovieDetails contentDetails) {
        llProgressBar.setVisibility(View.GONE);
        constraintLayoutFirst.setVisibility(View.GONE);
        constraintLayoutSecond.setVisibility(View.VISIBLE);
        this.contentDetails = contentDetails;
        movieCommonObject = new MovieCommonObject(contentDetails.getId(), contentDetails.getName(),
                "tvshow", contentDetails.getImage());

        playContentBtn.setVisibility(View.VISIBLE);
        tvShowTitle.setText(contentDetails.getName());
        tvShowDate.setText(contentDetails.getDuration());
        tvShowDescription.setText(contentDetails.getDescription());
        UrlImageViewHelper.setUrlDrawable(coverImageView, contentDetails.getImage(), R.drawable.movie_default, 1000 * 60 * 5);

        getSupportActionBar().setTitle(contentDetails.getName());

        nestedScrollView.fullScroll(33);
        // Returns the scroll view to the top so the refreshed header is in view.
        nestedScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void showProgress() {

    }

    /**
     * Offers a purchase using the server's notification text; since it isn't cancelable, the
     * dialog closes only through a button.
     */
    public void showAlertMessage(MovieDetails contentDetails) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("BUY");
        builder.setMessage(contentDetails.getNotificationMessage());
        builder.setPositiveButton("BUY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // An isAlaCart value of 1 buys this item directly; any other value opens the
                // data-pack choice instead.
                if (contentDetails.getIsAlaCart() == 1) {
                    buyAlaCartMovie();
                } else {
                    requestDataPack();
                }
            }
        });
        builder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
