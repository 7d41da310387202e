/*
 * Shows a single date's payments, one row per PaymentHistory, with the company category, the
 * operator amount, a detail line and a divider. The detail line joins the company name with an
 * optional account prefix and the paid amount. The divider is hidden on the last row only.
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
import com.evbedor.otv.pojo.payment.CompanyInfo;
import com.evbedor.otv.pojo.payment.PaymentHistory;

import java.util.List;

public class PaymentHistoryListRowAdapter extends RecyclerView.Adapter<PaymentHistoryListRowAdapter.ViewHolder> {

    private List<PaymentHistory> histories;
    /**
     * This field is shared across binds and rewritten on each one before it is used.
     */
    String accountPrefix = "";

    /**
     * The context argument is not stored.
     */
    public PaymentHistoryListRowAdapter(Context context, List<PaymentHistory> histories) {
        this.histories = histories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_history_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentHistory history = histories.get(position);
        CompanyInfo companyInfo = history.getCompanyInfo();

        try {
            // Exceptions from getAccount are caught and the prefix falls back to empty, so the row
            // still renders.
            accountPrefix = history.getAccount() + " - ";
        } catch (Exception ignored) {
            accountPrefix = "";
        }

        holder.textViewAccount.setText(companyInfo.getCategory().toUpperCase());
        // For example, operator code "QAR" and balance "15" show "QAR 15".
        holder.textViewAmount.setText(history.getOperatorBalanceCode() + " " + history.getOperatorBalance());
        // For example, name "Acme", account "123", payment code "QAR" and amount "50" give "Acme
        // (123 - QAR 50)".
        holder.textViewDate.setText(companyInfo.getName() + " (" + accountPrefix + history.getPaymentBalanceCode() + " " + history.getAmount() + ")");

        // Both branches are needed because holders are recycled; a holder once used for the last
        // row would otherwise keep its divider hidden.
        if (position == histories.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewAccount)
        TextView textViewAccount;
        @BindView(R.id.textViewAmount)
        TextView textViewAmount;
        @BindView(R.id.textViewDate)
        TextView textViewDate;
        @BindView(R.id.viewLine)
        View viewLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
