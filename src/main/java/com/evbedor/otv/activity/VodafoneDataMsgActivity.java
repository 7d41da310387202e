/*
 * Shows a full-screen message when mobile data is unavailable, with a retry button and a close
 * button. onCreate binds the views, hides the error text and reads the name of the screen that
 * opened it from the "callingActivity" extra. onClick later uses that name to decide where a
 * successful retry goes. A retry only moves on when isNetworkAvailable reports a mobile
 * connection; otherwise the error text is shown.
 */
package com.evbedor.otv.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.utilities.AppHelper;

public class VodafoneDataMsgActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.retry_btn)
    Button retryButton;
    @BindView(R.id.close_app_btn)
    Button closeButton;
    @BindView(R.id.data_msg_text)
    TextView dataMessageTextView;
    @BindView(R.id.data_error_text)
    TextView dataETextView;

    String callingActivity;

    /**
     * Checks only the mobile network type. It returns false when the device reports no mobile
     * network info, and true while that network is connected or still connecting, so a connection
     * over another network type alone counts as unavailable.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE));
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
        } else
            return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Finishes this screen and then ends the whole process, so no activity of the app
            // keeps running.
            case R.id.close_app_btn:
                finish();
                System.exit(0);
                break;
            case R.id.retry_btn:

                    // When mobile data is back, the caller's name, compared ignoring case, picks
                    // the restart target: a DashBoardActivity caller restarts from the splash
                    // screen, while MainActivity, ChannelPlayActivity or MoviePlayActivity go back
                    // to the dashboard.
                    if (isNetworkAvailable(VodafoneDataMsgActivity.this)) {
                        Intent intent = null;
                        if (callingActivity.equalsIgnoreCase("DashBoardActivity")) {
                            intent = new Intent(VodafoneDataMsgActivity.this, SplashScreenActivity.class);
                        } else if (callingActivity.equalsIgnoreCase("MainActivity") ||
                                callingActivity.equalsIgnoreCase("ChannelPlayActivity") ||
                                callingActivity.equalsIgnoreCase("MoviePlayActivity")) {
                            intent = new Intent(VodafoneDataMsgActivity.this, DashBoardActivity.class);
                        } else {
                            // Any other caller name leaves the switch here, so nothing starts and
                            // this screen stays open.
                            break;
                        }
                        // CLEAR_TASK together with NEW_TASK empties the current task, so the
                        // target becomes its only activity and Back cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // Stays on this screen and shows the error text that onCreate hid; each
                        // later retry runs the check again.
                        dataETextView.setVisibility(View.VISIBLE);
                    }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.applySavedLanguage(this);
        setContentView(R.layout.activity_vodafone_data_msg);
        ButterKnife.bind(this);
        // The error text starts hidden and only appears after a failed retry.
        dataETextView.setVisibility(View.GONE);
        retryButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Name of the opening screen, which onClick matches against fixed class names when the
        // user retries.
        callingActivity = getIntent().getStringExtra("callingActivity");

        // Loads a font from the app's assets and applies it only to the main message text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/VodafoneRg.ttf");
        dataMessageTextView.setTypeface(typeface);
    }
}
