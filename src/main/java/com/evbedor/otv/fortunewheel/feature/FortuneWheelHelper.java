/*
 * Drives the fortune wheel entry flow: it asks the server whether the user has already played,
 * then either opens FortuneWheelActivity directly or fetches a product and offers a paid or
 * ad-based extra spin. A rewarded ad is preloaded at construction and reloaded once a product
 * arrives. Its full-screen callbacks close the loading dialog and open the purchase dialog,
 * reading the productId and price fields stored by the product response. Choosing to pay sends a
 * charge request; choosing an ad shows the rewarded ad, and earning the reward fetches a wheel
 * image before opening the activity. Every screen change goes through context.startActivity with a
 * "type" extra of free, payment or ads.
 */
package com.evbedor.otv.fortunewheel.feature;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheel;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelImage;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPayment;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelProduct;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import com.google.gson.Gson;
import e.e.api.ApiService;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FortuneWheelHelper implements FortuneWheelInterface {

    /**
     * Used for every network client, dialog, ad load and activity start; showRewardedAds casts it
     * to Activity, so it must be an Activity whenever an ad is shown.
     */
    Context context;
    ProgressDialog progressDialog;
    /**
     * Null until an ad finishes loading, and set back to null after dismissal or a load failure;
     * showRewardedAds checks it before showing.
     */
    private RewardedAd mRewardedAd;
    /**
     * Filled by a successful product response and read later by the ad callbacks when they build
     * the purchase dialog; until then they hold 0 and null.
     */
    private int productId;
    private String price;

    /**
     * Starts loading a rewarded ad at once, so one may already be available by the time the user
     * asks to watch it.
     */
    public FortuneWheelHelper(Context context) {
        this.context = context;
        loadRewardedVideoAd();
    }

    /**
     * Logs the click for analytics, then asks the server for the play status and routes on its two
     * flags.
     */
    public void checkFortuneWheelPlayed() {
        try {
            final String urlFreePlay = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_has_played), context);
            Retrofit retrofit = new ApiClient(context).getRetrofit();
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(context);
            analyticsTracker.logFortuneWheelClick();
            ApiService service = retrofit.create(ApiService.class);
            Call<FortuneWheel> fortuneWheelCall = service.checkFortuneWheelStatus(urlFreePlay);
            DebugLog.logResponse(fortuneWheelCall);
            fortuneWheelCall.enqueue(new Callback<FortuneWheel>() {
                @Override
                public void onResponse(Call<FortuneWheel> call, Response<FortuneWheel> response) {
                    if (response.isSuccessful()) {
                        // Stores the returned wheel link in the shared static UrlUtil.defaultUrl
                        // before any branch, so it is already set when an activity is opened
                        // below.
                        UrlUtil.defaultUrl = response.body().getFortuneWheelLink();
                        // Routing by (hasPlayed, paymentPlayStatus): (false, false) opens a free
                        // spin, (true, false) fetches a product to buy, (true, true) opens a paid
                        // spin, and (false, true) matches no branch, so nothing opens.
                        if (!response.body().getHasPlayedFortuneWheel()
                                && !response.body().getPaymentPlayStatus()) {
                            context.startActivity(new Intent(context, FortuneWheelActivity.class)
                                    .putExtra("type", "free"));
                        } else if (response.body().getHasPlayedFortuneWheel()
                                && !response.body().getPaymentPlayStatus()) {
                            checkFortuneWheelProducts();
                        } else if (response.body().getHasPlayedFortuneWheel()
                                && response.body().getPaymentPlayStatus()) {
                            context.startActivity(new Intent(context, FortuneWheelActivity.class)
                                    .putExtra("type", "payment"));
                        }
                    } else {
                        // Error bodies are parsed with Gson into the same model so that its
                        // message can be shown in a dialog.
                        FortuneWheel fortuneWheel = new Gson().fromJson(response.errorBody().charStream(), FortuneWheel.class);
                        PurchaseDialogs.showApiErrorDialog(context, fortuneWheel.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<FortuneWheel> call, Throwable t) {
                    // Only timeouts and refused connections produce a dialog; any other failure
                    // type is dropped without feedback.
                    if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else if (t instanceof ConnectException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the URL or the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the product offered for an extra spin. The loading dialog opened here is dismissed
     * only through hideProgressDialog, which runs from the ad's full-screen callbacks.
     */
    private void checkFortuneWheelProducts() {
        try {
            final String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_product), context);
            Retrofit retrofit = new ApiClient(context).getRetrofit();
            ApiService service = retrofit.create(ApiService.class);
            Call<FortuneWheelProduct> fortuneWheelProductCall = service.checkFortuneWheelProduct(url);
            DebugLog.logResponse(fortuneWheelProductCall);
            showProgressDialog("Loading");
            fortuneWheelProductCall.enqueue(new Callback<FortuneWheelProduct>() {
                @Override
                public void onResponse(Call<FortuneWheelProduct> call, Response<FortuneWheelProduct> response) {
                    if (response.isSuccessful()) {
                        // Starts a fresh ad load. The load is asynchronous, so productId and
                        // price, assigned next, are stored before its callbacks can run and read
                        // them.
                        loadRewardedVideoAd();
                        productId = response.body().getProductId();
                        price = response.body().getPrice();
                    } else {
                        FortuneWheelProduct fortuneWheelProduct = new Gson().fromJson(response.errorBody().charStream(), FortuneWheelProduct.class);
                        PurchaseDialogs.showApiErrorDialog(context, fortuneWheelProduct.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<FortuneWheelProduct> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else if (t instanceof ConnectException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charges the product chosen in the dialog. The {productId} token in the configured URL is
     * replaced as plain text; for example, productId 42 turns {productId} into 42.
     */
    private void callFortuneWheelChargingUrl(int productId) {
        try {
            final String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_payment), context).replace("{productId}", productId + "");
            Retrofit retrofit = new ApiClient(context).getRetrofit();
            ApiService service = retrofit.create(ApiService.class);
            Call<FortuneWheelPayment> fortuneWheelPaymentCall = service.checkFortuneWheelPayment(url);
            DebugLog.logResponse(fortuneWheelPaymentCall);
            fortuneWheelPaymentCall.enqueue(new Callback<FortuneWheelPayment>() {
                @Override
                public void onResponse(Call<FortuneWheelPayment> call, Response<FortuneWheelPayment> response) {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply whose success flag is false opens nothing and
                        // only logs the message.
                        if (response.body().getSuccess()) {
                            context.startActivity(new Intent(context, FortuneWheelActivity.class)
                                    .putExtra("type", "payment"));
                        }
                        DebugLog.logTagged("success response", response.body().getMessage());
                    } else {
                        FortuneWheelPayment fortuneWheelPayment = new Gson().fromJson(response.errorBody().charStream(), FortuneWheelPayment.class);
                        PurchaseDialogs.showApiErrorDialog(context, fortuneWheelPayment.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<FortuneWheelPayment> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else if (t instanceof ConnectException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one rewarded ad into mRewardedAd; each completed load replaces whatever instance was
     * stored before.
     */
    private void loadRewardedVideoAd() {
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID",
                request, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        DebugLog.logTagged("RewardedAd", "Ad was loaded.");
                        // The callback can only be attached once an ad instance exists
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                DebugLog.logTagged("onAdDismissedFullScreenContent", "Ad was dismissed.");
                                // Clearing the reference after dismissal means another load is
                                // needed before the next show succeeds.
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                DebugLog.logTagged("onAdFailedToShowFullScreenContent", "Ad failed to show.");
                                // If showing fails, the purchase dialog still opens, but with
                                // isPaid false.
                                hideProgressDialog();
                                callAlertDialog(productId, price, false);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                DebugLog.logTagged("onAdShowedFullScreenContent", "Ad was shown.");
                                DebugLog.logMessage("onRewardedVideoAdLoaded");
                                // Once the ad is on screen, the loading dialog closes and the
                                // purchase dialog opens with isPaid true, using the stored product
                                // fields.
                                hideProgressDialog();
                                callAlertDialog(productId, price, true);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        DebugLog.logTagged("RewardedAd", adError.getMessage());
                        mRewardedAd = null;
                    }
                });
    }

    /**
     * Creates a new dialog on each call and overwrites the field; any exception from show is
     * swallowed, so the dialog may simply not appear.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception ignore) {

        }
    }

    /**
     * Dismisses only while showing; it depends on showProgressDialog having assigned the field
     * first.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Passes the helper itself as the FortuneWheelInterface argument, giving the dialog a target
     * for its pay and view-ads actions; isPaid is forwarded unchanged.
     */
    private void callAlertDialog(Integer productId, String price, Boolean isPaid) {
        PurchaseDialogs.showFortuneWheelDialog(context, productId, price, null, null, null, isPaid, this);
    }

    /**
     * Fetches the image for an ad-earned spin, stores it in UrlUtil.defaultUrl, then opens the
     * activity in ads mode.
     */
    private void loadAdsFortuneWheelImg() {
        try {
            final String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_img), context);
            Retrofit retrofit = new ApiClient(context).getRetrofit();
            ApiService service = retrofit.create(ApiService.class);
            Call<FortuneWheelImage> fortuneWheelImageCall = service.getFortuneWheelImg(url);
            DebugLog.logResponse(fortuneWheelImageCall);
            fortuneWheelImageCall.enqueue(new Callback<FortuneWheelImage>() {
                @Override
                public void onResponse(Call<FortuneWheelImage> call, Response<FortuneWheelImage> response) {
                    if (response.isSuccessful()) {
                        UrlUtil.defaultUrl = response.body().getImage();
                        context.startActivity(new Intent(context, FortuneWheelActivity.class)
                                .putExtra("type", "ads"));
                    } else {
                        // Error bodies here are parsed as FortuneWheelProduct, and only its
                        // message is used.
                        FortuneWheelProduct fortuneWheelProduct = new Gson().fromJson(response.errorBody().charStream(), FortuneWheelProduct.class);
                        PurchaseDialogs.showApiErrorDialog(context, fortuneWheelProduct.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<FortuneWheelImage> call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else if (t instanceof ConnectException) {
                        PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the ad only if one is loaded; otherwise the request is logged and dropped. The context
     * is cast to Activity because show takes an Activity.
     */
    private void showRewardedAds() {
        if (mRewardedAd != null) {
            mRewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The image request runs only when the reward is earned, not on a plain
                    // dismissal.
                    loadAdsFortuneWheelImg();
                }
            });
        } else {
            DebugLog.logTagged("not ready", "The rewarded ad wasn't ready yet.");
        }
    }

    @Override
    public void onPayBtnClicked(Integer productId) {
        // Uses the id passed in by the caller, not the productId field.
        callFortuneWheelChargingUrl(productId);
    }

    @Override
    public void onViewAdsBtnClicked() {
        // Shows the rewarded ad; nothing further happens if none is loaded.
        showRewardedAds();

    }
}
