/*
 * Finds the title TextView, poster ImageView and coming-soon ImageView by id in a movie row and
 * stores them in SeeMoreMovieRecyclerAdapter.ViewHolder. The lookup throws if the row view lacks
 * any of them. unbind nulls all three fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.evbedor.otv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class SeeMoreMovieRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SeeMoreMovieRecyclerAdapter.ViewHolder target;

    public SeeMoreMovieRecyclerAdapter$ViewHolder_ViewBinding(SeeMoreMovieRecyclerAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;

        // The adapter uses this holder with both the landscape and the grid layout, so both
        // layouts need all three ids.
        viewHolder.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textView, "field 'textViewTitle'", TextView.class);
        viewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        viewHolder.comingSoon = Utils.findRequiredViewAsType(view, R.id.coming_soon_tag, "field 'comingSoon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SeeMoreMovieRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.imageView = null;
        target.comingSoon = null;
    }
}
