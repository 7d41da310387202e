package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * Sets only packImg; the ViewHolder constructor assigns rootView itself.
 */
public class AppUpdateOfferListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AppUpdateOfferListAdapter$ViewHolder_ViewBinding(AppUpdateOfferListAdapter.ViewHolder target, View view) {
        target.packImg = Utils.c(view, R.id.pack_img, "field 'packImg'", ImageView.class);
    }
}
