/*
 * Groups payment history by date: each outer row shows one date split into day, month and year,
 * the sum of that date's operator balances, and a nested list of its payments. The dates list sets
 * row order and count, and each date is a key into historyByDate. onBindViewHolder builds the
 * total in the shared total field and then hands the date's entries to a new
 * PaymentHistoryListRowAdapter for the nested list.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.payment.PaymentHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentHistoryListAdapter extends RecyclerView.Adapter<PaymentHistoryListAdapter.ViewHolder> {

    /**
     * Every date in dates must be a key here; a missing key makes bind throw a
     * NullPointerException.
     */
    private HashMap<String, List<PaymentHistory>> historyByDate;
    private ArrayList<String> dates;
    /**
     * This is per-row scratch space that bind adds into, and it is zeroed after each row so sums
     * don't carry over.
     */
    private float total;
    private Context context;

    public PaymentHistoryListAdapter(Context context, ArrayList<String> dates,
                                     HashMap<String, List<PaymentHistory>> historyByDate) {
        this.context = context;
        this.dates = dates;
        this.historyByDate = historyByDate;
        total = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_history_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String date = dates.get(position);
        // The key must have at least three dash-separated parts in day-month-year order; fewer
        // parts throw ArrayIndexOutOfBoundsException.
        String [] splice = date.split("-");
        String day = splice[0];
        String month = splice[1];
        String year = splice[2];
        holder.textViewDay.setText(day);
        // The month part is shown upper-cased, and the day and year are shown as they are.
        holder.textViewMonth.setText(month.toUpperCase());
        holder.textViewYear.setText(year);

        for (int i = 0; i < historyByDate.get(dates.get(position)).size(); i++) {
            // Each operator balance string is parsed as a float; a non-numeric value throws
            // NumberFormatException. For example, balances "10.5" and "4.5" add up to 15.0.
            total += Float.parseFloat(historyByDate.get(dates.get(position)).get(i).getOperatorBalance());
        }

        // Float-to-string concatenation gives text such as "QAR 15.0".
        holder.textViewTotalAmount.setText("QAR " + total);
        // This reset is needed because total is a field; without it the next row bound would start
        // from this row's sum.
        total = 0;

        // Every bind gives the nested list a fresh vertical layout manager and a fresh adapter
        // over this date's entries, so a recycled holder shows only its current date.
        holder.recyclerViewHistoryDetails.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.recyclerViewHistoryDetails.setAdapter(new PaymentHistoryListRowAdapter(context, historyByDate.get(dates.get(position))));

    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewDay)
        TextView textViewDay;
        @BindView(R.id.textViewMonth)
        TextView textViewMonth;
        @BindView(R.id.textViewYear)
        TextView textViewYear;
        @BindView(R.id.textViewTotalAmount)
        TextView textViewTotalAmount;
        @BindView(R.id.recyclerViewHistoryDetails)
        RecyclerView recyclerViewHistoryDetails;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
