/*
 * Finds the TextView with id text1 in a suggestion row and stores it in the ViewHolder's
 * searchKeyText, and unbind sets it back to null. A second unbind throws IllegalStateException,
 * because the first one already cleared target.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SearchKeyRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchKeyRecyclerViewAdapter.ViewHolder target;

    public SearchKeyRecyclerViewAdapter$ViewHolder_ViewBinding(SearchKeyRecyclerViewAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;

        viewHolder.searchKeyText = Utils.findRequiredViewAsType(view, R.id.text1, "field 'searchKeyText'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchKeyRecyclerViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchKeyText = null;
    }
}
