/*
 * Turns a promotional item into a Redirect and acts on its type: switching a tab, opening a link,
 * starting an activity, or fetching channel, package or subscription data. The class is its own
 * callback view for ChannelPresenter, DataPackagePresenter and SubscriptionPresenter, so their
 * results come back through showChannel, setDataPackage and onStatusLoaded. Movie details arrive
 * through setMovieDetails. The fields redirect, commonObject, movieDetails and bundlePack carry
 * state between these callbacks. resolveRedirect must run first because every later step reads
 * redirect. recallToken refreshes the token, and onTokenRefresh then replays the whole redirect
 * from openRedirect.
 */
package com.evbedor.otv.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.channel.ChannelPlayActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.evbedor.otv.home.ChannelPresenter;
import com.evbedor.otv.home.ChannelView;
import com.evbedor.otv.movie.MovieApiInterface;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.payment.TopUpActivityNew;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.BannerAd;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.Feature;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.pojo.Product;
import com.evbedor.otv.pojo.ProductNew;
import com.evbedor.otv.pojo.PromotionalBannersNew;
import com.evbedor.otv.pojo.Redirect;
import com.evbedor.otv.pojo.Sponsor;
import com.evbedor.otv.pojo.mcarbon.McarbonSubscriptionStatus;
import com.evbedor.otv.ppv.PPVMoviesActivity;

import com.google.gson.Gson;
import e.e.api.ApiService;
import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;
import subscription.SubscriptionApi;
import subscription.impl.SubscriptionPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * T is the raw content. resolveRedirect builds a Redirect only for BannerAd, Feature, Sponsor and
 * PromotionalBannersNew. Some branches cast context to MainActivity, so context must be one for
 * "fm", "mcarbon_games" and premium channels, or a ClassCastException follows.
 */
