/*
 * Shows a user's rewards as rows and turns a tap on a row's button into the action for that
 * reward's type. The action is one of these: a voucher dialog, a prize claim form posted to the
 * server, a pack picker that subscribes the user, or copying a coupon code. Each row reads the
 * NewReward at its position, and the button is hidden unless the type shows one. Network results
 * arrive through Retrofit callbacks that show a dialog and then finish the host. Because of this,
 * the context passed in has to be a RewardActivity, or the casts fail.
 */
package com.evbedor.otv.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.activity.RewardActivity;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.fortunewheel.feature.shared.CustomDialog;
import com.evbedor.otv.fortunewheel.feature.shared.listner.BumperDialogListener;
import com.evbedor.otv.fortunewheel.feature.shared.listner.DialogListner;
import com.evbedor.otv.fortunewheel.feature.shared.model.ClaimResponse;
import com.evbedor.otv.fortunewheel.feature.shared.model.NewReward;
import com.evbedor.otv.fortunewheel.feature.shared.model.Packlist;
import com.evbedor.otv.fortunewheel.feature.shared.network.Api;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.RequestSigner;
import com.evbedor.otv.utilities.UrlUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    /**
     * Read only for the MSISDN that subscribeToPack puts into the subscription URL.
     */
    private SharedPreferences prefs;
    private Context context;

    private List<NewReward> rewards;

    public RewardAdapter(Context context, List<NewReward> rewards) {
        this.context = context;
        this.rewards = rewards;
        prefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view, so they stay null until the
     * constructor has run.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.unsubscribe_btn)
        Button unsubscribeBtn;
        @BindView(R.id.content_provider_txt)
        TextView contentProviderTxt;
        @BindView(R.id.desc_txt)
        TextView descTxt;
        @BindView(R.id.expired_txt)
        TextView createdOnText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        holder.contentProviderTxt.setText(rewards.get(pos).getTitle());
        holder.descTxt.setText(rewards.get(pos).getDescription());
        // Hiding first on every bind matters because holders are recycled; without it a row could
        // keep the CLAIM or REDEEM button from the reward it showed before.
        holder.unsubscribeBtn.setVisibility(View.GONE); // hide by Default
        holder.createdOnText.setText(AppHelper.formatDate(rewards.get(pos).getCreatedOn()));

        // Types with no case here, such as bumper_prize and free_access, keep the button hidden. A
        // null type would throw, since a String switch calls hashCode on it.
        switch (rewards.get(pos).getType()) {
            case "weekly_prize":
                if (rewards.get(pos).getRewardClaimable()) {
                    holder.unsubscribeBtn.setText("CLAIM");
                    holder.unsubscribeBtn.setVisibility(View.VISIBLE);
                }
                break;
            case "discount_voucher":
            case "ibt_voucher":
                if (rewards.get(pos).getRewardClaimable()) {
                    holder.unsubscribeBtn.setText("REDEEM");
                    holder.unsubscribeBtn.setVisibility(View.VISIBLE);
                }
                break;
            case "general":
                // general rows get COPY CODE with no claimable check.
                holder.unsubscribeBtn.setText("COPY CODE");
                holder.unsubscribeBtn.setVisibility(View.VISIBLE);
                break;
        }

        // The listener captures pos as it was at bind time, so a later tap reads rewards at that
        // index.
        holder.unsubscribeBtn.setOnClickListener(v -> onRewardClicked(pos, v));
    }

    /**
     * Dispatches on the reward type; a type with no case does nothing. Only the discount voucher
     * dialog is given a callback, and that callback shows the copied toast.
     */
    private void onRewardClicked(int pos, View v) {
        switch (rewards.get(pos).getType()) {
            case "discount_voucher":
                CustomDialog.discountVoucherDialog(context, rewards.get(pos).getInfo().getDescription(), rewards.get(pos).getInfo().getCode(), "", null, () -> showCopiedToast());
                break;
            case "ibt_voucher":
                CustomDialog.ibtVoucherDialog(context, rewards.get(pos).getInfo().getDescription(), rewards.get(pos).getInfo().getCode(), "", null);
                break;
            case "weekly_prize":
            case "bumper_prize":
            case "free_access":
                showRewardDialog(rewards.get(pos));
                break;
            case "general":
                copyCouponCode(rewards.get(pos));
                break;
        }
    }

    /**
     * For weekly and bumper prizes, the form's OK posts the name, email and contact number with
     * the reward id. For free_access, a pack list built from reward.getData() subscribes to the
     * chosen pack.
     */
    private void showRewardDialog(NewReward reward) {
        if (reward.getType().equals("weekly_prize") || reward.getType().equals("bumper_prize")) {
            CustomDialog.bumperPrizeDialog(context, new BumperDialogListener() {
                @Override
                public void onOkClicked(String fullname, String email, String contact_number) {
                    // The live bumper prize endpoint, with auth parameters added by UrlUtil.
                    String getclaimPrize = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_bumper_prize), context);

                    Call<Message> call = new ApiClient().getRetrofit().create(Api.class).
                            postBumperPrizeData(getclaimPrize, fullname, email, contact_number, String.valueOf(reward.getId()));

                    DebugLog.logResponse(call);
                    DebugLog.logMessage(getclaimPrize + "----");
                    // enqueue sends the request in the background, and Retrofit on Android
                    // delivers the callbacks on the main thread, so they can show dialogs.
                    call.enqueue(new Callback<Message>() {
                        @Override
                        public void onFailure(Call<Message> call, Throwable t) {
                            // Only timeouts and connection failures show an error dialog; any
                            // other Throwable shows nothing.
                            if (t instanceof SocketTimeoutException) {
                                PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                            } else if (t instanceof ConnectException) {
                                PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                            }
                        }

                        @Override
                        public void onResponse(Call<Message> call, Response<Message> response) {
                            // Success shows the message from the response body, and any other
                            // status shows a generic error; both finish the RewardActivity when OK
                            // is tapped.
                            if (response.isSuccessful()) {
                                CustomDialog.bumperPrizeMessageDialog(context, response.body().getMessage(),
                                        new DialogListner() {
                                            @Override
                                            public void onOkClicked() {
                                                ((RewardActivity) context).finish();
                                            }
                                        });
                            } else {
                                CustomDialog.ShowErrorDialog(context, "Opps Something went wrong please try again", new DialogListner() {
                                    @Override
                                    public void onOkClicked() {
                                        ((RewardActivity) context).finish();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } else if (reward.getType().equals("free_access")) {
            // Read once before the dialog opens and captured by the pack callback.
            String imei = RequestSigner.getDeviceId(context);

            CustomDialog.packListDialog(context, reward.getData(), "", null,
                    packlist -> subscribeToPack(imei,reward,packlist));
        }
    }

    /**
     * Puts the reward info's code on the clipboard as plain text, confirms with a toast, then
     * finishes the RewardActivity.
     */
    private void copyCouponCode(NewReward newReward) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", newReward.getInfo().getCode());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "Coupon code copied successfully", Toast.LENGTH_SHORT).show();

        ((RewardActivity) context).finish();
    }

    private void subscribeToPack(String imei, NewReward reward, Packlist packlist) {
        // String.replace swaps every occurrence of each placeholder. For example, a product id of
        // 12 and a reward id of 5 turn {productId} and {id} into 12 and 5. A missing MSISDN
        // becomes an empty string.
        String subscriptionUrl =
                UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.fortune_wheel_subscription), context)
                        .replace("{msisdn}", prefs.getString("MSISDN", "")).replace("{productId}", packlist.getProductId() + "")
                        .replace("{imei}", imei).replace("{id}",String.valueOf(reward.getId()));

        DebugLog.logTagged("subscriptionUrl", subscriptionUrl);
        Call<ClaimResponse> call = new ApiClient().getRetrofit().create(Api.class).subscribeUser(subscriptionUrl);
        // request() builds the request without sending it, so the logged URL is the one enqueue
        // sends.
        Log.e("api call made",""+call.request().url());
        call.enqueue(new Callback<ClaimResponse>() {
            @Override
            public void onFailure(Call<ClaimResponse> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<ClaimResponse> call, Response<ClaimResponse> response) {
                if (response.isSuccessful()) {
                    // The congratulations dialog gets the chosen pack's image and the parsed
                    // ClaimResponse.
                    CustomDialog.CongratulationsDialogNew(context, packlist.getImage(), response.body(),
                            new DialogListner() {
                                @Override
                                public void onOkClicked() {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    // These flags start MainActivity as the root of a fresh task
                                    // with the old back stack cleared, passing flagForFrag as
                                    // Movies.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("flagForFrag", "Movies");
                                    context.startActivity(intent);
                                    ((RewardActivity) context).finish();
                                }
                            });
                } else {
                    CustomDialog.ShowErrorDialog(context, "Opps Something went wrong please try again", new DialogListner() {
                        @Override
                        public void onOkClicked() {
                            ((RewardActivity) context).finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Only shows the toast; it is the callback handed to the discount voucher dialog.
     */
    private void showCopiedToast() {
        Toast.makeText(context, "Coupon code copied successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_subscription_item, parent, false);
        return new ViewHolder(rootView);
    }
}
