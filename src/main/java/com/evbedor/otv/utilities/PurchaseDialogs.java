/*
 * Builds the app's purchase, voucher, update and notice dialogs and runs the network calls behind
 * them. A pack list from showDataPackList or showDataPackBundle lets the user pick a product and
 * optionally check a voucher. Continue then opens a confirm dialog, which claims a free trial,
 * buys a premium channel or data pack, or redeems the voucher. Voucher state lives in two static
 * fields that each pack list resets and applyVoucher sets. Each Retrofit callback reacts according
 * to the host activity, matched by simple class name, and sends failures to showErrorDialog or
 * showApiErrorDialog.
 */
package com.evbedor.otv.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.activity.RewardActivity;
import com.evbedor.otv.activity.SplashScreenActivity;
import com.evbedor.otv.adapters.VoucherProviderListAdapter;
import com.evbedor.otv.adapters.DataPackAdapter;
import com.evbedor.otv.adapters.DataPackAdapter2;
import com.evbedor.otv.channel.ChannelPlayActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.fortunewheel.FortuneAdActivity;
import com.evbedor.otv.fortunewheel.feature.FortuneWheelInterface;
import com.evbedor.otv.fortunewheel.feature.shared.listner.DialogListner;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.evbedor.otv.home.FeatureListActivity;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.movie.blutv.BluTvHomeActivity;
import com.evbedor.otv.movie.contentprovider.ContentProviderActivity;
import com.evbedor.otv.movie.eros.ErosHomeActivity;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.FreeDataPack;
import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.pojo.Single_DataPack;
import com.evbedor.otv.pojo.SubscriptionContentProvider;
import com.evbedor.otv.pojo.Token;
import com.evbedor.otv.pojo.VerifySubscriptionContract;
import com.evbedor.otv.pojo.config.FortuneWheel;
import com.evbedor.otv.pojo.fortunewheel.AdDetails;
import com.evbedor.otv.pojo.redeem.Redeem;
import com.evbedor.otv.pojo.redeem.VoucherNew;

import com.google.gson.Gson;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import e.e.api.ApiService;
import e.e.datapackage.PackageApi;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static members. Many methods cast the Context to AppCompatActivity or Activity, so
 * callers must pass an activity instance rather than an application context, or the cast throws.
 */
public class PurchaseDialogs {


    /**
     * Set by showOtpDialog to the input field of the most recent OTP dialog, so that
     * VerifySubscriptionCallback can clear it after a wrong PIN. Opening another OTP dialog
     * replaces the reference.
     */
    static EditText otpInput;
    /**
     * Becomes true only when applyVoucher gets a successful response, and is reset to false
     * whenever a pack list opens. The Continue button reads it to choose voucher redemption
     * (showRecurringConfirm) over a plain purchase.
     */
    static boolean voucherApplied;
    /**
     * Recorded by applyVoucher before the server answers, so it can hold a code the server later
     * rejects. It is only used once voucherApplied is true, which guarantees the last check of
     * this code succeeded.
     */
    static String appliedVoucherCode;

    /**
     * Opens the full-screen pack list for one content provider. The list shows the package's free
     * products followed by its paid ones, and every list position indexes into that merged list.
     * isRecurring and contentProviderId are passed unchanged to the purchase step, and a non-empty
     * voucherCode prefills the redeem field.
     */
    public static void showDataPackList(Context context, DataPackage dataPackage, boolean isRecurring, String contentProviderId, String voucherCode) {
        // Clears the shared voucher state so a voucher checked in an earlier pack list cannot make
        // this list take the redemption path.
        voucherApplied=false;
        appliedVoucherCode="";
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.data_pack_list_updated);

