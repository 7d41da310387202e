/*
 * Finds the toolbar and feature recycler in the given root view and stores them in the activity's
 * fields. A missing id or a wrong view type makes the required lookup throw rather than leave a
 * field null.
 */
package com.evbedor.otv.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class FeatureListActivity_ViewBinding implements Unbinder {
    public FeatureListActivity_ViewBinding(FeatureListActivity featureListActivity, View view) {
        featureListActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        featureListActivity.featureRecyclerView = Utils.findRequiredViewAsType(view, R.id.feature_recycler, "field 'featureRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
