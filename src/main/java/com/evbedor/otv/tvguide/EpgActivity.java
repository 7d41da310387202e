/*
 * Builds the guide screen from activity_epg and binds its toolbar. It then installs the toolbar as
 * the action bar, with an up arrow and a title. The guide fragment is added only on first
 * creation. Pressing the up arrow finishes the activity with a slide transition.
 */
package com.evbedor.otv.tvguide;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;

/**
 * The TV guide screen: a toolbar with a back arrow above TvGuideFragment.
 */
public class EpgActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_epg)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg);
        // Binding must follow setContentView, or the toolbar view would not exist yet.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so this order
        // matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tv_guide);

        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.epg_container, new TvGuideFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called right after finish() so the exit uses these slide animations instead of the
            // default.
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            // Returning true marks the up press as handled, so the superclass does not act on it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
