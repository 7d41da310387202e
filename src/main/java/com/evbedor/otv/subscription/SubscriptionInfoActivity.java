/*
 * Shows the signed-in user's subscriptions in a list, or an empty-state text when there are none.
 * onCreate binds the views, sets up the toolbar and calls fetchSubscriptionInfo. That method sends
 * an asynchronous request while a progress dialog is shown. A successful reply is flattened into
 * one list of items for SubscriptionAdapter. A 401 reply starts a token refresh, and its callback
 * onTokenRefresh repeats the fetch; other error replies are shown in a dialog that closes the
 * screen. Timeouts and connection failures show the shared purchase error dialogs.
 */
package com.evbedor.otv.subscription;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.SubscriptionAdapter;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.user.Item;
import com.evbedor.otv.pojo.user.UserSubscription;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionInfoActivity extends AppCompatActivity implements ApiService.TokenRefreshListener {


    @BindView(R.id.subscription_recycler)
    RecyclerView subscriptionRecyclerView;
    @BindView(R.id.no_subscription_txt)
    TextView noSubscriptionTxt;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Neither the builder nor the dialog can be cancelled, so the dialog can only be left through
     * OK, which dismisses it and finishes the activity.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SubscriptionInfoActivity.this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Runs from onCreate and again after each token refresh. Each call creates its own progress
     * dialog and its own ApiClient.
     */
    public void fetchSubscriptionInfo() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(SubscriptionInfoActivity.this);
            progressDialog.setMessage("Fetching your subscription info...");
            progressDialog.show();
            // The endpoint comes from the account_subscription_details resource on the live base
            // URL and is then passed through UrlUtil.buildUrlWithAuth.
            String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(SubscriptionInfoActivity.this, R.string.account_subscription_details), SubscriptionInfoActivity.this);
            ApiService apiService = new ApiClient(SubscriptionInfoActivity.this).getRetrofit().create(ApiService.class);
            Call<List<UserSubscription>> getAccountDetails = apiService.getUserSubscriptions(url);
            DebugLog.logResponse(getAccountDetails);
            // enqueue returns at once, and Retrofit delivers the callbacks on the Android main
            // thread, so they can update the views directly.
            getAccountDetails.enqueue(new Callback<List<UserSubscription>>() {
                @Override
                public void onResponse(Call<List<UserSubscription>> call, Response<List<UserSubscription>> response) {
                    // The dialog is dismissed only if it is still showing, in both the success and
                    // failure paths.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        ArrayList<Item> itemList = new ArrayList<>();
                        List<UserSubscription> purchasedProducts = response.body();
                        // Flattens subscriptions into items, and each item carries its parent's
                        // content provider. For example, two subscriptions with 2 and 1 items give
                        // 3 rows.
                        for (int i = 0; i < purchasedProducts.size(); i++) {
                            for (int j = 0; j < purchasedProducts.get(i).getItems().size(); j++) {
                                itemList.add(new Item(purchasedProducts.get(i).getItems().get(j).getProductId(),
                                        purchasedProducts.get(i).getItems().get(j).getExpiry(),
                                        purchasedProducts.get(i).getItems().get(j).getIsRecurring(),
                                        purchasedProducts.get(i).getItems().get(j).getProductName(),
                                        purchasedProducts.get(i).getContentProvider()));

                            }
                        }


                        // An empty list also covers a successful reply whose subscriptions contain
                        // no items.
                        if (itemList.size() == 0) {
                            noSubscriptionTxt.setVisibility(View.VISIBLE);
                            subscriptionRecyclerView.setVisibility(View.GONE);
                        } else {
                            SubscriptionAdapter subAdapter = new SubscriptionAdapter(SubscriptionInfoActivity.this, itemList);
                            // The layout manager is set only on this branch, together with the
                            // adapter.
                            subscriptionRecyclerView.setLayoutManager(new LinearLayoutManager(SubscriptionInfoActivity.this, LinearLayoutManager.VERTICAL, false));
                            subscriptionRecyclerView.setAdapter(subAdapter);
                        }
                    } else {
                        if (response.raw().code() == 401) {

                            // The activity is both the context and the listener, so a successful
                            // refresh comes back through onTokenRefresh and re-fetches.
                            new TokenRefresher(SubscriptionInfoActivity.this, SubscriptionInfoActivity.this).refreshToken();
                        } else {

                            Gson newGson = new Gson();
                            // The error body is read with the Item shape, and its message is shown
                            // in the dialog that finishes the activity.
                            Item errorResponse = newGson.fromJson(response.errorBody().charStream(), Item.class);
                            showErrorDialog(errorResponse.getMessage());

                        }

                    }

                }

                @Override
                public void onFailure(Call<List<UserSubscription>> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Only these two failure types show a dialog; any other failure only dismisses
                    // the progress dialog.
                    if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(SubscriptionInfoActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else if (t instanceof ConnectException) {
                        PurchaseDialogs.showErrorDialog(SubscriptionInfoActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);

                    }

                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or sending the request are only printed.
            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the activity is finished and the slide-out animation
        // pair is applied.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applySavedLanguage(this);
        setContentView(R.layout.activity_subscription_info);
        // Binding must come before setSupportActionBar, because the toolbar field is filled in
        // here.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Subscription Info");
        getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // The fetch runs last because its callbacks use the bound views.
        fetchSubscriptionInfo();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it gets the same exit
            // animation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTokenRefresh() {
        fetchSubscriptionInfo();
    }
}
