/*
 * Assigns MainActivity's eight bound fields from views found under a source view: toolbar, app
 * bar, package text, bottom bar, swipe container, two image buttons and an ad container. The
 * lookups run in order, and the first id that is missing or of the wrong class throws. The
 * exception message carries the quoted field description, and the fields after it are left unset.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.evbedor.otv.R;
import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id is appBarLayoutMain, not the field name, so renaming it in the layout means changing
    // it here too.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutMain, "field 'appBarLayout'", AppBarLayout.class);
    target.buyPackageTv = Utils.findRequiredViewAsType(source, R.id.buy_package_text_view, "field 'buyPackageTv'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.gridListBtn = Utils.findRequiredViewAsType(source, R.id.grid_list_btn, "field 'gridListBtn'", ImageButton.class);
    target.epgBtn = Utils.findRequiredViewAsType(source, R.id.epg_btn, "field 'epgBtn'", ImageButton.class);
    target.adViewLl = Utils.findRequiredViewAsType(source, R.id.adview_ll, "field 'adViewLl'", LinearLayout.class);
  }

  /**
   * Leaves all eight fields pointing at their views.
   */
  @Override
  public void unbind() {
  }
}
