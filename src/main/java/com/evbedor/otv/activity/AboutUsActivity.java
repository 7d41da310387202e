/*
 * Screen that shows the installed version name under a toolbar. onCreate binds the views, installs
 * the toolbar as the action bar with an up arrow, and fills in the version text. The up arrow is
 * routed through onBackPressed, so leaving by either the arrow or the back key finishes the
 * activity and plays the same slide transition.
 */
package com.evbedor.otv.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;

/**
 * Shows the installed app version under a toolbar whose up arrow goes back. MainActivity opens it
 * from the drawer's About Us item.
 */
public class AboutUsActivity extends AppCompatActivity {
    @BindView(R.id.versionTextView)
    TextView versionTv;
    @BindView(R.id.toolbarAboutUs)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come after setContentView, since the bound views are looked up in the
        // inflated layout; versionTv and toolbar stay null until then.
        ButterKnife.bind(this);
        // getSupportActionBar() returns the toolbar only once it is set as the action bar, so the
        // three calls after this line depend on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about_us);
        try {
            // Looks up this app's own package info with flags 0. The checked NameNotFoundException
            // must still be caught, and if it is thrown the text keeps whatever the layout gave
            // it.
            versionTv.setText(getString(R.string.version_label,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up arrow in the toolbar.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish() so that it replaces the default exit animation.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
