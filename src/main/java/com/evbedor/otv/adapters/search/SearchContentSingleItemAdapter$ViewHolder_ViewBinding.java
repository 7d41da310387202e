/*
 * Finds the title TextView and the ImageView by id inside an inflated tile and stores them in a
 * SearchContentSingleItemAdapter.ViewHolder. unbind leaves them in place.
 */
package com.evbedor.otv.adapters.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SearchContentSingleItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SearchContentSingleItemAdapter$ViewHolder_ViewBinding(SearchContentSingleItemAdapter.ViewHolder target,
            View source) {
        // Throws, naming the field, if the tile layout lacks the id; all four tile layouts must
        // define both ids.
        target.channelNameTxt = Utils.findRequiredViewAsType(source, R.id.textView, "field 'channelNameTxt'", TextView.class);
        target.channelImg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'channelImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released here.
    }
}
