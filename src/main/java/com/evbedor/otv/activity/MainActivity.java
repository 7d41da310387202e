/*
 * Hosts the app's main screen: a bottom bar that swaps Home, Live TV, Movies and Radio fragments
 * into one container and launches a fortune-wheel screen from its middle tab, plus a navigation
 * drawer, a toolbar and a swipe-to-refresh layout. onCreate reads launch extras (a notification
 * dialog, a dialer coupon, a target tab), and tab selection flows through onTabSelected into
 * switchFragment, which replaces the fragment, records the current tab and updates the toolbar
 * buttons. The activity keeps shared preferences, including the LOGIN_SKIP guest flag that gates
 * payment, rewards, top-up, premium and fortune-wheel actions. A geo-access check on every start
 * reloads the current tab once startup and the fragment are both ready.
 */
package com.evbedor.otv.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.LanguageListAdapter;
import com.evbedor.otv.channel.ChannelFragment;
import com.evbedor.otv.common.ConfigCallback;
import com.evbedor.otv.common.ConfigLoader;
import com.evbedor.otv.common.GeoAccessCallback;
import com.evbedor.otv.common.GeoAccessChecker;
import com.evbedor.otv.complain_feedback.ComplainFeedbackActivity;
import com.evbedor.otv.fm.FmFragment;
import com.evbedor.otv.fm.FmTab;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.evbedor.otv.home.HomeFragment;
import com.evbedor.otv.movie.MovieBaseFragment;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.payment.TopUpActivityNew;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.FmIndividual;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.PromotionalBannersNew;
import com.evbedor.otv.pojo.PushId;
import com.evbedor.otv.subscription.SubscriptionInfoActivity;
import com.evbedor.otv.tvguide.EpgActivity;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.BannerAds;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.NetworkChangeReceiver;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RedirectPresenter;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import e.e.api.ApiService;
import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, OnTabSelectListener,
        OnTabReselectListener, PackageApi.DataPackageView, GeoAccessCallback, FmTab.SendFMInformation,
        NavigationView.OnNavigationItemSelectedListener, ConfigCallback {
    /**
     * Container for the banner ad chosen in onConfigLoaded; its visibility also decides whether
     * swipe-to-refresh is disabled for position 2 in switchFragment.
     */
    @BindView(R.id.ad_view_ll)
    LinearLayout adViewLl;
    /**
     * Device push id read in onCreate and sent to the server by sendPushId.
     */
    public String pushId = null;
    @BindView(R.id.bottomBar)
    public BottomBar bottomBar;
    /**
     * Hidden in onCreate; when shown, a tap goes through onClick to requestDataPack.
     */
    @BindView(R.id.buy_package_text_view)
    TextView buyPackageTv;
    Button signInButton;
    TextView phoneTextView;
    /**
     * Opened in onCreate from "OTV_SHARED_PREFS", so every method that reads prefs or writes
     * through editor depends on onCreate having run first.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.epg_btn)
    ImageButton epgBtn;
    @BindView(R.id.grid_list_btn)
    ImageButton gridListBtn;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    /**
     * Together with fragmentReady, decides whether onGeoAccessGranted reloads the tab: onCreate
     * sets it false, and the first grant afterwards only sets it true.
     */
    boolean startupDone;
    /**
     * Registered in onResume and unregistered in both onPause and onDestroy, so the second
     * unregister can throw IllegalArgumentException, which both sites catch.
     */
    private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver();
    /**
     * Set and cleared from outside through markFragmentReady and clearFragmentReady; a geo grant
     * reloads the tab only while it is true.
     */
    private boolean fragmentReady;
    /**
     * The fragment last placed in content_main by switchFragment; onClick and updateToolbarButtons
     * branch on its runtime type.
     */
    private Fragment currentFragment;
    /**
     * One-shot radio selection: openFmIndividual fills these, switchFragment case 4 passes them to
     * the new FmFragment as arguments and then resets them to "" and 0.
     */
    private String fmName = "";
    private Integer fmCategoryId = 0;
    static {
        // Lets vector drawables referenced from resources load through the compat library; it runs
        // once when the class is loaded, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Flips a boolean preference and saves it asynchronously with apply; a missing key reads as
     * false, so the first toggle stores true.
     */
    private void toggleBoolean(String key) {
        boolean value = prefs.getBoolean(key, false);
        editor.putBoolean(key, !value);
        editor.apply();
    }

    /**
     * Asks for permissions one step at a time: phone state first (request code 9988), and only
     * when that is already granted, fine location (code 5). The location request happens only when
     * neither fine nor coarse location is granted. onRequestPermissionsResult calls back in here
     * to move on to the next step.
     */
    private void requestPhonePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 9988);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
        }
    }

    /**
     * Arms the double-press exit in onBackPressed; a delayed task clears it again after 2000 ms.
     */
    boolean backPressedOnce = false;
    /**
     * Runs on swipe-to-refresh by mapping the stored tab name back to its bottom-bar position and
     * rebuilding that fragment; for example "Movies" maps to 3 and switchFragment(3) creates a new
     * MovieBaseFragment. Any other name, including the fortune-wheel position that never sets a
     * name, returns without refreshing.
     */
    private void refreshCurrentTab() {
        int index;
        if (currentTab.equalsIgnoreCase("Home")) {
            index = 0;
        } else if (currentTab.equalsIgnoreCase("Live TV")) {
            index = 1;
        } else if (currentTab.equalsIgnoreCase("Movies")) {
            index = 3;
        } else {
            if (!currentTab.equalsIgnoreCase("Radio")) {
                return;
            }
            index = 4;
        }
        switchFragment(index);
    }

    /**
     * Name of the last fragment tab shown, written only by switchFragment positions 0, 1, 3 and 4;
     * being static, it is shared by every instance of this activity.
     */
    public static String currentTab;

    /**
     * Runs when the notification dialog's button is pressed: it always dismisses the dialog, then
     * acts on flag. "topup" and "utility_payment" go through the guest-login guard,
     * "fortune_wheel" opens the wheel, and any unmatched flag only dismisses.
     */
    private void handleDialogAction(AlertDialog dialog, String flag, String contentId,
                                    String type, String contentProvider, View v) {
        dialog.dismiss();
        Log.e("flag", flag);
        if (flag.equalsIgnoreCase("topup")) {
            openTopUp();
        } else if (flag.equalsIgnoreCase("utility_payment")) {
            Log.e("inside", "----");
            openPayment();
        } else if (flag.equalsIgnoreCase("fortune_wheel")) {
            startActivity(new Intent(MainActivity.this, FortuneWheelActivity.class));
        } else if (flag.equalsIgnoreCase("Movies")) {
            // contentId must be a decimal integer string here; Integer.parseInt throws
            // NumberFormatException for anything else, including null.
            MovieCommonObject movieObject = new MovieCommonObject(
                    Integer.parseInt(contentId), "", type, "");
            // Three specific provider strings, compared without case, open the alternate details
            // screen; every other provider uses the default one.
            if (contentProvider.equalsIgnoreCase("shoof/blutv")
                    || contentProvider.equalsIgnoreCase("shoof/docubay")
                    || contentProvider.equalsIgnoreCase("shoof/simplysouth")) {
                MovieDetailsActivityBluTv.startActivity(
                        MainActivity.this,
                        contentProvider,
                        null,
                        movieObject
                );
            } else {
                MovieDetailsActivityNew.startActivity(
                        MainActivity.this,
                        contentProvider,
                        null,
                        movieObject
                );
            }
        }
    }

    /**
     * Same guard as openRewards and openTopUp: a guest (LOGIN_SKIP true) gets the login alert
     * instead of the target screen.
     */
    private void openPayment() {
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
            PurchaseDialogs.showLoginAlert(this);
        } else {
            Intent intent = new Intent(MainActivity.this, TestActivity.class);
            startActivity(intent);
        }
    }

    private void openRewards() {
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
            PurchaseDialogs.showLoginAlert(this);
        } else {
            Intent intent = new Intent(MainActivity.this, RewardActivity.class);
            startActivity(intent);
        }
    }

    private void openTopUp() {
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
            PurchaseDialogs.showLoginAlert(this);
        } else {
            Intent intent = new Intent(MainActivity.this, TopUpActivityNew.class);
            startActivity(intent);
        }
    }

    /**
     * Shows both toolbar buttons and sets the grid/list icon from the given preference: the grid
     * icon when the key is true and the list icon otherwise. updateToolbarButtons may hide the EPG
     * button again afterwards.
     */
    private void updateListModeButton(String prefKey) {
        gridListBtn.setVisibility(View.VISIBLE);
        epgBtn.setVisibility(View.VISIBLE);

        if (prefs.getBoolean(prefKey, false)) {
            gridListBtn.setImageResource(R.drawable.ic_grid_icon);
        } else {
            gridListBtn.setImageResource(R.drawable.ic_list_layout);
        }
    }

    /**
     * Builds a two-column language picker inside a title-less dialog. The continue button starts
     * hidden and is handed to the adapter. Any failure while building the dialog is printed and
     * the dialog is not shown.
     */
    private void showLanguageDialog() {
        try {
            final Dialog dialog;
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_language);
            RecyclerView languageList;
            languageList = dialog.findViewById(R.id.recyclerViewLanguage);
            Button continueBtn = dialog.findViewById(R.id.continueBtn);
            continueBtn.setVisibility(View.GONE);

            languageList.setLayoutManager(new GridLayoutManager(this, 2));
            languageList.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
            languageList.setHasFixedSize(true);

            final LanguageListAdapter adapter = new LanguageListAdapter(this,continueBtn);
            languageList.setAdapter(adapter);

            continueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.saveSelection();
                    dialog.dismiss();
                    try {
                        // Stopping the radio can throw, for example when no radio manager has been
                        // created yet; the exception is printed so the restart still goes ahead.
                        FmFragment.mRadioManager.stopRadio();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Restart the activity so the chosen language is applied
                    MainActivity.this.finish();
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    // These flags clear the existing task, so the relaunched activity becomes the
                    // only one, and the extra makes its onCreate select the Live TV tab.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("flagForFrag","LIVE TV");
                    startActivity(intent);
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a promotional banner image in a dialog with a transparent background and 30/20 px
     * padding. Tapping the image dismisses the dialog, logs the banner type and hands the banner
     * to RedirectPresenter, which decides where to go. The close icon only dismisses.
     */
    private void showPromotionalBanner(PromotionalBannersNew promotionalBanners) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_promotional_banner, null);
            final AlertDialog dialog = builder.create();
            dialog.setView(view, 30, 20, 30, 20);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView bannerImage = view.findViewById(R.id.imageViewPromotional);
            ImageView close = view.findViewById(R.id.imageViewClose);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AnalyticsTracker analytics = new AnalyticsTracker(MainActivity.this);
                    analytics.logPopupBannerSelected(promotionalBanners.getType());
                    RedirectPresenter presenter = new RedirectPresenter(MainActivity.this, promotionalBanners);
                    presenter.resolveRedirect();
                }
            });

            try {
                // The last argument is the cache lifetime in milliseconds: 5 * 60 * 1000 = 300000,
                // that is five minutes; live_tv is the placeholder resource.
                UrlImageViewHelper.setUrlDrawable(bannerImage,promotionalBanners.getImage(), R.drawable.live_tv,5 * 60 * 1000);
            } catch (RejectedExecutionException e) {
                // Image loading was rejected; the banner is shown without it
            }

            // Showing a dialog while the activity is finishing would fail because the window is
            // going away, so the banner is skipped in that case.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the banner configuration with a one-off Retrofit client. The full authenticated URL
     * is passed to the service, and the base URL only satisfies the builder. It is called from
     * onCreate only when the launch intent carries no notification body, so the two dialogs never
     * both appear at startup.
     */
    private void loadPromotionalBanner() {
        String url = UrlUtil.buildUrlWithAuth(
                UrlUtil.getLiveUrl(MainActivity.this,
                        R.string.new_promotional_banner),
                MainActivity.this);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrlProvider.getBaseUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        ApiService service = retrofitBuilder.build().create(ApiService.class);
        Call<PromotionalBannersNew> call = service.getPromotionalBanners(url);
        DebugLog.logResponse(call);
        call.enqueue(
                new Callback<PromotionalBannersNew>() {
                    @Override
                    public void onResponse(Call<PromotionalBannersNew> call, Response<PromotionalBannersNew> response) {
                        // A banner appears only for a successful response whose body asks for it;
                        // failures and other responses show nothing.
                        if (response.isSuccessful() && response.body().getShowBanner()) {
                            try {
                                showPromotionalBanner(response.body());
                            } catch (Exception e) {
                                // Ignored
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PromotionalBannersNew> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Registers the push id against the user token. A missing token is sent as the literal text
     * "null". The response is not inspected either way.
     */
    private void sendPushId() {
        String pushUrl = UrlUtil.getLiveUrl(this,R.string.push_id) + "?token=" +
                prefs.getString("USER_TOKEN", "null") + "&push_id=" + pushId;
        pushUrl = UrlUtil.buildUrlWithAuth(pushUrl, this);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrlProvider.getBaseUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        ApiService service = retrofitBuilder.build().create(ApiService.class);
        Call<PushId> call = service.getPushId(pushUrl);
        DebugLog.logResponse(call);
        call.enqueue(
                new Callback<PushId>() {
                    @Override
                    public void onResponse(Call<PushId> call, Response<PushId> response) {

                    }

                    @Override
                    public void onFailure(Call<PushId> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Keeps the toolbar buttons in step with currentFragment. Live TV shows both the grid/list and
     * the EPG button, Radio shows only grid/list, and every other fragment, including none, hides
     * both.
     */
    private void updateToolbarButtons() {
        DebugLog.logTagged("fragment is", "show--hide");
        // Need to differentiate between radio and live tv lists
        if(currentFragment instanceof ChannelFragment) {
            updateListModeButton("LIST_VIEW_MODE_LIVETV");
        }
        else {
            if(currentFragment instanceof FmFragment) {
                updateListModeButton("LIST_VIEW_MODE_RADIO");
            }
            else {
                gridListBtn.setVisibility(View.GONE);
            }
            epgBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Called each time the geo check started in onStart passes. The first call after onCreate only
     * sets startupDone. Later calls rebuild the current tab, but only while a fragment has
     * reported itself ready. A stored "Games" name maps to position 2, which starts the wheel
     * activity again rather than replacing a fragment. Exceptions from the reload are swallowed.
     */
    @Override
    public void onGeoAccessGranted() {
        if (fragmentReady && startupDone)
        {
            try
            {
                int tabNumber;
                if (currentTab.equalsIgnoreCase("Home")){
                    tabNumber = 0;
                } else if(currentTab.equalsIgnoreCase("Live TV")){
                    tabNumber = 1;
                    switchFragment(tabNumber);
                    return;
                } else if(currentTab.equalsIgnoreCase("Games")){
                    tabNumber = 2;
                }else if(currentTab.equalsIgnoreCase("Movies")){
                    tabNumber = 3;
                }else if(currentTab.equalsIgnoreCase("Radio")){
                    tabNumber = 4;
                }else {
                    return;
                }
                switchFragment(tabNumber);
            }
            catch (Exception ex)
            {

            }
        }
        else
        {
            startupDone = true;
        }
    }

    /**
     * Reselecting the current tab does nothing; reloading is done through swipe-to-refresh
     * instead.
     */
    @Override
    public void onTabReSelected(int tabId) {

    }

    /**
     * Chooses the ad source from the AD_CONFIG preference, which defaults to "shoof": the one
     * matched value (case-insensitive) adds a 320x50 banner stub with a configured unit string,
     * and any other value loads the regular banner ad.
     */
    @Override
    public void onConfigLoaded() {
        if(prefs.getString("AD_CONFIG", "shoof").equalsIgnoreCase("Yazel")) {
            BannerAds.addBannerStub(MainActivity.this, adViewLl, 320, 50,
                    getResources().getString(R.string.cm_yz_app_overlay_320x50));
        }
        else {
            BannerAds.loadBannerAd(MainActivity.this, adViewLl);
        }
    }

    /**
     * Stores the chosen station for the next radio fragment, then selects position 4; when that
     * selection reaches onTabSelected, switchFragment passes the values on and clears them.
     */
    public void openFmIndividual(FmIndividual fmIndividual) {
        fmName = fmIndividual.getName();
        fmCategoryId = fmIndividual.getCategoryId();
        bottomBar.selectTabAtPosition(4);
    }

    public void clearFragmentReady() {
        fragmentReady = false;
    }

    public void hideBuyPackageButton() {
        buyPackageTv.setVisibility(View.GONE);
    }

    public void selectRadioTab() {
        bottomBar.selectTabAtPosition(4);
    }

    public void markFragmentReady() {
        fragmentReady = true;
    }

    /**
     * Forwards playback details to the fragment in content_main, which must be an FmFragment at
     * the time; any other fragment there makes the cast throw ClassCastException.
     */
    @Override
    public void getFmInformation(Integer fmClickedType, String fmClickedName, String fmClickedUrl, Integer fmPlayedPosition, Integer oldpos, List<FmIndividual> radioListFM) {
        FmFragment frag = (FmFragment) getSupportFragmentManager().findFragmentById(R.id.content_main);
        DebugLog.logTagged("position main", "" + oldpos);
        frag.updateFmInformationChanged(fmClickedType, fmClickedName, fmClickedUrl, fmPlayedPosition, oldpos, radioListFM);
    }

    /**
     * Picks the dialog mode in setDataPackage. requestPremiumChannel sets it to true and nothing
     * here resets it, so it stays true for the rest of this instance's life.
     */
    boolean premiumChannelRequested = false;

    /**
     * Guests get the login alert. For signed-in users, it builds the premium-channel URL with the
     * user token, wraps it with authentication, then substitutes the id into the "{channel_id}"
     * placeholder (id 42 puts "42" there) and loads the packages, whose result comes back through
     * setDataPackage.
     */
    public void requestPremiumChannel(int channelId) {
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
            PurchaseDialogs.showLoginAlert(this);
        } else {
            premiumChannelRequested = true;
            String packageUrl = UrlUtil.getLiveUrl(this, R.string.premium_channels);
            packageUrl += "token=" + prefs.getString("USER_TOKEN", "");
            packageUrl = UrlUtil.buildUrlWithAuth(packageUrl, this);
            packageUrl = packageUrl.replace("{channel_id}", "" + channelId);
            DataPackagePresenter presenter = new DataPackagePresenter(this, this);
            presenter.loadDataPackage(packageUrl);
        }
    }

    /**
     * Part of the data-package view contract; no progress indicator is shown by this screen.
     */
    @Override
    public void hideProgress() {

    }

    public void hideBuyPackageView() {
        buyPackageTv.setVisibility(View.GONE);
    }

    /**
     * Dispatches drawer menu items to links, screens, mail choosers, sharing, store rating,
     * guarded payment and rewards, the language dialog or a logout confirmation. Whatever item was
     * picked, the drawer is closed and true is returned so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_pp) {
            String url = "https://portal.example/privacy-policy";
            AppHelper.openUrl(this, url);

        } else if (id == R.id.nav_tos) {
            String url = "https://portal.example/terms-of-service";
            AppHelper.openUrl(this, url);
        } else if (id == R.id.nav_about_us) {
            Intent intent = new Intent(MainActivity.this, AboutUsActivity.class);
            MainActivity.this.startActivity(intent);
        } else if (id == R.id.nav_feedback) {
            Intent intent = new Intent(MainActivity.this, ComplainFeedbackActivity.class);
            MainActivity.this.startActivity(intent);

        } else if (id == R.id.nav_contact) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "support@mail.example",
                            null));
            String subject = "Feedback";
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
            Intent chooser = Intent.createChooser(emailIntent, "Send email...");
            MainActivity.this.startActivity(chooser);

        } else if (id == R.id.nav_advertisment) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "ads@mail.example",
                            null));
            String subject = "Regarding Advertisment";
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
            Intent chooser = Intent.createChooser(emailIntent, "Send email...");
            MainActivity.this.startActivity(chooser);

        } else if (id == R.id.nav_share) {
            AnalyticsTracker analytics = new AnalyticsTracker(this);
            analytics.logShareApp();
            String body = "Download StreamHub app and enjoy your favorite Live TV, FM Radio and Eros, Hungama and StreamHub Movies and Videos. Download Link: " + " https://play.google.com/store/apps/details?id=com.evbedor.otv";
            AppHelper.shareText(this, body);

        } else if (id == R.id.nav_rate) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            // The store app's market scheme is tried first; if no app can handle it,
            // ActivityNotFoundException triggers the web-page fallback.
            try {
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        } else if (id == R.id.nav_payment) {
            openPayment();
        } else if (id == R.id.nav_reward) {
            openRewards();
        } else if (id == R.id.nav_notification) {
            Intent intent = new Intent(MainActivity.this, NotificationsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_subscription) {
            Intent intent = new Intent(MainActivity.this, SubscriptionInfoActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_language) {
            showLanguageDialog();
        } else if (id == R.id.nav_logout) {
            // The logout confirmation cannot be dismissed by tapping outside; OK clears all
            // preferences and restarts the task at DashBoardActivity, while Cancel only closes it.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(R.string.text_logout_title);

            builder
                    .setCancelable(false)
                    .setPositiveButton(
                            R.string.ok_btn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Util.clearPreferences(MainActivity.this);
                                    Intent intent = new Intent(MainActivity.this, DashBoardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    MainActivity.this.startActivity(intent);
                                    MainActivity.this.finish();
                                }
                            }
                    )
                    .setNegativeButton(
                            R.string.cancel_btn, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
            final Dialog adDialog = builder.create();
            adDialog.setCancelable(false);
            try {
                adDialog.show();
            } catch (Exception e) {
                // Ignored
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a notification dialog with a heading, a description and an optional image, and routes
     * its single button to handleDialogAction with the notification's flag and content fields. It
     * cannot be cancelled, so the button is the only way out. imageUrl must not be null, because
     * it is compared with an empty string to decide whether to load an image.
     */
    public void showCommonNotificationDialog(String heading, String flag, String description,
                                             String imageUrl, String contentId, String contentProvider
            , String type
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.common_dialog_notification, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(view, 30, 20, 30, 20);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView commonNotifImage = view.findViewById(R.id.commonDialogImage);
        TextView headingTv = view.findViewById(R.id.dialogHeading);
        TextView descriptionTv = view.findViewById(R.id.dialogDescription);

        Button ok = view.findViewById(R.id.btnPositive);

        String no_image = "";
        if (!imageUrl.equalsIgnoreCase(no_image)) {
            try {
                // Glide decodes the image as a bitmap with a placeholder and no fade; the custom
                // target wraps the bitmap in a drawable with 5 px rounded corners before showing
                // it.
                RequestBuilder<Bitmap> r = Glide.with(MainActivity.this)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.movie_default)
                                .dontAnimate()
                        );
                r.load(imageUrl);
                r.into(new BitmapImageViewTarget(commonNotifImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(5.0f);
                        commonNotifImage.setImageDrawable(circularBitmapDrawable);
                    }
                });
            } catch (RejectedExecutionException e) {
                // Image loading was rejected; the dialog is shown without it
            }
        }

        headingTv.setText(heading);
        descriptionTv.setText(description);
        ok.setText("Got it");
        ok.setOnClickListener(v -> handleDialogAction(dialog, flag, contentId, type, contentProvider, v));
        dialog.setCancelable(false);

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Ends the spinner of the swipe-to-refresh started through refreshCurrentTab; the refresh
     * itself does not stop it.
     */
    public void stopRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    /**
     * An open drawer takes the first back press. Otherwise the first press only arms
     * backPressedOnce and shows a toast, and a second press within 2000 ms finishes with a slide
     * animation.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }

        if (backPressedOnce) {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(MainActivity.this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // A no-argument Handler posts to the current thread's looper, so the reset runs on the UI
        // thread after two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Handles the four views registered in onCreate. The grid/list button flips the layout
     * preference that matches the current fragment type, asks that fragment to redraw, and
     * refreshes the icon. The header button clears preferences and restarts at DashBoardActivity
     * without a confirmation, whether it reads "Sign In" or "Log Out".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_package_text_view:
                requestDataPack();
                break;
            case R.id.grid_list_btn:
                if(currentFragment instanceof ChannelFragment) {
                    toggleBoolean("LIST_VIEW_MODE_LIVETV");
                    ((ChannelFragment)currentFragment).refreshAdapter();
                } else if(currentFragment instanceof FmFragment) {
                    toggleBoolean("LIST_VIEW_MODE_RADIO");
                    ((FmFragment)currentFragment).switchRadioLayout();
                }
                updateToolbarButtons();
                break;
            case R.id.btn_nav_header_sign_in:
                Util.clearPreferences(this);
                Intent intent = new Intent(MainActivity.this, DashBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.epg_btn:
                startActivity(new Intent(this, EpgActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The order of steps matters: the saved language is applied before the layout is inflated,
     * ButterKnife binds views before any bound field is used, and preferences are opened before
     * the intent and login handling that read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applySavedLanguage(this);
        setContentView(R.layout.activity_main);
        // The completion listener is empty; ad initialization finishes in the background, and
        // banners are requested later in onConfigLoaded.
        MobileAds.initialize(
                this, initializationStatus -> {
                }
        );
        ButterKnife.bind(this);
        CastContext.getSharedInstance(this);
        FirebaseAnalytics.getInstance(this);
        try {
            ConfigLoader loader = new ConfigLoader(this, this);
            loader.load();
        } catch (Exception e) {
            // Ignored
        }
        setSupportActionBar(toolbar);
        prefs = getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        editor = prefs.edit();
        buyPackageTv.setVisibility(View.GONE);

        try {
            String flag = getIntent().getStringExtra("flagForFrag");
            // Uri.encode returns null when the extra is absent, so the null check below means the
            // dialer opens only when a coupon code was sent.
            String coupon_number = Uri.encode(getIntent().getStringExtra("couponCode"));
            // A coupon code is opened in the dialer
            if (coupon_number != null) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                String p = "tel:" + coupon_number;
                i.setData(Uri.parse(p));
                startActivity(i);
            }
            if (getIntent().getStringExtra("body") != null) {
                showCommonNotificationDialog(
                        getIntent().getStringExtra("title"),
                        flag,
                        getIntent().getStringExtra("body"),
                        getIntent().getStringExtra("image"),
                        getIntent().getStringExtra("contentID"),
                        getIntent().getStringExtra("contentProvider"),
                        getIntent().getStringExtra("type")
                );
            } else {
                loadPromotionalBanner();
            }
            // Maps the launch flag to a bottom-bar position: "LIVE TV" 1, "Movies" 3,
            // "mcarbon_game" 2, "FM" 4, and anything else 0. The language restart, for example,
            // passes "LIVE TV" and lands on position 1. Without the flag extra, the comparison
            // throws and the catch skips the selection.
            if (flag.equalsIgnoreCase("LIVE TV"))
                bottomBar.selectTabAtPosition(1);
            else if (flag.equalsIgnoreCase("Movies"))
                bottomBar.selectTabAtPosition(3);
            else if (flag.equalsIgnoreCase("mcarbon_game"))
                bottomBar.selectTabAtPosition(2);
            else if (flag.equalsIgnoreCase("FM"))
                bottomBar.selectTabAtPosition(4);
            else
                bottomBar.selectTabAtPosition(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The listener is attached only after the launch tab has been chosen above.
        bottomBar.setOnTabSelectListener(this);

        startupDone = false;
        AppHelper.setOneSignalLanguageTag(this);
        try {
            // A null id makes the comparison below throw, and the catch then skips sending, so
            // registration happens only when an id is available.
            pushId = AppHelper.getPlayerId();
            if (!pushId.equals(null)) {
                sendPushId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_hamburger_nav);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);

        signInButton = headerView.findViewById(R.id.btn_nav_header_sign_in);
        phoneTextView = headerView.findViewById(R.id.header_phn_textView);
        // Any login status other than 1 marks the user as a guest: LOGIN_SKIP is saved as true,
        // subscription and logout menu items are hidden, and the header offers sign-in. Signed-in
        // users instead see their stored MSISDN.
        if (prefs.getInt("LOGIN_STATUS", 0) != 1) {
            editor.putBoolean("LOGIN_SKIP", true);
            Util.commitEditor(editor);
            navigationView.getMenu().findItem(R.id.nav_subscription).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);
            signInButton.setText("Sign In");
            phoneTextView.setVisibility(View.GONE);
        } else {
            signInButton.setText("Log Out");
            phoneTextView.setVisibility(View.VISIBLE);
            phoneTextView.setText(prefs.getString("MSISDN", ""));
        }
        buyPackageTv.setOnClickListener(this);
        gridListBtn.setOnClickListener(this);
        epgBtn.setOnClickListener(this);
        signInButton.setOnClickListener(this);

        swipeContainer.setOnRefreshListener(
                () -> refreshCurrentTab()
        );
        swipeContainer.setColorSchemeResources(
                R.color.underlining,
                R.color.colorPrimary
        );


        // Starts the permission chain described at requestPhonePermissions.
        requestPhonePermissions();
    }

    @Override
    protected void onDestroy() {
        // The radio is stopped before the activity is torn down, so playback does not continue
        // without it.
        AppHelper.stopRadio();
        super.onDestroy();
        try {
            unregisterReceiver(networkReceiver);

        } catch (IllegalArgumentException e) {
            // Receiver was not registered
        }
    }

    /**
     * Part of the data-package view contract; load errors show nothing on this screen.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            // Receiver was not registered
        }
    }

    /**
     * Only the phone-state request (9988) is followed up. Denial shows a toast, and in both cases
     * requestPhonePermissions runs again: it asks for location when phone state is now granted, or
     * for phone state again otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9988) {
            if ((grantResults.length > 0 && AppHelper.allZero(grantResults))) {

            } else {
                Toast.makeText(this, "You need to approve the permission to continue.", Toast.LENGTH_SHORT).show();
            }
            requestPhonePermissions();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, and unregistered in onPause and onDestroy.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * The geo check runs on every start, not only the first, so returning to the activity can
     * reload the current tab through onGeoAccessGranted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new GeoAccessChecker(this, this).check();
    }

    /**
     * Requests the data packages available to the user.
     */
    public void requestDataPack() {
        // Guests get the free-product URL, signed with a generated device UUID and its HMAC-SHA256
        // hex digest under a stored key. If that signing fails, packageUrl stays null and is still
        // passed to the presenter. Signed-in users get the product URL with their token. The
        // result arrives in setDataPackage.
        String packageUrl = null;
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
            try {
                String devInfo = Util.generateUuid();
                String hashString = Util.hmacSha256Hex(
                        Util.fetchPrivateKey(),
                        devInfo
                );
                Log.e("hashedString", hashString);
                packageUrl = UrlUtil.getLiveUrl(
                        this,
                        R.string.free_product
                );
                packageUrl += "hash=" + hashString + "&devinfo=" + devInfo;
                packageUrl = UrlUtil.buildUrlWithAuth(packageUrl, this);
            } catch (Exception e) {
                e.printStackTrace();
                packageUrl = null;
            }
        } else {
            packageUrl = UrlUtil.getLiveUrl(this, R.string.product);
            packageUrl += "token=" + prefs.getString("USER_TOKEN", "");
            packageUrl = UrlUtil.buildUrlWithAuth(packageUrl, this);
        }
        DataPackagePresenter presenter = new DataPackagePresenter(this, this);
        presenter.loadDataPackage(packageUrl);
    }

    /**
     * Shows the fetched data package.
     */
    @Override
    public void setDataPackage(DataPackage data) {
        // A package that has an image link is shown as an image dialog. Otherwise it is shown as a
        // list, in premium-channel mode when requestPremiumChannel has run before.
        if (data.getImage_link() != null) {
            PurchaseDialogs.showDataPackImage(this,data);
        }
        else {
            try {
                if (premiumChannelRequested) {
                    PurchaseDialogs.showDataPackList(this, data, false, "isAlaCartChannel", "");
                } else {
                    PurchaseDialogs.showDataPackList(this, data, false, "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Part of the data-package view contract, left without a progress indicator like hideProgress.
     */
    @Override
    public void showProgress(){
    }

    /**
     * Shows the screen for a bottom-bar position. Position 2 while an ad is visible disables
     * refresh; every other call re-enables it and restores the toolbar's scroll-away flags.
     * Positions 0, 1 and 3 share the replace at the end of the method. Position 2 opens the wheel
     * or the guest login alert without touching the fragment or currentTab. Position 4 does its
     * own replace so it can attach arguments. Unknown positions only update the buttons.
     */
    public void switchFragment(int pos) {
        if(pos == 2 && adViewLl.getVisibility() == View.VISIBLE) {
            swipeContainer.setEnabled(false);
        } else {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            swipeContainer.setEnabled(true);
        }

        switch (pos) {
            case 0: {
                currentTab = "Home";
                getSupportActionBar().setTitle(R.string.home);
                currentFragment = new HomeFragment();
                break;
            }
            case 1: {
                currentTab = "Live TV";
                getSupportActionBar().setTitle(R.string.title_livetv);
                currentFragment = new ChannelFragment();
                break;
            }
            case 2: {
                // The wheel position never allows swipe-to-refresh, whether or not an ad is
                // showing.
                swipeContainer.setEnabled(false);
                if (prefs.getBoolean("LOGIN_SKIP", false)) {
                    PurchaseDialogs.showLoginAlert(this);
                } else
                    startActivity(new Intent(this, FortuneWheelActivity.class));
                updateToolbarButtons();
                return;
            }
            case 3: {
                currentTab = "Movies";
                getSupportActionBar().setTitle(R.string.title_movies);
                currentFragment = new MovieBaseFragment();
                break;
            }
            case 4: {
                currentTab = "Radio";
                getSupportActionBar().setTitle(R.string.title_fm);
                Bundle bundle = new Bundle();
                bundle.putString("fmName", fmName);
                bundle.putInt("fmClickedCategoryId", fmCategoryId);
                currentFragment = new FmFragment();
                currentFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_main, currentFragment);
                transaction.commit();
                // The station values are consumed here, so a later plain Radio tab press opens the
                // list with an empty name and category 0.
                fmName = "";
                fmCategoryId = 0;
                updateToolbarButtons();
                return;
            }
            default: {
                updateToolbarButtons();
                return;
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_main,  currentFragment);
        transaction.commit();
        updateToolbarButtons();
    }
    /**
     * Translates bottom-bar menu ids into switchFragment positions 0 to 4; an id not in the menu
     * returns without changing anything.
     */
    @Override
    public void onTabSelected(int id) {
        int pos = 0;
        switch (id) {
            case R.id.navigation_home: {
                pos = 0;
                break;
            }
            case R.id.navigation_livetv: {
                pos = 1;
                break;
            }
            case R.id.navigation_fortune: {
                pos = 2;
                break;
            }
            case R.id.navigation_movies: {
                pos = 3;
                break;
            }
            case R.id.navigation_music: {
                pos = 4;
                break;
            }
            default: {
                return;
            }
        }

        switchFragment(pos);
    }
}
