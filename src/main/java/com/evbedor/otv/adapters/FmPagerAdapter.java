/*
 * Backs a tabbed ViewPager of FM lists, with each tab title becoming a fresh FmTab fragment. Each
 * fragment's arguments carry its page_position, the shared fm_name, the full title list and the
 * full FM map. The state-saving base class may destroy these fragments and later recreate them
 * from the same arguments.
 */
package com.evbedor.otv.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evbedor.otv.fm.FmTab;
import com.evbedor.otv.pojo.FmIndividual;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FmPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> tabTitles;
    private HashMap<String, List<FmIndividual>> fmListMap;
    private String fmName;

    public FmPagerAdapter(FragmentManager fm, ArrayList<String> tabTitles,
                          HashMap<String, List<FmIndividual>> fmListMap,String fmName) {
        super(fm);
        this.tabTitles = tabTitles;
        this.fmListMap = fmListMap;
        this.fmName = fmName;
    }

    @Override
    public Fragment getItem(int position) {

        // Create fragment object
        Fragment fragment = new FmTab();

        // Attach some data to the fragment
        // that we'll use to populate our fragment layouts
        Bundle args = new Bundle();
        args.putInt("page_position", position);
        args.putString("fm_name",fmName);
        args.putStringArrayList("fm_tab_titles",tabTitles);
        // Every page receives the whole map, not only its own tab's entry; the page count still
        // follows tabTitles alone.
        args.putSerializable("fmListHMap",fmListMap );

        // set Fragment class Arguments
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
