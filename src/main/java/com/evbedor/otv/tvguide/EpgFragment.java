/*
 * Shows the program guide for one channel category as a strip of dates, 24 hourly tabs and a paged
 * channel list. onCreateView reads the server time, the date labels and the category id from its
 * arguments, builds the three views, picks the tab for the current server hour, and asks a new
 * EpgPresenter for page 1. The presenter reports back through the EpgView methods, and showEpg
 * then replaces or extends the channel list. Scrolling to the end asks for the next page only
 * while the presenter has enabled load-more. Picking a date restarts at page 1 for that day, and
 * picking a tab passes its hour label to the adapter. A 401 goes through recallToken and ends in
 * onTokenRefresh, which fetches page 1 again.
 */
package com.evbedor.otv.tvguide;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.EpgChannelAdapterTest;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.epg.Channel;
import com.evbedor.otv.pojo.epg.Epg;
import com.evbedor.otv.pojo.epg.ServerTime;
import com.evbedor.otv.utilities.DateFormatter;
import com.evbedor.otv.utilities.EndlessScrollListener;
import com.evbedor.otv.utilities.SpanningLinearLayoutManager;

import e.e.api.ApiService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @file: EpgFragment.java
 * Description: This class is used for fetching and showing the epg data.
 */
public class EpgFragment extends Fragment implements EpgView, ChannelSelectionListener, ApiService.TokenRefreshListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.date_recycler)
    RecyclerView dateRecyclerView;
    /**
     * Day labels passed in by the parent fragment and shown by DateAdapter.
     */
    ArrayList<String> dates;

    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    @BindView(R.id.channel_epg_recycler)
    RecyclerView channelEpgRecycler;

    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    EpgChannelAdapterTest channelAdapter;
    EpgPresenter presenter;
    ServerTime serverTime;

    @BindView(R.id.no_epg_txt)
    TextView noEpgTxtView;
    /**
     * Hour label of the active tab, such as "01:00 PM"; the channel adapter receives it as its
     * filter.
     */
    String selectedTabId;
    /**
     * Index into timeSlots of the tab for the server's current hour; -1 if no label matched.
     */
    int selectedTabIndex = -1;
    boolean hasTabMatch = false;
    boolean tabsReady = false;
    List<String> timeSlots;
    String categoryId;
    Epg epg;
    /**
     * The day currently requested: the first ten characters of the server time, moved forward by
     * the picked date's position.
     */
    String date;
    List<Channel> channels;
    /**
     * Set by the presenter through setLoadMoreEnabled; the scroll listener reads it before
     * requesting another page.
     */
    boolean canLoadMore = false;

    /**
     * Method to show the loaded epg data.
     */
    private void loadEpg(boolean isFirstRequest) {
        // Uses the Epg stored by showEpg, so it must run after that assignment.
        showChannels(epg.getData(), isFirstRequest);
    }

    /**
     * Method to make API request to fetch epg data.
     */
    private void fetchEpg(String categoryId, String date, Integer pageNo, boolean isFirstRequest) {
        // Blocks further page requests until the presenter enables them again, so one scroll
        // cannot start two requests for the same page.
        canLoadMore = false;
        // Page 1 means a fresh start, so the accumulated channel list is reset.
        if (pageNo == 1) {
            channels = new ArrayList<>();
            Log.e("url", "new ArrayList created");
        }
        // A new presenter is created per request. The previous one is detached first, so only the
        // latest one, which is the one onDestroyView detaches, can deliver.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = new EpgPresenter(this, getActivity());
        presenter.loadEpg(categoryId, date, pageNo, isFirstRequest);

    }

    /**
     * Method to setup horizontal tabs.
     */
    private void setupTabs() {
        // The 24 labels run in hour-of-day order, so the index equals the hour. For example,
        // "01:00 PM" sits at index 13.
        timeSlots = Arrays.asList("12:00 AM", "01:00 AM", "02:00 AM", "03:00 AM",
                "04:00 AM", "05:00 AM", "06:00 AM", "07:00 AM", "08:00 AM", "09:00 AM", "10:00 AM", "11:00 AM", "12:00 PM", "01:00 PM", "02:00 PM",
                "03:00 PM", "04:00 PM", "05:00 PM", "06:00 PM", "07:00 PM", "08:00 PM", "09:00 PM", "10:00 PM", "11:00 PM");

        for (int i = 0; i < timeSlots.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(timeSlots.get(i));
            tabLayout.addTab(tab);
        }
    }

    /**
     * Method to setup dates adapter.
     */

    private void setupDates() {
        DateAdapter dateAdapter = new DateAdapter(getContext(), dates, this);
        dateRecyclerView.setLayoutManager(new SpanningLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dateRecyclerView.setAdapter(dateAdapter);

    }

    /**
     * Method to setup channel-epg list.
     */
    private void setupChannelList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        channelEpgRecycler.setLayoutManager(layoutManager);
        // Each call adds another scroll listener to the same RecyclerView; onChannelSelected calls
        // this again for each date tap.
        channelEpgRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int pagesLoaded, int position) {
                Log.e("url", "loadmore");
                if (canLoadMore) {
                    // Asks for the page after those loaded, e.g. 2 loaded pages ask for page 3.
                    fetchEpg(categoryId, date, pagesLoaded + 1, false);
                }

            }
        });

    }

    /**
     * Method to select the current time tab.
     */
    private void selectCurrentTab() {
        // The formatted server hour must equal one of the labels exactly; otherwise indexOf gives
        // -1 and no tab is selected.
        String currentDate = new DateFormatter().formatHour(serverTime.getTime());
        selectedTabIndex = timeSlots.indexOf(currentDate);
        if (selectedTabIndex != -1) {
            Log.e("tabPosition", selectedTabIndex + "");
            hasTabMatch = true;

        }
        if (hasTabMatch) {
            TabLayout.Tab tab = tabLayout.getTabAt(selectedTabIndex);
            // The tab id is its hour label, e.g. "01:00 PM", and it is what the channel adapter
            // receives.
            selectedTabId = String.valueOf(tab.getText());
            // The delayed select runs after onCreateView has installed this fragment as the tab
            // listener, so it can reach onTabSelected. That method ignores it while no Epg has
            // arrived yet.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(selectedTabIndex).select();
                }
            }, 100);
        }
        tabsReady = true;
    }


    /**
     * Only the channel list is hidden; the progress bar has its own showProgress and hideProgress
     * calls.
     */
    @Override
    public void showEpgLoading() {
        channelEpgRecycler.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        channelEpgRecycler.setVisibility(View.VISIBLE);

    }


    /**
     * The presenter decides whether another page exists, and the scroll listener checks this flag.
     */
    @Override
    public void setLoadMoreEnabled(boolean shouldCallNewData) {
        this.canLoadMore = shouldCallNewData;
        Log.e("shouldCallNewData", canLoadMore + "");

    }

    /**
     * Tab changes are ignored until the first Epg has been delivered. After that, the tab's hour
     * label becomes the adapter's filter.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (epg != null) {
            TabLayout.Tab currentTab = tab;
            selectedTabId = String.valueOf(currentTab.getText());
            applyTabFilter(selectedTabId);
            tabsReady = true;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The position is a day offset from the server date. For example, position 2 asks for the day
     * two days after the first ten characters of the server time. The list listener is set up
     * again and page 1 is fetched as a first request.
     */
    @Override
    public void onChannelSelected(int position) {
        tabsReady = false;
        setupChannelList();
        date = new DateFormatter().addDaysToDate(serverTime.getTime().substring(0, Math.min(serverTime.getTime().length(), 10)), position);
        fetchEpg(categoryId, new DateFormatter().addDaysToDate(serverTime.getTime().substring(0, Math.min(serverTime.getTime().length(), 10)), position), 1, true);
    }

    /**
     * A first request replaces the list and builds a new adapter with the current tab label and
     * server time. Later pages are appended to channels, the list handed to the adapter on the
     * first request, and a full redraw shows them.
     */
    public void showChannels(List<Channel> data, boolean isFirstRequest) {
        if (isFirstRequest) {
            channels = data;
            Log.e("url", "first");

            channelAdapter = new EpgChannelAdapterTest
                    (getContext(), channels, selectedTabId, serverTime);
            // Stable ids must be set before the adapter is attached, because RecyclerView refuses
            // the change once observers are registered.
            channelAdapter.setHasStableIds(true);
            channelEpgRecycler.setAdapter(channelAdapter);
        } else {
            channels.addAll(data);
            Log.e("url", "second" + channels.size());


            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until the first page has created the adapter.
     */
    public void applyTabFilter(String tabId) {
        if (channelAdapter != null) {
            channelAdapter.setDate(tabId);
            channelAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Only the no-EPG text view is touched here, and it is made visible; showEmptyView hides the
     * same text.
     */
    @Override
    public void showEpgContent() {
        noEpgTxtView.setVisibility(View.VISIBLE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epg, container, false);
        ButterKnife.bind(this, view);
        // The arguments must contain serverTime, dateArrayList and categoryId; serverTime is
        // dereferenced right away.
        serverTime = (ServerTime) getArguments().getSerializable("serverTime");
        dates = (ArrayList<String>) getArguments().getSerializable("dateArrayList");
        categoryId = getArguments().getString("categoryId");
        date = serverTime.getTime().substring(0, Math.min(serverTime.getTime().length(), 10));
        // Order matters: the tabs must exist before selectCurrentTab looks one up, and the tab
        // listener is installed only after the first fetch has started.
        setupDates();
        setupChannelList();
        setupTabs();
        selectCurrentTab();
        fetchEpg(categoryId, date, 1, true);
        tabLayout.setOnTabSelectedListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // presenter is set here because onCreateView always calls fetchEpg. Detaching stops a late
        // reply from touching views that are being destroyed.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onTokenRefresh() {
        // Starts over at page 1 for the current date, replacing whatever list was loaded before.
        fetchEpg(categoryId, date, 1, true);
    }

    @Override
    public void recallToken() {
        // The fragment is the listener, so a successful refresh returns through onTokenRefresh.
        new TokenRefresher(getContext(), EpgFragment.this).refreshToken();

    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void showEmptyView() {
        noEpgTxtView.setVisibility(View.GONE);

    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void showEpg(Epg epg, boolean isFirstRequest) {
        this.epg = epg;
        loadEpg(isFirstRequest);

    }


}
