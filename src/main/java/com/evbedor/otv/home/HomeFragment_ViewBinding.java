package com.evbedor.otv.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.HeightWrappingViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds HomeFragment's annotated views from the inflated layout and attaches its two click
 * handlers. Each id must exist in that layout.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private View claimRewardView;

  private View updateView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    View view;
    target.viewPager = c_2.c(source, R.id.view_pager, "field 'viewPager'", HeightWrappingViewPager.class);
    target.indicator = c_2.c(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.contentProviderRecycler = c_2.c(source, R.id.content_provider_recycler, "field 'contentProviderRecycler'", RecyclerView.class);
    // claimRewardImageView is both a field and a click target. A tap calls
    // onAppUpdateOfferImageClick.
    view = c_2.b(source, R.id.claimRewardImageView, "field 'claimRewardImageView' and method 'onAppUpdateOfferImageClick'");
    target.claimRewardImageView = c_2.a(view, R.id.claimRewardImageView, "field 'claimRewardImageView'", ImageView.class);
    claimRewardView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onAppUpdateOfferImageClick();
      }
    });
    target.homeParentRecycler = c_2.c(source, R.id.home_parent_recycler, "field 'homeParentRecycler'", RecyclerView.class);
    target.adsManagerPublisherAdView = c_2.c(source, R.id.adsManagerPublisherAdView, "field 'adsManagerPublisherAdView'", LinearLayout.class);
    // The whole update row is clickable and opens the update dialog through onUpdateClick.
    view = c_2.b(source, R.id.updateUiRl, "field 'updateUiRl' and method 'onUpdateClick'");
    target.updateUiRl = c_2.a(view, R.id.updateUiRl, "field 'updateUiRl'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onUpdateClick();
      }
    });
  }
}
