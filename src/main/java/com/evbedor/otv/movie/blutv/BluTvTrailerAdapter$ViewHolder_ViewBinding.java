/*
 * Finds trailer_img in a row view and assigns it to the holder's trailerImg field; unbind nulls
 * that field and throws IllegalStateException if called a second time.
 */
package com.evbedor.otv.movie.blutv;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class BluTvTrailerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BluTvTrailerAdapter.ViewHolder target;

    public BluTvTrailerAdapter$ViewHolder_ViewBinding(BluTvTrailerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.trailerImg = Utils.findRequiredViewAsType(source, R.id.trailer_img, "field 'trailerImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        BluTvTrailerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trailerImg = null;
    }
}
