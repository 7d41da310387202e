/*
 * Looks up a reward row's four views by id in the row view, casts each to its type, and stores it
 * in the matching RewardAdapter.ViewHolder field. unbind sets those fields and the target back to
 * null. The lookup throws if the row view lacks any of the ids.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class RewardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RewardAdapter.ViewHolder target;

    public RewardAdapter$ViewHolder_ViewBinding(RewardAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.unsubscribeBtn = Utils.findRequiredViewAsType(view, R.id.unsubscribe_btn, "field 'unsubscribeBtn'", Button.class);
        viewHolder.contentProviderTxt = Utils.findRequiredViewAsType(view, R.id.content_provider_txt, "field 'contentProviderTxt'", TextView.class);
        viewHolder.descTxt = Utils.findRequiredViewAsType(view, R.id.desc_txt, "field 'descTxt'", TextView.class);
        viewHolder.createdOnText = Utils.findRequiredViewAsType(view, R.id.expired_txt, "field 'createdOnText'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardAdapter.ViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind on the same binding throws here
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unsubscribeBtn = null;
        target.contentProviderTxt = null;
        target.descTxt = null;
        target.createdOnText = null;
    }
}
