/*
 * Binds the ViewPager of an EpgChannelAdapterTest.ViewHolder by resource ID and later releases it.
 * unbind works once, and a second call throws IllegalStateException.
 */
package com.evbedor.otv.adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class EpgChannelAdapterTest$ViewHolder_ViewBinding implements Unbinder {
  private EpgChannelAdapterTest.ViewHolder target;

  public EpgChannelAdapterTest$ViewHolder_ViewBinding(EpgChannelAdapterTest.ViewHolder target,
      View source) {
    this.target = target;
    // The lookup throws if the row layout lacks R.id.viewpager or that view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EpgChannelAdapterTest.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
