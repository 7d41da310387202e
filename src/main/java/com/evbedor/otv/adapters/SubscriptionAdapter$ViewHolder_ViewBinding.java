/*
 * Attaches a subscription row's unsubscribe button and its provider, description and expiry text
 * views to the holder's fields. The constructor looks each view up by id and type and fails if a
 * required one is absent.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubscriptionAdapter.ViewHolder target;

  public SubscriptionAdapter$ViewHolder_ViewBinding(SubscriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;
    target.unsubscribeBtn = Utils.findRequiredViewAsType(source, R.id.unsubscribe_btn, "field 'unsubscribeBtn'", Button.class);
    target.contentProviderTxt = Utils.findRequiredViewAsType(source, R.id.content_provider_txt, "field 'contentProviderTxt'", TextView.class);
    target.descTxt = Utils.findRequiredViewAsType(source, R.id.desc_txt, "field 'descTxt'", TextView.class);
    target.expiredTxt = Utils.findRequiredViewAsType(source, R.id.expired_txt, "field 'expiredTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and then clearing the field makes a second unbind throw instead
    // of nulling the views again.
    SubscriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unsubscribeBtn = null;
    target.contentProviderTxt = null;
    target.descTxt = null;
    target.expiredTxt = null;
  }
}
