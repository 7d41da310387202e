/*
 * Supplies the two tabs of a ViewPager. Position 0 is the feedback form, titled FEEDBACK, and
 * position 1 is the complaint screen, titled COMPLAIN.
 */
package com.evbedor.otv.complain_feedback.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evbedor.otv.complain_feedback.ComplainFragment;
import com.evbedor.otv.complain_feedback.FeedbackFragment;

public class FeedbackPagerAdapter extends FragmentPagerAdapter {


    /**
     * The behavior flag goes straight to FragmentPagerAdapter and sets how pages that are not
     * current are handled in their lifecycle.
     */
    public FeedbackPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter asks for an item only when no fragment exists yet for that
        // position, so a new instance on each call is expected.
        switch (i) {
            case 0:
                return new FeedbackFragment();
            case 1:
                return new ComplainFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle. Any other position gets null or an empty
        // title.
        return 2;
    }

    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "FEEDBACK";
            case 1:
                return "COMPLAIN";
        }
        return "";
    }
}
