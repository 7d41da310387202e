/*
 * Shows CountryPaypointCompany items in a spinner, writing each company's name into a
 * country_operator_spinner_row. Both the closed view and the drop-down entries go through
 * getRowView, so they look the same and both recycle convertView.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;

import java.util.List;

public class CountryOperatorSpinnerAdapter extends ArrayAdapter<CountryPaypointCompany> {


    public CountryOperatorSpinnerAdapter(Context context, List<CountryPaypointCompany> ops) {
        super(context, 0, ops);
    }

    /**
     * Inflates only when convertView is null. A null item skips setText, so a recycled row keeps
     * the name it already showed.
     */
    private View getRowView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.country_operator_spinner_row, parent, false);
        }


        TextView textViewOperatorName = view.findViewById(R.id.text_view_operator_name);

        CountryPaypointCompany cpc = getItem(position);


        if (cpc != null) {
            textViewOperatorName.setText(cpc.getName());
        }


        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }
}
