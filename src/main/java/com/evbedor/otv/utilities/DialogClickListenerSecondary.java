/*
 * Click handler with the same ten captured values as DialogClickListenerPrimary, used where the id
 * passed to the voucher check must be the fixed "bundle-pack" rather than the stored text. Each
 * click builds a fresh primary listener from these values and runs its onClick, so the voucher,
 * selection and toast rules stay in that one class.
 */
package com.evbedor.otv.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evbedor.otv.pojo.DataPackage;

public final class DialogClickListenerSecondary implements View.OnClickListener {
    public final TextView textView;
    public final String[] strings;
    /**
     * These arrays are the caller's own, so the delegated check sees the code and selection
     * current at click time.
     */
    public final boolean[] flags;
    public final Button button;
    public final Context context;
    public final String text;
    public final DataPackage dataPackage;
    public final Dialog dialog;
    public final TextView secondTextView;
    public final EditText editText;

    public DialogClickListenerSecondary(TextView textView, String[] strings, boolean[] flags, Button button, Context context, String text, DataPackage dataPackage, Dialog dialog, TextView secondTextView, EditText editText) {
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
        // the bundle list's voucher check: the primary one with the fixed "bundle-pack" id
        new DialogClickListenerPrimary(this.textView, this.strings, this.flags, this.button, this.context, "bundle-pack",
                this.dataPackage, this.dialog, this.secondTextView, this.editText).onClick(view);
    }
}
