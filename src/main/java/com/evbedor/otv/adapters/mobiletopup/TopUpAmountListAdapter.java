/*
 * Shows top-up amounts as selectable chips and tracks one selected position. A tap resets every
 * tracked chip to the unselected style, marks the tapped one with a white background and red text,
 * records its position, and passes the amount to the hosting activity, which must be a
 * TopUpActivity. onBindViewHolder reapplies the style from selectedPosition, so the highlight
 * survives scrolling and recycling.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.payment.TopUpActivity;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;

import java.util.ArrayList;
import java.util.List;

public class TopUpAmountListAdapter extends RecyclerView.Adapter<TopUpAmountListAdapter.ViewHolder> {

    private List<TopUpOptionsAmount> amounts;
    /**
     * Every bind appends the holder's TextView, so the list can hold the same view more than once;
     * clearSelection walks all of them.
     */
    private List<TextView> amountViews;
    private Context context;
    /**
     * NO_POSITION at the start means no row matches in bind, so nothing is highlighted until the
     * first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public TopUpAmountListAdapter(Context context, List<TopUpOptionsAmount> amounts) {
        this.context = context;
        this.amounts = amounts;
        this.amountViews = new ArrayList<>();
    }

    /**
     * Restyles each tracked chip, and the click handler then restyles the tapped one, so the
     * tapped chip ends up as the only highlighted view in the list.
     */
    private void clearSelection() {
        for (TextView view: amountViews) {
            view.setBackground(context.getResources().getDrawable(R.drawable.text_view_border));
            view.setTextColor(context.getResources().getColor(R.color.color_txt_grey));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.amount_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tracking views at bind time lets clearSelection reach chips that are on screen but not
        // being rebound.
        amountViews.add(holder.textViewAmount);
        TopUpOptionsAmount amount = amounts.get(position);
        holder.textViewAmount.setText(amount.getCountryBalanceCode() + " " + amount.getCountryBalance());
        // Both branches are needed, since a recycled holder may still carry the highlight from
        // another position.
        if (position == selectedPosition) {
            holder.textViewAmount.setBackground(context.getResources().getDrawable(R.drawable.text_view_white_bg));
            holder.textViewAmount.setTextColor(context.getResources().getColor(R.color.red_btn));
        } else {
            holder.textViewAmount.setBackground(context.getResources().getDrawable(R.drawable.text_view_border));
            holder.textViewAmount.setTextColor(context.getResources().getColor(R.color.color_txt_grey));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
                // getAdapterPosition reads the holder's current position at tap time, not the
                // position captured at bind time.
                selectedPosition = holder.getAdapterPosition();
                holder.textViewAmount.setBackground(context.getResources().getDrawable(R.drawable.text_view_white_bg));
                holder.textViewAmount.setTextColor(context.getResources().getColor(R.color.red_btn));
                ((TopUpActivity) context).selectAmount(amount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewAmount)
        TextView textViewAmount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
