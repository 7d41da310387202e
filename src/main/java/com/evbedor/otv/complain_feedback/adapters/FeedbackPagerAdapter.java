package com.evbedor.otv.complain_feedback.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.q;

import com.evbedor.otv.complain_feedback.ComplainFragment;
import com.evbedor.otv.complain_feedback.FeedbackFragment;

/**
 * Two tabs: feedback at position 0 and complain at position 1.
 */
public class FeedbackPagerAdapter extends q {


    public FeedbackPagerAdapter(m_2 fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment a(int i) {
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
        // Must match the cases in a and getPageTitle. Any other position gets null or an empty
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
