package com.evbedor.otv.tvguide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

/**
 * @file: DateAdapter$ViewHolder_ViewBinding.java
 * Description: ButterKnife generated class for binding view id to model variable.
 */
public class DateAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Constructor of class DateAdapter$ViewHolder_ViewBinding.
     *
     * @param target ViewHolder.
     * @param source View.
     */
    public DateAdapter$ViewHolder_ViewBinding(DateAdapter.ViewHolder target, View source) {
        // Each lookup throws if single_date_item lacks the id or the view has another type.
        target.date = Utils.findRequiredViewAsType(source,
                R.id.date, "field 'date'", TextView.class);
        target.day = Utils.findRequiredViewAsType(source,
                R.id.day, "field 'day'", TextView.class);
        target.dateLinearLayout =
                Utils.findRequiredViewAsType(source, R.id.date_ll,
                        "field 'dateLinearLayout'", LinearLayout.class);
    }

    /**
     * Does nothing, so the holder keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
