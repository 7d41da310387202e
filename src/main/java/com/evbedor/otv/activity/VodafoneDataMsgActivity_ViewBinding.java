package com.evbedor.otv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class VodafoneDataMsgActivity_ViewBinding implements Unbinder {
    public VodafoneDataMsgActivity_ViewBinding(VodafoneDataMsgActivity target, View view) {
        target.retryButton = Utils.c(view, R.id.retry_btn, "field 'retryButton'", Button.class);
        target.closeButton = Utils.c(view, R.id.close_app_btn, "field 'closeButton'", Button.class);
        target.dataMessageTextView = Utils.c(view, R.id.data_msg_text, "field 'dataMessageTextView'", TextView.class);
        target.dataETextView = Utils.c(view, R.id.data_error_text, "field 'dataETextView'", TextView.class);
    }
}
