/*
 * Shows the fortune-wheel rewards fetched from the server, plus a play image that opens
 * FortuneWheelActivity and closes this screen. loadRewards builds an authenticated URL and runs
 * the request asynchronously through Retrofit. On success it hides the progress panel and fills
 * the list. A 401 starts a TokenRefresher with this activity as its listener, and onTokenRefresh
 * calls loadRewards again. Other error codes show a dialog built from the error body's message.
 * Timeouts and refused connections show network dialogs.
 */
package com.evbedor.otv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.RewardAdapter;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.fortunewheel.feature.shared.model.NewReward;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheel;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RewardActivity extends AppCompatActivity implements ApiService.TokenRefreshListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress_bar) LinearLayout progressBar;
    @BindView((R.id.already_played_txt)) TextView alreadyPlayedTxt;
    @BindView(R.id.spin_txt) TextView spinTxt;
    @BindView(R.id.gift_img) ImageView giftImg;
    @BindView(R.id.play_btn_img) ImageView playBtnImg;
    @BindView(R.id.reward_list_recycler_view) RecyclerView rewardListRecycler;

    /**
     * finish removes this screen, so leaving the wheel does not come back here.
     */
    private void openFortuneWheel(View view) {
        Intent intent = new Intent(this, FortuneWheelActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTokenRefresh() {
        // Runs the whole request again from scratch, including rebuilding the authenticated URL.
        loadRewards();
    }

    public void loadRewards() {
        try {
            // Any exception while building the URL, client or call is caught at the end and only
            // logged, and the progress panel stays visible.
            String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.fortune_wheel_reward), this);
            Retrofit retrofit = new ApiClient(this).getRetrofit();
            Call<List<NewReward>> call = retrofit.create(ApiService.class).
                    getRewards(url);
            DebugLog.logResponse(call);
            call.enqueue(new Callback<List<NewReward>>() {
                @Override
                public void onResponse(Call<List<NewReward>> call, Response<List<NewReward>> response) {
                    // An empty list still hides the progress panel but leaves the list unfilled,
                    // with no message shown.
                    if (response.isSuccessful()) {
                        progressBar.setVisibility(View.GONE);

                        if (response.body().size() > 0) {
                            RewardAdapter rewardAdapter = new RewardAdapter(RewardActivity.this, response.body());
                            // A vertical, non-reversed list, so rewards appear top to bottom in
                            // the order received.
                            rewardListRecycler.setLayoutManager(new LinearLayoutManager(RewardActivity.this, LinearLayoutManager.VERTICAL, false));
                            rewardListRecycler.setAdapter(rewardAdapter);
                        }
                    } else {
                        int code = response.raw().code();
                        // Only 401 triggers a refresh. Every other unsuccessful code goes to the
                        // error-message dialog.
                        if (code == 401) {

                            TokenRefresher refresher = new TokenRefresher(RewardActivity.this, RewardActivity.this);
                            refresher.refreshToken();
                        } else {
                            // The error body is parsed as FortuneWheel only to read its message
                            // field.
                            FortuneWheel currentResponse = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), FortuneWheel.class);
                            PurchaseDialogs.showApiErrorDialog(RewardActivity.this,currentResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<NewReward>> call, Throwable t) {
                    // Failures other than these two show nothing, and the progress panel remains.
                    if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(RewardActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else if (t instanceof ConnectException) {
                        PurchaseDialogs.showErrorDialog(RewardActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
        // Must follow finish so the slide applies to this exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar home arrow through onBackPressed for the same animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reward Info");
        // Starts loading as soon as the views are bound, since the callbacks use the bound fields.
        loadRewards();
        playBtnImg.setOnClickListener(v -> {
            openFortuneWheel(v);
        });
    }

}
