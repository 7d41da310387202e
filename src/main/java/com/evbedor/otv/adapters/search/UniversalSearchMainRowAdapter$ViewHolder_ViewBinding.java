/*
 * Finds the provider logo ImageView and the category RecyclerView by id inside an inflated
 * provider row and stores them in a UniversalSearchMainRowAdapter.ViewHolder. The lookups happen
 * once, in the constructor, and unbind leaves the fields set.
 */
package com.evbedor.otv.adapters.search;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class UniversalSearchMainRowAdapter$ViewHolder_ViewBinding implements Unbinder {
    public UniversalSearchMainRowAdapter$ViewHolder_ViewBinding(UniversalSearchMainRowAdapter.ViewHolder target,
            View source) {
        // Throws, naming the field, if individual_universal_search lacks either id.
        target.universalSearchContentProviderImageView = Utils.findRequiredViewAsType(source, R.id.universalSearchContentProviderIv, "field 'universalSearchContentProviderImageView'", ImageView.class);
        target.universalSearchContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.universalSearchContentRecyclerView, "field 'universalSearchContentRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released here.
    }
}
