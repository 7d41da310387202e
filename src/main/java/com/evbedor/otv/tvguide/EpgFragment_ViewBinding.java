/*
 * Fills five EpgFragment view fields by id and keeps the target so unbind can clear them.
 * findRequiredViewAsType throws when an id is missing or has another type. unbind nulls the target
 * before clearing the fields, so any later call stops at the null check and does nothing.
 */
package com.evbedor.otv.tvguide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evbedor.otv.R;

/**
 * @file: EpgFragment_ViewBinding.java
 * Description: ButterKnife generated class for binding views.
 */
public class EpgFragment_ViewBinding implements Unbinder {
    private EpgFragment target;

    /**
     * Constructor of class EpgFragment_ViewBinding.
     * @param target EpgFragment
     * @param source View.
     */
    public EpgFragment_ViewBinding(EpgFragment target, View source) {
        // The target is kept only so that unbind can reach the fragment's fields later.
        this.target = target;
        target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recycler, "field 'dateRecyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
        target.channelEpgRecycler = Utils.findRequiredViewAsType(source, R.id.channel_epg_recycler, "field 'channelEpgRecycler'", RecyclerView.class);
        target.noEpgTxtView = Utils.findRequiredViewAsType(source, R.id.no_epg_txt, "field 'noEpgTxtView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    }

    /**
     * Clears the fragment's view references.
     */
    @Override
    public void unbind() {
        EpgFragment target = this.target;
        // A second unbind finds the target already cleared and returns without touching the
        // fragment.
        if (target == null) {
            return;
        }
        this.target = null;
        target.dateRecyclerView = null;
        target.tabLayout = null;
        target.channelEpgRecycler = null;
        target.noEpgTxtView = null;
        target.progressBar = null;
    }
}
