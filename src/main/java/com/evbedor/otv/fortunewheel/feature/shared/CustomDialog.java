/*
 * Static helpers that build and show modal dialogs for fortune-wheel results, errors, bumper-prize
 * forms, vouchers, pack lists and surprise gifts. Each dialog method inflates a layout, fills its
 * views, creates an AlertDialog with its own spacing and a transparent window, and wires buttons
 * that call a listener and dismiss. Each dialog method then sets cancelability and shows the
 * dialog only while the activity is not finishing. The context must be an AppCompatActivity,
 * because it is cast both for its inflater and for isFinishing. Voucher and pack-list dialogs
 * report back through checkHasPlayed, which flags FortuneWheelActivity and asks the presenter to
 * query the has-played endpoint; goToMainActivity restarts the app at its home screen.
 */
package com.evbedor.otv.fortunewheel.feature.shared;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.adapters.PackListAdapter;
import com.evbedor.otv.fortunewheel.feature.shared.listner.BumperDialogListener;
import com.evbedor.otv.fortunewheel.feature.shared.listner.DialogListner;
import com.evbedor.otv.fortunewheel.feature.shared.model.ClaimResponse;
import com.evbedor.otv.fortunewheel.feature.shared.model.Packlist;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelPresenter;
import com.evbedor.otv.payment.TopUpActivityNew;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

/**
 * Fortune Wheel
 **/

public class CustomDialog {

    private static final String TAG = "CustomDialog";

