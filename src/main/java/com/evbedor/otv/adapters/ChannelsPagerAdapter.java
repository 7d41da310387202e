/*
 * Backs a tabbed ViewPager of channel lists, with one page per tab title, each built as a fresh
 * ChannelsTab fragment. Every page gets the same title list and channel map in its arguments,
 * differing only in page_position. The state-saving base class may destroy these fragments and
 * recreate them from these arguments.
 */
package com.evbedor.otv.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evbedor.otv.channel.ChannelsTab;
import com.evbedor.otv.pojo.ChannelIndividual;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelsPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> tabTitles;
    private HashMap<String, List<ChannelIndividual>> channelListMap;

    public ChannelsPagerAdapter(FragmentManager fm, ArrayList<String> tabTitles,
                                HashMap<String, List<ChannelIndividual>> channelListMap) {
        super(fm);
        this.tabTitles = tabTitles;
        this.channelListMap = channelListMap;
    }

    @Override
    public Fragment getItem(int position) {

        // Create fragment object
        Fragment fragment = new ChannelsTab();

        // Attach some data to the fragment
        // that we'll use to populate our fragment layouts
        Bundle args = new Bundle();
        args.putInt("page_position", position);
        args.putStringArrayList("tab_titles",tabTitles);
        // The whole map is stored, not only this tab's entry; a HashMap can be put as a
        // Serializable.
        args.putSerializable("channelListHMap",channelListMap);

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
