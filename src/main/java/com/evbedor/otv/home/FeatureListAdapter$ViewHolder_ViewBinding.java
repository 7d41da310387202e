/*
 * Finds the image and expandable description views in a feature list row and stores them in the
 * view holder's fields. The required lookup throws if either id is missing or has the wrong type.
 */
package com.evbedor.otv.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.ExpandableTextView;

public class FeatureListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FeatureListAdapter$ViewHolder_ViewBinding(FeatureListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.featureImg = Utils.findRequiredViewAsType(view, R.id.feature_img, "field 'featureImg'", ImageView.class);
        viewHolder.descTxt = Utils.findRequiredViewAsType(view, R.id.desc_txt, "field 'descTxt'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
    }
}
