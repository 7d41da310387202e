/*
 * Runs a prize-wheel screen whose outcome the server decides before the animation starts. onCreate
 * asks the presenter whether the feature is enabled, and each view callback then issues the next
 * request: feature check, then has-played check, then wheel image, then either the pre-result
 * index or, for an unpaid replay, the product details. A spin is possible only when the center
 * image has been drawn and a pre-result Wheel has been stored, because these arrive on separate
 * callbacks. When the wheel stops, the activity fetches the result and shows a dialog for that
 * prize type, and closing most of those dialogs restarts the flow at the has-played check. The
 * shared mutable fields type, url, wheel, luckIndex and isPlaying tie these steps together, and
 * type is substituted into the {type} placeholder of most request URLs.
 */
package com.evbedor.otv.fortunewheel.feature.wheel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.fortunewheel.feature.FortuneWheelInterface;
import com.evbedor.otv.fortunewheel.feature.shared.CustomDialog;
import com.evbedor.otv.fortunewheel.feature.shared.LuckyWheelView;
import com.evbedor.otv.fortunewheel.feature.shared.listner.DialogListner;
import com.evbedor.otv.fortunewheel.feature.shared.model.ClaimResponse;
import com.evbedor.otv.fortunewheel.feature.shared.model.LuckyItem;
import com.evbedor.otv.fortunewheel.feature.shared.model.Packlist;
import com.evbedor.otv.fortunewheel.feature.shared.model.ResultNew;
import com.evbedor.otv.fortunewheel.feature.shared.model.Wheel;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.config.Config;
import com.evbedor.otv.pojo.fortunewheel.AdDetails;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheel;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelImage;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPayment;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPlayStatus;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelProduct;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RequestSigner;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import e.e.api.ApiService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FortuneWheelActivity extends
        MvpActivity<FortuneWheelView, FortuneWheelPresenter> implements
        View.OnClickListener, FortuneWheelView,
        LuckyWheelView.LuckyRoundItemSelectedListener,
        ApiService.TokenRefreshListener, FortuneWheelInterface {

    private static final String TAG = "FortuneWheelActivity";
    /**
     * Result types compared against ResultNew.getType() in setResult; PAYMENT, FREE and ADS are
     * also substituted into {type} URL placeholders.
     */
    public static final String PRIZE = "bumper_prize";
    public static final String TOP_UP = "topup";
    public static final String PAYMENT = "payment_v2";
    public static final String FREE = "free_v2";
    public static final String FREE_ACCESS = "free_access";
    public static final String ADS = "ads_v2";
    public static final String VODAFONE_GIFT = "vodaphone_gift";
    public static final String WEEKLY_PRIZE = "weekly_prize";
    public static final String IBT_VOUCHER = "ibt_voucher";
    public static final String DISCOUNT_VOUCHER = "discount_voucher";
    public static final String GENERAL = "general";

    private LuckyWheelView luckyWheelView;
    /**
     * Set by setIndex from the pre-result response and null until then; the spin click does
     * nothing while it is null, and its prize text picks the try-again path when the wheel stops.
     */
    private Wheel wheel;
    private ImageView imgClose;
    private ImageView startWheelButton, promoImageView;
    /**
     * Slot the wheel animates to, copied from the pre-result in setIndex; it stays 0 until then,
     * but a spin also requires wheel to be set.
     */
    int luckIndex = 0;
    private ImageView spinAgainImg, newSpinAgainImg;
    private Button tosBtn, prizeListBtn;
    private ConstraintLayout spinAgainLayout;
    private LinearLayout paySpinLayout;
    private TextView prizeListText, winnersListText, tncText, priceText;
    private ImageButton spinAgainBackBtn;
    /**
     * url is reused as scratch space for almost every request; the other strings are filled in
     * setImage and read by the click handlers and the purchase dialog.
     */
    String url, prizeListUrl, tocUrl, winnerListUrl, adsDialogImg,
            payDialogImg, fortuneWheelImg, fortuneWheelPromoBanner,subscriptionUrl;
    /**
     * True from a spin click until LuckyRoundItemSelected; while set it blocks a second spin and
     * back navigation, and onResume restarts the sound.
     */
    private boolean isPlaying = false;
    private ResultNew result;
    private boolean isFeatureEnabled = false;
    private AdDetails adDetails;
    private String code = "";
    private RewardedAd mRewardedAd;
    /**
     * Becomes true only in RetrieveBitmap.onPostExecute, so taps on spin before the wheel is drawn
     * are ignored.
     */
    Boolean imageViewLoaded = false;
    private MediaPlayer mp;
    /**
     * productId and price come from setProduct and are passed to every purchase dialog; before
     * that, the boxed productId is 0 and price is null.
     */
    private int productId;
    private String price;
    /**
     * Play type substituted into the has-played, image, play and pre-result URLs; setHasPlayed can
     * also set an internal marker that setImage checks before requesting the product instead of an
     * index.
     */
    String type = FREE;
    /**
     * Only a result with this code and RESULT_OK grants an ads spin in onActivityResult.
     */
    public static final int FORTUNEAD_ACTIVITY_REQUEST_CODE = 1;
    SharedPreferences preferences;
    public Packlist selectedPacklist;
    /**
     * Raised by the recheck paths so that the next setProduct opens the purchase dialog;
     * setProduct lowers it again, so one recheck opens at most one dialog.
     */
    public boolean isDialogCloseClicked = false;

    /**
     * Used when the bumper prize dialog closes; isDialogCloseClicked is raised before the request
     * so that a later setProduct opens the purchase dialog.
     */
    private void recheckHasPlayed() {
        isDialogCloseClicked = true;
        String hasPlayedUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_has_played), this);
        // Concatenating with an empty string makes a null type the text "null" instead of passing
        // null to replace, which would throw.
        hasPlayedUrl = hasPlayedUrl.replace("{type}", "" + type);
        presenter.checkHasPlayed(hasPlayedUrl);
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * Same steps as recheckHasPlayed, but any exception from building the URL or calling the
     * presenter is swallowed so the dialog callback cannot crash.
     */
    private void recheckHasPlayedSafely() {
        try {
            isDialogCloseClicked = true;
            String hasPlayedUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_has_played), this);
            hasPlayedUrl = hasPlayedUrl.replace("{type}", "" + type);
            presenter.checkHasPlayed(hasPlayedUrl);
        }catch (Exception ignored){}
    }

    /**
     * Unlike the recheck methods, this does not raise isDialogCloseClicked, so a later setProduct
     * will not open the purchase dialog by itself.
     */
    private void onCouponCopied(){
        String hasPlayedUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_has_played), this);
        hasPlayedUrl = hasPlayedUrl.replace("{type}", "" + type);
        presenter.checkHasPlayed(hasPlayedUrl);
        Toast.makeText(this, "Coupon code copied successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run after setContentView; every later step dereferences these views without null
     * checks.
     */
    private void findViews() {
        startWheelButton = findViewById(R.id.spin);
        luckyWheelView = findViewById(R.id.luckyWheel);
        imgClose = findViewById(R.id.imvClose);
        tosBtn = findViewById(R.id.tos_btn);
        prizeListBtn = findViewById(R.id.prize_list_btn);
        paySpinLayout = findViewById(R.id.pay_spin_ll);
        spinAgainImg = findViewById(R.id.spin_again_img);
        newSpinAgainImg = findViewById(R.id.new_spin_again_img);
        spinAgainLayout = findViewById(R.id.spin_again_layout);
        prizeListText = findViewById(R.id.prize_list_text);
        winnersListText = findViewById(R.id.winners_list_text);
        tncText = findViewById(R.id.tnc_text);
        priceText = findViewById(R.id.price_text);
        spinAgainBackBtn = findViewById(R.id.spin_again_back_btn);
        promoImageView = findViewById(R.id.promo_image_view);
    }

    /**
     * The prize list button, ToS button and spin-again image are registered in onCreate instead;
     * onClick tells all of them apart by view id.
     */
    private void init() {
        startWheelButton.setOnClickListener(this);
        prizeListText.setOnClickListener(this);
        winnersListText.setOnClickListener(this);
        tncText.setOnClickListener(this);
        spinAgainBackBtn.setOnClickListener(this);
        newSpinAgainImg.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    /**
     * On success this only stores the ad and attaches callbacks, and the ad is shown later through
     * onViewAdsBtnClicked. On failure the progress is hidden and the purchase dialog opens with
     * adsTypePosition false.
     */
    private void loadRewardedVideoAd() {

        RewardedAd.load(this,"ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        DebugLog.logError("RewardedAd", loadAdError.getMessage());
                        mRewardedAd = null;
                        hideProgress();
                        callAlertDialog(productId, price, adDetails, false);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        attachFullScreenContentCallback();
                        DebugLog.logError("RewardedAd", "Ad was loaded.");


                    }
                });
    }

    /**
     * Showing the ad hides the progress and reopens the purchase dialog with adsTypePosition true,
     * while a show failure reopens it with false; dismissal only drops the reference.
     */
    private void attachFullScreenContentCallback() {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                DebugLog.logError("onAdDismissedFullScreenContent","Ad was dismissed.");
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                mRewardedAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                DebugLog.logError("onAdFailedToShowFullScreenContent","Ad failed to show.");
                hideProgress();
                callAlertDialog(productId, price, adDetails, false);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                DebugLog.logError("onAdShowedFullScreenContent","Ad was shown.");
                hideProgress();
                callAlertDialog(productId, price, adDetails, true);
            }

        });
    }

    /**
     * With no loaded ad this only logs, and the user sees no change.
     */
    private void showRewardedAds() {
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    DebugLog.logError("onUserEarnedReward", "The user earned the reward.");
                    // type switches to ADS before the image request, so the pre-result request
                    // made from setImage and the play recorded on the next spin both carry ADS.
                    type = ADS;
                    url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(FortuneWheelActivity.this, R.string.fortune_wheel_img), FortuneWheelActivity.this);
                    url = url.replace("{type}", ADS);
                    presenter.requestFortuneWheelImg(url);
                    // These three visibility changes also appear in onActivityResult, setCharging
                    // and setHasPlayed: spin button shown, pay and spin-again panels hidden.
                    startWheelButton.setVisibility(View.VISIBLE);
                    paySpinLayout.setVisibility(View.GONE);
                    spinAgainLayout.setVisibility(View.GONE);
                }
            });
        } else {
            DebugLog.logError("not ready", "The rewarded ad wasn't ready yet.");
        }
    }


    private void showTryAgainDialog(){
        CustomDialog.TryAgainDialog(FortuneWheelActivity.this, new DialogListner() {
            @Override
            public void onOkClicked() {
                // The flag is cleared before the purchase dialog reopens without ad details.
                Util.flagCache = false;
                callAlertDialog(productId, price, null, false);
            }
        });
    }

    /**
     * Registered as the stop listener in RetrieveBitmap.onPostExecute. It stops the sound, unlocks
     * back and close, then either offers a retry or requests the result.
     */
    @Override
    public void LuckyRoundItemSelected(int index) {
        try {
            // MediaPlayer.stop throws IllegalStateException when the player is in a state that
            // cannot stop, so that exception is caught and printed.
            if (mp != null) {
                mp.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "LuckyRoundItemSelected: " + index);
        isPlaying = false;
        imgClose.setEnabled(true);
        // Both strings are lowercased, so the match against the localized try_again text ignores
        // case; a try-again slot skips the result request entirely.
        if (wheel.getPrize().toLowerCase().equals(getResources().getString(R.string.try_again).toLowerCase())) {
            showTryAgainDialog();
        } else {
            String resultUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_result), this);
            // {id} is filled with the pre-result wheel id, not the index argument of this
            // callback.
            resultUrl = resultUrl.replace("{id}", "" + wheel.getId());
            presenter.getResult(resultUrl);
        }
    }


    /**
     * Every purchase dialog opens through here; the two dialog image URLs come from the latest
     * setImage, and this activity is passed as the final argument.
     */
    public void callAlertDialog(Integer productId, String price, AdDetails ads,
                                Boolean adsTypePosition) {
        PurchaseDialogs.showFortuneWheelDialog(FortuneWheelActivity.this, productId, price, adsDialogImg,
                payDialogImg, ads, adsTypePosition, this);
    }


    @Override
    public FortuneWheelPresenter createPresenter() {
        return new FortuneWheelPresenter(this);
    }

    @Override
    public void hideProgress() {
        com.evbedor.otv.fortunewheel.feature.shared.Util.dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from the ad screen grants an ads spin, with the same steps a rewarded-ad
        // reward takes.
        if (requestCode == FORTUNEAD_ACTIVITY_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            type = ADS;
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_img), this);
            url = url.replace("{type}", ADS);
            presenter.requestFortuneWheelImg(url);
            startWheelButton.setVisibility(View.VISIBLE);
            paySpinLayout.setVisibility(View.GONE);
            spinAgainLayout.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "You Must watch full video to get the reward", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: " + isPlaying);
        // Back is swallowed while the wheel spins, so the spin always completes on this screen.
        if (isPlaying) {

            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        // These flags clear the task, so MainActivity starts as the only activity before this one
        // finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flagForFrag", "HOME");
        startActivity(intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spin:
                // Users who skipped login get a login prompt instead of a spin.
                if (preferences.getBoolean("LOGIN_SKIP",false)){
                    PurchaseDialogs.showLoginAlert(this);
                    return;
                }
                // A spin needs the center image drawn, no spin running and a stored pre-result;
                // otherwise the tap is ignored silently.
                if (imageViewLoaded && !isPlaying && wheel != null) {
                    // The play is reported with the current type before the animation starts.
                    recordFortuneWheelPlay();
                    isPlaying = true;
                    imgClose.setEnabled(false);
                    // Any earlier player is released before a new one is created, so repeated
                    // spins do not keep several players alive.
                    if (mp != null) {
                        mp.release();
                    }
                    mp = MediaPlayer.create(FortuneWheelActivity.this, R.raw.wheel_sound);
                    mp.start();
                    // The wheel is driven to the server-chosen slot, so the animation only reveals
                    // a result decided earlier.
                    luckyWheelView.startLuckyWheelWithTargetIndex(luckIndex);
                }
                break;

            case R.id.tos_btn:
            case R.id.tnc_text:
                if (tocUrl != null)
                    AppHelper.showWebDialog(FortuneWheelActivity.this, tocUrl);
                break;

            case R.id.prize_list_btn:
            case R.id.prize_list_text:
                if (prizeListUrl != null)
                    AppHelper.showWebDialog(FortuneWheelActivity.this, prizeListUrl);
                break;

            case R.id.winners_list_text:
                if (winnerListUrl != null)
                    AppHelper.showWebDialog(FortuneWheelActivity.this, winnerListUrl);
                break;

            case R.id.spin_again_img:
            case R.id.new_spin_again_img:
                // Spin again first requests the play status; setFortunePlayStatus then chooses
                // between the ad path and the purchase dialog.
                url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_play_status), this);
                presenter.checkFortunePlayStatus(url);
                break;

            case R.id.spin_again_back_btn:
            case R.id.imvClose:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune_wheel);
        findViews();
        init();
        // These preferences are read by the login check in onClick and for MSISDN in setResult.
        preferences=getSharedPreferences("OTV_SHARED_PREFS",MODE_PRIVATE);
        ArrayList<LuckyItem> data = new ArrayList<>();
        luckyWheelView.setData(data);
        // Starts the request chain; setIsFeatureEnabled continues it.
        presenter.checkIsFeatureEnabled();
        prizeListBtn.setOnClickListener(this);
        tosBtn.setOnClickListener(this);
        spinAgainImg.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped, released and nulled so that no later callback uses a released
        // player.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mp != null) {
            // The player keeps running muted, keeping its position; onResume restores full volume
            // only if a spin is in progress.
            mp.setVolume(0, 0);
        }
    }

    @Override
    public void onPayBtnClicked(Integer productId) {
        url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_payment), this);
        // The product id chosen in the dialog fills {productId} in the charging URL.
        url = url.replace("{productId}", "" + productId);
        presenter.callCharging(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPlaying) {
            // This relies on mp having been created by the spin click, since isPlaying is set only
            // there.
            mp.start();
            mp.setVolume(1, 1);
        }

    }

    @Override
    public void onTokenRefresh() {
        // Restarts the flow at the has-played check with the current type, overwriting the shared
        // url field.
        url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_has_played), this);
        url = url.replace("{type}", "" + type);
        presenter.checkHasPlayed(url);
    }

    @Override
    public void onViewAdsBtnClicked() {
        showRewardedAds();
    }

    /**
     * Declares a local url that shadows the field, so recording a play leaves the field untouched.
     * The call is fire-and-forget: the body is only printed and failures are ignored.
     */
    public void recordFortuneWheelPlay() {

        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_play), this);
        url = url.replace("{type}", "" + type);
        ApiClient apiClient = new ApiClient(this);
        Call<ResponseBody> call = apiClient.getRetrofit()
                .create(ApiService.class)
                .getRawResponse(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    try {
                        System.out.println(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });

    }

    @Override
    public void refreshToken() {
        TokenRefresher refreshTokenTask = new TokenRefresher(this, this);
        refreshTokenTask.refreshToken();
    }

    @Override
    public void setBumperPrizeResponse(Message message) {
        // Closing this dialog runs recheckHasPlayed, so the screen re-evaluates which spin is
        // available and may offer the purchase dialog.
        CustomDialog.bumperPrizeMessageDialog(this, message.getMessage(),
                this::recheckHasPlayed);
    }

    // Downloads the wheel's center image from UrlUtil.defaultUrl
    class RetrieveBitmap extends
            AsyncTask<String, Void, Drawable> {

        @Override
        protected Drawable doInBackground(String... strings) {

            URL url;
            Bitmap bmp = null;
            try {
                DebugLog.logTagged("fortune wheel url", UrlUtil.defaultUrl);
                url = new URL(UrlUtil.defaultUrl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();
                // bmp stays null if decoding fails or an IOException occurs, but a drawable is
                // still returned, so onPostExecute always completes the wheel setup.
                bmp = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return new BitmapDrawable(bmp);

        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            DebugLog.logTagged("drawable",""+drawable);
            luckyWheelView.setLuckyWheelCenterImage(drawable);
            luckyWheelView.setLuckyRoundItemSelectedListener(FortuneWheelActivity.this);
            luckyWheelView.setRound(8);
            imageViewLoaded = true;
        }

    }

    @Override
    public void setCharging(FortuneWheelPayment fortunePayment) {
        // The payment response is not inspected; reaching this callback turns the screen into a
        // PAYMENT spin and requests a fresh image and index.
        type = PAYMENT;
        url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_img), this);
        url = url.replace("{type}", PAYMENT);
        presenter.requestFortuneWheelImg(url);
        startWheelButton.setVisibility(View.VISIBLE);
        paySpinLayout.setVisibility(View.GONE);
        spinAgainLayout.setVisibility(View.GONE);

    }

    @Override
    public void setFortunePlayStatus(FortuneWheelPlayStatus fortuneWheelPlayStatus) {
        // When play is allowed, the progress shows while an ad loads and the dialog then comes
        // from the ad callbacks; otherwise the purchase dialog opens at once without ad details.
        if (fortuneWheelPlayStatus.getPlay()) {
            showProgress();
            loadRewardedVideoAd();
        } else {
            callAlertDialog(productId, price, null, false);
        }

    }

    @Override
    public void setHasPlayed(FortuneWheel fortuneWheel) {
        // Checks the (played, paid) pair: not played and not paid gives FREE; played and not paid
        // gives the unpaid marker; played and paid gives PAYMENT; not played but paid changes
        // nothing.
        if (!fortuneWheel.getHasPlayedFortuneWheel()
                && !fortuneWheel.getPaymentPlayStatus()) {
            Log.e(TAG, "setHasPlayed: free");
            type = FREE;
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_img), this);
            url = url.replace("{type}", FREE);

        } else if (fortuneWheel.getHasPlayedFortuneWheel()
                && !fortuneWheel.getPaymentPlayStatus()) {
            Log.e(TAG, "setHasPlayed: payment not paid");
            // The marker is not sent as a {type}: the image URL still uses PAYMENT, and setImage
            // recognizes the marker and asks for the product instead of an index.
            type = "payment_not_payed";
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_img), this);
            url = url.replace("{type}", PAYMENT);
            presenter.requestFortuneWheelImg(url);
            startWheelButton.setVisibility(View.GONE);
            spinAgainLayout.setVisibility(View.VISIBLE);
            paySpinLayout.setVisibility(View.VISIBLE);
            // Returns early so the shared tail below cannot hide the pay panel or show the spin
            // button.
            return;
        } else if (fortuneWheel.getHasPlayedFortuneWheel()
                && fortuneWheel.getPaymentPlayStatus()) {
            Log.e(TAG, "setHasPlayed: paid");
            type = PAYMENT;
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_img), this);
            url = url.replace("{type}", PAYMENT);
        } else {
            return;
        }
        // Shared tail for the FREE and paid PAYMENT cases: request the image and show a normal
        // spin button.
        presenter.requestFortuneWheelImg(url);
        startWheelButton.setVisibility(View.VISIBLE);
        spinAgainLayout.setVisibility(View.GONE);
        paySpinLayout.setVisibility(View.GONE);

    }




    @Override
    public void setImage(FortuneWheelImage fortuneWheelImage) {
        prizeListUrl = fortuneWheelImage.getPrizeListUrl();
        tocUrl = fortuneWheelImage.getTocUrl();
        fortuneWheelImg = fortuneWheelImage.getImage();
        adsDialogImg = fortuneWheelImage.getAdsImg();
        payDialogImg = fortuneWheelImage.getPayImg();
        winnerListUrl = fortuneWheelImage.getWinnerListUrl();
        fortuneWheelPromoBanner = fortuneWheelImage.getFortuneWheelPromoBanner();
        priceText.setText(fortuneWheelImage.getPrice());
        RequestBuilder<Drawable> promoRequest = Glide.with(this)
                .load(fortuneWheelPromoBanner)
                .placeholder(R.drawable.default_placeholder);
        promoRequest.centerCrop().into(promoImageView);
        // RetrieveBitmap reads this static field rather than an argument, so it must be assigned
        // before execute.
        UrlUtil.defaultUrl = fortuneWheelImage.getImage();
        new RetrieveBitmap().execute();
        // The unpaid marker requests product details for the purchase dialog; any other type
        // requests the pre-result index for a spin with that type.
        if (type.equalsIgnoreCase("payment_not_payed")) {
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_product), this);
            presenter.checkProduct(url);
        } else {
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_pre_result), this);
            url = url.replace("{type}", "" + type);
            presenter.getIndex(url);
        }

    }

    @Override
    public void setIndex(Wheel wheel) {
        Log.e(TAG, "setIndex: " + wheel.getIndex());
        // Storing wheel here, together with imageViewLoaded from RetrieveBitmap, enables the spin;
        // the two arrive on separate callbacks, in either order.
        luckIndex = wheel.getIndex();
        this.wheel = wheel;
    }

    @Override
    public void setIsFeatureEnabled(Config config) {
        // When the feature is disabled, the config dialog is shown and closing it goes back to
        // MainActivity through goBack.
        if (config.getFortuneWheel().getEnabled()) {
            Log.e(TAG, "setIsFeatureEnabled: feature enabled.");
            isFeatureEnabled = true;
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_has_played), this);
            url = url.replace("{type}", "" + type);
            presenter.checkHasPlayed(url);
        } else {
            isFeatureEnabled = false;
            PurchaseDialogs.showConfigDialog(this, "fortune_wheel", config.getFortuneWheel(), this::goBack);
        }
    }

    @Override
    public void setProduct(FortuneWheelProduct fortuneProduct) {
        // These values feed every later callAlertDialog call, not only the one below.
        productId = fortuneProduct.getProductId();
        price = fortuneProduct.getPrice();
        adDetails = fortuneProduct.getAdDetails();
        Log.e(TAG, "setProduct: " + isDialogCloseClicked + " type: " + type);

        // The dialog opens only after a recheck; the first product fetch on entering the screen
        // just stores the values.
        if (isDialogCloseClicked) {
            isDialogCloseClicked = false;
            callAlertDialog(productId, price, null, false);
        }
    }

    @Override
    public void setResult(ResultNew resultNew) {
        Log.e(TAG, "setResult: " + resultNew.getType());
        RequestSigner.getDeviceId(this);
        // result is kept in a field, while the dialogs below are built from resultNew directly.
        result = resultNew;
        // A result without info counts as a service failure: a toast is shown and the screen is
        // left, unless a spin is still flagged as playing.
        if (resultNew.getInfo() != null) {
            // Only the five type cases below open a dialog; any other type, with info present,
            // shows nothing.
            switch (resultNew.getType()) {
                case PRIZE:
                case WEEKLY_PRIZE:
                    Log.e(TAG, "LuckyRoundItemSelected: WEEKLY PRIZE/MONTHLY");
                    // The stored MSISDN is sent, or an empty string if none is stored, together
                    // with the result id as a string.
                    presenter.postBumperPrizeData(UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_bumper_prize), this),
                            preferences.getString("MSISDN", ""),
                            "",
                            "",
                            String.valueOf(resultNew.getId()));

                    break;

                case IBT_VOUCHER:
                    CustomDialog.ibtVoucherDialog(this,
                            resultNew.getInfo().getDescription(),
                            resultNew.getInfo().getCode(),
                            type,
                            presenter);
                    break;

                case DISCOUNT_VOUCHER:
                    Log.e(TAG, "LuckyRoundItemSelected: DISCOUNT VOUCHER");
                    // Copying the code runs onCouponCopied, which rechecks the play state and
                    // shows a confirmation toast.
                    CustomDialog.discountVoucherDialog(this,
                            resultNew.getInfo().getDescription(),
                            resultNew.getInfo().getCode(),
                            type,
                            presenter,
                            this::onCouponCopied);
                    break;
                case GENERAL:
                    Log.e(TAG, "LuckyRoundItemSelected: GENERAL");
                    // Closing the gift runs the exception-swallowing recheck, which also raises
                    // isDialogCloseClicked.
                    CustomDialog.surpriseGiftDialog(this,
                            resultNew.getInfo().getTitle(),
                            resultNew.getInfo().getCode(),
                            resultNew.getInfo().getDescription(),
                            this::recheckHasPlayedSafely);
                    break;
            }
        } else {
            Toast.makeText(this, "Service failure.", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    @Override
    public void showProgress() {
        com.evbedor.otv.fortunewheel.feature.shared.Util.showProgressDialog(getString(R.string.txt_wait), this);
    }

    @Override
    public void showCongratulationDialog(ClaimResponse claimResponse) {
        // selectedPacklist must be set before this runs, since its image is read without a null
        // check.
        Util.flagCache = false;
        CustomDialog.CongratulationsDialogNew(this, selectedPacklist.getImage(), claimResponse, new DialogListner() {
            @Override
            public void onOkClicked() {
                Intent intent;
                intent = new Intent(FortuneWheelActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // OK clears the task like onBackPressed but opens MainActivity with "Movies" as
                // the flagForFrag extra.
                intent.putExtra("flagForFrag", "Movies");
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void showErrorDialog(String message) {
        CustomDialog.ShowErrorDialog(this, message, new DialogListner() {
            @Override
            public void onOkClicked() {
                // OK goes through onBackPressed, so while a spin is flagged as playing the error
                // dialog closes without leaving the screen.
                onBackPressed();
            }
        });
    }


}
