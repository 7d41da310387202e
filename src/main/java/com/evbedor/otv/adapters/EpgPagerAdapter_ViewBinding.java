/*
 * Binds the five views of an EPG program page (headline, logo, begin and end times, progress bar)
 * into an EpgPagerAdapter's fields by resource ID, and nulls them in unbind.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class EpgPagerAdapter_ViewBinding implements Unbinder {
  private EpgPagerAdapter target;

  /**
   * Each lookup throws if source lacks the ID or the view has another type, so single_epg_item
   * must contain all five views.
   */
  public EpgPagerAdapter_ViewBinding(EpgPagerAdapter target, View source) {
    this.target = target;
    target.epgHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.epg_headline_txt, "field 'epgHeadlineTextView'", TextView.class);
    target.channelLogoImg = Utils.findRequiredViewAsType(source, R.id.feed_img, "field 'channelLogoImg'", ImageView.class);
    target.beginDateTextView = Utils.findRequiredViewAsType(source, R.id.begin_date, "field 'beginDateTextView'", TextView.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EpgPagerAdapter target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epgHeadlineTextView = null;
    target.channelLogoImg = null;
    target.beginDateTextView = null;
    target.endDateTextView = null;
    target.progressBar = null;
  }
}
