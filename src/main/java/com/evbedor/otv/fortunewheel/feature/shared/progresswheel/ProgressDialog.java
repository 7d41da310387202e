package com.evbedor.otv.fortunewheel.feature.shared.progresswheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evbedor.otv.R;

import androidx.core.content.ContextCompat;

/**
 * The dialog lives in the static mDialog, so all wrappers share one dialog. It is built by
 * whichever caller first finds mDialog null or not showing.
 */
public class ProgressDialog {
    private static ProgressDialog sInstance = null;
    public static Dialog mDialog;
    private boolean cancelable;
    private Context mContext;
    private TextView mMessageTextView;

    private ProgressDialog(Context context) {
        mContext = context;
        // The context is cast to Activity, so it must be an Activity. When mDialog is already showing
        // this wrapper keeps mMessageTextView null, and setMessage then does nothing.
        if (mContext == null || ((Activity) mContext).isFinishing() || (mDialog != null && mDialog.isShowing()))
            return;
        mDialog = new Dialog(mContext, R.style.NewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.progress_dialog_layout);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent)));
        // cancelable is read here at build time. A later setCancelable also applies it to the dialog.
        mDialog.setCancelable(cancelable ? true : false);
        mMessageTextView = mDialog.findViewById(R.id.messageTextView);
    }

    public static ProgressDialog getInstance(Context context) {
        // sInstance is never stored here, so a fresh wrapper is made; the dialog itself is shared through mDialog
        if (sInstance == null)
            return new ProgressDialog(context);

        return sInstance;
    }

    public void dismissDialog() {
        if (mDialog != null && isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                mDialog = null;
                sInstance = null;
            }
            // mDialog is cleared even when dismiss throws, so the next getInstance builds a fresh
            // dialog.
            mDialog = null;
            sInstance = null;
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (mDialog != null)
            mDialog.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        if (mMessageTextView != null) {
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setText(message);
        }
    }

    public void showProgress() {

        if (!((Activity) mContext).isFinishing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
            }
        }
    }
}
