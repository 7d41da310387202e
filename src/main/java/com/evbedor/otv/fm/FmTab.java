/*
 * Shows one category page of FM stations as a list or grid, with native ads mixed in, and filters
 * it by search text. onCreateView uses the page position to pick a category title, looks up that
 * title's stations in the map from the arguments, and passes them to insertAdsInChannelList, which
 * builds the adapter. Search re-runs the same ad insertion on a filtered copy. A tap on a station
 * reaches the host activity through SendFMInformation, which onAttach requires the host to
 * implement.
 */
package com.evbedor.otv.fm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.FmGridAdapter;
import com.evbedor.otv.pojo.FmIndividual;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FmTab extends Fragment implements FmApiInterface.FmDataTrasporter, SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {

    @BindInt(R.integer.spanCount)
    int spancount;

    @BindView(R.id.fm_list_recycler_view)
    RecyclerView fmListGridRecView;

    FmGridAdapter fmGridAdapter = null;
    HashMap<String, List<FmIndividual>> category_fm_hashmap;
    String fmNameFromHome = "";
    SharedPreferences preferences;
    /**
     * The full, unfiltered station list of this page. Search filters copies of it, and loadFm
     * reports indexes into it.
     */
    List<FmIndividual> fmListBody = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_tab_fm, container, false);
        ButterKnife.bind(this, view);
        // The arguments must hold page_position, fm_tab_titles, fmListHMap and fm_name, and the
        // title at page_position must be a key of the map.
        int position = getArguments().getInt("page_position");
        ArrayList<String> channelCategories = getArguments().getStringArrayList("fm_tab_titles");
        category_fm_hashmap = (HashMap<String, List<FmIndividual>>) getArguments().getSerializable("fmListHMap");
        fmNameFromHome = getArguments().getString("fm_name");
        fmListBody = category_fm_hashmap.get(channelCategories.get(position));
        preferences = getActivity().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // The LIST_VIEW_MODE_RADIO preference picks a one-column list. When it is absent or false,
        // a grid with spancount columns is used.
        if (preferences.getBoolean("LIST_VIEW_MODE_RADIO", false)) {
            fmListGridRecView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            fmListGridRecView.setLayoutManager(new GridLayoutManager(getActivity(), spancount));
        }
        fmListGridRecView.setHasFixedSize(true);
        if (!preferences.getBoolean("LIST_VIEW_MODE_RADIO", false)) {
            fmListGridRecView.addItemDecoration(new GridSpacingItemDecoration(spancount, 10, true));
        }
        insertAdsInChannelList(category_fm_hashmap.get(channelCategories.get(position)));
        return view;
    }


    /**
     * Builds a new list with one native ad after every 10 stations and installs a new adapter on
     * it. When Util.nativeAds has no entries, the stations are copied unchanged. The loop runs
     * size + size/10 times and reads the station at i minus the ads added so far. Example with 25
     * stations: slots 0–9 hold stations 0–9, slot 10 an ad, slots 11–20 stations 10–19, slot 21 an
     * ad, and slots 22–26 stations 20–24, giving 27 entries.
     */
    private void insertAdsInChannelList(List<FmIndividual> listFM) {
        int AD_DISPLAY_PER_ITEM = 10;
        ArrayList<Object> updated_list = new ArrayList<>();
        int in_between_item = 10, item_before_ad = 0;
        int added_ad_count = 0, number_ad_display =0;
        int origin_channel_size =0;
        Boolean status_ad = false;

        List nativeAds = Util.nativeAds;
        Log.e("ads displays", listFM.size()+"------"+ (listFM.size() / in_between_item) +"----"+nativeAds.size());
        // From here in_between_item is the number of ads to insert, one for each full block of 10
        // stations.
        in_between_item =listFM.size() / in_between_item;
        if(nativeAds != null && nativeAds.size() >0 ) {
            origin_channel_size = listFM.size() + in_between_item;
        }else{
            origin_channel_size = listFM.size();
        }
        for (int i = 0; i < origin_channel_size; i++) {
            if(nativeAds == null || nativeAds.size() == 0){
                updated_list.add(listFM.get(i));
                continue;
            }
            // Counts the slots since the last ad. It reaches 11 on the slot after the tenth
            // station, and that slot falls to the ad branch because status_ad is set.
            item_before_ad++;
            //Add channel items until an ad slot is reached.
            if ((item_before_ad <= AD_DISPLAY_PER_ITEM) && (status_ad == false)) {
                updated_list.add(listFM.get(i - added_ad_count));
                if (item_before_ad == AD_DISPLAY_PER_ITEM) {
                    status_ad = true;
                }
            } else if (status_ad == true) {
                // Counting the ad in added_ad_count keeps the station index offset in step, and
                // resetting item_before_ad starts the next block.
                updated_list.add(nativeAds.get(number_ad_display));
                added_ad_count++;
                status_ad = false;
                item_before_ad = 0;
            }
        }
        fmGridAdapter = new FmGridAdapter(getActivity(), updated_list, this, fmNameFromHome);
        fmListGridRecView.setAdapter(fmGridAdapter);
        fmGridAdapter.notifyDataSetChanged();
    }

    private SendFMInformation mOnEventListener;

    @Override
    public void loadFm(FmIndividual fm) {
        // The index is looked up in the full fmListBody even while a filtered list is shown.
        // Filtered lists hold the same objects, so the station is found.
        mOnEventListener.getFmInformation(fm.getId(), fm.getImage(), fm.getName(), fm.getIsSubscriptionValid(), fmListBody.indexOf(fm), fmListBody);
    }

    public interface SendFMInformation {
        void getFmInformation(Integer id, String image, String name, Integer isSubscriptionValid, Integer fmIndex, List<FmIndividual> listFM);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SendFMInformation) {
            mOnEventListener = (SendFMInformation) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SendFMInformation");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnEventListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before inflating, so this fragment's menu replaces any items already
        // there.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so the SearchView keeps its default submit handling. Filtering happens on
        // each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Matches the name as a case-insensitive substring, keeping the original order. A blank or
        // whitespace-only query restores the full list.
        if (newText != null && !newText.trim().isEmpty()) {
            List<FmIndividual> lstFilteredFm = new ArrayList<>(fmListBody);
            for (FmIndividual fm : fmListBody) {
                String channelName = fm.getName().toLowerCase();
                if (!channelName.contains(newText.toLowerCase())) {
                    lstFilteredFm.remove(fm);
                }
            }
            insertAdsInChannelList(lstFilteredFm);
        } else {
            resetSearch();
        }

        return false;
    }

    public void resetSearch() {
        if (fmListBody != null) {
            insertAdsInChannelList(fmListBody);
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return false;
    }
}
