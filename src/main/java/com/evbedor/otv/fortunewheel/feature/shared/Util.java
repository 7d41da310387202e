/*
 * Keeps at most one ProgressDialog open app-wide: showProgressDialog ignores calls while one is
 * held, and dismissProgressDialog closes and forgets it.
 */
package com.evbedor.otv.fortunewheel.feature.shared;

import android.content.Context;

public class Util {
    static ProgressDialog mProgressDialog;

    public static void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismissDialog();
            mProgressDialog = null;
        }
    }

    public static void showProgressDialog(String text, Context context) {
        if (mProgressDialog != null) {
            return;
        }
        mProgressDialog = ProgressDialog.getInstance(context);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.showProgress();
            // text must not be null; an empty string falls back to a default message, which is set
            // after the dialog is shown.
            if (text.isEmpty()) {
                mProgressDialog.setMessage("Please wait ...");
            } else {
                mProgressDialog.setMessage(text);
            }

        }
    }
}
