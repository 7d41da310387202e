/*
 * Shows the operator companies for a country, each row holding the company name and a logo loaded
 * from a URL. A tap hands the CountryPaypointCompany to the hosting activity. The constructor's
 * context must be a TopUpActivityNew or a TestActivity, because the click path casts it to one of
 * them. setOperators replaces the list and redraws every row.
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
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class OperatorListAdapter extends RecyclerView.Adapter<OperatorListAdapter.ViewHolder> {

    /**
     * Row order on screen follows this list, and getItemCount reads its size.
     */
    private List<CountryPaypointCompany> operators;
    private Context context;

    public OperatorListAdapter(Context context, List<CountryPaypointCompany> operators) {
        this.context = context;
        this.operators = operators;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.operator_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // company is effectively final, so the anonymous listener below can capture it for this
        // bind.
        CountryPaypointCompany company = operators.get(position);
        holder.textViewCountry.setText(company.getName());
        try {
            // Any exception from the logo load is ignored, so the name still shows; movie_default
            // is the default drawable.
            UrlImageViewHelper.setUrlDrawable(holder.imageViewCountry, company.getImage(), R.drawable.movie_default);
        } catch (Exception ignored) {
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact simple name TopUpActivityNew calls onOperatorSelected; every
                // other context, including a subclass, is cast to TestActivity and calls
                // selectCompany.
                if (context.getClass().getSimpleName().equals("TopUpActivityNew")) {
                    ((TopUpActivityNew) context).onOperatorSelected(company);
                } else {
                    ((TestActivity) context).selectCompany(company);
                }
            }
        });
    }

    /**
     * The reference is stored as given, and notifyDataSetChanged rebinds all visible rows.
     */
    public void setOperators(List<CountryPaypointCompany> operators) {
        this.operators = operators;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return operators.size();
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
