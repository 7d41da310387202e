/*
 * Hosts two swipeable pages, Feedback and Complain, under a toolbar with an up arrow. onCreate
 * inflates the layout, binds the views, adds the two tabs and attaches a FeedbackPagerAdapter. It
 * then links the pager and the tabs both ways: swiping moves the tab indicator, and tapping a tab
 * moves the pager. Every options menu item acts as back.
 */
package com.evbedor.otv.complain_feedback;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evbedor.otv.R;
import com.evbedor.otv.complain_feedback.adapters.FeedbackPagerAdapter;

public class ComplainFeedbackActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.complain_feedback_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.complain_feedback_tab_layout)
    TabLayout mTabLayout;

    FeedbackPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_feedback);
        // Must follow setContentView, so that the bound views exist in the layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("CONNECT WITH SHOOF");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Tabs are added Feedback first, then Complain. Tab positions 0 and 1 go straight to the
        // pager, so this order must match the adapter's page order.
        TabLayout.Tab feedbackTab = mTabLayout.newTab();
        feedbackTab.setText("Feedback");
        mTabLayout.addTab(feedbackTab);
        TabLayout.Tab complainTab = mTabLayout.newTab();
        complainTab.setText("Complain");
        mTabLayout.addTab(complainTab);
        pagerAdapter = new FeedbackPagerAdapter(getSupportFragmentManager(), 0);
        mViewPager.setAdapter(pagerAdapter);
        // Pager swipes update the selected tab.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Tab taps reach onTabSelected, which moves the pager; together with the listener above,
        // this keeps both in step.
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, leaves the screen as a back press
        // would.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
