/*
 * Shows one tab's channels as a list or a grid, with native ads placed between them, and filters
 * them by the search box. onCreateView reads the tab's titles, position and title-to-channels map
 * from the arguments, then picks the layout from shared preferences and builds the adapter. Every
 * search change rebuilds the ad-padded list and sets a fresh adapter.
 */
package com.evbedor.otv.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.ChannelsGridAdapter;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* This class is used to show channel list in tab viewpager*/
public class ChannelsTab extends Fragment implements
        SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    //------------------------------------------------------------------------------------------------
    //BINDVIEWS
    @BindView(R.id.channel_list_recycler_view)
    RecyclerView channelListGridRecView;
    SharedPreferences preferences;
    //------------------------------------------------------------------------------------------------
    //VARIABLES
    private MenuItem castMenuItem;
    /**
     * Maps each tab title to its channels; the adapter receives it along with the titles and the
     * position.
     */
    HashMap<String, List<ChannelIndividual>> channelMap;
    ArrayList<String> tabTitles;
    int pagePosition;
    @BindInt(R.integer.spanCount)
    int spanCount;
    /**
     * A new adapter replaces this one on each rebuild for which tabTitles is present.
     */
    ChannelsGridAdapter adapter;
    //------------------------------------------------------------------------------------------------
    //LISTS
    List<ChannelIndividual> channelList = null;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only menu_main's items, whatever the host or other fragments added
        // before.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
        // Binds the cast button to the media_route_menu_item entry.
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(getContext(),
                menu,
                R.id.media_route_menu_item);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Configure the search info and add any event listeners
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search channel");

    }

    //----------------------------------------------------------------------------------------------
    //WORK ON SHOWING ADS IN BETWEEN CHANNELS
    private void insertAdsInChannelList(List<ChannelIndividual> channelList) {
        // Holds both ChannelIndividual and ad objects, hence the raw type.
        ArrayList dataWithAd = new ArrayList();
        int i = 0;
        int j = 0;
        int k = 0;
        Boolean isAdAdded = false;
        List nativeAdList = Util.nativeAds;
        DebugLog.logTagged("ads displays", channelList.size()+"------"+channelList.size() / 10+"----"+nativeAdList.size());
        // Adds one ad for every full ten channels: with ads, 25 channels give k = 25 + 2 = 27
        // slots.
        int pagingOffset = channelList.size() / 10;
        if (nativeAdList != null && nativeAdList.size() > 0) {
            k = channelList.size() + pagingOffset;
        } else {
            k = channelList.size();
        }

        // After every 10 channels one ad is inserted
        while (j < k) {
            // Without ads the loop copies channels one to one, since k equals the list size.
            if (nativeAdList == null || nativeAdList.size() == 0) {
                dataWithAd.add(channelList.get(j));
            } else if (i < 11 && !isAdAdded) {
                // Subtracting j/11 skips the ad slots already passed. For 25 channels, slots 0-9
                // take channels 0-9 and slot 10 is an ad; slots 11-20 take channels 10-19 and slot
                // 21 is an ad; slots 22-26 take channels 20-24.
                dataWithAd.add(channelList.get(j - (j / 11)));
                i++;
                if (i == 10) {
                    isAdAdded = true;
                }
            } else if (isAdAdded) {
                // Every ad slot reuses the first ad in Util.nativeAds.
                dataWithAd.add(nativeAdList.get(0));
                i = 0;
                isAdAdded = false;
            }

            j++;
        }
        if (tabTitles != null) {
            adapter = new ChannelsGridAdapter(getActivity(), dataWithAd, tabTitles, channelMap, pagePosition);
        }
        channelListGridRecView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    //----------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets this fragment add the cast and search items through onCreateOptionsMenu.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        pagePosition = bundle.getInt("page_position");
        tabTitles = bundle.getStringArrayList("tab_titles");
        channelMap = (HashMap<String, List<ChannelIndividual>>) bundle.getSerializable("channelListHMap");
        // The channels for this tab are those stored under the title at page_position.
        channelList = channelMap.get(tabTitles.get(pagePosition));

        preferences = getActivity()
                .getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

        // When LIST_VIEW_MODE_LIVETV is true the channels show as a one-column list; otherwise
        // they show as a grid of spanCount columns from resources.
        if (preferences.getBoolean("LIST_VIEW_MODE_LIVETV", false)) {
            channelListGridRecView.setLayoutManager(
                    new LinearLayoutManager(getActivity()));

        } else channelListGridRecView.setLayoutManager(
                new GridLayoutManager(getActivity(), spanCount));
        channelListGridRecView.setHasFixedSize(true);
        // The spacing decoration is added only in grid mode.
        if (!preferences.getBoolean("LIST_VIEW_MODE_LIVETV", false))
            channelListGridRecView
                    .addItemDecoration(new GridSpacingItemDecoration(spanCount, 10, true));

        insertAdsInChannelList(channelList);
        return view;
    }


    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A null or blank query restores the whole tab.
        if (null == query || query.trim().isEmpty()) {
            resetSearch();
            return false;
        }
        // Starts from a copy and removes non-matches, so channelList itself stays intact for later
        // searches. Matching ignores case, so "news" keeps "World News".
        List<ChannelIndividual> newList = new ArrayList<>(channelList);
        for (ChannelIndividual channel : channelList) {
            String name = channel.getChannelName().toLowerCase();
            if (!name.contains(query.toLowerCase())) {
                newList.remove(channel);
            }
        }
        if (tabTitles != null)
            insertAdsInChannelList(newList);
        // Returning false lets the SearchView also do its default handling.
        return false;

    }

    /**
     * Rebuilds the adapter from the full channel list, with ads.
     */
    public void resetSearch() {
        if (channelList != null)
            insertAdsInChannelList(channelList);

    }
}
