/*
 * Builds the home screen and runs its loading chain. onCreateView starts the app-update check, and
 * each result starts the next step: the claim-offer result (or no offers) loads banners, shown
 * banners start the content-provider request, and that request loads the home feed. requestType
 * records the latest step, so after a 401 leads to recallToken, onTokenRefresh can run that step
 * again. Banners rotate on a Timer whose ticks post to a Handler, and onDestroyView cancels the
 * timer, drops queued slides and detaches the presenters. Adapter click callbacks open channels,
 * movies, detail screens and claim dialogs.
 */
package com.evbedor.otv.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.adapters.AppUpdateOfferListAdapter;
import com.evbedor.otv.adapters.BannerPagerAdapter;
import com.evbedor.otv.adapters.MovieServiceProvidersAdapter;
import com.evbedor.otv.channel.ChannelPlayActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.fortunewheel.feature.shared.CustomDialog;
import com.evbedor.otv.movie.MovieApiInterface;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.pojo.BannerAd;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.Content;
import com.evbedor.otv.pojo.Feature;
import com.evbedor.otv.pojo.FmIndividual;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.Movie;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.Sponsor;
import com.evbedor.otv.pojo.updateoffer.AppUpdateClaim;
import com.evbedor.otv.pojo.updateoffer.AppUpdateOfferList;
import com.evbedor.otv.pojo.updateoffer.ClaimOffer;
import com.evbedor.otv.pojo.user.ServiceProvider;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.HeightWrappingViewPager;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RedirectPresenter;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;
import appupdate.UpdateApi;
import appupdate.UpdatePresenter;
import e.e.banner.BannerApi;
import e.e.banner.BannerPresenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment extends Fragment implements BannerApi.BannerView, ContentApi.ContentView, ApiService.TokenRefreshListener, HomeFeedAdapter.ClickListener, UpdateApi.UpdateView, AppUpdateOfferListAdapter.OfferSelectionListener
{

    /**
     * Bound to the thread that creates the fragment; Timer ticks post slideRunnable here so the
     * pager is changed on that thread rather than on the Timer thread.
     */
    final Handler handler = new Handler();
    /**
     * slideRunnable reads its size to know where to wrap; showBanners sets it before the timer
     * starts.
     */
    ArrayList<BannerAd> banners;
    @BindView(R.id.view_pager)
    HeightWrappingViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.content_provider_recycler)
    RecyclerView contentProviderRecycler;
    @BindView(R.id.claimRewardImageView)
    ImageView claimRewardImageView;
    @BindView(R.id.home_parent_recycler)
    RecyclerView homeParentRecycler;
    @BindView(R.id.adsManagerPublisherAdView)
    LinearLayout adsManagerPublisherAdView;
    @BindView(R.id.updateUiRl)
    RelativeLayout updateUiRl;

    /**
     * Presenters are kept so that onDestroyView can detach them and the offer click and selection
     * can reach the update presenter.
     */
    BannerPresenter bannerPresenter;
    ContentPresenter contentPresenter;
    UpdatePresenter appUpdatePresenter;
    List<Content> contents;

    /**
     * Set at the start of each loading step; onTokenRefresh switches on it to choose which step to
     * run again.
     */
    private RequestType requestType;
    final Runnable slideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Moves forward one page and wraps to the first after the last; for example, with 3
            // banners the pages go 0, 1, 2, 0.
            viewPager.setCurrentItem(viewPager.getCurrentItem() < banners.size() - 1 ? viewPager.getCurrentItem() + 1 : 0);
        }
    };
    /**
     * At most one rotation timer exists: init cancels the previous one before scheduling another,
     * and onDestroyView cancels it and sets it to null.
     */
    private Timer bannerTimer;
    /**
     * Read in onCreateView and used again by onUpdateClick for the update uris.
     */
    SharedPreferences prefs;

    private void loadBanners()
    {
        requestType = RequestType.BANNER;

        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(getContext(), R.string.home_banner), getContext());

        // A new BannerPresenter is created on each load, and onDestroyView detaches whichever one
        // is current.
        bannerPresenter = new BannerPresenter(this, getContext());
        bannerPresenter.loadBanners(url);
    }

    private void openDetails(Object object)
    {
        // Sponsors and features both resolve their target screen through RedirectPresenter.
        new RedirectPresenter<>(getActivity(), object).resolveRedirect();
    }

    private void loadHomeContent()
    {
        requestType = RequestType.HOME_CONTENT;

        // Any exception while building the url or starting the load is printed and otherwise
        // ignored.
        try
        {
            String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(getActivity(), R.string.home_feeds), getContext());

            contentPresenter = new ContentPresenter(HomeFragment.this, getActivity());
            contentPresenter.loadContent(url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void openChannel(Integer ala, Integer is_subs_valid, Integer channelId, Integer channelCatId, ChannelIndividual channelInfoObject)
    {

        // When ala is 1 and is_subs_valid is 0, MainActivity handles the premium request for
        // channelId; any other pair of values opens the player directly, so ala 1 with
        // is_subs_valid 1 plays the channel. The cast assumes MainActivity is the host.
        if ((ala == 1) && (is_subs_valid == 0))
        {
            ((MainActivity) getContext()).requestPremiumChannel(channelId);
        }
        else
        {
            Intent channelIntent = new Intent(getContext(), ChannelPlayActivity.class);
            channelIntent.putExtra("requestFrom", "HomeFragment");
            channelIntent.putExtra("categoryId", channelCatId);
            channelIntent.putExtra("channel_obj", channelInfoObject);
            // If a ChannelPlayActivity is already in the task, the activities above it are closed
            // instead of another instance being stacked on top.
            channelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(channelIntent);
        }

    }

    private void openGiftClaim(AppUpdateClaim appUpdateClaim)
    {
        try
        {
            Intent homeIntent = new Intent(getActivity(), MainActivity.class);
            // These flags clear the current task and start MainActivity in a new one, so the back
            // stack holds only the fresh home screen; the claim code goes along as an extra.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.putExtra("flagForFrag", "HOME");
            homeIntent.putExtra("couponCode", appUpdateClaim.getCode());
            startActivity(homeIntent);
        }
        catch (Exception e)
        {

        }

    }

    private void getMovieServiceProviders()
    {
        requestType = RequestType.CONTENT_PROVIDER;

        // Unlike the other requests, this one builds its own Retrofit with only the base url and a
        // Gson converter instead of going through ApiClient.
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(getActivity(), R.string.movie_content_provider), getActivity());

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseUrlProvider.getBaseUrl());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        MovieApiInterface service = retrofit.create(MovieApiInterface.class);
        Call<ServiceProvider> call = service.getMovieServiceProviders(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<ServiceProvider>()
        {
            @Override
            public void onFailure(Call<ServiceProvider> call, Throwable t)
            {
                // Only timeouts and connection errors show a dialog; for other throwables nothing
                // is shown and loadHomeContent is not reached.
                if (t instanceof SocketTimeoutException)
                {
                    PurchaseDialogs.showErrorDialog(getActivity(), PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
                else if (t instanceof ConnectException)
                {
                    PurchaseDialogs.showErrorDialog(getActivity(), PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<ServiceProvider> call, Response<ServiceProvider> response)
            {
                if (response.isSuccessful())
                {
                    // The provider strip is filled only when the response's home-show flag is
                    // true, but the home feed is loaded in both cases.
                    if (response.body().getHomeShow())
                    {
                        contentProviderRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        contentProviderRecycler.setAdapter(new MovieServiceProvidersAdapter(getActivity(), response.body()));
                    }

                    loadHomeContent();
                }
                else if (response.raw().code() == 401)
                {
                    // requestType was set to CONTENT_PROVIDER when this request started, so the
                    // retry after the token refresh repeats this request.
                    recallToken();
                }
                else
                {
                    PurchaseDialogs.showApiErrorDialog(getActivity(), ApiClient.errorMessage(response));
                }
            }
        });
    }

    private void openHome()
    {
        try
        {
            Intent homeIntent = new Intent(getActivity(), MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK) ;
            homeIntent.putExtra("flagForFrag", "HOME");
            startActivity(homeIntent);
        }
        catch (Exception e)
        {

        }

    }

    private void init(ArrayList<BannerAd> list)
    {

        // An empty list leaves the pager without an adapter and starts no rotation timer.
        if (!list.isEmpty())
        {
            viewPager.setAdapter(new BannerPagerAdapter(getContext(), list));
            indicator.setViewPager(viewPager);

            if (bannerTimer != null)
            {
                bannerTimer.cancel();
            }

            bannerTimer = new Timer();
            // The first slide comes after 4000 ms and then one every 4000 ms. The tick runs on the
            // Timer's own thread, so it only posts to handler, and removing pending callbacks
            // first leaves at most one queued slide.
            bannerTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    handler.removeCallbacks(slideRunnable);
                    handler.post(slideRunnable);
                }
            }, 4000, 4000);
        }

    }

    @Override
    public void onOfferSelected(AppUpdateOfferList appUpdateOfferList)
    {
        // appUpdatePresenter is set by checkAppUpdate, which onCreateView calls before any offer
        // list can be shown.
        appUpdatePresenter.claimOffer(appUpdateOfferList);
    }

    @Override
    public void onFmClicked(FmIndividual fmIndividual)
    {

        ((MainActivity) getContext()).openFmIndividual(fmIndividual);
    }

    @Override
    public void onSponsorClicked(Sponsor sponsored)
    {
        // The sponsor's type is logged for analytics before its detail screen opens.
        AnalyticsTracker tracker = new AnalyticsTracker(getContext());
        tracker.logSponsorItemSelected(sponsored.getType());
        openDetails(sponsored);
    }

    @Override
    public void onChannelClicked(ChannelIndividual channelObject)
    {
        openChannel((channelObject.getIsAlaCart()), channelObject.getIsSubscriptionValid(), channelObject.getChannelId(), channelObject.getChannelCategoryId(), channelObject);
    }

    @Override
    public void showBanners(List<BannerAd> bannerAds)
    {
        // banners keeps its own copy for slideRunnable, and init receives a separate copy for the
        // pager adapter.
        banners = new ArrayList<>(bannerAds);
        init(new ArrayList<>(bannerAds));
        // Provider loading starts only once banners are shown, so the rest of the chain waits on
        // this callback.
        getMovieServiceProviders();
    }

    @Override
    public void showNoOffers()
    {
        loadBanners();
    }

    @Override
    public void showOffers(List<AppUpdateOfferList> offerLists)
    {
        // Reads element 0, so this expects a non-empty offer list.
        DebugLog.logMessage(offerLists.get(0).getDescription() + "-------" + offerLists.get(0).getTitle());
        showUpdateOffers(offerLists);
    }

    @Override
    public void onMovieClicked(Movie movie, List<MovieCommonObject> lastWatchedVideoList, MovieCommonObject movieObject)
    {

        // Three specific provider ids, compared ignoring case, open MovieDetailsActivityBluTv;
        // every other id opens MovieDetailsActivityNew.
        if (movie.getContentProviderId().equalsIgnoreCase("shoof/blutv") || movie.getContentProviderId().equalsIgnoreCase("shoof/docubay") || movie.getContentProviderId().equalsIgnoreCase("shoof/simplysouth"))
        {
            MovieDetailsActivityBluTv.startActivity(getContext(), movie.getContentProviderId(), lastWatchedVideoList, movieObject);
        }
        else
        {
            MovieDetailsActivityNew.startActivity(getContext(), movie.getContentProviderId(), lastWatchedVideoList, movieObject);
        }
    }

    @Override
    public void onFeatureClicked(Feature feature)
    {
        openDetails(feature);
    }

    public void checkAppUpdate()
    {
        requestType = RequestType.APP_UPDATE_CHECK;
        try
        {
            // The presenter is created fresh on each call, including the retry from
            // onTokenRefresh, and the new one replaces the instance used by the offer click and
            // offer selection.
            appUpdatePresenter = new UpdatePresenter(this, getContext());
            appUpdatePresenter.checkClaimOffer();
        }
        catch (Exception e)
        {

        }

    }

    @Override
    public void showClaimResult(AppUpdateClaim appUpdateClaim)
    {
        DebugLog.logTagged("appUpdateClaim", appUpdateClaim.getType());

        // Types are matched exactly. The first two cases show the surprise-gift dialog, whose
        // action restarts MainActivity with the code; the discount voucher's action returns home;
        // the last voucher type only shows its dialog; any other type shows nothing.
        switch (appUpdateClaim.getType())
        {
            case "vodaphone_gift":
            case "topup":
                CustomDialog.surpriseGiftDialog(getContext(), appUpdateClaim.getTitle(), appUpdateClaim.getCode(), appUpdateClaim.getDescription(), () -> openGiftClaim(appUpdateClaim));

                break;
            case "discount_voucher":

                CustomDialog.discountVoucherDialog(getContext(), appUpdateClaim.getDescription(), appUpdateClaim.getCode(), "", null, () -> openHome());

                break;
            case "ibt_voucher":
                CustomDialog.ibtVoucherDialog(getContext(), appUpdateClaim.getDescription(), appUpdateClaim.getCode(), "", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress()
    {

    }

    /**
     * Click handler for claimRewardImageView, wired by the view binding; it asks the presenter for
     * the offer list.
     */
    @OnClick
    void onAppUpdateOfferImageClick()
    {
        appUpdatePresenter.fetchOfferList();
    }

    @Override
    public void hideProgress()
    {

    }

    @Override
    public void showContents(List<Content> contentList)
    {
        this.contents = contentList;
        // The hosting activity's simple class name is checked before the cast, so stopRefreshing
        // is called only when the host is MainActivity.
        if (getActivity().getClass().getSimpleName().equalsIgnoreCase("MainActivity"))
        {
            ((MainActivity) getActivity()).stopRefreshing();
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        homeParentRecycler.setNestedScrollingEnabled(false);
        homeParentRecycler.setLayoutManager(manager);
        // Each call builds a new layout manager and adapter, replacing whatever the feed showed
        // before.
        homeParentRecycler.setAdapter(new FeedAdapter(getActivity(), contentList, this));
    }

    @Override
    public void onFeaturesLoaded(List<Feature> featureList)
    {
        FeatureListActivity.startFeatureList(getContext(), featureList);
    }

    public void showUpdateOffers(List<AppUpdateOfferList> offerLists)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        // The view is inflated with no parent, then set with insets of 30 and 20 px on the
        // left/right and top/bottom sides, and the window background is made transparent so only
        // the layout's own background shows.
        View dialogView = (inflater.inflate(R.layout.dialog_offer_list, null));
        AlertDialog dialog = builder.create();
        dialog.setView(dialogView, 30, 20, 30, 20);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView recyclerViewOffers;
        ImageButton closeButton;

        recyclerViewOffers = dialogView.findViewById(R.id.recyclerViewOfferList);
        closeButton = dialogView.findViewById(R.id.btn_close);

        recyclerViewOffers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter receives the dialog and this fragment as its OfferSelectionListener; a
        // selection reaches onOfferSelected.
        recyclerViewOffers.setAdapter(new AppUpdateOfferListAdapter(getContext(), offerLists, dialog, this));

        // Back presses and outside touches don't dismiss the dialog; the close button does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        closeButton.setOnClickListener(v -> dialog.dismiss());
        // The cast assumes an AppCompatActivity host, and nothing is shown while that activity is
        // finishing, because a dialog can't attach its window to a finishing activity.
        if(!((androidx.appcompat.app.AppCompatActivity) getContext()).isFinishing())
        {
            dialog.show();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // setHasOptionsMenu in onCreateView routes menu creation here, and clearing the menu
        // leaves the home screen with no option items.
        menu.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        // The SHOW_UPDATE_UI flag decides whether the update bar is visible; if the key is absent,
        // the bar is hidden.
        prefs = getActivity().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        if (prefs.getBoolean("SHOW_UPDATE_UI", false))
        {
            updateUiRl.setVisibility(View.VISIBLE);

        }
        else
        {
            updateUiRl.setVisibility(View.GONE);
        }

        // Starts the loading chain; the later steps are triggered from the presenters' view
        // callbacks.
        checkAppUpdate();

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // contentPresenter.detach clears its view so that late feed results are dropped; the timer
        // and any queued slide are then removed so slideRunnable no longer runs against the
        // destroyed pager.
        super.onDestroyView();
        if (bannerPresenter != null)
        {
            bannerPresenter.detachView();
        }
        if (contentPresenter != null)
        {
            contentPresenter.detach();
        }
        if (bannerTimer != null)
        {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        handler.removeCallbacks(slideRunnable);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onTokenRefresh()
    {
        // Runs the step recorded in requestType again, so the request that got the 401 is repeated
        // once the refresh reports back.
        switch (requestType)
        {
            case APP_UPDATE_CHECK:
                checkAppUpdate();
                // falls through: banners are reloaded as well
            case BANNER:
                loadBanners();
                break;
            case CONTENT_PROVIDER:
                getMovieServiceProviders();
                break;
            case HOME_CONTENT:
                loadHomeContent();
                break;

            default:
                break;
        }
    }

    @OnClick
    void onUpdateClick()
    {
        // Both uris come from the same preferences that onCreateView reads.
        PurchaseDialogs.showUpdateDialog(getContext(), false, prefs.getString("WHAT_NEW_URI", ""), prefs.getString("UPDATE_INSTRUCTION_URI", ""));
    }

    @Override
    public void showClaimOffer(ClaimOffer claimOffer)
    {
        // Banners load next in both cases; a claimable offer shows a dialog, and otherwise the
        // reward image is hidden.
        if (claimOffer.getCanClaim())
        {
            PurchaseDialogs.showCommonDialog(getContext(), claimOffer.getTitle(), claimOffer.getDescription());
        }
        else
        {
            claimRewardImageView.setVisibility(View.GONE);
        }

        loadBanners();
    }

    @Override
    public void recallToken()
    {
        // TokenRefresher is given this fragment as its TokenRefreshListener, and onTokenRefresh is
        // where the retry happens.
        new TokenRefresher(getContext(), this).refreshToken();
    }

    /**
     * The loading steps that onTokenRefresh can run again.
     */
    public enum RequestType
    {
        APP_UPDATE_CHECK, BANNER, CONTENT_PROVIDER, HOME_CONTENT
    }
}
