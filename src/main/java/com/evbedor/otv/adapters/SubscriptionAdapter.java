/*
 * Lists the user's subscriptions with provider, product name and an expiry line worded by whether
 * the date has passed, and shows an unsubscribe button only for recurring items. The button opens
 * a confirmation dialog, and its positive action calls the unsubscription endpoint through
 * Retrofit. On a successful status the hosting SubscriptionInfoActivity fetches the list again.
 * The context is cast to AppCompatActivity and to SubscriptionInfoActivity, so the adapter must be
 * created with that activity.
 */
package com.evbedor.otv.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import e.e.api.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.user.Item;
import com.evbedor.otv.pojo.user.UserUnsubscription;
import com.evbedor.otv.subscription.SubscriptionInfoActivity;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.DebugLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

    private Context context;

    List<Item> items;

    private SharedPreferences prefs;
    public SubscriptionAdapter(Context context,List<Item> items) {
        this.context = context;
        this.items = items;
        // unsubscribe reads the user token from this private preferences file under USER_TOKEN; an
        // absent token becomes an empty string in the URL.
        prefs = context.getSharedPreferences(
                "OTV_SHARED_PREFS", Context.MODE_PRIVATE);

    }

    private void showUnsubscribeDialog(Item item){
        String text = context.getResources().getString(R.string.pack_unsubscribe);
        // The resource text is expected to hold {dataPackName} and {providerName}; a placeholder
        // that is absent leaves the text unchanged.
        text = text.replace("{dataPackName}",item.getProductName());
        text = text.replace("{providerName}",item.getContentProvider());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View layout = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.common_dialog_recurring, null);
        final AlertDialog commonDialog = dialogBuilder.create();
        // The four numbers are the spacing in pixels around the custom layout: left, top, right
        // and bottom.
        commonDialog.setView(layout, 30, 20, 30, 20);

        // Clears the window's default background so only the custom layout's own drawing shows.
        commonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView commonDialogImage = layout.findViewById(R.id.commonDialogImage);
        TextView dialogHeading = layout.findViewById(R.id.dialogHeading);
        TextView dialogDescription = layout.findViewById(R.id.dialogDescription);
        Button btnNegative = layout.findViewById(R.id.btnNegative);
        Button btnPositive = layout.findViewById(R.id.btnPositive);

        commonDialogImage.setImageResource(R.drawable.ic_api_error_icon);
        dialogHeading.setText("Confirm");
        dialogDescription.setText(text);
        btnPositive.setText("Unsubscribe");
        btnNegative.setText("Cancel");

        btnPositive.setOnClickListener(view -> unsubscribe(commonDialog,item,view));
        btnNegative.setOnClickListener(view -> commonDialog.dismiss());

        // Not cancelable, so the back key and outside taps do nothing; only Cancel or Unsubscribe
        // closes it.
        commonDialog.setCancelable(false);

        try {
            // A finishing activity gets no dialog, and any exception from show is swallowed, so
            // the dialog simply does not appear.
            if (!((AppCompatActivity) context).isFinishing()) {
                commonDialog.show();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Compares calendar days only. The expiry is parsed as "yyyy-MM-dd HH:mm:ss", its time is
     * dropped, and the day is checked against today's midnight. An expiry later today is therefore
     * not expired, while any time on yesterday's date is. If parsing fails, dateValue stays null
     * and the format call throws.
     */
    private boolean isExpired(String expiredDate) {

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat customFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date dateValue = null;
        try {
            dateValue = simpleDate.parse(expiredDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        String dateString = customFormatter.format(dateValue);
        DebugLog.logMessage(dateString);

        Calendar cal = Calendar.getInstance();
        // The same Calendar is reused below, so its time fields stay zeroed when the expiry's
        // year, month and day are set.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date today = cal.getTime();


        String[] split = dateString.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);

        cal.set(Calendar.YEAR, year);
        // Calendar months start at 0, so month 3 from the string is set as 2.
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DATE, day);

        Date dateSpecified = cal.getTime();
        return dateSpecified.before(today);
    }
    private void unsubscribe(AlertDialog dialog,Item item,View view){
        // The confirmation closes first; the progress dialog stays up until either callback runs.
        dialog.dismiss();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Unsubscribing your selected Subscription...");
        progressDialog.show();

        String accountUnsubscriptionLink = UrlUtil.getLiveUrl(context, R.string.account_unsubscription);
        // The token query is appended before buildUrlWithAuth adds its parts, and {product_id} is
        // replaced last, on the finished URL.
        String url = accountUnsubscriptionLink + "?token="+prefs.getString("USER_TOKEN","");
        String unsubscriptionUrl = UrlUtil.buildUrlWithAuth(url,context);
        unsubscriptionUrl=  unsubscriptionUrl.replace("{product_id}",""+item.getProductId());
        // the user token is masked before the URL is logged
        DebugLog.logTagged("unsubscriptionUrl", unsubscriptionUrl.replaceAll("token=[^&]*", "token=***"));
        new ApiClient(context).getRetrofit()
                .create(ApiService.class)
                .getUserUnsubscription(unsubscriptionUrl).enqueue(new Callback<UserUnsubscription>() {
            @Override
            public void onFailure(Call<UserUnsubscription> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only timeouts and refused connections get a dialog; any other failure just
                // closes the progress dialog.
                if (throwable instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (throwable instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<UserUnsubscription> call, Response<UserUnsubscription> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    UserUnsubscription userUnsubscription = response.body();
                    // A successful HTTP response with status false shows nothing. Status true
                    // shows a toast and reloads the list through the activity.
                    boolean isSuccess = userUnsubscription.getStatus();
                    if (isSuccess) {
                        Toast.makeText(context, "Item has been unsubscribed successfully.", Toast.LENGTH_SHORT).show();
                        ((SubscriptionInfoActivity)context).fetchSubscriptionInfo();
                    }
                } else {
                    PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.contentProviderTxt.setText(items.get(position).getContentProvider());
        holder.descTxt.setText(items.get(position).getProductName());

        // The expiry text is shown exactly as the server sent it; only the word before it depends
        // on isExpired.
        if(isExpired(items.get(position).getExpiry())){
            holder.expiredTxt.setText("Expired on "+items.get(position).getExpiry());
        }
        else{
            holder.expiredTxt.setText("Expires on "+items.get(position).getExpiry());
        }
        holder.unsubscribeBtn.setText("UNSUBSCRIBE");

        // Rows are recycled, so visibility is set in both branches; only isRecurring equal to 0
        // hides the button.
        if(items.get(position).getIsRecurring()==0){
            holder.unsubscribeBtn.setVisibility(View.GONE);

        } else {
            holder.unsubscribeBtn.setVisibility(View.VISIBLE);
        }
        holder.unsubscribeBtn.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // position is fixed when the row is bound, so the dialog uses whichever item was
                // at that index at bind time.
                showUnsubscribeDialog(items.get(position));
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_subscription_item, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.unsubscribe_btn)
            Button unsubscribeBtn;

            @BindView(R.id.content_provider_txt)
            TextView contentProviderTxt;

            @BindView(R.id.desc_txt)
            TextView descTxt;

            @BindView(R.id.expired_txt)
            TextView expiredTxt;


       ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
