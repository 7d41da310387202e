/*
 * Base RecyclerView holder whose bindPosition ignores the position it gets and only asks the
 * subclass to redraw through updateContent.
 */
package com.evbedor.otv.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void updateContent();

    public void bindPosition(int position) {
        updateContent();
    }
}
