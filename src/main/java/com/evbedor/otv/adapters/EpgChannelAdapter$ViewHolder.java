/*
 * Holds a single ViewPager field, which the matching view binding fills from the viewpager id in a
 * row.
 */
package com.evbedor.otv.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evbedor.otv.R;

public class EpgChannelAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    protected EpgChannelAdapter$ViewHolder() {
        super(null);
    }
}
