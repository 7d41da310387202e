/*
 * Lists bill payments, one row per Payment, showing its bill date, status, bill amount and payable
 * amount as text. The adapter reads payments.getPayment() on every count and bind, so the row
 * count and each row's data come from the same list at call time.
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
import com.evbedor.otv.pojo.payment.Payment;
import com.evbedor.otv.pojo.payment.Payments;

public class ElectricityStatementListAdapter extends RecyclerView.Adapter<ElectricityStatementListAdapter.ViewHolder> {

    /**
     * A null wrapper or a null payment list makes getItemCount throw a NullPointerException.
     */
    Payments payments;

    /**
     * The context argument is accepted but not stored; only the payments wrapper is kept.
     */
    public ElectricityStatementListAdapter(Context context, Payments payments) {
        this.payments = payments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_bill_summary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, which reads the same
        // list.
        Payment payment = payments.getPayment().get(position);

        holder.textViewDueDate.setText(payment.getBillDate());
        holder.textViewStatus.setText(payment.getStatus());
        holder.textViewBillAmount.setText(payment.getBillAmount());
        // The payable amount comes from getAmount, which is a separate value from getBillAmount.
        holder.textViewPayableAmount.setText(payment.getAmount());
    }

    @Override
    public int getItemCount() {
        return payments.getPayment().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewDueDate)
        TextView textViewDueDate;

        @BindView(R.id.textViewStatus)
        TextView textViewStatus;

        @BindView(R.id.textViewBillAmount)
        TextView textViewBillAmount;

        @BindView(R.id.textViewPayableAmount)
        TextView textViewPayableAmount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