        // The host is matched by simple class name, ignoring case. On these two screens the back
        // key and outside taps no longer close the dialog, so only the in-layout back button or a
        // purchase step closes it.
        if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity") ||
                context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity")) {
            dialog.setCancelable(false);
        }

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ListView listView = dialog.findViewById(R.id.listGroup);
        TextView producerName = dialog.findViewById(R.id.datapack_subheading_text);
        TextView providerNameText = dialog.findViewById(R.id.datapack_provider_text);
        ImageView providerImage = dialog.findViewById(R.id.packImageView);
        ImageView backBtn = dialog.findViewById(R.id.backBtn);
        TextView description = dialog.findViewById(R.id.description_text);
        EditText editTextRedeemCode = dialog.findViewById(R.id.editTextRedeemCode);
        TextView redeemMsgTextView = dialog.findViewById(R.id.redeemMsgTextView);
        TextView qarAmountTextView = dialog.findViewById(R.id.qarAmountTextView);
        TextView discountTextView = dialog.findViewById(R.id.discountAmountTextView);
        Button applyRedeemBtn = dialog.findViewById(R.id.applyRedeemBtn);
        Button continueSubscriptionBtn = dialog.findViewById(R.id.continueSubscriptionBtn);

        RelativeLayout continueSubHolder = dialog.findViewById(R.id.llContinue);
        // The Continue row stays hidden until a pack is tapped, which ensures selectedPosition
        // holds a real choice before Continue can run.
        continueSubHolder.setVisibility(View.GONE);

        producerName.setText(dataPackage.getTitle());
        providerNameText.setText(dataPackage.getHeading_title());
        // A one-element array lets the lambdas and the watcher below update the typed code. It
        // always holds the trimmed field text, or the prefilled voucherCode.
        String[] redeemCode = {""};

        if (!TextUtils.isEmpty(voucherCode)) {
            redeemCode[0] = voucherCode;
            editTextRedeemCode.setText(voucherCode);
        }

        if (dataPackage.getDescription() != null) {
            description.setText(dataPackage.getDescription());
        }

        // The last argument is the image cache lifetime in milliseconds (300000 ms = 5 minutes).
        // Any exception while starting the load is only logged, so the dialog still opens.
        try {
            UrlImageViewHelper.setUrlDrawable(providerImage, dataPackage.getBanner_image(),
                    R.drawable.default_landscape, 300000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ArrayList<Single_DataPack> productList;
        // If getFreeProducts fails, for example because a null list makes the copy constructor
        // throw, the list starts empty and only paid products appear. With 1 free and 3 paid
        // products, position 0 is the free one and positions 1–3 are the paid ones.
        try {
            productList = new ArrayList<>(dataPackage.getFreeProducts());
        } catch (Exception e) {
            productList = new ArrayList<>();
        }
        // getProducts has no fallback, so it must return a non-null list for the dialog to open.
        productList.addAll(dataPackage.getProducts());
        backBtn.setOnClickListener(view -> dialog.dismiss());

        final boolean[] dataPackSelected = {false};

        // Keeps redeemCode[0] in step with every edit, including the clear that applyVoucher
        // performs on this field, which sets it back to "".
        editTextRedeemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                redeemCode[0] = editTextRedeemCode.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Apply needs both a code and a selected pack, because applyVoucher parses and discounts
        // the price already shown in discountTextView. The button is restyled before the request
        // is sent.
        applyRedeemBtn.setOnClickListener(view -> {
            redeemMsgTextView.setText("");
            if (redeemCode[0].length() > 0) {
                if (dataPackSelected[0]) {
                    applyRedeemBtn.setBackground(context.getResources().getDrawable(R.drawable.redeem_btn_white_border));
                    applyRedeemBtn.setTextColor(context.getResources().getColor(R.color.color_light_black));
                    applyVoucher(context, contentProviderId, dataPackage.getName(), dataPackage.getProvider_image(),
                            redeemCode[0], redeemMsgTextView, dialog, discountTextView, editTextRedeemCode);
                } else {
                    redeemMsgTextView.setText("Select One of the Pack");
                    redeemMsgTextView.setTextColor(context.getResources().getColor(R.color.red_btn));
                }
            } else {
                Toast.makeText(context, "Please enter voucher code to apply", Toast.LENGTH_SHORT).show();
            }
        });

        // The adapter receives the same merged list, so a tapped position and
        // finalProductList.get(position) refer to the same product.
        DataPackAdapter2 dataPackAdapter = new DataPackAdapter2(context, productList);
        listView.setAdapter(dataPackAdapter);

        // Starts at 0, but Continue is hidden until a tap stores the real position.
        final int[] selectedPosition = new int[1];

        ArrayList<Single_DataPack> finalProductList = productList;
        // Each tap marks a pack as chosen, moves the adapter's highlight and writes that product's
        // amount into discountTextView. This replaces any amount a voucher had discounted for an
        // earlier selection.
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            dataPackSelected[0] = true;
            continueSubHolder.setVisibility(View.VISIBLE);

            dataPackAdapter.setSelectedPosition(position);
            dataPackAdapter.notifyDataSetChanged();
            selectedPosition[0] = position;
            // A non-empty promotional price takes the place of the regular price in the shown
            // amount and hides the QAR amount label. This text is what applyVoucher discounts and
            // what showRecurringConfirm later uses for {price}.
            if (finalProductList.get(position).getPromotionalPrice()!=null&&
                    !finalProductList.get(position).getPromotionalPrice().equalsIgnoreCase("")){
                qarAmountTextView.setVisibility(View.GONE);
                discountTextView.setText(finalProductList.get(position).getPromotionalPrice());
            }else {
                discountTextView.setText(finalProductList.get(position).getPrice());
            }

        });

        // There are three outcomes. A typed code that was never applied asks whether to apply it.
        // A successfully applied voucher goes to the redemption confirm with appliedVoucherCode.
        // Anything else goes to the plain purchase confirm. Because applyVoucher clears the field,
        // after a successful apply redeemCode[0] is "" and voucherApplied is true, so the second
        // branch runs.
        continueSubscriptionBtn.setOnClickListener(view -> {
            if (redeemCode[0].length() > 0 && !voucherApplied) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Subscription?")
                        .setMessage("You have entered a voucher code. Do you want to apply voucher code to get additional benefits?");

                // Apply runs the same voucher check as the Apply button, but without checking
                // dataPackSelected, which is safe here because Continue is only visible after a
                // selection.
                builder.setPositiveButton("Apply", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    applyVoucher(context, contentProviderId, dataPackage.getName(), dataPackage.getProvider_image(),
                            redeemCode[0], redeemMsgTextView, dialog, discountTextView, editTextRedeemCode);
                });
                // Subscribe skips the voucher and buys at the shown price with the caller's
                // isRecurring flag.
                builder.setNegativeButton("Subscribe", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    showPurchaseConfirm(context, selectedPosition[0],
                            dialog, finalProductList, contentProviderId, dataPackage, isRecurring);
                });
                builder.create().show();
            } else {
                if (voucherApplied){
                    showRecurringConfirm(context, contentProviderId, dataPackage, appliedVoucherCode, finalProductList, selectedPosition[0],
                            redeemMsgTextView, discountTextView, dialog);
                }else {
                    showPurchaseConfirm(context, selectedPosition[0], dialog, finalProductList, contentProviderId, dataPackage, isRecurring);
                }

            }
        });

        // The dialog is shown last, after every listener is attached, so no tap can reach a view
        // that has no handler yet.
        dialog.show();
    }

    /**
     * Runs the same flow as showDataPackList, but for bundle packs. The provider id is fixed to
     * "bundle-pack", purchases are always recurring, only the regular price is shown, and the
     * description and subheading stay hidden.
     */
    public static void showDataPackBundle(Context context, DataPackage dataPackage, String voucherCode) {
        // Resets the shared voucher state for this list, as showDataPackList does.
        voucherApplied=false;
        appliedVoucherCode="";
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.data_pack_list_bundle);

        // The same screens as in showDataPackList make this dialog ignore the back key and outside
        // taps.
        if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity") ||
                context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity")) {
            dialog.setCancelable(false);
        }

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ListView listView = dialog.findViewById(R.id.listGroup);
        TextView producerName = dialog.findViewById(R.id.datapack_subheading_text);
        TextView providerNameText = dialog.findViewById(R.id.datapack_provider_text);
        ImageView providerImage = dialog.findViewById(R.id.packImageView);
        ImageView backBtn = dialog.findViewById(R.id.backBtn);
        TextView description = dialog.findViewById(R.id.description_text);
        EditText editTextRedeemCode = dialog.findViewById(R.id.editTextRedeemCode);
        TextView redeemMsgTextView = dialog.findViewById(R.id.redeemMsgTextView);
        TextView discountTextView = dialog.findViewById(R.id.discountAmountTextView);
        Button applyRedeemBtn = dialog.findViewById(R.id.applyRedeemBtn);

        Button continueSubscriptionBtn = dialog.findViewById(R.id.continueSubscriptionBtn);

        RelativeLayout continueSubHolder = dialog.findViewById(R.id.llContinue);

        continueSubHolder.setVisibility(View.GONE);

        description.setVisibility(View.GONE);
        producerName.setText(dataPackage.getHeading_title());
        producerName.setVisibility(View.GONE);
        providerNameText.setText(dataPackage.getHeading_title());

        String[] redeemCode = {""};

        if (!TextUtils.isEmpty(voucherCode)) {
            redeemCode[0] = voucherCode;
            editTextRedeemCode.setText(voucherCode);
        }

        if (dataPackage.getDescription() != null) {
            // The description text is still set, but the view stays hidden for bundles.
            description.setVisibility(View.GONE);
            description.setText(dataPackage.getDescription());
        }

        try {
            UrlImageViewHelper.setUrlDrawable(providerImage, dataPackage.getBanner_image(),
                    R.drawable.tv_radio_default, 300000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ArrayList<Single_DataPack> productList;
        try {
            productList = new ArrayList<>(dataPackage.getFreeProducts());
        } catch (Exception e) {
            productList = new ArrayList<>();
        }
        productList.addAll(dataPackage.getProducts());

        // On the wheel screen, back also backs the host activity out, not just the dialog.
        backBtn.setOnClickListener(view -> {
            if (context.getClass().getSimpleName().equals("FortuneWheelActivity")) {
                ((AppCompatActivity) context).onBackPressed();

            }
            dialog.dismiss();
        });

        final boolean[] dataPackSelected = {false};

        editTextRedeemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                redeemCode[0] = editTextRedeemCode.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        applyRedeemBtn.setOnClickListener(view -> {
            redeemMsgTextView.setText("");
            if (redeemCode[0].length() > 0) {
                if (dataPackSelected[0]) {
                    applyRedeemBtn.setBackground(context.getResources().getDrawable(R.drawable.redeem_btn_white_border));
                    applyRedeemBtn.setTextColor(context.getResources().getColor(R.color.color_light_black));
                    // "bundle-pack" is used as the provider id in the voucher URL. It later lets
                    // showSubscriptionActive and purchaseDataPack choose their bundle-specific
                    // handling.
                    applyVoucher(context, "bundle-pack", dataPackage.getName(), dataPackage.getProvider_image(),
                            redeemCode[0], redeemMsgTextView, dialog, discountTextView, editTextRedeemCode);
                } else {
                    redeemMsgTextView.setText("Select One of the Pack");
                    redeemMsgTextView.setTextColor(context.getResources().getColor(R.color.red_btn));
                }
            } else {
                Toast.makeText(context, "Please enter voucher code to apply", Toast.LENGTH_SHORT).show();
            }
        });

        // This adapter takes the same merged free-then-paid list, so positions match
        // finalProductList.
        DataPackAdapter dataPackAdapter = new DataPackAdapter(context, productList);
        listView.setAdapter(dataPackAdapter);

        final int[] selectedPosition = new int[1];

        ArrayList<Single_DataPack> finalProductList = productList;
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            dataPackSelected[0] = true;
            continueSubHolder.setVisibility(View.VISIBLE);

            dataPackAdapter.setSelectedPosition(position);
            dataPackAdapter.notifyDataSetChanged();
            selectedPosition[0] = position;

            // Only the regular price is shown here; promotional prices are not considered for
            // bundles.
            discountTextView.setText(finalProductList.get(position).getPrice());

        });

        // This is the same three-way choice as in showDataPackList, except that the plain purchase
        // is always recurring.
        continueSubscriptionBtn.setOnClickListener(view -> {
            if (redeemCode[0].length() > 0 && !voucherApplied) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Subscription?")
                        .setMessage("You have entered a voucher code. Do you want to apply voucher code to get additional benefits?");

                builder.setPositiveButton("Apply", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    applyVoucher(context, "bundle-pack", dataPackage.getName(), dataPackage.getProvider_image(),
                            redeemCode[0], redeemMsgTextView, dialog, discountTextView, editTextRedeemCode);
                });
                builder.setNegativeButton("Subscribe", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    showPurchaseConfirm(context, selectedPosition[0],
                            dialog, finalProductList, "bundle-pack", dataPackage, true);
                });
                builder.create().show();
            } else if (voucherApplied) {
                showRecurringConfirm(context, "bundle-pack", dataPackage, appliedVoucherCode, finalProductList, selectedPosition[0],
                        redeemMsgTextView, discountTextView, dialog);
            } else {
                showPurchaseConfirm(context, selectedPosition[0], dialog, finalProductList, "bundle-pack", dataPackage, true);
            }
        });

        dialog.show();
    }

    /**
     * Shows the package's image in a small default dialog. Exceptions from the image load are
     * ignored.
     */
    public static void showDataPackImage(Context context, DataPackage dataPackage) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.data_pack_image);

        ImageView packageBanner = dialog.findViewById(R.id.free_image);


        try {
            UrlImageViewHelper.setUrlDrawable(packageBanner, dataPackage.getImage_link(),
                    R.drawable.live_tv, 300000);
        } catch (Exception ex) {
        }

        dialog.show();

    }


    /**
     * Shows a single-button informational dialog whose OK only dismisses it. The dialog cannot be
     * cancelled, is skipped when the host is finishing, and any exception from show() is
     * swallowed.
     */
    public static void showCommonDialog(Context context, String heading, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View cv = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.common_dialog, null);


        AlertDialog alertDialog = builder.create();
        // The view is set with spacing of 30, 20, 30, 20 px (left, top, right, bottom). The
        // transparent window background lets the layout's own background show.
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView logo = cv.findViewById(R.id.commonDialogImage);
        TextView title = cv.findViewById(R.id.dialogHeading);
        TextView text = cv.findViewById(R.id.dialogDescription);
        Button negBtn = cv.findViewById(R.id.btnNegative);
        Button posBtn = cv.findViewById(R.id.btnPositive);

        logo.setImageResource(R.drawable.ic_neutral_dialog_icon);
        title.setText(heading);
        text.setText(description);

        // The negative button is hidden, so OK is the only way out of the non-cancellable dialog.
        negBtn.setVisibility(View.GONE);

        posBtn.setText(R.string.ok_text);

        posBtn.setOnClickListener(view -> alertDialog.dismiss());

        alertDialog.setCancelable(false);
        try {
            if (!((AppCompatActivity) context).isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Works like showCommonDialog with an error icon, but OK finishes the host activity. The user
     * therefore leaves the screen that hit the error.
     */
    public static void showApiErrorDialog(Context context, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View cv = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.common_dialog, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView logo = cv.findViewById(R.id.commonDialogImage);
        TextView title = cv.findViewById(R.id.dialogHeading);
        TextView text = cv.findViewById(R.id.dialogDescription);
        Button negBtn = cv.findViewById(R.id.btnNegative);
        Button posBtn = cv.findViewById(R.id.btnPositive);

        logo.setImageResource(R.drawable.ic_api_error_icon);
        title.setText("Error");
        text.setText(errorMessage);

        negBtn.setVisibility(View.GONE);
        posBtn.setText(R.string.ok_text);

        // The dialog itself is not dismissed here; it goes away with the finishing activity.
        posBtn.setOnClickListener(view -> ((Activity) context).finish());

        alertDialog.setCancelable(false);
        try {
            if (!((AppCompatActivity) context).isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception ex) {
        }

    }


    /**
     * Confirms that a complaint was sent. The dialog is cancellable, and its single button only
     * dismisses it.
     */
    public static void showComplaintSent(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_complain_sent);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        Button okayButton = dialog.findViewById(R.id.btn_okay);

        okayButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Thanks the user for feedback and offers a rate button that opens the app's store listing.
     */
    public static void showFeedbackSent(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback_sent);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        Button rateUsButton = dialog.findViewById(R.id.btn_rate_us);

        rateUsButton.setOnClickListener(view -> {
            String packageName = context.getPackageName();

            try {
                // The market: scheme needs an installed store app. ActivityNotFoundException falls
                // back to a web URL for the same package id.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play_big_icon.google.com/store/apps/details?id=" + packageName));
                context.startActivity(intent);
            }

            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Shows a plain, non-cancellable message with one Dismiss button. The purchase callbacks use
     * it for server messages.
     */
    public static void showMessageDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Shows an update prompt whose web view loads the what's-new page at messageLink. Update loads
     * playStoreLink inside the same web view and hides itself. forceUpdate hides the close button
     * and makes the dialog non-cancellable. The dismiss listener below runs on every dismissal.
     */
    public static void showUpdateDialog(Context context, boolean forceUpdate, String messageLink, String playStoreLink) {
        Activity activity = (AppCompatActivity) context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View cv = activity.getLayoutInflater().inflate(R.layout.dialog_update, null);

        AlertDialog alertDialog = builder.create();

        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button updateButton = cv.findViewById(R.id.btn_update);
        WebView messageWebView = cv.findViewById(R.id.whats_new_web_view);
        ImageButton closeBtn = cv.findViewById(R.id.btn_close);
        ProgressBar progressBar = cv.findViewById(R.id.progress_bar);

        if (forceUpdate) {
            closeBtn.setVisibility(View.GONE);
        } else {
            closeBtn.setVisibility(View.VISIBLE);
        }

        messageWebView.setWebViewClient(new WebViewClient());
        messageWebView.loadUrl(messageLink);
        //enable downloads on webview
        messageWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });
        // pageLoaded starts true, so a navigation from a fully loaded page is not taken as a
        // redirect. A navigation requested while a page is still loading sets isRedirected.
        final boolean[] pageLoaded = {true};
        boolean[] isRedirected = {false};
        messageWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!pageLoaded[0]) {
                    isRedirected[0] = true;
                }

                pageLoaded[0] = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (request.getUrl().toString().contains("https://play.app.goo.gl/")) {
                        try {
                            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.setData(request.getUrl());
                            ((Activity) view.getContext()).startActivity(launchIntent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = request.getUrl();
                            //display the page in a WebView
                            view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                            return false;
                        }
                        return true;
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            messageWebView.loadUrl(String.valueOf(request.getUrl()));
                        }
                        return true;
                    }
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // For a redirected load, the first onPageFinished only clears the flag and leaves
                // the progress bar showing. The finish of the redirect target then hides it.
                if (!isRedirected[0]) {
                    pageLoaded[0] = true;
                    progressBar.setVisibility(View.GONE);
                } else {
                    isRedirected[0] = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every new page start shows the progress bar again and marks loading as in
                // progress.
                pageLoaded[0] = false;
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // The store link opens inside the dialog's web view. The override above then hands the
        // store's app links to an external app.
        updateButton.setOnClickListener(view -> {
            messageWebView.loadUrl(playStoreLink);
            updateButton.setVisibility(View.GONE);
        });

        closeBtn.setOnClickListener(view -> alertDialog.dismiss());

        // Closing the dialog on any screen other than MainActivity starts MainActivity in a new,
        // cleared task. On MainActivity, closing just returns to it.
        alertDialog.setOnDismissListener(dialogInterface -> {
            if (!context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        });
        // A forced update cannot be cancelled with the back key or an outside tap, and its close
        // button is hidden.
        alertDialog.setCancelable(!forceUpdate);
        alertDialog.show();
    }

    /**
     * Shows a progress dialog and sends a prebuilt verify or resend URL. The result goes to
     * VerifySubscriptionCallback: shouldRecall becomes its closeOnSuccess (true for submit, false
     * for resend), and type becomes its purchaseType.
     */
    public static void verifyOtp(String verifySub, String msg, Context context, boolean shouldRecall, int type, Dialog dialog) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(msg);
        pd.show();
        final ApiService client = new ApiClient(context).getRetrofit().create(ApiService.class);


        Call<VerifySubscriptionContract> verifySubscriptionContract = client.getVerifySubscriptionContract(verifySub);
        verifySubscriptionContract.enqueue(new VerifySubscriptionCallback(pd, shouldRecall, dialog, type, context));
    }

    /**
     * Opens the OTP entry dialog. type 0 uses the non-recurring endpoints and every other value
     * uses the recurring ones. Only type 1 labels the submit button as subscribe. token is
     * appended as a query parameter to every request.
     */
    public static void showOtpDialog(Context context, int type, int productId, String token) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_requested_otp);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);

        // Stored statically so VerifySubscriptionCallback can clear the field after a wrong PIN.
        otpInput = (EditText) dialog.findViewById(R.id.otp_edit_text);
        TextView errorText = dialog.findViewById(R.id.error_text);
        errorText.setVisibility(View.GONE);
        Button submitBtn = dialog.findViewById(R.id.btn_submit_otp);
        Button resendBtn = dialog.findViewById(R.id.btn_resend_otp);

        submitBtn.setText(type == 1 ? R.string.buy_confirm_dialog_subscribe_btn : R.string.buy_confirm_dialog_buy_btn);

        submitBtn.setOnClickListener(view -> {
            // Blank input does nothing. For example, type 0, productId 12 and PIN 1234 build
            // liveBaseUrl + "sendsms/non-recurring/12/pincode/1234?token=…", to which
            // buildUrlWithAuth then adds authentication.
            if (otpInput.getText().toString().trim().length() > 0) {
                String verifySub = UrlUtil.buildUrlWithAuth((type == 0 ? UrlUtil.liveBaseUrl + "sendsms/non-recurring/" + productId :
                        UrlUtil.liveBaseUrl + "sendsms/recurring/" + productId) + "/pincode/" + otpInput.getText().toString().trim() + "?token=" + token, context);

                verifyOtp(verifySub, "Verifying your code...", context,true, type, dialog);
            }
        });
        resendBtn.setOnClickListener(view -> {
            try {
                String resendSms = UrlUtil.buildUrlWithAuth(type == 0 ? UrlUtil.liveBaseUrl + "resendsms/non-recurring/" + productId + "?token=" + token :
                        UrlUtil.liveBaseUrl + "resendsms/recurring/" + productId + "?token=" + token, context);
                // Resend passes false as shouldRecall, so a successful resend keeps the OTP dialog
                // open for the new code.
                verifyOtp(resendSms, "Resending your SMS...",context, false, type, dialog);
            } catch (Exception e) {
            }
        });
        dialog.show();
    }

    /**
     * This is the last step before payment. Guests (LOGIN_SKIP) are sent to login, a price of "0"
     * claims a free trial, and any other price opens a terms dialog whose Subscribe buys the
     * selected product. The pack-list dialog is dismissed in every branch before the next dialog
     * appears.
     */
    private static void showPurchaseConfirm(Context context, int selectedPosition,
                                            Dialog dataDialog,
                                            ArrayList<Single_DataPack> products,
                                            String productProviderId, DataPackage dataPackage, boolean isRecurring) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

        // the user skipped login and is browsing as a guest
        if (sharedPreferences.getBoolean("LOGIN_SKIP", false)) {
            dataDialog.dismiss();

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Continue?").setMessage("In order to continue please login.")
                    .setCancelable(false);

            // Login clears the session and restarts at DashBoardActivity in a new, cleared task.
            // It then finishes the host if it is one of the listed screens.
            builder.setPositiveButton("Login", (dialog, which) -> {
                dialog.dismiss();
                Util.clearSession(context);

                Intent intent = new Intent(context, DashBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

                if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                    ((ChannelPlayActivity) context).finish();
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityNew")) {
                    ((MovieDetailsActivityNew) context).finish();
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityBluTv")) {
                    ((MovieDetailsActivityBluTv) context).finish();
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("FeatureListActivity")) {
                    ((FeatureListActivity) context).finish();
                }
            });
            // On the player screen, Maybe Later also leaves the player; elsewhere it only closes
            // the prompt.
            builder.setNegativeButton("Maybe Later", (dialog, which) -> {
                if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                    ((ChannelPlayActivity) context).finish();
                }
                dialog.dismiss();
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            sharedPreferences.getString("MSISDN", "");
            //show confirm dialog then purchase
            if (products.get(selectedPosition).getPrice().equalsIgnoreCase("0")) {
                // free trial
                dataDialog.dismiss();
                // Only the exact price text "0" counts as free. For example, "0.00" goes to the
                // paid branch and shows the terms dialog.
                claimFreeTrial(context, products.get(selectedPosition).getId(), sharedPreferences.getString("USER_TOKEN", ""));
            } else {
                String dataPackName = products.get(selectedPosition).getName();
                String dataPackPrice = products.get(selectedPosition).getPrice();

                String message;
                // A null recurring flag counts as recurring and uses the subscribe template. Only
                // a value of 0 selects the one-time buy template.
                if (products.get(selectedPosition).getIsRecurring()!=null &&
                        products.get(selectedPosition).getIsRecurring()==0) {

                    context.getResources().getString(R.string.buy_confirm_dialog_buy_btn);
                    message = context.getResources().getString(R.string.pack_buy_msg);

                } else {
                    context.getResources().getString(R.string.buy_confirm_dialog_subscribe_btn);
                    message = context.getResources().getString(R.string.pack_subscribe_msg_new_latest);
                }

                String packDurationText = "";
                String chargingAmountText = "";

                // With a free promotion the text reads "first free {duration}" and "not be
                // charged". Without one it reads "{duration}" and "be charged QAR {price}".
                packDurationText = dataPackage.getHasFreePromotion() ? "first free {duration}" : "{duration}";
                chargingAmountText = dataPackage.getHasFreePromotion() ? "not be charged" : "be charged QAR {price}";

                // The order of replacements matters. {chargingText} and {durationText} insert text
                // that itself contains {price} and {duration}, which the later calls then fill.
                // With price "30", showDuration "1 Month" and no promotion, the result is "be
                // charged QAR 30" and "1 Month". Moving those two replace calls earlier would
                // leave braces in the message.
                message = message.replace("{dataPackName}", dataPackName)
                        .replace("{chargingText}", chargingAmountText)
                        .replace("{dataPackPrice}", dataPackPrice)
                        .replace("{durationText}", packDurationText)
                        .replace("{price}", dataPackPrice)
                        .replace("{duration}", products.get(selectedPosition).getShowDuration());

                // show dialog
                dataDialog.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View cv = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.common_dialog_recurring, null);

                AlertDialog alertDialog = builder.create();
                alertDialog.setView(cv, 30, 20, 30, 20);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView title = cv.findViewById(R.id.dialogHeading);
                TextView text = cv.findViewById(R.id.dialogDescription);
                TextView terms = cv.findViewById(R.id.dialogTermsAndCondition);
                Button negBtn = cv.findViewById(R.id.btnNegative);
                Button posBtn = cv.findViewById(R.id.btnPositive);

                title.setText("Subscription Terms");
                // The message is parsed as HTML, so the string resource may carry markup such as
                // bold text.
                text.setText(Html.fromHtml(message));

                // just make a span
                SpannableString ss = new SpannableString(Html.fromHtml("I agree to above service <b>Terms and Condition</b>"));
                // Tapping the span opens the terms page in the app's web dialog. updateDrawState
                // removes the default link underline.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AppHelper.showWebDialog(context, "https://otv.example/terms-of-service");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };

                // The clickable range is fixed at character offsets 26 to 41 of the rendered
                // sentence (end exclusive). Editing the sentence therefore shifts which characters
                // can be tapped.
                ss.setSpan(clickableSpan, 26, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                terms.setText(ss);
                // LinkMovementMethod is what makes the ClickableSpan respond to taps. The
                // transparent highlight hides the press colour.
                terms.setMovementMethod(LinkMovementMethod.getInstance());
                terms.setHighlightColor(Color.TRANSPARENT);

                posBtn.setText("Subscribe");
                negBtn.setText("Cancel");

                // The purchase runs only if the product does not disable subscription. The
                // provider id "isAlaCartChannel" goes to the premium-channel endpoint; every other
                // id goes to purchaseDataPack with the caller's isRecurring flag. MSISDN falls
                // back to "" when it is not stored.
                posBtn.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    if (!products.get(selectedPosition).getDisableSubscription()) {
                        if (productProviderId.equalsIgnoreCase("isAlaCartChannel")) {
                            subscribePremiumChannel(context, products.get(selectedPosition).getId(), sharedPreferences.getString("MSISDN", ""));
                        } else {
                            purchaseDataPack(context, products.get(selectedPosition).getId(), sharedPreferences.getString("MSISDN", ""), isRecurring, productProviderId,dataPackage.getName());
                        }
                    } else {
                        Toast.makeText(context, "Sorry this offer is not valid for free trial.", Toast.LENGTH_SHORT).show();
                    }
                });

                negBtn.setOnClickListener(view -> alertDialog.dismiss());

                alertDialog.setCancelable(false);
                try {
                    // The dialog is skipped while the host is finishing, and exceptions from
                    // show() are swallowed, as in showCommonDialog.
                    if (!((AppCompatActivity) context).isFinishing()) {
                        alertDialog.show();
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Claims a free-trial product. The URL is the free-package path plus the product id plus a
     * token query, with authentication added afterwards.
     */
    private static void claimFreeTrial(Context context,int productID,String token){
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Requesting your free trial...");
        pd.show();
        String url=UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.free_package)
                +productID+"?token="+token,context);

        final ApiService client = new ApiClient(context).getRetrofit().create(ApiService.class);

        Call<FreeDataPack> freeDataPack = client.getFreeDataPackage(url);
        DebugLog.logResponse(freeDataPack);
        freeDataPack.enqueue(new Callback<FreeDataPack>() {
            @Override
            public void onResponse(Call<FreeDataPack> call, Response<FreeDataPack> response) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                // Any exception in the success handling, such as a null body or a failing host
                // call, falls into the catch block, which shows the same Notice with the body's
                // message.
                if (response.isSuccessful()) {
                    try {
                        // On a true status the handling depends on the host. MainActivity reloads
                        // its current tab, while SubscriptionInfoActivity and ChannelPlayActivity
                        // finish with a slide animation. Other hosts show nothing.
                        if( response.body().getStatus()) {
                            if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                                // Reloads the current tab (switchFragment positions: Live TV 1,
                                // Movies 3, Radio 4).
                                if (MainActivity.currentTab.equalsIgnoreCase("Live TV")) {
                                    ((MainActivity) context).switchFragment(1);
                                } else if (MainActivity.currentTab.equalsIgnoreCase("Radio")) {
                                    ((MainActivity) context).switchFragment(4);
                                } else if (MainActivity.currentTab.equalsIgnoreCase("Movies")) {
                                    ((MainActivity) context).switchFragment(3);
                                }
                            } else if (context.getClass().getSimpleName().equalsIgnoreCase("SubscriptionInfoActivity")) {
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            } else if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                                ((Activity) context).finish();
                                ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            }
                        }
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Notice").setMessage("" + response.body().getMessage())
                                    .setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            final AlertDialog alertDialog = builder.create();

                            alertDialog.show();
                        }

                    } catch (Exception ex) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Notice").setMessage("" + response.body().getMessage())
                                .setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        final AlertDialog alertDialog = builder.create();

                        alertDialog.show();
                    }
                }else {
                    // For an HTTP error, the error body is parsed as FreeDataPack to get its
                    // message. showApiErrorDialog's OK then finishes the host.
                    FreeDataPack freeDataPack = new Gson().fromJson(response.errorBody().charStream(), FreeDataPack.class);
                    PurchaseDialogs.showApiErrorDialog(context,freeDataPack.getMessage());
                }
            }

            @Override
            public void onFailure(Call<FreeDataPack> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                try {
                // Only the app's NoConnectivityException leads to the no-internet dialog. Timeouts
                // and every other failure show the server-unavailable dialog.
                if (t instanceof NoConnectivityException) {
                    showErrorDialog(context, ErrorType.NO_INTERNET);
                } else if (t instanceof SocketTimeoutException) {
                    showErrorDialog(context, ErrorType.NO_SERVERCONNECTION);
                } else{
                    showErrorDialog(context,ErrorType.NO_SERVERCONNECTION);

                }
                } catch (Exception ex) {
                ex.printStackTrace();
            }
            }
        });

    }

    /**
     * Buys a single premium channel. The {productId} and {msisdn} placeholders are filled after
     * buildUrlWithAuth has added authentication, so the auth step works on the template with its
     * placeholders still present.
     */
    private static void subscribePremiumChannel(Context context, int productId, String msisdn) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Requesting your purchase");
        pd.show();
        String subscribeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.premium_channels_subscribe), context)
                .replace("{productId}", "" + productId)
                .replace("{msisdn}", msisdn);

        final PackageApi client = new ApiClient(context).getRetrofit().create(PackageApi.class);

        Call<ProductPurchase> purchaseCall = client.getProductPurchase(subscribeUrl);
        DebugLog.logResponse(purchaseCall);
        purchaseCall.enqueue(new Callback<ProductPurchase>() {
            @Override
            public void onFailure(Call<ProductPurchase> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // Only timeouts and connection errors produce a dialog; the progress dialog is
                // closed in every case.
                if (t instanceof SocketTimeoutException) {
                    showErrorDialog(context, ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    showErrorDialog(context, ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<ProductPurchase> call, Response<ProductPurchase> response) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                if (response.isSuccessful()) {
                    // On success, analytics is recorded first. On MainActivity, markFragmentReady
                    // runs before switchFragment reloads the current tab, and here Home (position
                    // 0) is reloaded too. The player and feature list finish with a slide; other
                    // hosts only show a toast.
                    if (response.body().getSuccess()) {
                        new AnalyticsTracker(context).logSubscriptionSuccessful("alaCart");
                        if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                            Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                            ((MainActivity) context).markFragmentReady();

                            if (MainActivity.currentTab.equalsIgnoreCase("Home")) {
                                ((MainActivity) context).switchFragment(0);
                            } else if (MainActivity.currentTab.equalsIgnoreCase("Live TV")) {
                                ((MainActivity) context).switchFragment(1);
                            } else if (MainActivity.currentTab.equalsIgnoreCase("Radio")) {
                                ((MainActivity) context).switchFragment(4);
                            } else if (MainActivity.currentTab.equalsIgnoreCase("Movies")) {
                                ((MainActivity) context).switchFragment(3);
                            }
                        } else if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                            Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        } else if (context.getClass().getSimpleName().equalsIgnoreCase("FeatureListActivity")) {
                            Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                            ((FeatureListActivity) context).finish();
                            ((FeatureListActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        } else {
                            Toast.makeText(context, "Successfully purchased. Enjoy watching the channel", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A reply with success false shows the server's own message.
                        PurchaseDialogs.showMessageDialog(context, response.body().getMessage());
                    }
                } else if (response.raw().code() == 498) {
                    Util.clearSession(context);
                    Intent intent = new Intent(context, DashBoardActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    ProductPurchase productPurchase = new Gson().fromJson(response.errorBody().charStream(), ProductPurchase.class);
                    PurchaseDialogs.showMessageDialog(context, productPurchase.getMessage());
                }
            }
        });
    }

    /**
     * Chooses one of three endpoints: the recurring bundle endpoint for "bundle-pack", the
     * recurring provider endpoint with {contentProviderID} filled otherwise, and the non-recurring
     * endpoint when isRecurring is false. For example, recurring "playzone" uses the path
     * "mcarbon". {productId} and {msisdn} are filled in all three cases.
     */
    private static void purchaseDataPack(Context context, int productId, String msisdn, boolean isRecurring, String productProviderId,String datapackage) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Requesting your purchase");
        pd.show();
        String subscribeUrl;
        if (isRecurring) {
            if (productProviderId.equalsIgnoreCase("bundle-pack")) {
                subscribeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.subscribe_bundle_pack), context);
            } else {
                String providerPath = productProviderId.equalsIgnoreCase("playzone")? "mcarbon" :productProviderId ;
                subscribeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.subscribe_third_party_movie_package)
                        , context).replace("{contentProviderID}", providerPath + "");
            }
        } else {
            subscribeUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.nonrecurring_subscribe_product_new), context);
        }

        subscribeUrl = subscribeUrl.replace("{productId}", productId + "")
                .replace("{msisdn}", msisdn);

        final PackageApi client = new ApiClient(context).getRetrofit().create(PackageApi.class);


        Call<ProductPurchase> purchaseCall = client.getProductPurchase(subscribeUrl);
        DebugLog.logResponse(purchaseCall);
        purchaseCall.enqueue(new Callback<ProductPurchase>() {
            @Override
            public void onResponse(Call<ProductPurchase> call, Response<ProductPurchase> response) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                if (response.isSuccessful()) {
                    // Only "playzone" replies report their result in the status field; every other
                    // provider uses the success field.
                    Boolean successVal = productProviderId.equalsIgnoreCase("playzone") ? response.body().getStatus() :response.body().getSuccess();
                    if (successVal) {
                        new AnalyticsTracker(context).logSubscriptionSuccessful("bundle pack");
                        // The reaction depends on the host screen. Movie detail screens start
                        // playback, list and player screens finish, and the wheel or reward
                        // screens finish and then open the provider's home screen.
                        if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                            Toast.makeText(context, response.body().getMessage() + " " + " ", Toast.LENGTH_LONG).show();
                            ((MainActivity) context).markFragmentReady();

                            if (MainActivity.currentTab.equalsIgnoreCase("Home")) {
                                ((MainActivity) context).switchFragment(0);
                            } else if (MainActivity.currentTab.equalsIgnoreCase("Live TV")) {
                                ((MainActivity) context).switchFragment(1);
                            } else if (MainActivity.currentTab.equalsIgnoreCase("Radio")) {
                                ((MainActivity) context).switchFragment(4);
                            } else if (MainActivity.currentTab.equalsIgnoreCase("Movies")) {
                                ((MainActivity) context).switchFragment(3);
                            }
                        } else if (context.getClass().getSimpleName().equalsIgnoreCase("SubscriptionInfoActivity")) {
                            Toast.makeText(context, response.body().getMessage() + "", Toast.LENGTH_LONG).show();
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        } else if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                            Toast.makeText(context, response.body().getMessage() + "", Toast.LENGTH_LONG).show();
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        } else if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityNew")) {
                            ((MovieDetailsActivityNew) context).playMovieSeriesAfterSuccessfulPurchase();
                            Toast.makeText(context, "Successfully purchased. Enjoy watching the contents", Toast.LENGTH_LONG).show();
                        } else if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityBluTv")) {
                            ((MovieDetailsActivityBluTv) context).playMovieSeriesAfterSuccessfulPurchase();
                            Toast.makeText(context, "Successfully purchased. Enjoy watching the contents", Toast.LENGTH_LONG).show();
                        } else if (context.getClass().getSimpleName().equalsIgnoreCase("ErosTvShowDetailsActivity")) {
                            Toast.makeText(context, "Successfully purchased. Enjoy watching the contents", Toast.LENGTH_LONG).show();
                            ((Activity) context).finish();
                            ((Activity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                        }else if (context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity") ||
                                context.getClass().getSimpleName().equalsIgnoreCase("RewardActivity")){
                            Toast.makeText(context, "Successfully purchased. Enjoy watching the contents", Toast.LENGTH_LONG).show();
                            ((Activity) context).finish();
                            // The provider home screen is chosen by provider id. The package name
                            // is passed along, and "null" is passed as a literal string.
                            if (productProviderId.equalsIgnoreCase("eros")) {
                                ErosHomeActivity.startActivity(context, productProviderId);
                            } else if (productProviderId.equalsIgnoreCase("shoof/blutv") || productProviderId.equalsIgnoreCase("shoof/docubay")) {
                                BluTvHomeActivity.startActivity(context, productProviderId, "null",datapackage);
                            } else {
                                ContentProviderActivity.startActivity(context, productProviderId, "null",datapackage);
                            }
                        } else {
                            Toast.makeText(context, "Successfully purchased. Enjoy watching the contents", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        PurchaseDialogs.showMessageDialog(context, response.body().getMessage());
                    }
                } else if (response.raw().code() == 498) {
                    Util.clearSession(context);
                    Intent intent = new Intent(context, DashBoardActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    ProductPurchase productPurchase = new Gson().fromJson(response.errorBody().charStream(), ProductPurchase.class);
                    PurchaseDialogs.showMessageDialog(context, productPurchase.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ProductPurchase> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                if (t instanceof SocketTimeoutException) {

                    showErrorDialog(context, ErrorType.NO_SERVERCONNECTION);

                } else if (t instanceof ConnectException) {

                    showErrorDialog(context, ErrorType.NO_INTERNET);

                }
            }
        });
    }

    /**
     * Fetches the voucher provider list and, on success, opens showPackListDialog with id passed
     * through. HTTP errors show the server message; on the wheel screen, OK also backs the host
     * out. ConnectException shows the no-internet dialog and any other failure the server dialog.
     */
    public static void showVoucherProviders(Context context, String id) {

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait...");
        pd.show();
        final String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.voucher_providers),
                context);
        final PackageApi subscriptionApi = new ApiClient(context).getRetrofit().create(PackageApi.class);
        final Call<List<SubscriptionContentProvider>> providersCall = subscriptionApi.getSubscriptionContentProviders(url);
        DebugLog.logResponse(providersCall);
        providersCall.enqueue(new Callback<List<SubscriptionContentProvider>>() {
            @Override
            public void onResponse(Call<List<SubscriptionContentProvider>> call, Response<List<SubscriptionContentProvider>> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    showPackListDialog(context, response.body(), id);
                } else {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(ApiClient.errorMessage(response));
                        builder.setCancelable(false);

                        builder.setPositiveButton(R.string.ok_text, (dialog, which) -> {
                            dialog.dismiss();
                            if (context.getClass().getSimpleName().equals("FortuneWheelActivity")){
                                ((AppCompatActivity) context).onBackPressed();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<SubscriptionContentProvider>> call, Throwable t) {
                pd.dismiss();
                if (t instanceof ConnectException) {
                    showErrorDialog(context, ErrorType.NO_INTERNET);
                } else {
                    showErrorDialog(context, ErrorType.NO_SERVERCONNECTION);
                }

            }
        });
    }

    /**
     * Checks a voucher code against a provider and, on success, discounts the price shown in
     * discountTextView. appliedVoucherCode is set before the request. The redeem field is cleared
     * right away, and in the pack lists that fires their watcher, which resets the typed code to
     * "".
     */
    static void applyVoucher(Context context, String id, String name, String image, String code,
                                     TextView redeemMsgTextView, Dialog dialog,
                                     TextView discountTextView, EditText editTextRedeemCode) {
        appliedVoucherCode=code;

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait...");
        pd.show();
        // {provider_id} and {voucher_code} are filled after authentication has been added to the
        // URL template.
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.voucher_url), context)
                .replace("{provider_id}", id).replace("{voucher_code}", code);
        final ApiService client = new ApiClient(context).getRetrofit().create(ApiService.class);
        Call<VoucherNew> voucherNewCall = client.getVouchers(url);
        DebugLog.logResponse(voucherNewCall);
        editTextRedeemCode.getText().clear();
        voucherNewCall.enqueue(new Callback<VoucherNew>() {
            @Override
            public void onResponse(Call<VoucherNew> call, Response<VoucherNew> response) {
                pd.dismiss();

                if (response.isSuccessful()) {
                    // Setting this flag is what moves the next Continue tap onto the redemption
                    // path.
                    voucherApplied=true;
                    Toast.makeText(context, "Please click on CONTINUE to proceed.", Toast.LENGTH_LONG).show();
                    VoucherNew vn = response.body();
                    // A free voucher shows the price as "0". Otherwise the voucher's percentage is
                    // taken off the displayed price.
                    if (vn.getIsFree()){
                        // A free voucher shows "0", which later becomes the {price} text in
                        // showRecurringConfirm.
                        discountTextView.setText("0");
                    }else {
                        // The displayed text must be an integer string here. For example, "50"
                        // with a 30% voucher gives a discount of 50 × 0.01 × 30 = 15.0 and is shown as "35.0".
                        double discountPercentage = Integer.parseInt(discountTextView.getText().toString()) * 0.01 *
                                Double.parseDouble(vn.getDiscountPercentage());
                        discountTextView.setText(""+( Double.parseDouble(discountTextView.getText().toString()) -
                                discountPercentage));
                    }

                } else if (response.raw().code() == 400) {
                    Gson gson= new Gson();
                    VoucherNew vn = gson.fromJson(response.errorBody().charStream(), VoucherNew.class);
                    if (!vn.getStatus()) {
                        redeemMsgTextView.setText(vn.getError());
                    }
                } else {
                    dialog.dismiss();
                    PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<VoucherNew> call, Throwable t) {
                // A network failure closes the pack list as well as the progress dialog.
                dialog.dismiss();
                pd.dismiss();
                if (t instanceof ConnectException) {
                    showErrorDialog(context, ErrorType.NO_INTERNET);
                } else {
                    showErrorDialog(context, ErrorType.NO_SERVERCONNECTION);
                }
            }
        });
    }

    /**
     * Redeems an applied voucher for the chosen product. The URL fills the provider, code and
     * product id. Success closes the pack list, and a true status opens showSubscriptionActive
     * with the package name and provider image. A 400 writes the error into the still-open pack
     * list; other errors parse the body as Token for the message.
     */
    private static void redeemVoucher(Context context, String id, String name, String image, String code, String datapackId,
                                      TextView redeemMsgTextView, Dialog dialog) {

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait...");
        pd.show();
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.voucher_offer), context)
                .replace("{provider_id}", id).replace("{voucher_code}", code)
                .replace("{productId}", datapackId);

        final ApiService client = new ApiClient(context).getRetrofit().create(ApiService.class);
        Call<Redeem> redeemCall = client.getVoucher(url);
        DebugLog.logResponse(redeemCall);
        redeemCall.enqueue(new Callback<Redeem>() {
            @Override
            public void onResponse(Call<Redeem> call, Response<Redeem> response) {
                pd.dismiss();

                if (response.isSuccessful()) {
                    dialog.dismiss();
                    if (response.body().getStatus()) {
                        showSubscriptionActive(context, response.body(), id, name, image);
                    }
                } else if (response.raw().code() == 400) {
                    Gson gson= new Gson();
                    Redeem redeem = gson.fromJson(response.errorBody().charStream(), Redeem.class);
                    if (!redeem.getStatus()) {
                        redeemMsgTextView.setText(redeem.getError());
                    }
                } else {
                    dialog.dismiss();
                    Gson gson= new Gson();
                    Token errorMessage = gson.fromJson(response.errorBody().charStream(), Token.class);
                    PurchaseDialogs.showApiErrorDialog(context, errorMessage.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Redeem> call, Throwable t) {
                dialog.dismiss();
                pd.dismiss();
                if (t instanceof ConnectException) {
                    showErrorDialog(context, ErrorType.NO_INTERNET);
                } else {
                    showErrorDialog(context, ErrorType.NO_SERVERCONNECTION);
                }
            }
        });
    }

    /**
     * Confirm dialog used after a voucher check succeeded; its Subscribe redeems the voucher
     * instead of buying. {price} comes from discountTextView, which holds the discounted amount,
     * while {dataPackPrice} is the product's regular price. The message is set as plain text, not
     * parsed as HTML.
     */
    private static void showRecurringConfirm(Context context, String productProviderId, DataPackage dataPackage, String applyCode, ArrayList<Single_DataPack> products, int selectedPosition, TextView redeemMsgTextView, TextView discountTextView, Dialog dataDialog) {
        context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE).getString("MSISDN", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View cv = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.common_dialog_recurring, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title = cv.findViewById(R.id.dialogHeading);
        TextView text = cv.findViewById(R.id.dialogDescription);
        TextView terms = cv.findViewById(R.id.dialogTermsAndCondition);
        Button negBtn = cv.findViewById(R.id.btnNegative);
        Button posBtn = cv.findViewById(R.id.btnPositive);

        // Placeholders nest as in showPurchaseConfirm. For example, a 30% voucher on "50" shows
        // "35.0", so the charging text becomes "be charged QAR 35.0".
        String packDurationText = dataPackage.getHasFreePromotion() ? "first free {duration}" : "{duration}";
        String chargingAmountText = dataPackage.getHasFreePromotion() ? "not be charged" : "be charged QAR {price}";

        String message = context.getResources().getString(R.string.pack_subscribe_msg_new_latest)
                .replace("{dataPackName}", products.get(selectedPosition).getName())
                .replace("{chargingText}", chargingAmountText)
                .replace("{dataPackPrice}", products.get(selectedPosition).getPrice())
                .replace("{durationText}", packDurationText)
                .replace("{price}", discountTextView.getText())
                .replace("{duration}", products.get(selectedPosition).getShowDuration());

        title.setText("Subscription Terms");
        text.setText(message);

        // just make a span
        SpannableString ss = new SpannableString(Html.fromHtml("I agree to the service <b>Terms and Condition</b>"));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppHelper.showWebDialog(context, "https://otv.example/terms-of-service");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // These offsets are also fixed and count characters of this sentence's rendered text.
        ss.setSpan(clickableSpan, 26, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.setText(ss);
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setHighlightColor(Color.TRANSPARENT);

        posBtn.setText("Subscribe");
        negBtn.setText("Cancel");

        posBtn.setOnClickListener(view -> {
            alertDialog.dismiss();
            // The pack-list dialog is passed so redeemVoucher can close it or write errors into
            // it.
            redeemVoucher(context, productProviderId, dataPackage.getName(), dataPackage.getProvider_image(),
                    applyCode, products.get(selectedPosition).getId() + "", redeemMsgTextView, dataDialog);
        });

        negBtn.setOnClickListener(view -> alertDialog.dismiss());

        alertDialog.setCancelable(false);
        try {
            if (!((AppCompatActivity) context).isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Lists voucher providers in a vertical RecyclerView. The adapter receives the dialog and id,
     * presumably so a row can close it and continue. On the wheel screen the dialog ignores the
     * back key and outside taps. It is not shown while the host is finishing.
     */
    public static void showPackListDialog(Context context, List<SubscriptionContentProvider> itemList, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Activity activity = (AppCompatActivity) context;
        View cv = activity.getLayoutInflater().inflate(R.layout.packlist_dialog, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView packListRecycler = cv.findViewById(R.id.packlist_recycler);
        ImageButton closeBtn = cv.findViewById(R.id.btn_close);

        closeBtn.setOnClickListener(view -> alertDialog.dismiss());

        packListRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        packListRecycler.setAdapter(new VoucherProviderListAdapter(context, itemList, alertDialog, id));

        if (context.getClass().getSimpleName().equals("FortuneWheelActivity")) {
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }

        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Success dialog after a redemption, showing the server's message and footer and the provider
     * logo. Explore first finishes the listed host screens and then opens the provider screen
     * chosen by contentId. For "bundle-pack" the button reads Close and only MainActivity switches
     * to tab 0.
     */
    private static void showSubscriptionActive(Context context, Redeem redeem, String contentId, String name, String image) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_subscription_active);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (context.getClass().getSimpleName().equals("FortuneWheelActivity")) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
        }
        ImageView logo = dialog.findViewById(R.id.logo_imageView);
        TextView explore = dialog.findViewById(R.id.exploreTextView);
        TextView bodyText = dialog.findViewById(R.id.body_text);
        TextView conditionText = dialog.findViewById(R.id.condition_text);
        if (contentId.equalsIgnoreCase("bundle-pack")) {
            explore.setText("Close");
        }
        bodyText.setText(redeem.getMessage());
        conditionText.setText(redeem.getFooter_message());
        // If starting the image load throws, the logo is hidden instead of showing a placeholder.
        try {
            UrlImageViewHelper.setUrlDrawable(logo, image, R.drawable.tv_radio_default, 300000);
        } catch (Exception ex) {
            logo.setVisibility(View.GONE);
        }

        explore.setOnClickListener(view -> {
            dialog.dismiss();

            if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityNew") || context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityBluTv") ||
            context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity") || context.getClass().getSimpleName().equalsIgnoreCase("RewardActivity")){
                ((Activity) context).finish();
            }

            if (contentId.equalsIgnoreCase("eros")) {
                ErosHomeActivity.startActivity(context, contentId);
            } else if (contentId.equalsIgnoreCase("shoof/blutv") || contentId.equalsIgnoreCase("shoof/docubay")) {
                BluTvHomeActivity.startActivity(context, contentId, "null", name);
            } else if (contentId.equalsIgnoreCase("bundle-pack")) {
                if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")){
                    ((MainActivity) context).switchFragment(0);
                }
            } else {
                ContentProviderActivity.startActivity(context, contentId, "null", name);
            }
        });
        dialog.show();
    }

    /**
     * Lets the user pay the amount or watch an ad on the fortune wheel. amount goes back to the
     * interface and amountFormatted is only displayed. For two specific stored operator values,
     * paying is blocked: the button looks disabled, an error line shows and taps are ignored.
     */
    public static void showFortuneWheelDialog(Context context, Integer amount, String amountFormatted, String imgUrl, String imgUrlTwo, AdDetails adDetails, Boolean isAdViewed, FortuneWheelInterface fortuneWheelInterface) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Activity activity = (AppCompatActivity) context;
        View cv = activity.getLayoutInflater().inflate(R.layout.fortunewheel_dialog, null);

        String operator = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE).getString("SELECTED_OPERATOR", "");

        Boolean isOredoUser = operator.equalsIgnoreCase("oredo_prepaid") || operator.equalsIgnoreCase("oredo_postpaid");

        AlertDialog alertDialog = builder.create();
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button payBtn = cv.findViewById(R.id.btn_pay);
        Button viewAdsBtn = cv.findViewById(R.id.btn_view_ads);
        ImageView adsView = cv.findViewById(R.id.ad_dialog_img);
        ImageView payView = cv.findViewById(R.id.pay_dialog_img);
        LinearLayout adsContainer = cv.findViewById(R.id.ads_layout);
        TextView adsErrorTxt = cv.findViewById(R.id.ads_error_txt);
        TextView payErrorTxt = cv.findViewById(R.id.pay_error_txt);

        UrlImageViewHelper.setUrlDrawable(payView, imgUrlTwo, R.drawable.default_placeholder, 300000);
        UrlImageViewHelper.setUrlDrawable(adsView, imgUrl, R.drawable.default_placeholder, 300000);

        payBtn.setText("Pay QAR " + amountFormatted);

        if (isOredoUser) {
            payErrorTxt.setVisibility(View.VISIBLE);
            payBtn.setBackgroundResource(R.drawable.fortune_button_disabled_bg);
        }

        // If no ad has been viewed, the button looks enabled when ad details exist and disabled
        // with an error when they do not. If an ad has been viewed, the layout's default look
        // stays.
        if (!isAdViewed && adDetails != null)
            viewAdsBtn.setBackgroundResource(R.drawable.fortune_button_bg);
        else if (!isAdViewed) {
            viewAdsBtn.setBackgroundResource(R.drawable.fortune_button_disabled_bg);
            adsErrorTxt.setVisibility(View.VISIBLE);

        }

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOredoUser) {
                    alertDialog.dismiss();
                    fortuneWheelInterface.onPayBtnClicked(amount);
                }
            }
        });

        viewAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ad viewed and no details: the interface is called. Ad viewed with details, or
                // not viewed with details: FortuneAdActivity starts with the details. Not viewed
                // and no details: nothing happens.
                if (isAdViewed) {
                    if (adDetails == null) {
                        alertDialog.dismiss();
                        fortuneWheelInterface.onViewAdsBtnClicked();
                    } else {
                        alertDialog.dismiss();
                        Intent intent = new Intent(context, FortuneAdActivity.class);
                        intent.putExtra("adDetail", adDetails);
                        // The host activity receives this request code back when
                        // FortuneAdActivity returns.
                        activity.startActivityForResult(intent, FortuneWheelActivity.FORTUNEAD_ACTIVITY_REQUEST_CODE);
                    }
                } else if (!isAdViewed & adDetails != null) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, FortuneAdActivity.class);
                    intent.putExtra("adDetail", adDetails);
                    activity.startActivityForResult(intent, FortuneWheelActivity.FORTUNEAD_ACTIVITY_REQUEST_CODE);
                }
            }
        });

        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Asks a guest to sign in. Sign in clears the session, restarts at DashBoardActivity in a new,
     * cleared task and finishes the host if listed. Maybe later only closes the prompt, except on
     * the player screen, which also finishes.
     */
    public static void showLoginAlert(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Activity activity = (AppCompatActivity) context;
        View cv = activity.getLayoutInflater().inflate(R.layout.login_alert_dialog, null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button signInBtn = cv.findViewById(R.id.btnSignIn);
        Button mayBeLaterBtn = cv.findViewById(R.id.btnMayBeLater);

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Util.clearSession(context);

                Intent intent = new Intent(context, DashBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

                if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                    ((ChannelPlayActivity) context).finish();
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                    ((MainActivity) context).finish();
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityNew")) {
                    ((MovieDetailsActivityNew) context).finish();
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityBluTv")) {
                    ((MovieDetailsActivityBluTv) context).finish();
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("FeatureListActivity")) {
                    ((FeatureListActivity) context).finish();
                }else if (context.getClass().getSimpleName().equalsIgnoreCase("RewardActivity")){
                    ((RewardActivity) context).finish();
                }

            }
        });

        mayBeLaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                    ((ChannelPlayActivity) context).finish();
                }
            }
        });
        alertDialog.setCancelable(false);
        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Shows a configuration notice. Only the providerId "fortune_wheel" fills it, casting object
     * to FortuneWheel; any other id shows the layout as inflated. The dialog cannot be cancelled.
     */
    public static void showConfigDialog(Context context, String providerId, Object object,DialogListner dialogListner) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Activity activity = (AppCompatActivity) context;
        View cv = activity.getLayoutInflater().inflate(R.layout.dialog_config, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);

        ImageView imageView = cv.findViewById(R.id.background_layout);
        TextView desc = cv.findViewById(R.id.config_description);
        ImageButton btn = cv.findViewById(R.id.btn_close);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only forwards to the listener; this method never dismisses the dialog
                // itself.
                dialogListner.onOkClicked();
            }
        });

        switch (providerId){
            case "fortune_wheel":
                FortuneWheel fortuneWheel = (FortuneWheel) object;
                desc.setText(fortuneWheel.getDescription());
                try {
                    UrlImageViewHelper.setUrlDrawable(imageView, fortuneWheel.getImage(),
                            R.drawable.tv_radio_default, 300000);
                } catch (Exception ex) {
                    imageView.setVisibility(View.GONE);
                }

                break;
        }

        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }



    /**
     * Maps an ErrorType to an icon, texts and buttons in a non-cancellable dialog that is skipped
     * while the host is finishing. Every retry path restarts at SplashScreenActivity in a new,
     * cleared task.
     */
    public static void showErrorDialog(Context context, ErrorType errorType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Activity activity = (AppCompatActivity) context;
        View cv = activity.getLayoutInflater().inflate(R.layout.common_dialog, null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(cv, 30, 20, 30, 20);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView logo = cv.findViewById(R.id.commonDialogImage);
        TextView title = cv.findViewById(R.id.dialogHeading);
        TextView text = cv.findViewById(R.id.dialogDescription);
        Button negBtn = cv.findViewById(R.id.btnNegative);
        Button posBtn = cv.findViewById(R.id.btnPositive);

        switch (errorType) {
            case GEO_LOCK:
                logo.setImageResource(R.drawable.ic_geo_location_icon);
                title.setText(R.string.geolocation_txt_title);
                text.setText(R.string.geolocation_txt_message);

                negBtn.setVisibility(View.GONE);

                posBtn.setText(R.string.ok_text);

                posBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        try {
                            // On API 16 and later, finishAffinity closes every activity of the
                            // task. Older versions finish the host and end the process. If either
                            // way throws, the app restarts at the splash screen.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                ((Activity) context).finishAffinity();
                            } else {
                                ((Activity) context).finish();
                                System.exit(0);
                            }

                        } catch (Exception ex) {

                            Intent i = new Intent(context, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(i);
                            ((Activity) context).finish();

                        }

                    }
                });
                break;
            case NO_INTERNET:
                logo.setImageResource(R.drawable.ic_signal);
                title.setText(R.string.text_nointernet_title);
                text.setText(R.string.text_alert_no_internet_msg);

                negBtn.setText(R.string.text_settings);
                posBtn.setText(R.string.retry_text);

                negBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Settings opens the Wi-Fi settings and leaves the host screen open.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        context.startActivity(intent);
                    }
                });

                posBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Unlike the server-error retry, this one does not finish the host itself;
                        // the clear-task flags replace the task instead.
                        Intent i = new Intent(context, SplashScreenActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(i);
                    }
                });
                break;
            case NO_SERVERCONNECTION:
                logo.setImageResource(R.drawable.ic_server_error_icon);
                title.setText(R.string.text_alert_server_not_available);
                text.setText(R.string.text_server_not_reachable);

                negBtn.setVisibility(View.GONE);

                posBtn.setText(R.string.retry_text);

                posBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                        // Retry restarts the app from the splash screen and finishes the current
                        // activity.
                        Intent i = new Intent(context, SplashScreenActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(i);
                        ((Activity) context).finish();

                    }
                });
                break;
        }
        alertDialog.setCancelable(false);
        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Selects the dialog variant in showErrorDialog. Each of the three values has its own case
     * there.
     */
    public enum ErrorType {NO_INTERNET, NO_SERVERCONNECTION, GEO_LOCK}
}
