/*
 * Links each view field of the activity to the view with its id, found in the window's decor view
 * or in a given root, and sets those fields back to null on unbind. The lookups need the inflated
 * layout, so binding must come after setContentView.
 */
package com.evbedor.otv.movie.contentprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ContentProviderActivity_ViewBinding implements Unbinder {
  private ContentProviderActivity target;

  public ContentProviderActivity_ViewBinding(ContentProviderActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContentProviderActivity_ViewBinding(ContentProviderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // its message.
    target.textViewBrowseByLanguage = Utils.findRequiredViewAsType(source, R.id.textViewBrowseByLanguage, "field 'textViewBrowseByLanguage'", TextView.class);
    target.contentProviderLanguageRecycler = Utils.findRequiredViewAsType(source, R.id.language_recycler, "field 'contentProviderLanguageRecycler'", RecyclerView.class);
    target.contentProviderRecycler = Utils.findRequiredViewAsType(source, R.id.content_provider_recycler, "field 'contentProviderRecycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarImageView = Utils.findRequiredViewAsType(source, R.id.toolbarImageView, "field 'toolbarImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressContentProvider, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ContentProviderActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBrowseByLanguage = null;
    target.contentProviderLanguageRecycler = null;
    target.contentProviderRecycler = null;
    target.toolbar = null;
    target.toolbarImageView = null;
    target.progressBar = null;
  }
}
