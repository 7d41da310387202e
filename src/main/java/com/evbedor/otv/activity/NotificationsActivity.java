/*
 * Lists the notifications read from SessionFileStore, or shows an empty-state panel when there are
 * none, and lets the user turn push delivery on or off and clear the list. The switch value is
 * kept under "NOTIFICATION" in the OTV_SHARED_PREFS file and passed to OneSignal. Clearing deletes
 * the session file, empties the adapter and shows the empty state. Back and the toolbar home
 * button both close the screen with a slide animation.
 */
package com.evbedor.otv.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.onesignal.OneSignal;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.NotificationsAdapter;
import com.evbedor.otv.utilities.SessionFileStore;

public class NotificationsActivity extends AppCompatActivity {
    @BindView(R.id.notificationRecyclerView) RecyclerView notificationRv;
    @BindView(R.id.include) SwitchCompat drawerSwitch;
    @BindView(R.id.toolbar_notification) Toolbar toolbar;
    @BindView(R.id.clearAllTxt) TextView clearNotificationTextView;
    @BindView(R.id.noNotifications) LinearLayout llNoNotifications;

    /**
     * Only created when the store had lines at start, otherwise it stays null.
     */
    NotificationsAdapter notificationsAdapter;

    /**
     * Used both at start when nothing is stored and after the list is cleared.
     */
    public void showEmptyState(){
        llNoNotifications.setVisibility(View.VISIBLE);
        notificationRv.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
        // The exit animation applies to the finish just requested, so this call must follow it.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notifications");
        SharedPreferences prefs = getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        final SessionFileStore sessionFileStore = new SessionFileStore(this);
        // readLines is called once for this check and again for the adapter, so the store is read
        // twice.
        if (!sessionFileStore.readLines().isEmpty()){

            notificationsAdapter = new NotificationsAdapter(this, sessionFileStore.readLines());
            notificationRv.setLayoutManager(new LinearLayoutManager(NotificationsActivity.this));
            notificationRv.setHasFixedSize(true);
            notificationRv.setAdapter(notificationsAdapter);

        } else {
            showEmptyState();
        }

        // Attached before the setChecked call below. If the stored value differs from the switch's
        // current state, restoring it also calls OneSignal and rewrites the preference.
        drawerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked means disabled: isChecked false passes true to disablePush.
                OneSignal.disablePush(!isChecked);
                editor.putBoolean("NOTIFICATION", isChecked);
                editor.apply();
            }
        });

        // Defaults to true when nothing was ever stored, so push starts enabled.
        drawerSwitch.setChecked(prefs.getBoolean("NOTIFICATION", true));

        clearNotificationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the list was empty at start the adapter is null, the adapter call throws
                // and the catch logs it. The empty state is already showing in that case.
                try {
                    sessionFileStore.deleteSessionFile();
                    notificationsAdapter.clearNotifications();
                    notificationsAdapter.notifyDataSetChanged();
                    showEmptyState();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar home arrow goes through onBackPressed so it gets the same exit
            // animation.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
