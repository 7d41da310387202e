/*
 * Shows Country items in a spinner; each row holds the country name and a flag image loaded from
 * the country's image URL. Both the closed view and the drop-down list go through getRowView,
 * which recycles convertView when one is passed and then fills the row from the item at that
 * position.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.payment.Country;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class CountrySpinnerAdapter extends ArrayAdapter<Country> {


    public CountrySpinnerAdapter(Context context, List<Country> countries) {
        super(context, 0,countries);
    }

    /**
     * Only a null convertView leads to inflating country_spinner_row. A recycled row gets its text
     * and image replaced, unless the item is null, in which case it keeps them.
     */
    private View getRowView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.country_spinner_row, parent, false);
        }


        ImageView imageViewFlag = view.findViewById(R.id.image_view_flag);

        TextView textViewName = view.findViewById(R.id.text_view_name);

        Country country = getItem(position);

        
        if (country != null) {
            // Any exception from setting the name or from setUrlDrawable is swallowed, and the row is
            // returned as far as it got.
            try {
                textViewName.setText(country.getCountry()  );

                // movie_default is the placeholder drawable shown in the flag view until the image
                // at country.getImage() has been loaded.
                UrlImageViewHelper.setUrlDrawable(imageViewFlag, country.getImage()  , R.drawable.movie_default);

            }catch (Exception e){
            }
        }



        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position,  View convertView,  ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }
}
