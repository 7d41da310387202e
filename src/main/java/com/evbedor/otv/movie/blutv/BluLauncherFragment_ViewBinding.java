/*
 * Binds each annotated view of BluLauncherFragment from the inflated layout and clears those
 * references again on unbind. The constructor assigns all eight fields at once, and each binding
 * can be unbound once.
 */
package com.evbedor.otv.movie.blutv;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

import me.relex.circleindicator.CircleIndicator;

public class BluLauncherFragment_ViewBinding implements Unbinder {
  private BluLauncherFragment target;

  public BluLauncherFragment_ViewBinding(BluLauncherFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout and the fields must stay in step.
    target.textViewBrowseByLanguage = Utils.findRequiredViewAsType(source, R.id.textViewBrowseByLanguage, "field 'textViewBrowseByLanguage'", TextView.class);
    target.contentProviderLanguageRecycler = Utils.findRequiredViewAsType(source, R.id.language_recycler, "field 'contentProviderLanguageRecycler'", RecyclerView.class);
    target.contentProviderRecycler = Utils.findRequiredViewAsType(source, R.id.content_provider_recycler, "field 'contentProviderRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressContentProvider, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.indicatorDb = Utils.findRequiredViewAsType(source, R.id.indicator_db, "field 'indicatorDb'", CircleIndicator.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BluLauncherFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.textViewBrowseByLanguage = null;
    target.contentProviderLanguageRecycler = null;
    target.contentProviderRecycler = null;
    target.progressBar = null;
    target.viewPager = null;
    target.indicator = null;
    target.indicatorDb = null;
    target.nestedScrollView = null;
  }
}
