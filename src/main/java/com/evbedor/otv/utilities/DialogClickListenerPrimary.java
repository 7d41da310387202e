/*
 * Click handler for a voucher-apply button. The caller shares two arrays with it, so strings[0]
 * (the entered code) and flags[0] (whether a pack is selected) are read when the click happens,
 * not when the listener is built. A non-empty code with a selected pack restyles the button and
 * hands everything to PurchaseDialogs.applyVoucher; otherwise it shows an inline error or a toast.
 */
package com.evbedor.otv.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evbedor.otv.R;

import com.evbedor.otv.pojo.DataPackage;

/**
 * Captures ten dialog values when it is created. On click it runs, with them, the same voucher
 * check as the redeem button of PurchaseDialogs' data pack list.
 */
public final class DialogClickListenerPrimary implements View.OnClickListener {
    public final TextView textView;
    /**
     * Only element 0 is read; it must exist and be non-null when the click happens.
     */
    public final String[] strings;
    public final boolean[] flags;
    public final Button button;
    public final Context context;
    public final String text;
    public final DataPackage dataPackage;
    public final Dialog dialog;
    public final TextView secondTextView;
    public final EditText editText;

    public DialogClickListenerPrimary(TextView textView, String[] strings, boolean[] flags, Button button, Context context, String text, DataPackage dataPackage, Dialog dialog, TextView secondTextView, EditText editText) {
        this.textView = textView;
        this.strings = strings;
        this.flags = flags;
        this.button = button;
        this.context = context;
        this.text = text;
        this.dataPackage = dataPackage;
        this.dialog = dialog;
        this.secondTextView = secondTextView;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // Clearing first drops an earlier error before this click's checks run.
        this.textView.setText("");
        // The code is checked before the selection, so an empty code shows only the toast even
        // when no pack is selected.
        if (this.strings[0].length() > 0) {
            if (this.flags[0]) {
                this.button.setBackground(this.context.getResources().getDrawable(R.drawable.redeem_btn_white_border));
                this.button.setTextColor(this.context.getResources().getColor(R.color.color_light_black));
                // dataPackage must be non-null here, since its name and provider image are read
                // for the call.
                PurchaseDialogs.applyVoucher(this.context, this.text, this.dataPackage.getName(), this.dataPackage.getProvider_image(),
                        this.strings[0], this.textView, this.dialog, this.secondTextView, this.editText);
            } else {
                this.textView.setText("Select One of the Pack");
                this.textView.setTextColor(this.context.getResources().getColor(R.color.red_btn));
            }
        } else {
            Toast.makeText(this.context, "Please enter voucher code to apply", Toast.LENGTH_SHORT).show();
        }
    }
}
