/*
 * Shows channel categories as tabs over a ViewPager. onCreateView loads preferences and calls
 * loadChannels, which picks the free or the full category URL, adds auth and the push id, and asks
 * a ChannelsPresenter to fetch it. The presenter reports back through the ChannelView methods.
 * showChannels rebuilds the title list and category map, then fetchNativeAds either loads one
 * native ad into the shared Util.nativeAds list or, if that list already holds one, builds the
 * pager right away. setRecyclerViewAdapter reads both collections, so they must be filled first.
 */
package com.evbedor.otv.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.LoadAdError;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.adapters.ChannelsPagerAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.Channel;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import e.e.api.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelFragment extends Fragment implements ChannelApi.ChannelView, ApiService.TokenRefreshListener {

    @BindView(R.id.linear_loading_livefrag)
    LinearLayout progressBar;

    ChannelsPagerAdapter pagerAdapter;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.sliding_tabs_channel_frag)
    PagerSlidingTabStrip pagerSlidingTabStrip;

    private com.google.android.gms.ads.AdLoader adLoader;

    /**
     * Tab titles in the order the server returned them; the adapter pairs each with its list in
     * channelsByCategory.
     */
    ArrayList<String> categoryTitles = new ArrayList<>();
    HashMap<String, List<ChannelIndividual>> channelsByCategory = new HashMap<>();

    String channelUrl;
    ChannelsPresenter channelLoader;
    SharedPreferences preferences;

    /**
     * loadAds asks for a single ad, so once isLoading is false this was the last one and the tabs
     * can be shown.
     */
    private void handleNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        Util.nativeAds.add(nativeAd);
        // Once the loader has finished, hide the progress and show the tabs.
        if (!adLoader.isLoading()) {
            progressBar.setVisibility(View.GONE);
            setRecyclerViewAdapter();
        }
    }

    private void loadChannels() {
        // LOGIN_SKIP selects the free channel list; either URL then goes through buildUrlWithAuth.
        if (preferences.getBoolean("LOGIN_SKIP", false)) {

            String url = UrlUtil.getLiveUrl(getActivity(), R.string.free_channel_category_with_channel);
            channelUrl = UrlUtil.buildUrlWithAuth(url, getActivity());
        } else {
            String url = UrlUtil.getLiveUrl(getActivity(), R.string.channel_category_with_channel);
            channelUrl = UrlUtil.buildUrlWithAuth(url, getContext());
        }

        // Appended with '&', which treats the authorised URL as already having a query part.
        channelUrl = channelUrl + "&push_id=" + AppHelper.getPushId();
        // A new presenter is made on each load, including reloads after a token refresh;
        // onDestroyView detaches the latest one.
        channelLoader = new ChannelsPresenter(this, getActivity());
        channelLoader.fetchChannels(channelUrl);
    }

    private void fetchNativeAds() {
        try {
            // Ads already in the shared list are reused, so only the first showChannels call pays
            // for an ad request.
            if (Util.nativeAds.size() <= 0) {
                progressBar.setVisibility(View.VISIBLE);

                String nativeId = getString(R.string.nativeAd_unit_id);
                com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(getContext(), nativeId);

                builder.forNativeAd(nativeAd -> handleNativeAd(nativeAd));

                com.google.android.gms.ads.AdListener adListener =
                        new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                DebugLog.logTagged("MainActivity", "The previous native ad failed to load. Attempting to load another." + loadAdError);
                                progressBar.setVisibility(View.GONE);
                                setRecyclerViewAdapter();
                            }
                        };

                builder.withAdListener(adListener);
                adLoader = builder.build();
                adLoader.loadAds(new com.google.android.gms.ads.AdRequest.Builder().build(), 1);
            } else {
                setRecyclerViewAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            setRecyclerViewAdapter();
        }
    }

    @Override
    public void showChannels(List<Channel> channels) {
        // Ignored when the host is not a MainActivity or is gone.
        try {
            ((MainActivity) getActivity()).stopRefreshing();
        } catch (Exception e) {
        }

        // Titles and the map are rebuilt on each call. For a repeated title the map keeps only the
        // last list, while categoryTitles keeps every entry.
        categoryTitles = new ArrayList<>();
        channelsByCategory = new HashMap<>();
        for (int i = 0; i < channels.size(); i++) {
            categoryTitles.add(channels.get(i).getCategoryTitle());
            List<ChannelIndividual> channelIndividuals = channels.get(i).getChannels();
            channelsByCategory.put(channels.get(i).getCategoryTitle(), channelIndividuals);
        }

        try {

            fetchNativeAds();
        } catch (Exception e) {
        }
    }


    public void refreshAdapter() {
        setRecyclerViewAdapter();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the host's items; setHasOptionsMenu(true) in onCreateView is what makes this get
        // called.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        preferences = getActivity().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

        loadChannels();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (channelLoader != null) {
            channelLoader.detachView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(String msg) {
        try {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenRefresh() {
        loadChannels();
    }

    @Override
    public void recallToken() {
        new TokenRefresher(getContext(), this).refreshToken();
    }

    public void setRecyclerViewAdapter() {
        // Errors while building the adapter, such as a view that is already gone, are printed and
        // leave the pager unchanged.
        try {
            pagerAdapter = new ChannelsPagerAdapter(getChildFragmentManager(), categoryTitles, channelsByCategory);

            viewPager.setAdapter(pagerAdapter);
            pagerSlidingTabStrip.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
