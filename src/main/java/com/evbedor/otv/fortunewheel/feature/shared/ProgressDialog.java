/*
 * Shows one progress Dialog with no title over a transparent background, plus an optional message.
 * The Dialog lives in a static field and the wrapper in a static singleton, so every caller shares
 * one dialog. getInstance builds it, showProgress displays it and setMessage fills its text.
 * dismissDialog clears both statics, so the next getInstance starts fresh.
 */
package com.evbedor.otv.fortunewheel.feature.shared;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evbedor.otv.R;

public class ProgressDialog {
    private boolean cancelable;
    /**
     * Shared by all instances; a Dialog is only built while this is null, so a new instance reuses
     * whatever is left here.
     */
    public static Dialog mDialog;
    private static ProgressDialog sInstance = null;
    private TextView mMessageTextView ;
    private Context mContext;

    private ProgressDialog(Context context) {
        this.mContext = context;
        // The context is cast to Activity, so it must be one; no Dialog is built while the
        // Activity is finishing.
        if(mContext != null && !((Activity) mContext).isFinishing() && mDialog == null){

                mDialog = new Dialog(mContext, R.style.NewDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(R.layout.progress_dialog_layout);
                mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The field is still false during construction, so the Dialog starts
                // non-cancelable until setCancelable is called.
                mDialog.setCancelable(cancelable ? true : false);
                mMessageTextView = (TextView) mDialog.findViewById(R.id.messageTextView);
        }
    }    public static ProgressDialog getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProgressDialog(context);
        }
        return sInstance;
    }    public void dismissDialog(){
        // Only a showing dialog is dismissed; the static fields are cleared in every case.
        if (mDialog != null && ProgressDialog.this.isShowing()){
            try{
                mDialog.dismiss();
            } catch (IllegalArgumentException ex){
                // Dismiss can throw once the window is detached. The static fields are cleared
                // below either way, so the next instance builds a new Dialog.
            }
        }
        ProgressDialog.mDialog = null;
        sInstance = null;
    }
    public boolean isShowing(){
        if(mDialog != null){
            return mDialog.isShowing();
        } else {
            return false;
        }
    }
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }
    public void setMessage(String message) {
        if(mMessageTextView != null){
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setText(message);
        }
    }
    public void showProgress() {
        if(!((Activity) mContext).isFinishing()){
            try{
                mDialog.show();
            } catch (Exception ex){

            }

        }
    }
}
