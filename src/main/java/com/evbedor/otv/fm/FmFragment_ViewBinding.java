/*
 * Connects FmFragment's annotated view fields to the views in its inflated layout, and releases
 * them again. The constructor looks up each view by id in the source view, checks that it is
 * present and of the expected type, and assigns it; the quoted field name appears in the error if
 * a view is missing or has the wrong type. unbind clears its own target reference first and then
 * nulls every field, so the fragment holds no views afterwards.
 */
package com.evbedor.otv.fm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.evbedor.otv.R;

public class FmFragment_ViewBinding implements Unbinder {
  private FmFragment target;

  /**
   * Reached through ButterKnife.bind in onCreateView, with the fragment and its inflated root.
   */
  public FmFragment_ViewBinding(FmFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.linear_loading_livefrag, "field 'progressBar'", LinearLayout.class);
    target.fmViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_fm, "field 'fmViewPager'", ViewPager.class);
    target.fmPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_fm_frag, "field 'fmPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.playFmLayout = Utils.findRequiredViewAsType(source, R.id.playfm_rl, "field 'playFmLayout'", RelativeLayout.class);
    target.fmImg = Utils.findRequiredViewAsType(source, R.id.fm_img, "field 'fmImg'", ImageView.class);
    target.fmNameTxt = Utils.findRequiredViewAsType(source, R.id.fm_name, "field 'fmNameTxt'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgStop = Utils.findRequiredViewAsType(source, R.id.img_stop, "field 'imgStop'", ImageView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.imgPrevious = Utils.findRequiredViewAsType(source, R.id.img_previous, "field 'imgPrevious'", ImageView.class);
    target.progressBarBuffering = Utils.findRequiredViewAsType(source, R.id.fm_buffering, "field 'progressBarBuffering'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FmFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.fmViewPager = null;
    target.fmPagerSlidingTabStrip = null;
    target.playFmLayout = null;
    target.fmImg = null;
    target.fmNameTxt = null;
    target.imgPlay = null;
    target.imgStop = null;
    target.imgNext = null;
    target.imgPrevious = null;
    target.progressBarBuffering = null;
  }
}
