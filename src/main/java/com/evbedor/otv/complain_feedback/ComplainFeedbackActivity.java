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

/**
 * Hosts the Feedback and Complain pages in a ViewPager, with tab selection and page swipes kept in
 * step both ways.
 */
public class ComplainFeedbackActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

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
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().A("CONNECT WITH SHOOF");
        getSupportActionBar().s(true);
        getSupportActionBar().t(true);

        // Tab index is used as page index in onTabSelected, so the order tabs are added here must
        // match the adapter's page order.
        TabLayout.Tab feedbackTab = mTabLayout.z();
        feedbackTab.r("Feedback");
        mTabLayout.e(feedbackTab);
        TabLayout.Tab complainTab = mTabLayout.z();
        complainTab.r("Complain");
        mTabLayout.e(complainTab);
        pagerAdapter = new FeedbackPagerAdapter(getSupportFragmentManager(), 0);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.c(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.d(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.g());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Every options item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
