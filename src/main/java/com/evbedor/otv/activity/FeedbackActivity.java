/*
 * Shows a feedback form under a toolbar with an up button, and posts the trimmed text to the
 * feedback endpoint when the submit button is pressed. onCreate binds the views and registers the
 * activity itself as the button's click listener. onClick checks that the text is not blank and
 * calls sendFeedback, which shows a progress dialog, builds an authenticated URL from a stored
 * token and sends the request asynchronously. The Retrofit callbacks dismiss the dialog, then
 * either close the screen with a slide animation or show an error dialog.
 */
package com.evbedor.otv.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.Feedback;
import com.evbedor.otv.pojo.FeedbackBody;
import com.evbedor.otv.pojo.Login;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feedback_edit_text)
    EditText feedbackEditText;
    @BindView(R.id.submit_feedback_btn)
    Button feedBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; toolbar is null before this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns an action bar here because the toolbar was just installed
        // as the action bar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Feedback");
        feedBackBtn.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow arrives as android.R.id.home and is handled like the back
            // key; other items fall through to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish() so the slide animation applies to the closing transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submit_feedback_btn:
                // Blank input is rejected after trimming: "   " has length 0 and shows the toast,
                // while "  ok " is sent as "ok".
                if (feedbackEditText.getText().toString().trim().length() > 0) {
                    sendFeedback(feedbackEditText.getText().toString().trim());
                } else {
                    Toast.makeText(this, "Please provide us with your feedback in order to submit feedback", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


    private void sendFeedback(final String infoMsg) {

        final ProgressDialog dialog = new ProgressDialog(FeedbackActivity.this);
        dialog.setMessage("Sending Feedback...");
        // Showing is wrapped so that an exception, for example from a window that is no longer
        // valid, is swallowed and the request is still sent.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        SharedPreferences sharedPreferences = this.getSharedPreferences(
                "OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // The endpoint comes from a string resource via UrlUtil. The value stored under the
        // preferences key OTV_SHARED_PREFS is appended as the token parameter, and a missing entry
        // leaves that parameter empty.
        String urlFeed = UrlUtil.getLiveUrl(FeedbackActivity.this, R.string.feedback) + "?token=" + sharedPreferences.getString("OTV_SHARED_PREFS", "");
        urlFeed = UrlUtil.buildUrlWithAuth(urlFeed, FeedbackActivity.this);
        FeedbackBody body = new FeedbackBody();
        body.setMessage(infoMsg);

        // Each send builds a new Retrofit instance with a Gson converter; its base URL comes from
        // BaseUrlProvider.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseUrlProvider.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        ApiService userClient = retrofit.create(ApiService.class);

        Call<Feedback> call = userClient.postFeedback(urlFeed, body);
        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // or onFailure on the main thread, which is where the dialog and toasts are touched.
        call.enqueue(new Callback<Feedback>() {

            @Override
            public void onResponse(Call<Feedback> call, Response<Feedback> response) {
                // Dismissing is guarded so that a dialog whose window is gone does not crash the
                // callback.
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                }

                // The first branch thanks the user and closes the screen. The other parses
                // response.errorBody() into a Login and shows its message.
                if (response.isSuccessful()) {
                    Toast.makeText(FeedbackActivity.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                    FeedbackActivity.this.finish();
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                } else {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Login mError = gson.fromJson(response.errorBody().charStream(), Login.class);
                    PurchaseDialogs.showApiErrorDialog(FeedbackActivity.this, mError.getMessage());
                }

            }


            @Override
            public void onFailure(Call<Feedback> call, Throwable t) {
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                }
                try {

                    // Only NoConnectivityException maps to the no-internet dialog; timeouts and
                    // every other failure show the no-server-connection dialog. Any exception
                    // thrown while showing the dialog is printed rather than rethrown.
                    if (t instanceof NoConnectivityException) {
                        PurchaseDialogs.showErrorDialog(FeedbackActivity.this, PurchaseDialogs.ErrorType.NO_INTERNET);

                    } else if (t instanceof SocketTimeoutException) {
                        PurchaseDialogs.showErrorDialog(FeedbackActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } else {
                        PurchaseDialogs.showErrorDialog(FeedbackActivity.this, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
