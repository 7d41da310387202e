/*
 * Links an offer row holder's image field to the pack_img view in its row, failing if that view is
 * missing or is not an ImageView. unbind clears the link again. Only the first unbind is allowed;
 * later calls throw IllegalStateException.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class AppUpdateOfferListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AppUpdateOfferListAdapter.ViewHolder target;

    public AppUpdateOfferListAdapter$ViewHolder_ViewBinding(AppUpdateOfferListAdapter.ViewHolder target, View view) {
        this.target = target;
        target.packImg = Utils.findRequiredViewAsType(view, R.id.pack_img, "field 'packImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppUpdateOfferListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.packImg = null;
    }
}
