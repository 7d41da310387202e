/*
 * Connects HomeFragment's annotated fields and click handlers to views in the inflated layout, and
 * undoes that in unbind. The constructor looks up each required id, failing if it is missing,
 * casts the view to the field's type and assigns it. The two clickable views also get listeners
 * that call onAppUpdateOfferImageClick and onUpdateClick. unbind may run only once: a second call
 * throws IllegalStateException, while the first nulls every bound field and removes both
 * listeners.
 */
package com.evbedor.otv.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View claimRewardView;

  private View updateView;

  private HomeFragment target;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HeightWrappingViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.contentProviderRecycler = Utils.findRequiredViewAsType(source, R.id.content_provider_recycler, "field 'contentProviderRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.claimRewardImageView, "field 'claimRewardImageView' and method 'onAppUpdateOfferImageClick'");
    target.claimRewardImageView = Utils.castView(view, R.id.claimRewardImageView, "field 'claimRewardImageView'", ImageView.class);
    claimRewardView = view;
    // The debouncing listener drops repeat clicks fired in one burst, so a single tap leads to a
    // single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppUpdateOfferImageClick();
      }
    });
    target.homeParentRecycler = Utils.findRequiredViewAsType(source, R.id.home_parent_recycler, "field 'homeParentRecycler'", RecyclerView.class);
    target.adsManagerPublisherAdView = Utils.findRequiredViewAsType(source, R.id.adsManagerPublisherAdView, "field 'adsManagerPublisherAdView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.updateUiRl, "field 'updateUiRl' and method 'onUpdateClick'");
    target.updateUiRl = Utils.castView(view, R.id.updateUiRl, "field 'updateUiRl'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target marks bindings that were already cleared, which is why it is nulled before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.contentProviderRecycler = null;
    target.claimRewardImageView = null;
    target.homeParentRecycler = null;
    target.adsManagerPublisherAdView = null;
    target.updateUiRl = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    claimRewardView.setOnClickListener(null);
    claimRewardView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
