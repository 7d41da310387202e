/*
 * Shows FM radio stations grouped by category in swipeable tabs, and drives a shared RadioManager
 * that plays the chosen station from a bottom bar with play, stop, next and previous buttons.
 * Loading starts in onCreateView: prepareFmContent asks a presenter for the category list, setFm
 * fills the category lists and map, and fetchNativeAds builds the pager through
 * setRecyclerViewAdapter once ads load or fail. Choosing a station goes through
 * updateFmInformationChanged, which builds a playable or free-playable URL, and then
 * getPlayableUrl, which fetches the stream link, starts the radio and arms a timeout timer. A 401
 * response starts a token refresh whose callback reloads the list. The activity field set in
 * onAttach and prefs set in onCreateView must exist before any of these run.
 */
package com.evbedor.otv.fm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evbedor.otv.fm.KillNotificationsService;
import com.example.mylibrary.radio.RadioListener;
import com.example.mylibrary.radio.RadioManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.adapters.FmPagerAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.Fm;
import com.evbedor.otv.pojo.FmIndividual;
import com.evbedor.otv.pojo.FmPlay;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import e.e.api.ApiService;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the presenter's FM view, the click listener for the four player buttons, the
 * token-refresh listener and the RadioManager listener, so stream state changes come back into
 * onRadioStarted, onRadioStopped and onRadioConnected.
 */
public class FmFragment extends Fragment implements FmApiInterface.FmView, View.OnClickListener, ApiService.TokenRefreshListener, RadioListener {

    /**
     * Static, so one manager is shared by every instance; onCreate reassigns it from
     * RadioManager.with each time, and every playback method here assumes it is already set.
     */
    public static RadioManager mRadioManager;
    @BindView(R.id.linear_loading_livefrag)
    LinearLayout progressBar;
    @BindView(R.id.viewpager_fm)
    ViewPager fmViewPager;
    @BindView(R.id.sliding_tabs_fm_frag)
    PagerSlidingTabStrip fmPagerSlidingTabStrip;

