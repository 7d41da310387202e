/*
 * Sets RewardActivity's seven view fields from views found under a source view, in declaration
 * order. Each findRequiredViewAsType call throws if its id is missing or the view has another
 * class, and the quoted field description appears in the message. The layout the activity binds,
 * activity_reward, must therefore provide all seven ids.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class RewardActivity_ViewBinding implements Unbinder {
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The progress panel is a LinearLayout, not a ProgressBar widget, so this type must match the
    // layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.alreadyPlayedTxt = Utils.findRequiredViewAsType(source, R.id.already_played_txt, "field 'alreadyPlayedTxt'", TextView.class);
    target.spinTxt = Utils.findRequiredViewAsType(source, R.id.spin_txt, "field 'spinTxt'", TextView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", ImageView.class);
    target.playBtnImg = Utils.findRequiredViewAsType(source, R.id.play_btn_img, "field 'playBtnImg'", ImageView.class);
    target.rewardListRecycler = Utils.findRequiredViewAsType(source, R.id.reward_list_recycler_view, "field 'rewardListRecycler'", RecyclerView.class);
  }

  /**
   * Does nothing, so the fields keep referencing their views.
   */
  @Override
  public void unbind() {
  }
}
