package com.evbedor.otv.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evbedor.otv.pojo.epg.ChannelCategory;
import com.evbedor.otv.pojo.epg.ServerTime;
import com.evbedor.otv.tvguide.EpgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One EpgFragment per channel category. All pages share the same server time and date list; only
 * the category id differs.
 */
public class EpgPagerAdapter2 extends FragmentStatePagerAdapter {

    private ServerTime serverTime;
    private ArrayList<String> dates;
    private List<ChannelCategory> categories;

    public EpgPagerAdapter2(FragmentManager fm, List<ChannelCategory> categories,
                            ServerTime serverTime, ArrayList<String> dates) {
        super(fm);
        this.serverTime = serverTime;
        this.dates = dates;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {


        // Create fragment object
        Fragment fragment = new EpgFragment();

        // Attach some data to the fragment
        // that we'll use to populate our fragment layouts
        Bundle args = new Bundle();
        args.putSerializable("serverTime", serverTime);
        args.putSerializable("dateArrayList", dates);
        // A category with a null id throws here when its page is created.
        args.putString("categoryId", categories.get(position).getId().toString());
        // set Fragment class Arguments
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are never removed here

    }

    /**
     * Pages, titles and category ids all come from the same index into categories.
     */
    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab label is the category name at that position.
        return categories.get(position).getName();
    }
}