    @BindView(R.id.playfm_rl)
    RelativeLayout playFmLayout;
    @BindView(R.id.fm_img)
    ImageView fmImg;
    @BindView(R.id.fm_name)
    TextView fmNameTxt;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_stop)
    ImageView imgStop;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.img_previous)
    ImageView imgPrevious;

    @BindView(R.id.fm_buffering)
    ProgressBar progressBarBuffering;

    /**
     * Opened in onCreateView and read for LOGIN_SKIP and USER_TOKEN, so any method that uses it
     * needs the view to have been created first.
     */
    SharedPreferences prefs;

    String fmUrl;
    FmPresenterImpl fmPresenter;

    /**
     * Current station's stream link, name and image, set by getPlayableUrl and
     * updateFmInformationChanged and replayed by the play button.
     */
    String fmLink, fmName, fmImage;
    Integer id;
    /**
     * Index of the current station within categoryFmList; next and previous step it and wrap at
     * both ends.
     */
    Integer clickedPosition;

    String uniqueId, hashedString;
    /**
     * Subscription flag of the current station; 0 selects the free-playable URL and decides what
     * the timeout runnable does.
     */
    Integer isSubscriptionValid;
    /**
     * True only between timerStart and timerStop, so a runnable that fires after timerStop does
     * nothing.
     */
    private boolean started = false;
    private Handler handler = new Handler();

    /**
     * Parallel lists: index i of categoryListId holds the id of the category titled at index i of
     * categoryList, which lets setRecyclerViewAdapter turn a category id into a tab index.
     */
    ArrayList<String> categoryList = new ArrayList<>();
    ArrayList<Integer> categoryListId = new ArrayList<>();

    //key is category title, value is the corresponding item list
    HashMap<String, List<FmIndividual>> category_fm_hashmap = new HashMap<>();

    /**
     * Station list last used for selection; replaced on each updateFmInformationChanged call and
     * walked by next and previous.
     */
    List<FmIndividual> categoryFmList = new ArrayList<>();
    // store clicked fm fragment from Home Fragment
    private String fmClickedFromHome = "";
    private Activity activity;
    /**
     * Holds a category id taken from the arguments, not a tab index; setRecyclerViewAdapter maps
     * it to a tab through categoryListId.
     */
    private Integer defaultTabPosition = 0;

    /**
     * Kept so addNativeAd can ask whether ads are still loading before it builds the pager.
     */
    private AdLoader adLoader;

    /**
     * Runs when the playback timeout from getPlayableUrl elapses. It first disarms the timer, then
     * acts by account state: a skipped login stops the radio and asks the user to log in, a
     * station without a valid subscription stops the radio and asks MainActivity for a data pack,
     * and otherwise the activity is finished and MainActivity is restarted on the FM tab.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (started) {
                try {
                    // Clears started and drops any other pending post of this runnable before
                    // acting.
                    timerStop();
                } catch (Exception e) {
                }

                if (prefs.getBoolean("LOGIN_SKIP", false)) {
                    try {
                        if (mRadioManager.isPlaying()) {
                            mRadioManager.stopRadio();
                            imgPlay.setVisibility(View.VISIBLE);
                            imgStop.setVisibility(View.INVISIBLE);
                            progressBarBuffering.setVisibility(View.INVISIBLE);
                            playFmLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A dialog needs a live activity window, so none is shown once the activity is
                    // finishing.
                    if (!getActivity().isFinishing()) {
                        PurchaseDialogs.showLoginAlert(getActivity());

                    }
                } else if (isSubscriptionValid == 0) {
                    if (mRadioManager.isPlaying()) {
                        mRadioManager.stopRadio();
                        imgPlay.setVisibility(View.VISIBLE);
                        imgStop.setVisibility(View.INVISIBLE);
                        progressBarBuffering.setVisibility(View.INVISIBLE);
                        playFmLayout.setVisibility(View.GONE);
                    }
                    try {
                        ((MainActivity) activity).requestDataPack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Finishing with the slide transition and then starting MainActivity with the
                    // FM flag reloads the FM screen from scratch.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.left_to_right,
                            R.anim.right_to_left);
                    startMainActivity("FM");
                }
            }
        }
    };

    /**
     * Called by the AdLoader for each native ad; the ad goes into the shared Util.nativeAds list,
     * and the pager is built only once isLoading turns false.
     */
    private void addNativeAd(NativeAd nativeAd) {
        Util.nativeAds.add(nativeAd);
        if (!adLoader.isLoading()) {
            setRecyclerViewAdapter();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Binds KillNotificationsService with BIND_AUTO_CREATE; once connected it starts that service
     * through the binder and posts a notification under KillNotificationsService.NOTIFICATION_ID.
     * Any exception while binding is swallowed, so playback goes on without it.
     */
    private void callRadioKillService() {
        try {
            ServiceConnection killServiceConnection = new ServiceConnection() {
                public void onServiceConnected(ComponentName name, IBinder boundService) {
                    ((KillNotificationsService.KillBinder) boundService).service.startService(new Intent(getActivity(), KillNotificationsService.class));
                    Notification notification = new Notification.Builder(getActivity())
                            .setSmallIcon(R.drawable.app_icon_main)
                            .build();
                    NotificationManager mn = ((NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE));
                    if (mn != null) {
                        mn.notify(KillNotificationsService.NOTIFICATION_ID, notification);
                    }
                }

                public void onServiceDisconnected(ComponentName name) {
                }
            };
            activity.bindService(new Intent(getActivity(), KillNotificationsService.class), killServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the pager after at most one native ad request: when Util.nativeAds is empty it
     * requests an ad and leaves the build to addNativeAd or the failure listener, otherwise it
     * reuses the cached ads at once. On any exception the progress is hidden and the pager is
     * built without waiting.
     */
    private void fetchNativeAds() {
        try {
            if (Util.nativeAds.size() <= 0) {
                progressBar.setVisibility(View.VISIBLE);
                String adId = getString(R.string.nativeAd_unit_id);
                AdLoader.Builder builder = new AdLoader.Builder(getContext(), adId);
                builder.forNativeAd(this::addNativeAd);

                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        progressBar.setVisibility(View.GONE);
                        setRecyclerViewAdapter();
                    }
                };
                builder.withAdListener(adListener);
                adLoader = builder.build();
                // Asks for up to one ad, so addNativeAd builds the pager after that single ad
                // arrives.
                adLoader.loadAds(new AdRequest.Builder().build(), 1);

            } else {
                setRecyclerViewAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            setRecyclerViewAdapter();
        }
    }

    private void showPauseButton() {
        imgPlay.setVisibility(View.INVISIBLE);
        imgStop.setVisibility(View.VISIBLE);
    }

    private void showPlayButton() {
        imgPlay.setVisibility(View.VISIBLE);
        imgStop.setVisibility(View.INVISIBLE);
    }

    /**
     * Clear-task plus new-task flags start MainActivity as the only activity in a fresh task; the
     * flagForFrag extra tells it which fragment to open.
     */
    private void startMainActivity(String fm) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flagForFrag", fm);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Resumes the stored station from the play button: buffering shows only if nothing is playing
     * yet, and the pause button appears at once instead of waiting for onRadioStarted.
     */
    private void startPlaying(String streamUrl, String imgUrl, String text) {
        try {
            if (!mRadioManager.isPlaying()) {
                progressBarBuffering.setVisibility(View.VISIBLE);
            }
            mRadioManager.startRadio(streamUrl, imgUrl, text);
            showPauseButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the real stream link for a station through its own Retrofit client built from
     * BaseUrlProvider, then plays it. On success it arms the timeout timer, fills the player bar,
     * starts the stream and binds the kill service; a 401 starts a token refresh, and any other
     * status shows the message parsed from the error body as an FmPlay.
     */
    public void getPlayableUrl(String urlPlay, final String img, final String fmName) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseUrlProvider.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        FmApiInterface client = retrofit.create(FmApiInterface.class);
        Call<FmPlay> call = client.getPlayableLink(urlPlay);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<FmPlay>() {
            @Override
            public void onResponse(Call<FmPlay> call, Response<FmPlay> response) {
                if (response.isSuccessful()) {
                    fmLink = response.body().getLink();
                    // Timeouts of 604800 seconds (seven days) or more arm no timer; below that,
                    // the largest value, 604799, becomes 604799000 ms in timerStart, which still
                    // fits in an int.
                    if (response.body().getTimeout() < 604800) {
                        timerStart(response.body().getTimeout());
                    }
                    // The station image is cached for 5 * 60 * 1000 = 300000 ms, five minutes.
                    UrlImageViewHelper.setUrlDrawable(fmImg, img, R.drawable.tv_radio_default, 5 * 60 * 1000);
                    fmNameTxt.setText(fmName);
                    playFmLayout.setVisibility(View.VISIBLE);
                    initializeUI(response.body().getLink(), img, fmName);
                    callRadioKillService();
                } else if (response.raw().code() == 401) {
                    // The refresh callback, onTokenRefresh, reloads the category list instead of
                    // retrying this request.
                    newToken();
                } else {
                    FmPlay error = new Gson().fromJson(response.errorBody().charStream(), FmPlay.class);
                    PurchaseDialogs.showApiErrorDialog(getContext(), error.getMessage());
                }
            }

            @Override
            public void onFailure(Call<FmPlay> call, Throwable t) {
                // Only timeouts and refused connections show a dialog; any other failure ends with
                // no feedback.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(getContext(), PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(getContext(), PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Switches streams: a playing stream is stopped before the new one starts, and the buffering
     * spinner stays visible until onRadioConnected or onRadioStarted hides it.
     */
    public void initializeUI(String streamUrl, String imgUrl, String text) {
        if (mRadioManager.isPlaying()) {
            mRadioManager.stopRadio();
        }
        progressBarBuffering.setVisibility(View.VISIBLE);
        mRadioManager.startRadio(streamUrl, imgUrl, text);
    }

    /**
     * TokenRefresher reports back through onTokenRefresh on this fragment.
     */
    public void newToken() {
        new TokenRefresher(getContext(), this).refreshToken();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for later use by the timer, ad and service code; onAttach runs before
        // onCreateView, which opens prefs through it.
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        if (v == imgPlay) {
            startPlaying(fmLink, fmImage, fmName);
        } else if (v == imgStop) {
            stopPlaying();
        } else if (v == imgNext) {
            // At or past the last index, next wraps to the first station: with 5 stations and
            // clickedPosition 4 it plays index 0, and updateFmInformationChanged then sets
            // clickedPosition to 0.
            if (clickedPosition >= categoryFmList.size() - 1) {
                updateFmInformationChanged(categoryFmList.get(0).getId(), categoryFmList.get(0).getImage(), categoryFmList.get(0).getName(),
                        categoryFmList.get(0).getIsSubscriptionValid(), 0, categoryFmList);
            } else {
                clickedPosition = clickedPosition + 1;
                updateFmInformationChanged(categoryFmList.get(clickedPosition).getId(), categoryFmList.get(clickedPosition).getImage(), categoryFmList.get(clickedPosition).getName(),
                        categoryFmList.get(clickedPosition).getIsSubscriptionValid(), clickedPosition, categoryFmList);
            }
        } else if (v == imgPrevious) {
            // At index 0, previous wraps to the last station, so with 5 stations it plays index 4.
            if (clickedPosition <= 0) {
                updateFmInformationChanged(categoryFmList.get(categoryFmList.size() - 1).getId(), categoryFmList.get(categoryFmList.size() - 1).getImage(),
                        categoryFmList.get(categoryFmList.size() - 1).getName(), categoryFmList.get(categoryFmList.size() - 1).getIsSubscriptionValid(),
                        categoryFmList.size() - 1, categoryFmList);
            } else {
                clickedPosition = clickedPosition - 1;
                updateFmInformationChanged(categoryFmList.get(clickedPosition).getId(), categoryFmList.get(clickedPosition).getImage(), categoryFmList.get(clickedPosition).getName(),
                        categoryFmList.get(clickedPosition).getIsSubscriptionValid(), clickedPosition, categoryFmList);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listener registration must follow this assignment, because it applies to the manager
        // just obtained.
        mRadioManager = RadioManager.with(getContext());

        // This code registers the RadioListener ("this") with the RadioManager radioManager object
        mRadioManager.registerListener(this);

        // This code decides if you'd like to show logs, "true" or not, "false".
        mRadioManager.setLogging(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View fmView = inflater.inflate(R.layout.fragment_fm, container, false);
        ButterKnife.bind(this, fmView);
        // prefs must be set before prepareFmContent, which reads LOGIN_SKIP from it.
        prefs = activity.getSharedPreferences("OTV_SHARED_PREFS",
                Context.MODE_PRIVATE);

        // Arguments must be present: fmName goes to the pager adapter, and fmClickedCategoryId
        // picks the first tab shown.
        fmClickedFromHome = getArguments().getString("fmName");
        defaultTabPosition = getArguments().getInt("fmClickedCategoryId");

        prepareFmContent();
        showPlayButton();
        imgPlay.setOnClickListener(this);
        imgStop.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        imgPrevious.setOnClickListener(this);

        return fmView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // fmPresenter is created only by prepareFmContent, so it can still be null here.
        if (fmPresenter != null) {
            fmPresenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        // Registered in onCreate; the app-wide RadioManager would otherwise keep this fragment.
        mRadioManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onMetaDataReceived(String key, String value) {
    }

    @Override
    public void onRadioConnected() {
        try {
            // Hides the buffering spinner once the stream connects; any exception is printed and
            // ignored.
            progressBarBuffering.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRadioLoading() {
    }

    @Override
    public void onRadioStarted() {
        Log.e("onRadioStarted", "onRadioStarted-- " + progressBarBuffering.getVisibility());
        try {
            // View changes are posted with runOnUiThread so they run on the main thread, whichever
            // thread delivers this callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarBuffering.setVisibility(View.VISIBLE);
                    // Together the two calls leave the spinner INVISIBLE; only the second has a
                    // lasting effect.
                    progressBarBuffering.setVisibility(View.INVISIBLE);
                    showPauseButton();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRadioStopped() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPlayButton();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reconnects to the radio each time the fragment resumes.
            mRadioManager.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Handler handler = new Handler();
            // After 1000 ms the bar reflects the manager's state: hidden when idle, otherwise
            // filled from the static RadioManager.streamImg and streamText rather than this
            // fragment's fields, so a stream started by an earlier instance is still shown.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (mRadioManager != null) {
                        if (!mRadioManager.isPlaying()) {
                            playFmLayout.setVisibility(View.GONE);
                        } else {
                            playFmLayout.setVisibility(View.VISIBLE);
                            UrlImageViewHelper.setUrlDrawable(fmImg, RadioManager.streamImg, R.drawable.tv_radio_default, 5 * 60 * 1000);
                            fmNameTxt.setText(RadioManager.streamText);
                            progressBarBuffering.setVisibility(View.INVISIBLE);
                            showPauseButton();
                        }
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenRefresh() {
        // A refreshed token means the stored auth has changed, so the whole category list is
        // requested again.
        prepareFmContent();
    }

    /**
     * Picks the free_fm list when the user skipped login and the fm list otherwise, adds auth and
     * the push id, and starts the load through a presenter that is created anew on each call.
     */
    public void prepareFmContent() {
        //Initialize Fm Api
        final String fmBaseUrl;
        if (prefs.getBoolean("LOGIN_SKIP", false)) {
            fmBaseUrl = UrlUtil.getLiveUrl(activity, R.string.free_fm);
        } else {
            fmBaseUrl = UrlUtil.getLiveUrl(activity, R.string.fm);
        }

        fmUrl = UrlUtil.buildUrlWithAuth(fmBaseUrl, activity);
        fmUrl += "&push_id=" + AppHelper.getPlayerId();
        fmPresenter = new FmPresenterImpl(this, getActivity());
        fmPresenter.getFm(fmUrl);
    }

    @Override
    public void recallToken() {
        // Same refresh as newToken.
        new TokenRefresher(getContext(), this).refreshToken();
    }

    @Override
    public void setFm(List<Fm> fmList) {
        ((MainActivity) getActivity()).stopRefreshing();
        for (int i = 0; i < fmList.size(); i++) {
            categoryList.add(fmList.get(i).getCategoryName());
            categoryListId.add(fmList.get(i).getId());
            List<FmIndividual> fmListSearch = fmList.get(i).getFms();
            category_fm_hashmap.put(fmList.get(i).getCategoryName(), fmListSearch);
            DebugLog.logTagged("fm name", "" + fmListSearch);
        }
        try {
            fetchNativeAds();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the tab pager from categoryList and category_fm_hashmap, passes fmClickedFromHome to
     * the adapter, and selects the tab whose id equals defaultTabPosition; indexOf returns -1 when
     * that id is not in categoryListId. Exceptions are printed and ignored.
     */
    public void setRecyclerViewAdapter() {
        try {
            Log.e("fm category list", categoryList.toString());
            FmPagerAdapter adapter = new FmPagerAdapter(getFragmentManager(), categoryList, category_fm_hashmap, fmClickedFromHome);
            fmViewPager.setAdapter(adapter);
            fmPagerSlidingTabStrip.setViewPager(fmViewPager);
            fmViewPager.setCurrentItem(categoryListId.indexOf(defaultTabPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void stopPlaying() {
        // Does nothing unless a stream is playing.
        if (mRadioManager.isPlaying()) {
            mRadioManager.stopRadio();
            showPlayButton();
            progressBarBuffering.setVisibility(View.INVISIBLE);
        }
    }

    public void switchRadioLayout() {
        // Rebuilds the pager from the data already loaded.
        setRecyclerViewAdapter();
    }

    /**
     * Arms the runnable after timeoutInSeconds; for example 3600 posts it with a delay of 3600000
     * ms, one hour.
     */
    public void timerStart(int timeoutInSeconds) {
        started = true;
        handler.postDelayed(runnable, timeoutInSeconds * 1000);
    }

    /**
     * Disarms the timer; removeCallbacks drops every pending post of the runnable.
     */
    public void timerStop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Records the selected station and its list, then builds its play URL and hands it to
     * getPlayableUrl. Users who skipped login or lack a subscription get the freeplayable path,
     * signed with an HMAC-SHA256 hex of a new UUID and sent with that UUID as devinfo; others get
     * the playable path with their token.
     */
    public void updateFmInformationChanged(Integer fmId, String urlIamge, String fmName, Integer isSubscriptionValid, Integer clickdPos, List<FmIndividual> listFm) {
        id = fmId;
        fmImage = urlIamge;
        this.fmName = fmName;
        this.isSubscriptionValid = isSubscriptionValid;
        clickedPosition = clickdPos;
        categoryFmList = listFm;
        String urlPlay;

        if (prefs.getBoolean("LOGIN_SKIP", false) || isSubscriptionValid == 0) {
            try {
                uniqueId = Util.generateUuid();
                // If hashing fails, the exception is printed and hashedString keeps its previous
                // value, so the URL is still built.
                hashedString = Util.hmacSha256Hex(Util.fetchPrivateKey(), uniqueId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            urlPlay = UrlUtil.getLiveUrl(activity, R.string.fm) + "/" + id + "/freeplayable" + "?hash=" + hashedString + "&devinfo=" + uniqueId;
            urlPlay = UrlUtil.buildUrlWithAuth(urlPlay, activity);

            // A single space is the default when no token is stored, so a token is added only if
            // one was saved.
            if (!prefs.getString("USER_TOKEN", " ").equalsIgnoreCase(" ")) {
                urlPlay += "&token=" + "" + prefs.getString("USER_TOKEN", " ");
            }
        } else {
            urlPlay = UrlUtil.getLiveUrl(activity, R.string.fm) + "/" + id + "/playable" + "?token=" + prefs.getString("USER_TOKEN", " ");
            urlPlay = UrlUtil.buildUrlWithAuth(urlPlay, activity);
        }

        // Both branches already hold a query string, so the push id joins with '&'.
        urlPlay += "&push_id=" + AppHelper.getPlayerId();
        getPlayableUrl(urlPlay, urlIamge, fmName);
    }
}
