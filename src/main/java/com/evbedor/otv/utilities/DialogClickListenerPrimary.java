package com.evbedor.otv.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evbedor.otv.pojo.DataPackage;

/**
 * Captures ten dialog values when it is created. On click it passes them and the clicked view to
 * PurchaseDialogs.access$1600 in the same order.
 */
public final class DialogClickListenerPrimary implements View.OnClickListener {
    public final TextView textView;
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
        // The arrays are held by reference, so element changes made after construction are visible
        // here. The other fields keep their construction values.
        PurchaseDialogs.access$1600(this.textView, this.strings, this.flags, this.button, this.context, this.text, this.dataPackage, this.dialog, this.secondTextView, this.editText, view);
    }
}
