/*
 * Binds the four views of a TopUpAmountListNewAdapter.ViewHolder by id from a row view and
 * releases them again on unbind. The constructor uses ButterKnife's findRequiredView helpers,
 * which throw an error naming the field when a view is missing or has the wrong type. unbind nulls
 * the holder's fields and its own target, so any later call returns at once.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class TopUpAmountListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopUpAmountListNewAdapter.ViewHolder target;

    public TopUpAmountListNewAdapter$ViewHolder_ViewBinding(TopUpAmountListNewAdapter.ViewHolder viewHolder, View view) {
        target = viewHolder;
        viewHolder.textViewRechargeAmount = Utils.findRequiredViewAsType(view, R.id.textViewRechargeAmount, "field 'textViewRechargeAmount'", TextView.class);
        viewHolder.textViewConvertedAmount = Utils.findRequiredViewAsType(view, R.id.textViewConvertedAmount, "field 'textViewConvertedAmount'", TextView.class);
        viewHolder.originalAmount = Utils.findRequiredViewAsType(view, R.id.originalAmount, "field 'originalAmount'", TextView.class);
        viewHolder.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        TopUpAmountListNewAdapter.ViewHolder viewHolder = target;
        if (viewHolder == null) {
            return;
        }
        target = null;
        viewHolder.textViewRechargeAmount = null;
        viewHolder.textViewConvertedAmount = null;
        viewHolder.originalAmount = null;
        viewHolder.view = null;
    }
}
