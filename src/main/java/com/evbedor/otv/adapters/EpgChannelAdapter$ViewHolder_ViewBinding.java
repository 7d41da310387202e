/*
 * Sets the holder's viewPager field to the viewpager view under the given root, failing if it is
 * missing or is not a ViewPager. unbind nulls the field and its target, so a second unbind throws.
 */
package com.evbedor.otv.adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class EpgChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EpgChannelAdapter$ViewHolder target;

    public EpgChannelAdapter$ViewHolder_ViewBinding(EpgChannelAdapter$ViewHolder target, View view) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EpgChannelAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
