/*
 * Top-level TV guide screen. Creating the view requests the server time. showServerTime then
 * builds seven day labels, today plus the next six days, and only then loads the channel
 * categories. showCategories fills a pager with one page per category, passes each the server time
 * and the day labels, and links the tab strip to the pager. A 401 goes through recallToken, and
 * onTokenRefresh starts again from the server time.
 */
package com.evbedor.otv.tvguide;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.EpgPagerAdapter2;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.epg.ChannelCategory;
import com.evbedor.otv.pojo.epg.ServerTime;
import com.evbedor.otv.utilities.CustomViewPager;
import com.evbedor.otv.utilities.DateFormatter;

import e.e.api.ApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * @file: TvGuideFragment.java
 * description: This class is used for fetching epg categories.
 */
public class TvGuideFragment extends Fragment implements ServerTimeView, ApiService.TokenRefreshListener, TvGuideView {
    ServerTime serverTime;
    /**
     * The same list object is handed to the pager adapter and refilled on every server time reply.
     */
    ArrayList<String> dateList = new ArrayList<>();

    @BindView(R.id.sliding_tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;

    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    ServerTimePresenter serverTimeLoader;
    ChannelCategoryPresenter categoryLoader;

    @BindView(R.id.linear_loading_movie_frag)
    LinearLayout progressBar;

    /**
     * Method to load categories.
     */
    private void loadCategories() {
        categoryLoader = new ChannelCategoryPresenter(this, getActivity());
        categoryLoader.loadCategories();

    }

    @Override
    public void showCategories(List<ChannelCategory> channelCategoryList) {
        EpgPagerAdapter2 epgPagerAdapter = new EpgPagerAdapter2(getChildFragmentManager(), channelCategoryList, serverTime, dateList);
        viewPager.setAdapter(epgPagerAdapter);
        pagerSlidingTabStrip.setViewPager(viewPager);

    }

    @Override
    public void showServerTime(ServerTime serverTime) {
        this.serverTime = serverTime;
        // Clearing keeps the list at seven entries when server time arrives again after a token
        // refresh.
        dateList.clear();
        for (int i = 0; i < 7; i++) {
            String date;
            // Today is formatted from the full server time; later days add i days to its first ten
            // characters. For example, i = 3 gives the label for three days ahead.
            if (i == 0) {
                date = new DateFormatter().formatDayName(serverTime.getTime());
            } else {
                date = new DateFormatter().formatDayNameAfterDays(serverTime.getTime().substring(0, Math.min(serverTime.getTime().length(), 10)), i);
            }
            Log.e("newDate", date);
            dateList.add(date);
        }
        // Categories are loaded only once the day labels exist, because showCategories passes them
        // to the pager.
        loadCategories();

    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_guide, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        serverTimeLoader = new ServerTimePresenter(this, getActivity());
        serverTimeLoader.loadServerTime();
        return view;
    }

    @Override
    public void onDestroyView() {
        // categoryLoader exists only after server time has arrived, so each presenter that was
        // created gets detached.
        if (serverTimeLoader != null && categoryLoader != null) {
            serverTimeLoader.detachView();
            categoryLoader.detachView();

        } else if (serverTimeLoader != null) {
            serverTimeLoader.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onTokenRefresh() {
        // A fresh server time presenter is made, which then leads to the categories being loaded
        // again.
        serverTimeLoader = new ServerTimePresenter(this, getActivity());
        serverTimeLoader.loadServerTime();
    }

    @Override
    public void recallToken() {
        new TokenRefresher(getContext(), TvGuideFragment.this).refreshToken();

    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);

    }
}
