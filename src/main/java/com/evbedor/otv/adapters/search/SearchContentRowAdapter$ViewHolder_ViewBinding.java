/*
 * Fills a SearchContentRowAdapter.ViewHolder's three view fields by finding each view by id inside
 * the inflated row and casting it to the field's type. The lookups run once, in the constructor,
 * and unbind leaves the fields set.
 */
package com.evbedor.otv.adapters.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SearchContentRowAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SearchContentRowAdapter$ViewHolder_ViewBinding(SearchContentRowAdapter.ViewHolder target,
            View source) {
        // A required lookup throws, naming the field, if the row layout lacks the id, so the row
        // layout must contain all three ids.
        target.homeCategoryTitleTxt = Utils.findRequiredViewAsType(source, R.id.erosLauncherContentTitle, "field 'homeCategoryTitleTxt'", TextView.class);
        target.erosSeeMore = Utils.findRequiredViewAsType(source, R.id.erosSeeMore, "field 'erosSeeMore'", TextView.class);
        target.homeHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.erosLauncherContentRecyclerView, "field 'homeHorizontalRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released here.
    }
}
