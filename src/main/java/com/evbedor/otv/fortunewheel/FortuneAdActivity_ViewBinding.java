/*
 * Connects FortuneAdActivity's fields and click methods to its views. The constructor looks up
 * each view as required, so a missing id fails at binding time. It routes clicks on imvClose to
 * closeActivity and on learn_more_btn to submitButton through debouncing listeners that ignore
 * rapid repeat taps. unbind clears the fields and detaches both listeners, and calling it twice
 * throws IllegalStateException.
 */
package com.evbedor.otv.fortunewheel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evbedor.otv.R;

public class FortuneAdActivity_ViewBinding implements Unbinder {
  private FortuneAdActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View imgCloseView;

  private View learnMoreView;

  public FortuneAdActivity_ViewBinding(FortuneAdActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FortuneAdActivity_ViewBinding(FortuneAdActivity target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imvClose, "field 'imgClose' and method 'closeActivity'");
    target.imgClose = Utils.castView(view, R.id.imvClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // FortuneAdActivity.onCreate sets its own listener on this view after binding, and that
    // listener takes this one's place.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.muteUnmuteImg = Utils.findRequiredViewAsType(source, R.id.mute_unmute_img, "field 'muteUnmuteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.learn_more_btn, "method 'submitButton'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton();
      }
    });
  }

  @Override
  public void unbind() {
    FortuneAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.imgClose = null;
    target.progressBar = null;
    target.muteUnmuteImg = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
