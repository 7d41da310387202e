/*
 * Shows a list of countries, each row holding a name and a flag loaded from a URL, and hands the
 * tapped country to the hosting activity. RecyclerView inflates rows through onCreateViewHolder
 * and fills them through onBindViewHolder, which also attaches the click listener that leads to
 * onCountryClick. The constructor's context must be a TopUpActivityNew or a TestActivity, because
 * the click path casts it to one of them. setCountries swaps the whole list and redraws every row.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.payment.TopUpActivityNew;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.payment.Country;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {

    private List<Country> countries;
    private Context context;

    public CountryListAdapter(Context context, List<Country> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only to supply layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = countries.get(position);
        holder.textViewCountry.setText(country.getCountry());
        try {
            // Any exception from the flag load is swallowed, so the row still shows its name;
            // movie_default is the library's default drawable for the image view.
            UrlImageViewHelper.setUrlDrawable(holder.imageViewCountry, country.getImage(), R.drawable.movie_default);
        } catch (Exception ignored) {
        }

        // A new listener is set on each bind, so a recycled holder always reports the country it
        // currently shows.
        holder.itemView.setOnClickListener(view -> onCountryClick(country, view));
    }

    // The hosting activity is told apart by its class name
    private void onCountryClick(Country country, View view) {
        // The test is an exact simple-name match, so any other context, including a subclass of
        // TopUpActivityNew, falls to the TestActivity cast.
        if (context.getClass().getSimpleName().equals("TopUpActivityNew")) {
            ((TopUpActivityNew) context).onCountrySelected(country);
        } else {
            ((TestActivity) context).selectCountry(country);
        }
    }

    /**
     * The list reference is replaced rather than copied, and notifyDataSetChanged makes
     * RecyclerView rebind all visible rows against it.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_name)
        TextView textViewCountry;
        @BindView(R.id.image_view_flag)
        ImageView imageViewCountry;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