public class RedirectPresenter<T> implements
        MovieApiInterface.MovieDetailsView, PackageApi.DataPackageView,
        ApiService.TokenRefreshListener,
        ChannelView,
        SubscriptionApi.SubscriptionView {

    /**
     * Built in openRedirect for movie and series redirects, then passed to the details activity
     * and later to ExoplayerActivity.
     */
    private MovieCommonObject commonObject;
    private SharedPreferences prefs;
    /**
     * Replaced by every showProgressDialog call, so dismissProgress only reaches the most recently
     * created dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by showBuyDialog. requestAlaCartPurchase reads it for the movie id, so that call depends
     * on the buy dialog having run.
     */
    private MovieDetails movieDetails;
    private Redirect redirect;
    private Context context;
    private T content;
    /**
     * Tells setDataPackage whether the incoming package belongs to a bundle request, which needs
     * the bundle dialog rather than the list or image dialog.
     */
    private boolean bundlePack = false;

    public RedirectPresenter(Context context, T content) {
        this.content = content;
        this.context = context;
        // Supplies LOGIN_SKIP, MSISDN and USER_TOKEN to the steps below.
        prefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Any exception is swallowed, including the null dialog case when nothing has been shown yet,
     * so callbacks can call this unconditionally.
     */
    private void dismissProgress() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Types "fm" and "redirect" are handled before the login check, so users who skipped login can
     * still use them. Every other type needs a logged-in user.
     */
    private void openRedirect() {

        // Reset on every dispatch so that an earlier bundle_pack redirect cannot send a later
        // package response to the bundle dialog.
        bundlePack = false;

        // Both type and contentId must be non-null even for types that ignore contentId; otherwise
        // nothing happens at all.
        if (redirect.getType() != null && redirect.getContentId() != null) {
            if (redirect.getType().equalsIgnoreCase("fm")) {
                ((MainActivity) context).selectRadioTab();
            } else if (redirect.getType().equalsIgnoreCase("redirect") && redirect.getLink() != null && !redirect.getLink().equalsIgnoreCase("")) {
                // An empty or null link falls through to the else branch. No inner case matches
                // "redirect", so a logged-in user sees nothing and a skipped-login user sees the
                // login alert.
                AppHelper.openUrl(context, redirect.getLink());
            } else {
                // When login was skipped, every remaining type ends at the login alert.
                if (prefs.getBoolean("LOGIN_SKIP", false)) {

                    PurchaseDialogs.showLoginAlert(context);

                } else {

                    if (redirect.getType().equalsIgnoreCase("channel")) {

                        String urlWithMSISDN =
                                UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.channel_detail), context);
                        // The {channel_id} placeholder takes the content id. The loaded channel
                        // comes back through showChannel.
                        String requestUrl = urlWithMSISDN.replace("{channel_id}", redirect.getContentId());
                        new ChannelPresenter(this, context).loadChannel(requestUrl);

                    } else if (redirect.getType().equalsIgnoreCase("movie") || redirect.getType().equalsIgnoreCase("series")) {


                        // The content id must be numeric here; for example "42" parses, while
                        // "abc" throws NumberFormatException.
                        commonObject = new MovieCommonObject(
                                Integer.parseInt(redirect.getContentId()),
                                redirect.getNameOrTitle(),
                                redirect.getType(),
                                redirect.getImage());

                        // The content provider id picks the details screen: three providers open
                        // the BluTv variant, and any other value opens MovieDetailsActivityNew.
                        // The same value is passed as the type argument.
                        String type = redirect.getContentProviderId();
                        if (type.equalsIgnoreCase("shoof/blutv") ||
                                type.equalsIgnoreCase("shoof/docubay") ||
                                type.equalsIgnoreCase("shoof/simplysouth")) {
                            MovieDetailsActivityBluTv.startActivity(context, type, null, commonObject);
                        } else {
                            MovieDetailsActivityNew.startActivity(context, type, null, commonObject);
                        }


                    } else if (redirect.getType().equalsIgnoreCase("topup")) {

                        context.startActivity(new Intent(context, TopUpActivityNew.class));

                    } else if (redirect.getType().equalsIgnoreCase("utility_payment")) {
                        context.startActivity(new Intent(context, TestActivity.class));
                    } else if (redirect.getType().equalsIgnoreCase("fortune_wheel")) {

                        context.startActivity(new Intent(context, FortuneWheelActivity.class));

                    } else if (redirect.getType().equalsIgnoreCase("redeem")) {

                        PurchaseDialogs.showVoucherProviders(context, "");

                    } else if (redirect.getType().equalsIgnoreCase("theatrical")) {

                        context.startActivity(new Intent(context, PPVMoviesActivity.class));

                    } else if (redirect.getType().equalsIgnoreCase("bundle_pack")) {

                        // The flag is set before the request so that setDataPackage, which runs
                        // later, can see it.
                        bundlePack = true;
                        requestBundleProducts();

                    } else if (redirect.getType().equalsIgnoreCase("mcarbon_games")) {

                        ((MainActivity) context).bottomBar.selectTabAtPosition(2);

                    } else if (redirect.getType().equalsIgnoreCase("playzone")) {
                        // The result arrives in onStatusLoaded.
                        fetchMcarbonSubscriptionStatus();
                    }
                }
            }
        }
    }

    /**
     * Purchases the single movie held in movieDetails and reacts to the server's pin-code reply.
     */
    private void requestAlaCartPurchase() {

        // Every response and failure path below dismisses this dialog.
        showProgressDialog("Sending purchase request....");

        String urlWithMSISDN =
                UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.subscribe_movie), context);
        // MSISDN defaults to "" when it is not stored. The device id comes from RequestSigner,
        // which creates one on first use.
        String requestUrl =
                urlWithMSISDN
                        .replace("{msisdn}", prefs.getString("MSISDN", ""))
                        .replace("{imei}", RequestSigner.getDeviceId(context))
                        .replace("{movieID}", movieDetails.getId() + "");

        Call<ProductNew> call = new ApiClient(context).getRetrofit().create(PackageApi.class).getProductNew(requestUrl);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<ProductNew>() {
            @Override
            public void onResponse(Call<ProductNew> call, Response<ProductNew> response) {

                // A success with a null pinCode only toasts the message. True opens the OTP dialog
                // with the payment id and user token. False shows the error message in a notice.
                if (response.isSuccessful()) {

                    dismissProgress();

                    // Logged for every successful HTTP response, before the pin-code outcome is
                    // known.
                    new AnalyticsTracker(context).logSubscriptionSuccessful("alaCart");

                    if (response.body().getPinCode() != null) {

                        if (response.body().getPinCode()) {

                            PurchaseDialogs.showOtpDialog(context, 0, response.body().getPaymentId(), prefs.getString("USER_TOKEN", ""));

                        } else {

                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
                            alertDialog.setTitle("Notice");
                            // The "" prefix turns a null message into the text "null" instead of
                            // failing.
                            alertDialog.setMessage("" + response.body().getErrorMessage());
                            alertDialog.setCancelable(false);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            alertDialog.create().show();

                        }
                    } else {
                        Toast.makeText(context,
                                "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {

                    dismissProgress();

                    // Status 498 clears all stored preferences and returns to the dashboard.
                    if (response.raw().code() == 498) {

                        Util.clearPreferences(context);
                        Intent intent = new Intent(context, DashBoardActivity.class);
                        context.startActivity(intent);

                    } else {

                        Gson gson= new Gson();
                        // For any other error status, the error body is parsed as a Product only
                        // to obtain its message.
                        Product product = gson.fromJson(response.errorBody().charStream(), Product.class);

                        PurchaseDialogs.showMessageDialog(context, product.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductNew> call, Throwable t) {

                dismissProgress();

                // Only timeouts and connection failures show a dialog; any other failure just
                // dismisses the progress dialog.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    @Override
    public void setMovieDetails(final MovieDetails movieDetails) {

        // Renaming "movie" to "regular" makes requestProduct choose the regular product URL. The
        // change stays on redirect, so setDataPackage later sees "regular", not "movie".
        if (redirect.getType().equalsIgnoreCase("movie")) {
            redirect.setType("regular");
        }
        // Skipped-login users go straight to the player with the flag set to false. Logged-in
        // users are checked for a valid subscription first.
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
                ExoplayerActivity.startActivity(
                        (Activity) context, commonObject, movieDetails, false, redirect.getType(), null, null, 0);
        } else {
            // A value of 0 means the user has no valid subscription, so they are offered a
            // purchase instead of playback.
            if (movieDetails.getIsSubscriptionValid() == 0) {
                showBuyDialog(movieDetails);
            } else {
                ExoplayerActivity.startActivity(
                        (Activity) context, commonObject, movieDetails, true, redirect.getType(), null, null, 0);
            }
        }
    }

    private void showBuyDialog(final MovieDetails movieDetails) {

        // Stored for requestAlaCartPurchase, which runs later from the BUY button.
        this.movieDetails = movieDetails;

        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialog.setTitle("BUY");
        alertDialog.setMessage(movieDetails.getNotificationMessage());
        alertDialog.setPositiveButton("BUY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                new AnalyticsTracker(context).logSubscribeButtonClick();

                dialog.dismiss();
                // A value of 1 buys this movie alone; any other value loads the package list
                // through requestProduct.
                if (movieDetails.getIsAlaCart() == 1) {
                    requestAlaCartPurchase();
                } else {
                    requestProduct();
                }
            }
        });
        alertDialog.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = alertDialog.create();
        // Not cancelable, so the user must press BUY or LATER.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A "regular" type uses the free-product URL when login was skipped and the product URL
     * otherwise. Any other type uses the third-party URL with {contentProviderId} replaced by the
     * type itself, for example a "series" redirect fills in "series".
     */
    public void requestProduct() {

        String requestUrl;

        if (redirect.getType().equalsIgnoreCase("regular")) {

            DebugLog.logTagged("type", redirect.getType());

            if (prefs.getBoolean("LOGIN_SKIP", false)) {
                String urlWithMSISDN =
                        UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.free_product), context);
                requestUrl = urlWithMSISDN;
            } else {
                String urlWithMSISDN =
                        UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.product), context);
                requestUrl = urlWithMSISDN;
            }

        } else {

            DebugLog.logTagged("type", redirect.getType());
            String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.third_party_product), context);
            requestUrl = url.replace("{contentProviderId}", redirect.getType());
        }

        // The package comes back through setDataPackage.
        new DataPackagePresenter(RedirectPresenter.this, context).loadDataPackage(requestUrl);
    }

    /**
     * Loads bundle products. Only openRedirect calls this, after setting bundlePack, so
     * setDataPackage shows the bundle dialog.
     */
    public void requestBundleProducts() {

        String urlWithMSISDN = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.bundle_products), context);

        new DataPackagePresenter(RedirectPresenter.this, context).loadDataPackage(urlWithMSISDN);
    }

    /**
     * Does nothing for null content. BannerAd supplies its name and link, while the other three
     * types supply a title and redirect URL in the same positions.
     */
    public void resolveRedirect() {

        if (content != null) {
            if (content instanceof BannerAd) {
                redirect =
                        new Redirect(
                                ((BannerAd) content).getId(),
                                ((BannerAd) content).getName(),
                                ((BannerAd) content).getImage(),
                                ((BannerAd) content).getLink(),
                                ((BannerAd) content).getType(),
                                ((BannerAd) content).getContentId(),
                                ((BannerAd) content).getProvider()
                        );
            } else if (content instanceof Feature) {
                redirect =
                        new Redirect(
                                ((Feature) content).getId(),
                                ((Feature) content).getTitle(),
                                ((Feature) content).getImage(),
                                ((Feature) content).getRedirectUrl(),
                                ((Feature) content).getType(),
                                ((Feature) content).getContentId(),
                                ((Feature) content).getProvider()
                        );
            } else if (content instanceof Sponsor) {
                redirect =
                        new Redirect(
                                ((Sponsor) content).getId(),
                                ((Sponsor) content).getTitle(),
                                ((Sponsor) content).getImage(),
                                ((Sponsor) content).getRedirectUrl(),
                                ((Sponsor) content).getType(),
                                ((Sponsor) content).getContentId(),
                                ((Sponsor) content).getProvider()
                        );
            } else if (content instanceof PromotionalBannersNew) {
                redirect =
                        new Redirect(
                                ((PromotionalBannersNew) content).getId(),
                                ((PromotionalBannersNew) content).getTitle(),
                                ((PromotionalBannersNew) content).getImage(),
                                ((PromotionalBannersNew) content).getRedirectUrl(),
                                ((PromotionalBannersNew) content).getType(),
                                ((PromotionalBannersNew) content).getContentId(),
                                ((PromotionalBannersNew) content).getProvider()
                        );
            }
            // Runs for any non-null content, whatever its type.
            openRedirect();
        }
    }

    /**
     * Replays the whole redirect after a token refresh, so the failed request is retried from the
     * start.
     */
    @Override
    public void onTokenRefresh() {
        openRedirect();
    }

    @Override
    public void recallToken() {
        // The dialog is dismissed first because the redirect replays after the refresh and may
        // open a new one.
        dismissProgress();
        new TokenRefresher(context, this).refreshToken();
    }

    /**
     * When a package has an image link, the image dialog is shown. Otherwise the list is shown,
     * with "movie" passing false and empty strings and other types passing true plus the type. A
     * bundle request always uses the bundle dialog.
     */
    @Override
    public void setDataPackage(DataPackage dataPackage) {

        if (!bundlePack) {
            if (dataPackage.getImage_link() != null) {

                PurchaseDialogs.showDataPackImage(context, dataPackage);

            } else {
                // A movie that went through setMovieDetails now has type "regular" and so takes
                // the else branch, for example showDataPackList(context, pkg, true, "regular",
                // "").
                if (redirect.getType().equalsIgnoreCase("movie")) {
                    PurchaseDialogs.showDataPackList(context, dataPackage, false, "", "");
                } else {
                    PurchaseDialogs.showDataPackList(context, dataPackage, true, redirect.getType(), "");
                }
            }
        } else {
            PurchaseDialogs.showDataPackBundle(context, dataPackage, "");
        }

    }

    @Override
    public void showProgress() {
        showProgressDialog("Loading....");
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showSubscriptionCheckProgress() {
        showProgressDialog("Checking your subscription...");
    }

    @Override
    public void hideSubscriptionCheckProgress() {
        dismissProgress();
    }

    @Override
    public void showChannel(ChannelIndividual channelIndividual) {
        // An a-la-carte channel without a valid subscription is handed to MainActivity's premium
        // flow. Every other channel opens the player with its category and object as extras.
        if (channelIndividual.getIsAlaCart() == 1 && channelIndividual.getIsSubscriptionValid() == 0) {
            ((MainActivity) context).requestPremiumChannel(channelIndividual.getChannelId());
        } else {
            Intent intent = new Intent(context, ChannelPlayActivity.class);
            intent.putExtra("requestFrom", "HomeFragment");
            intent.putExtra("categoryId", channelIndividual.getChannelCategoryIdForIntermediateApi());
            intent.putExtra("channel_obj", channelIndividual);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ChannelPlayActivity in the task instead
            // of stacking a new one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private void showProgressDialog(String message) {
        // A new dialog is made on every call, and a failed show is swallowed, for example when the
        // context can no longer display windows.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onStatusLoaded(McarbonSubscriptionStatus mcarbonSubscriptionStatus) {
        // An existing subscription is only logged. When it is absent, the product package is
        // loaded, and bundlePack was already reset by openRedirect, so setDataPackage uses the
        // image or list path.
        if (mcarbonSubscriptionStatus.getSubscription() != null) {

            Log.e("status", mcarbonSubscriptionStatus.getSubscription().getPackName());
        } else {
            Log.e("status", "is null subscription");
            String requestUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.mcarbon_product), context);
            new DataPackagePresenter(RedirectPresenter.this, context).loadDataPackage(requestUrl);
        }
    }

    /**
     * Asks for the user's subscription status; the answer comes back through onStatusLoaded.
     */
    public void fetchMcarbonSubscriptionStatus() {
        String requestUrl =
                UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.mcarbon_subscription_status), context);
        new SubscriptionPresenter(this, context).loadStatus(requestUrl);
    }
}
