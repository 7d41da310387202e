/*
 * Handles the server's reply to an OTP verify or resend request started by
 * PurchaseDialogs.verifyOtp. On a positive status it may close the OTP dialog, then refreshes or
 * leaves the host screen: at once for non-recurring purchases, and after an acknowledgement dialog
 * for recurring ones. On a negative status it clears the shared OTP field for a wrong PIN or
 * otherwise closes the dialog, then shows any server error. HTTP errors and network failures go to
 * PurchaseDialogs' error dialogs.
 */
package com.evbedor.otv.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.pojo.Product;
import com.evbedor.otv.pojo.VerifySubscriptionContract;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a single request; all state comes from the constructor and never changes
 * afterwards.
 */
final class VerifySubscriptionCallback implements Callback<VerifySubscriptionContract> {
    final ProgressDialog progressDialog;
    /**
     * True for a PIN submit and false for a resend. It decides whether the OTP dialog closes and
     * which hosts are refreshed.
     */
    final boolean closeOnSuccess;
    final Dialog dialog;
    /**
     * 1 means recurring; any other value is handled as non-recurring.
     */
    final int purchaseType;
    final Context context;

    VerifySubscriptionCallback(ProgressDialog progressDialog,
                               boolean closeOnSuccess,
                               Dialog dialog,
                               int purchaseType,
                               Context context) {
        this.progressDialog = progressDialog;
        this.closeOnSuccess = closeOnSuccess;
        this.dialog = dialog;
        this.purchaseType = purchaseType;
        this.context = context;
    }

    @Override
    public void onResponse(Call<VerifySubscriptionContract> call, Response<VerifySubscriptionContract> response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (response.isSuccessful()) {
            if (response.body().getStatus()) {

                if (closeOnSuccess) {
                    try {
                        // Exceptions while dismissing are swallowed so the host handling below
                        // still runs.
                        dialog.dismiss();
                    } catch (Exception ex) {
                    }
                }


                // Reloads the current tab (switchFragment positions: Live TV 1, Movies 3, Radio 4).
                if (purchaseType!=1){
                    //non recurring purchase
                    if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")&&closeOnSuccess) {
                        //subscribed successfully,now refresh dashboard
                        ((MainActivity) context).markFragmentReady();
                        // Runs after markFragmentReady, and only on MainActivity after a submit.
                        // Only the Live TV, Radio and Movies tabs are reloaded; other tabs stay as
                        // they are.
                        if (MainActivity.currentTab.equalsIgnoreCase("Live TV")) {
                            ((MainActivity) context).switchFragment(1);
                        } else if (MainActivity.currentTab.equalsIgnoreCase("Radio")) {
                            ((MainActivity) context).switchFragment(4);
                        } else if (MainActivity.currentTab.equalsIgnoreCase("Movies")) {
                            ((MainActivity) context).switchFragment(3);
                        }
                    } else {
                        // && binds tighter than ||, so SubscriptionInfoActivity finishes whatever
                        // closeOnSuccess is, while ChannelPlayActivity finishes only when it is
                        // true. Every other case, including MainActivity after a resend, shows the
                        // success toast.
                        if (context.getClass().getSimpleName().equalsIgnoreCase("SubscriptionInfoActivity")||context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")&&closeOnSuccess) {
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        }else {
                            Toast.makeText(context, "Successfully purchased. Enjoy watching the contents", Toast.LENGTH_LONG).show();
                        }
                    }
                }else {
                //recurring
                new AlertDialog.Builder(context).setTitle("Notice").setMessage(R.string.aware_msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                // Recurring purchases apply the same host handling, but only after
                                // the user acknowledges the notice.
                                if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")&&closeOnSuccess) {
                                    //subscribed successfully,now refresh dashboard
                                    ((MainActivity) context).markFragmentReady();
                                    if (MainActivity.currentTab.equalsIgnoreCase("Live TV")) {
                                        ((MainActivity) context).switchFragment(1);
                                    } else if (MainActivity.currentTab.equalsIgnoreCase("Radio")) {
                                        ((MainActivity) context).switchFragment(4);
                                    } else if (MainActivity.currentTab.equalsIgnoreCase("Movies")) {
                                        ((MainActivity) context).switchFragment(3);
                                    }
                                } else {
                                    if (context.getClass().getSimpleName().equalsIgnoreCase("SubscriptionInfoActivity")||context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")&&closeOnSuccess) {
                                        ((Activity) context).finish();
                                        ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                    }else {
                                        Toast.makeText(context, "Successfully purchased. Enjoy watching the contents", Toast.LENGTH_LONG).show();
                                    }
                                }


                            }
                        }).create().show();
                }
            } else {
                // A wrong PIN clears the input and keeps the dialog open for another try. Any
                // other failure closes the dialog.
                if (response.body().getInvalidPin()) {
                    // wrong pin code
                    PurchaseDialogs.otpInput.setText("");
                } else {
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
                // With no error message there is nothing more to show.
                if (response.body().getErrorMessage() == null) return;

                new AlertDialog.Builder(context).setTitle("Notice").setMessage("" + response.body().getErrorMessage())
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
            }
        } else {
            // For an HTTP error, the error body is parsed as Product for its message.
            // showApiErrorDialog's OK then finishes the host.
            Product product = new Gson().fromJson(response.errorBody().charStream(), Product.class);
            PurchaseDialogs.showApiErrorDialog(context, product.getMessage());
        }
    }

    @Override
    public void onFailure(Call<VerifySubscriptionContract> call, Throwable t) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A timeout shows the server-unavailable dialog and ConnectException the no-internet
        // dialog; the progress dialog is closed first in either case.
        if (t instanceof SocketTimeoutException) {

            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);

        } else if (t instanceof ConnectException) {
            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
        }
    }
}
