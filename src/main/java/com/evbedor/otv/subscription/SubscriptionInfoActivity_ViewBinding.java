/*
 * Fills the three view fields of SubscriptionInfoActivity from the source view.
 * findRequiredViewAsType throws if an id is missing or has another type. unbind does nothing, so
 * the activity keeps its view references.
 */
package com.evbedor.otv.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * @file: SubscriptionInfoActivity_ViewBinding.java
 * Description: ButterKnife generated class for binding views.
 */
public class SubscriptionInfoActivity_ViewBinding implements Unbinder {
    /**
     * Constructor of class SubscriptionInfoActivity_ViewBinding.
     */
    public SubscriptionInfoActivity_ViewBinding(SubscriptionInfoActivity target, View source) {

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.subscriptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscription_recycler, "field 'subscriptionRecyclerView'", RecyclerView.class);
        target.noSubscriptionTxt = Utils.findRequiredViewAsType(source, R.id.no_subscription_txt, "field 'noSubscriptionTxt'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the activity's view fields stay set after unbinding.
     */
    @Override
    public void unbind() {

    }
}
