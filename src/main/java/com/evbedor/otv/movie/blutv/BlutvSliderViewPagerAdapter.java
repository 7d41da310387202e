/*
 * Drives a swipeable slider of content items and, from its play button, gates playback behind
 * login and subscription checks. Each page gets an image, a title and a layout chosen by item
 * type, and tapping play records the item in currentMovieBaseContentList before requesting its
 * details. The details response either starts the player or shows a buy dialog, which leads to a
 * direct purchase call or to a data package list. Token refresh retries the same detail request
 * through onTokenRefresh. The preferences field is set only in instantiateItem and movieDetails
 * only in showAlertMessage, so the later steps rely on those having run first.
 */
package com.evbedor.otv.movie.blutv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.MovieApiInterface;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsPresenterImpl;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.pojo.Product;
import com.evbedor.otv.pojo.ProductNew;
import com.evbedor.otv.pojo.alt.Datum;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RequestSigner;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import e.e.api.ApiService;
import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements three callback interfaces so that the movie detail presenter, the package presenter
 * and the token refresher all report back into this one adapter.
 */
public class BlutvSliderViewPagerAdapter extends PagerAdapter implements MovieApiInterface.MovieDetailsView, ApiService.TokenRefreshListener, PackageApi.DataPackageView {


    ArrayList<Datum> datumList;
    Context context;
    /**
     * Substituted into every request URL and also compared in instantiateItem to choose the play
     * button background.
     */
    String contentProviderId;
    /**
     * Overwritten on each play tap and read later by runClickEventCheck and setMovieDetails, so a
     * response is always applied to the most recently tapped page.
     */
    MovieCommonObject currentMovieBaseContentList;
    /**
     * Assigned only in showAlertMessage; purchaseMovie reads its id, so a purchase can only follow
     * the buy dialog.
     */
    MovieDetails movieDetails;
    /**
     * Built once in the constructor in the same order as datumList, so a page position indexes
     * both lists alike.
     */
    private List<MovieCommonObject> movieCommonObjectList;
    /**
     * Replaced by every showProgressDialog call, so hideProgressDialog can only dismiss the most
     * recent one.
     */
    ProgressDialog progressDialog;
    /**
     * Null until the first page is instantiated; every method that reads it is reached from a
     * page's click handlers.
     */
    private SharedPreferences preferences;


    /**
     * Copies id, title, type and image of each datum into a MovieCommonObject, keeping the list
     * index equal to the datum index.
     */
    public BlutvSliderViewPagerAdapter(Context context, ArrayList<Datum> datumList, String contentProviderId) {
        this.datumList = datumList;
        this.context = context;
        this.contentProviderId = contentProviderId;

        movieCommonObjectList = new ArrayList<>();
        for (int i=0; i < datumList.size(); i++) {
            movieCommonObjectList.add(new MovieCommonObject(datumList.get(i).getId(),
                    datumList.get(i).getTitle(),
                    datumList.get(i).getType(),
                    datumList.get(i).getImage()));
        }


    }

