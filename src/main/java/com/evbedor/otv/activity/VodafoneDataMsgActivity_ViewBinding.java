/*
 * Connects the data message activity's four view fields to views found by id under the given root
 * view, and clears them again on unbind. The constructor fills every field at once and fails if a
 * required view is missing or has another type. unbind may run only once; a second call throws.
 */
package com.evbedor.otv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class VodafoneDataMsgActivity_ViewBinding implements Unbinder {
    private VodafoneDataMsgActivity target;

    public VodafoneDataMsgActivity_ViewBinding(VodafoneDataMsgActivity target, View view) {
        this.target = target;
        target.retryButton = Utils.findRequiredViewAsType(view, R.id.retry_btn, "field 'retryButton'", Button.class);
        target.closeButton = Utils.findRequiredViewAsType(view, R.id.close_app_btn, "field 'closeButton'", Button.class);
        target.dataMessageTextView = Utils.findRequiredViewAsType(view, R.id.data_msg_text, "field 'dataMessageTextView'", TextView.class);
        target.dataETextView = Utils.findRequiredViewAsType(view, R.id.data_error_text, "field 'dataETextView'", TextView.class);
    }

    @Override
    public void unbind() {
        VodafoneDataMsgActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.retryButton = null;
        target.closeButton = null;
        target.dataMessageTextView = null;
        target.dataETextView = null;
    }
}
