/*
 * Lists top-up amounts in a RecyclerView, showing each option's country balance and its operator
 * balance, which a voucher may reduce. applyVoucher writes a discounted value into each matching
 * TopUpOptionsAmount and sets voucherApplied. onBindViewHolder then uses that flag and value to
 * decide which amount to display. A tap hands the amount, and whether it carries a discount, back
 * to the hosting activity. applyVoucher does not notify the adapter itself, so rows change only
 * when they are next bound.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.payment.TopUpActivityNew;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.payment.PaymentVoucher;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;
import com.evbedor.otv.utilities.DebugLog;

import java.util.List;

public class TopUpAmountListNewAdapter extends RecyclerView.Adapter<TopUpAmountListNewAdapter.ViewHolder> {

    private List<TopUpOptionsAmount> amounts;
    private Context context;
    /**
     * Once set by applyVoucher it stays true for the adapter's lifetime, because nothing in this
     * class clears it.
     */
    private boolean voucherApplied = false;

    public TopUpAmountListNewAdapter(Context context, List<TopUpOptionsAmount> amounts) {
        this.context = context;
        this.amounts = amounts;
    }

    /**
     * The percentage string becomes a fraction: for example, "15" gives 0.15. An amount whose
     * operator balance is "20" then gets 20 - 0.15 * 20, about 17.0, stored back on the amount as
     * a string. Both the percentage and each balance must parse as floats.
     */
    public void applyVoucher(PaymentVoucher voucher) {
        voucherApplied = true;
        float discount = (float) (0.01 * Float.parseFloat(voucher.getDiscountPercentage()));
        DebugLog.logTagged("target balance", voucher.getTargetOperatorBalance() + "---");

        for (TopUpOptionsAmount amount : amounts) {
            // A null target applies the voucher to every amount. Otherwise only the amount whose
            // operator balance string equals the target is discounted.
            if (voucher.getTargetOperatorBalance() != null) {
                if (!amount.getOperatorBalance().equals(voucher.getTargetOperatorBalance())) {
                    // Skipped amounts lose any discounted value left by an earlier voucher.
                    amount.setDiscountedAmountAfterVoucherApplied(null);
                    continue;
                }
            }

            float originalAmount = Float.parseFloat(amount.getOperatorBalance());
            float reduceAmount = discount * originalAmount;
            float discoutedAmount = originalAmount - reduceAmount;

            amount.setDiscountedAmountAfterVoucherApplied(String.valueOf(discoutedAmount));
        }
    }

    @Override
    public void onBindViewHolder(TopUpAmountListNewAdapter.ViewHolder holder, int position) {
        TopUpOptionsAmount amount = amounts.get(position);

        holder.textViewRechargeAmount.setText(amount.getCountryBalance() + " " + amount.getCountryBalanceCode());
        float convertedAmount;

        // With a voucher active, only discounted amounts show the original balance and the extra
        // view. Amounts that were skipped hide both and display their plain operator balance.
        if (voucherApplied) {
            holder.originalAmount.setText(amount.getOperatorBalance() + " " + amount.getOperatorBalanceCode());
            if (amount.getDiscountedAmountAfterVoucherApplied() == null) {
                holder.originalAmount.setVisibility(View.INVISIBLE);
                holder.view.setVisibility(View.INVISIBLE);
                convertedAmount = Float.parseFloat(amount.getOperatorBalance());
            } else {
                holder.originalAmount.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
                convertedAmount = Float.parseFloat(amount.getDiscountedAmountAfterVoucherApplied());
                Log.e("Voucher applied", convertedAmount+"");
            }
        } else {
            holder.originalAmount.setVisibility(View.INVISIBLE);
            holder.view.setVisibility(View.INVISIBLE);
            convertedAmount = Float.parseFloat(amount.getOperatorBalance());
            Log.e("Voucher not applied", convertedAmount+"");
        }
        // Formats to two decimals in the default locale, so 17.0 shows as "17.00" followed by the
        // operator currency code. In some locales the decimal separator is a comma.
        holder.textViewConvertedAmount.setText(String.format("%.2f", convertedAmount) + " " + amount.getOperatorBalanceCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local is computed from the amount at tap time, so it reflects the latest
                // applyVoucher result. It shadows the adapter field of the same name.
                boolean voucherApplied = amount.getDiscountedAmountAfterVoucherApplied() != null;

                // The host is chosen by the context's simple class name. Any context not named
                // TopUpActivityNew is cast to TestActivity.
                if (context.getClass().getSimpleName().equals("TopUpActivityNew"))
                    ((TopUpActivityNew) context).onAmountSelected(amount, voucherApplied);
                else
                    ((TestActivity) context).selectTopUpOption(amount, voucherApplied);
            }
        });
    }

    @Override
    public TopUpAmountListNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_updated_amount_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind, which looks up each annotated id in the row view
     * passed to the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewRechargeAmount)
        TextView textViewRechargeAmount;

        @BindView(R.id.textViewConvertedAmount)
        TextView textViewConvertedAmount;

        @BindView(R.id.originalAmount)
        TextView originalAmount;

        @BindView(R.id.view)
        View view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