    @Override
    public int getCount() {
        return datumList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated view returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    /**
     * A fresh presenter per request, with this adapter as its view, so results return through
     * setMovieDetails, showProgress, hideProgress and recallToken.
     */
    private void fetchMovieDetail(String url) {
        MovieDetailsPresenterImpl movieDetailsPresenter = new MovieDetailsPresenterImpl(this, context);
        movieDetailsPresenter.getMovieDetails(url);


    }

    /**
     * Fills the {contentProviderId} placeholder; the loaded package arrives in setDataPackage.
     */
    public void requestDataPack() {
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.third_party_product), context).replace("{contentProviderId}", contentProviderId);
        DataPackagePresenter dataPackagePresenter = new DataPackagePresenter(this, context);
        dataPackagePresenter.loadDataPackage(url);
    }

    /**
     * The catch also absorbs the NullPointerException raised when no dialog has been shown yet and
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

    private void purchaseMovie() {

        showProgressDialog("Sending purchase request....");
        String baseUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.subscribe_movie), context);

        // The {msisdn} value falls back to an empty string when no MSISDN is stored; {movieID}
        // comes from the details saved by showAlertMessage.
        String url = baseUrl.replace("{msisdn}", preferences.getString("MSISDN", "")).replace("{imei}", RequestSigner.getDeviceId(context));
        url = url.replace("{movieID}", movieDetails.getId() + "");


        PackageApi apiService =
                new ApiClient(context).getRetrofit().create(PackageApi.class);

        Call<ProductNew> call = apiService.getProductNew(url);

        DebugLog.logResponse(call);
        call.enqueue(new Callback<ProductNew>() {
            @Override
            public void onResponse(Call<ProductNew> call, Response<ProductNew> response) {
                if (response.isSuccessful()) {

                    hideProgressDialog();

                    AnalyticsTracker analyticsTracker = new AnalyticsTracker(context);
                    analyticsTracker.logSubscriptionSuccessful("alaCart");

                    // A null pin code gives a toast with the message, true opens the OTP dialog
                    // with the payment id and user token, and false shows a notice with the error
                    // message.
                    if (response.body().getPinCode() != null) {

                        if (response.body().getPinCode()) {
                            PurchaseDialogs.showOtpDialog(context, 0, response.body().getPaymentId(), preferences.getString("USER_TOKEN", ""));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Notice");
                            builder.setMessage("" + response.body().getErrorMessage());
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }

                            });
                            AlertDialog dialog = builder.create();

                            dialog.show();
                        }
                    } else {
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }


                } else {

                    hideProgressDialog();

                    // Status 498 clears the stored preferences and opens the dashboard; any other
                    // error body is parsed as a Product to show its message.
                    if (response.raw().code() == 498) {
                        Util.clearPreferences(context);

                        Intent intent = new Intent(context, DashBoardActivity.class);
                        context.startActivity(intent);
                    } else {

                        Product product = new Gson().fromJson(response.errorBody().charStream(), Product.class);

                        PurchaseDialogs.showMessageDialog(context, product.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductNew> call, Throwable t) {
                hideProgressDialog();

                // Only timeouts and refused connections get a dialog; any other failure just hides
                // the progress dialog.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });

    }

    @Override
    public void onError(String error) {
    }

    /**
     * TokenRefresher calls back onTokenRefresh, which re-runs runClickEventCheck for the same
     * current item, retrying the detail request.
     */
    private void refreshToken() {
        hideProgressDialog();
        TokenRefresher tokenRefresher = new TokenRefresher(context, this);
        tokenRefresher.refreshToken();
    }

    @Override
    public void onTokenRefresh() {
        runClickEventCheck();
    }

    @Override
    public void recallToken() {
        refreshToken();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }


    /**
     * Users who skipped login get the login alert and no request; otherwise the
     * {contentProviderId} and {id} placeholders are filled from the tapped item.
     */
    private void runClickEventCheck() {
        if (preferences.getBoolean("LOGIN_SKIP", false)) {
            PurchaseDialogs.showLoginAlert(context);
        } else {
            String baseUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.movie_description), context);
            String url = baseUrl.replace("{contentProviderId}", contentProviderId + "").replace("{id}", currentMovieBaseContentList.getId() + "");

            fetchMovieDetail(url);
        }

    }

    /**
     * Casting context to Activity means the adapter must be built with an Activity context.
     */
    @Override
    public void setMovieDetails(MovieDetails movieDetails) {

        if (preferences.getBoolean("LOGIN_SKIP", false)) {

            ExoplayerActivity.startActivity((Activity) context, currentMovieBaseContentList, movieDetails, Boolean.FALSE, contentProviderId, null, null, 0);

        } else {


            // A subscription flag of 0 leads to the buy dialog; any other value starts the player
            // with the flag TRUE.
            if (movieDetails.getIsSubscriptionValid() == 0) {
                showAlertMessage(movieDetails);
            } else {
                ExoplayerActivity.startActivity((Activity) context, currentMovieBaseContentList, movieDetails, Boolean.TRUE, contentProviderId, null, null, 0);

            }
        }

    }

    @Override
    public void showProgress() {


        showProgressDialog("Loading....");

    }

    /**
     * Showing is wrapped because it can throw when the context has no active window; the dialog is
     * then simply not shown.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void setDataPackage(DataPackage dataPackage) {
        PurchaseDialogs.showDataPackList(context, dataPackage, true, contentProviderId, "");
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Reloaded on every page; the preference file is the same each time.
        preferences = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);


        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.blutv_slider, container, false);

        ImageView sliderImage = view.findViewById(R.id.slider_image);
        TextView sliderName = view.findViewById(R.id.slider_name);
        TextView play_txt = view.findViewById(R.id.play_txt);
        ImageView info_img = view.findViewById(R.id.info_img);
        ImageView info_img1 = view.findViewById(R.id.info_img1);

        ConstraintLayout top_layout = view.findViewById(R.id.top_layout);
        ConstraintLayout bottom_layout = view.findViewById(R.id.bottom_layout);

        // The two matching providers, compared case-insensitively, get an alternate play button
        // background.
        if(contentProviderId.equalsIgnoreCase("shoof/docubay")||contentProviderId.equalsIgnoreCase("shoof/simplysouth")){
            play_txt.setBackgroundResource(R.drawable.docubay_play);
        }



        Datum sliderItem = datumList.get(position);
        sliderName.setText(sliderItem.getTitle());
        // Type "movie" in any case reveals the top layout, and every other type reveals the bottom
        // layout.
        if (movieCommonObjectList.get(position).getMovieType().equalsIgnoreCase("movie")) {
            top_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);

        }

        // The placeholder shows while loading, and the last argument is a cache duration in
        // milliseconds: 300000 ms is five minutes.
        UrlImageViewHelper.setUrlDrawable(sliderImage, sliderItem.getImage(), R.drawable.default_placeholder, 300000L);
        // PagerAdapter expects the view to be added to the container here; destroyItem removes it
        // again.
        container.addView(view);
        play_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is captured per page, so tapping page 2 sets index 2 of the list before
                // the check runs.
                currentMovieBaseContentList = movieCommonObjectList.get(position);
                runClickEventCheck();
            }
        });

        info_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both info buttons open the details screen with the full list plus the tapped
                // item.
                MovieDetailsActivityBluTv.startActivity(context, contentProviderId, movieCommonObjectList, movieCommonObjectList.get(position));
            }
        });

        info_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MovieDetailsActivityBluTv.startActivity(context, contentProviderId, movieCommonObjectList, movieCommonObjectList.get(position));
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void showAlertMessage(MovieDetails movieDetails) {

        // Saved for purchaseMovie, which runs after the BUY click and needs the movie id.
        this.movieDetails = movieDetails;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("BUY");
        builder.setMessage(movieDetails.getNotificationMessage());
        builder.setPositiveButton("BUY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                AnalyticsTracker analyticsTracker = new AnalyticsTracker(context);

                analyticsTracker.logSubscribeButtonClick();


                dialogInterface.dismiss();

                // An a la carte value of 1 buys the single movie directly; any other value shows
                // the provider's data packages.
                if (movieDetails.getIsAlaCart() == 1) {
                    purchaseMovie();
                } else {
                    requestDataPack();
                }


            }

        });

        builder.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();

        // Not cancelable, so the dialog closes only through BUY or LATER.
        dialog.setCancelable(false);
        dialog.show();
    }

}
