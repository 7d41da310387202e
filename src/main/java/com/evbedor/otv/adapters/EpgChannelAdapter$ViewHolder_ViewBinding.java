package com.evbedor.otv.adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Assigns only viewPager, the holder's single bound field.
 */
public class EpgChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EpgChannelAdapter$ViewHolder_ViewBinding(EpgChannelAdapter$ViewHolder target, View view) {
        target.viewPager = Utils.c(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }
}