    /**
     * Shows the claim message. The claim button calls onOkClicked before dismissing, so the
     * listener runs while the dialog is still attached. Because the dialog is non-cancelable, back
     * presses are ignored and the button is the only way out.
     */
    public static void CongratulationsDialog(Context context, ClaimResponse claimResponse, DialogListner dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The cast throws ClassCastException for any context that is not an AppCompatActivity,
        // such as an application context.
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // dialog sizes the view itself.
        View dialogView = inflater.inflate(R.layout.result_dialog, null);
        TextView txvPrize = dialogView.findViewById(R.id.txvPrize);
        txvPrize.setText(claimResponse.getMessage());

        AlertDialog alertdialog = alertDialogBuilder.create();
        // The extra arguments are left, top, right and bottom spacing in pixels around the view:
        // 30 on the sides and 20 above and below.
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        // getWindow is non-null once create has run. Replacing the window background with
        // transparent lets the layout's own background show without the default dialog frame.
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button btnClaim = dialogView.findViewById(R.id.btnClaim);
        btnClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListner.onOkClicked();
                alertdialog.dismiss();
            }
        });
        alertdialog.setCancelable(false);
        // Showing a dialog for an activity that is being torn down would attach a window to a dead
        // token, so in that case the dialog is built but never shown.
        if (!((Activity) context).isFinishing())
            alertdialog.show();
    }


    /**
     * Works like CongratulationsDialog, but also loads a provider image, and it uses an ImageView
     * as the OK control instead of a Button.
     */
    public static void CongratulationsDialogNew(Context context, String provider_url, ClaimResponse claimResponse, DialogListner dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.result_dialog_new, null);
        TextView txvPrize = dialogView.findViewById(R.id.txvPrize);
        ImageView provider_img = dialogView.findViewById(R.id.provider_img);

        txvPrize.setText(claimResponse.getMessage());
        // Loads provider_url into the image and shows tv_radio_default until then. The last
        // argument is the cache lifetime in milliseconds, and 300000 is five minutes.
        UrlImageViewHelper.setUrlDrawable(provider_img,provider_url,R.drawable.tv_radio_default,300000L);

        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView btnClaim = dialogView.findViewById(R.id.okay_img);
        btnClaim.setOnClickListener(v -> {
                dialogListner.onOkClicked();
                alertdialog.dismiss();
        });
        alertdialog.setCancelable(false);
        if (!((Activity) context).isFinishing())
            alertdialog.show();
    }


    /**
     * Shows errorMsg as given. The OK button fires the listener and then dismisses the dialog, and
     * the dialog cannot be cancelled any other way.
     */
    public static void ShowErrorDialog(Context context, String errorMsg, DialogListner dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.error_layout_fortune_wheel, null);
        TextView txt_error = dialogView.findViewById(R.id.txvError);
        txt_error.setText(errorMsg);


        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button btnBack = dialogView.findViewById(R.id.btnOk);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListner.onOkClicked();
                alertdialog.dismiss();
            }
        });
        alertdialog.setCancelable(false);
        if (!((Activity) context).isFinishing())
            alertdialog.show();
    }

    /**
     * No text is set here, so the dialog shows whatever the try-again layout contains. Its only
     * control is the back button, which notifies the listener.
     */
    public static void TryAgainDialog(Context context, DialogListner dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.try_again_dialog, null);

        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button btnBack = dialogView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListner.onOkClicked();
                alertdialog.dismiss();
            }
        });
        alertdialog.setCancelable(false);
        if (!((Activity) context).isFinishing())
            alertdialog.show();
    }

    /**
     * Collects three text fields for a bumper prize. Submit forwards them only when all three are
     * filled in; close skips the listener entirely and leaves for the main screen.
     */
    public static void bumperPrizeDialog(Context context, BumperDialogListener dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.bumper_prize_dialog, null);
        EditText contact_text = dialogView.findViewById(R.id.contact_edit_text);
        EditText address_text = dialogView.findViewById(R.id.address_edit_text);
        EditText quatarid_text = dialogView.findViewById(R.id.quatarid_edit_txt);
        ImageView submit_img = dialogView.findViewById(R.id.submit_img);


        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageButton btnClose = dialogView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> {
            alertdialog.dismiss();
            // Dismisses first, because goToMainActivity finishes this activity right after
            // starting MainActivity.
            goToMainActivity(context);
        });

        submit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on untrimmed length only, so a single space counts as filled. If
                // any one field is empty, nothing is sent and the dialog stays open.
                if (contact_text.getText().toString().length() > 0 && address_text.getText().toString().length() > 0 && quatarid_text.getText().toString().length() > 0) {
                    // The values go to the listener in the order contact, address, then the
                    // quatarid field.
                    dialogListner.onOkClicked(contact_text.getText().toString(), address_text.getText().toString(), quatarid_text.getText().toString());
                    alertdialog.dismiss();
                } else {
                    // The dialog is not dismissed, so the user can correct the form and submit
                    // again.
                    Toast.makeText(context, "Please Enter the form correctly", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Compares the simple class name only, so any activity class named exactly RewardActivity,
        // in any package, gets a dialog dismissable by back or outside touch. Cancelling that way
        // never calls the listener.
        String activity_name = context.getClass().getSimpleName();
        if (activity_name.equals("RewardActivity")) {
            alertdialog.setCancelable(true);
            alertdialog.setCanceledOnTouchOutside(true);
        } else {
            alertdialog.setCancelable(false);
        }
        if (!((Activity) context).isFinishing())
            alertdialog.show();
    }

    /**
     * Shows a bumper-prize result message. Its OK image fires the listener and then dismisses;
     * cancelability follows the same RewardActivity rule as the form dialog.
     */
    public static void bumperPrizeMessageDialog(Context context, String message, DialogListner dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.bumper_result_dialog, null);
        TextView message_txt = dialogView.findViewById(R.id.message_txt);
        ImageView okay_img = dialogView.findViewById(R.id.okay_img);
        message_txt.setText(message);

        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        okay_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListner.onOkClicked();
                alertdialog.dismiss();
            }
        });

        String activity_name = context.getClass().getSimpleName();
        if (activity_name.equals("RewardActivity")) {
            alertdialog.setCancelable(true);
            alertdialog.setCanceledOnTouchOutside(true);
        } else {
            alertdialog.setCancelable(false);
        }
        if (!((Activity) context).isFinishing())
            alertdialog.show();

    }

    /**
     * Does nothing unless the context is a FortuneWheelActivity and the presenter is non-null. The
     * flag is written before the request is made. isClicked is true from close buttons and false
     * from copy or redeem.
     */
    public static void checkHasPlayed(FortuneWheelPresenter mPresenter, Context context, boolean isClicked, String type) {
        if (context instanceof FortuneWheelActivity) {
            if (mPresenter != null) {
                ((FortuneWheelActivity) context).isDialogCloseClicked = isClicked;
                // The placeholder is replaced after the auth parameters are added, so {type} must
                // survive buildUrlWithAuth. For example, type "free" turns ".../{type}..." into
                // ".../free...", and a null type becomes the text "null".
                mPresenter.checkHasPlayed(UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_has_played), context)
                        .replace("{type}", type + ""));
            }
        }
    }

    /**
     * Shows a voucher message and code under a fixed heading. Copy, redeem and close each report
     * to checkHasPlayed, but only copy calls dialogListner.
     */
    public static void discountVoucherDialog(Context context, String message, String code, String type,
                                             FortuneWheelPresenter mPresenter, DialogListner dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_discount_voucher, null);
        TextView headingTextView = dialogView.findViewById(R.id.headingTextView);
        TextView discount_voucher_message_text = dialogView.findViewById(R.id.discount_voucher_message_text);
        TextView voucher_code_text = dialogView.findViewById(R.id.voucher_code_text);
        Button btn_copy = dialogView.findViewById(R.id.btn_copy);
        Button btn_redeem = dialogView.findViewById(R.id.btn_redeem);
        headingTextView.setText("Discount Voucher");


        // Both values must be non-empty, or both views show N/A. For example, message "10% off"
        // with an empty code shows N/A twice.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(code)) {
            discount_voucher_message_text.setText(message);
            voucher_code_text.setText(code);
        } else {
            discount_voucher_message_text.setText("N/A");
            voucher_code_text.setText("N/A");
        }


        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Copies the code argument itself, not the displayed text, under the clip label "label".
        // Then it notifies the listener and dismisses.
        btn_copy.setOnClickListener(v -> {
            checkHasPlayed(mPresenter, context, false, type);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", code);
            clipboard.setPrimaryClip(clip);
            dialogListner.onOkClicked();
            alertdialog.dismiss();
        });

        // Hands the code to PurchaseDialogs.showVoucherProviders. The listener is not called on
        // this path.
        btn_redeem.setOnClickListener(v -> {
            checkHasPlayed(mPresenter, context, false, type);
            PurchaseDialogs.showVoucherProviders(context, code);
            alertdialog.dismiss();
        });

        ImageButton ib_close = dialogView.findViewById(R.id.btn_close);
        // Close passes true to checkHasPlayed and skips the listener, unlike copy and redeem,
        // which pass false.
        ib_close.setOnClickListener(v -> {
            alertdialog.dismiss();
            checkHasPlayed(mPresenter, context, true, type);
        });

        String activity_name = context.getClass().getSimpleName();
        if (activity_name.equals("RewardActivity")) {
            alertdialog.setCancelable(true);
            alertdialog.setCanceledOnTouchOutside(true);
        } else {
            alertdialog.setCancelable(false);
        }
        if (!((Activity) context).isFinishing())
            alertdialog.show();

    }

    /**
     * CLEAR_TASK with NEW_TASK starts MainActivity as the root of a fresh task, dropping the back
     * stack. The flagForFrag extra is set to HOME. The current activity is then finished, which
     * again requires an AppCompatActivity context.
     */
    public static void goToMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flagForFrag", "HOME");
        context.startActivity(intent);
        ((AppCompatActivity) context).finish();
    }


    /**
     * Reuses the discount voucher layout with a different heading and no listener. Redeem opens
     * TopUpActivityNew carrying the code, and the dialog is always non-cancelable, with no
     * RewardActivity exception.
     */
    public static void ibtVoucherDialog(Context context, String message, String code, String type,
                                        FortuneWheelPresenter mPresenter) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_discount_voucher, null);
        TextView headingTextView = dialogView.findViewById(R.id.headingTextView);
        TextView voucher_code_text = dialogView.findViewById(R.id.voucher_code_text);
        TextView discount_voucher_message_text = dialogView.findViewById(R.id.discount_voucher_message_text);
        Button btn_copy = dialogView.findViewById(R.id.btn_copy);
        Button btn_redeem = dialogView.findViewById(R.id.btn_redeem);

        headingTextView.setText("IBT Discount Voucher");
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(code)) {
            discount_voucher_message_text.setText(message);
            voucher_code_text.setText(code);
        } else {
            discount_voucher_message_text.setText("N/A");
            voucher_code_text.setText("N/A");
        }


        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        btn_copy.setOnClickListener(v -> {
            checkHasPlayed(mPresenter, context, false, type);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", code);
            clipboard.setPrimaryClip(clip);
            // A toast confirms the copy here, whereas discountVoucherDialog relies on its listener
            // instead.
            Toast.makeText(context, "Coupon code copied successfully", Toast.LENGTH_SHORT).show();
            alertdialog.dismiss();

        });

        btn_redeem.setOnClickListener(v -> {
            // Dismisses before leaving, so the dialog is not left attached to this activity when
            // TopUpActivityNew starts.
            alertdialog.dismiss();
            checkHasPlayed(mPresenter, context, false, type);
            Intent intent = new Intent(context, TopUpActivityNew.class);
            intent.putExtra("voucherCode", code);
            context.startActivity(intent);
        });

        ImageButton ib_close = dialogView.findViewById(R.id.btn_close);
        ib_close.setOnClickListener(v -> {
            // The name test is case-insensitive. From any other activity, close only dismisses,
            // and checkHasPlayed is not reached at all.
            boolean isComeFromFWActivity = context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity");
            alertdialog.dismiss();
            if (isComeFromFWActivity) {
                checkHasPlayed(mPresenter, context, true, type);
            }
        });
        alertdialog.setCancelable(false);
        if (!((Activity) context).isFinishing())
            alertdialog.show();

    }

    /**
     * Lists packs in a vertical RecyclerView. PackListAdapter receives the selection listener and
     * the dialog itself, and this method adds no selection handling of its own.
     */
    public static void packListDialog(Context context, List<Packlist> packlist, String type,
                                      FortuneWheelPresenter mPresenter, PackListAdapter.PackSelectionListener packSelectionListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.packlist_dialog, null);

        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        RecyclerView recyclerView = dialogView.findViewById(R.id.packlist_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The same packlist instance is given to the adapter, so changing that list later affects
        // what the adapter holds.
        PackListAdapter adapter = new PackListAdapter(context, packlist, packSelectionListener, alertdialog);
        recyclerView.setAdapter(adapter);


        ImageButton ib_close = dialogView.findViewById(R.id.btn_close);
        ib_close.setOnClickListener(v -> {
            // With a presenter and type "free" in any case, for example "FREE", the dialog closes
            // and has-played is queried. Any other type, for example "paid", or a null presenter
            // goes to the main screen instead. A null type throws here when the presenter is set.
            if (mPresenter != null && type.equalsIgnoreCase("free")) {
                alertdialog.dismiss();
                ((FortuneWheelActivity) context).isDialogCloseClicked = true;
                mPresenter.checkHasPlayed(UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_has_played), context)
                        .replace("{type}", type + ""));
            } else {
                goToMainActivity(context);
            }
        });

        String activity_name = context.getClass().getSimpleName();
        if (activity_name.equals("RewardActivity")) {
            alertdialog.setCancelable(true);
            alertdialog.setCanceledOnTouchOutside(true);
        } else {
            alertdialog.setCancelable(false);
        }
        if (!((Activity) context).isFinishing())
            alertdialog.show();

    }


    /**
     * Each of the three texts replaces the layout's default only when it is non-empty. Close and
     * redeem behave identically: both notify the listener and then dismiss.
     */
    public static void surpriseGiftDialog(Context context, String titleText, String couponCode, String surpriseText, DialogListner dialogListner) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.surprise_gift_dialog, null);
        TextView coupon_code_txt = dialogView.findViewById(R.id.coupon_code_txt);
        TextView headingTextView = dialogView.findViewById(R.id.headingTextView);
        TextView description_text = dialogView.findViewById(R.id.description_text);
        ImageView redeem_img = dialogView.findViewById(R.id.redeem_img);
        if (!TextUtils.isEmpty(titleText)) {
            headingTextView.setText(titleText);
        }
        if (!TextUtils.isEmpty(couponCode)) {
            coupon_code_txt.setText(couponCode);
        }
        if (!TextUtils.isEmpty(surpriseText)) {
            description_text.setText(surpriseText);
        }

        AlertDialog alertdialog = alertDialogBuilder.create();
        alertdialog.setView(dialogView, 30, 20, 30, 20);
        alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageButton ib_close = dialogView.findViewById(R.id.btn_close);
        ib_close.setOnClickListener(v -> {
            dialogListner.onOkClicked();
            alertdialog.dismiss();
        });
        redeem_img.setOnClickListener(v -> {
            dialogListner.onOkClicked();
            alertdialog.dismiss();
        });


        alertdialog.setCancelable(false);
        if (!((Activity) context).isFinishing())
            alertdialog.show();

    }
}
