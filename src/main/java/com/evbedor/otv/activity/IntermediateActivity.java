/*
 * Shows a swipeable banner pager with a row of dot indicators and offers two ways on. Browsing
 * opens MainActivity on a fresh task with the home fragment, and logging in opens
 * DashBoardActivity. onCreate applies the saved language, lays the content behind a transparent
 * status bar, records that the first launch is over and that login was skipped, then asks the
 * presenter for banners. The presenter answers through showBanners, which installs the adapter and
 * draws the dots, and page changes redraw them.
 */
package com.evbedor.otv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import banner.BannerPresenter;
import banner.BannerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.IntermediateBannerPagerAdapter;
import com.evbedor.otv.pojo.IntermediateBanner;
import com.evbedor.otv.utilities.AppHelper;
import com.evbedor.otv.utilities.Util;

import welcome.WelcomePrefs;

import java.util.List;

public class IntermediateActivity extends MvpActivity<BannerView, BannerPresenter> implements BannerView {
    @BindView(R.id.viewPagerIntermediateBanner)
    ViewPager viewPager;
    @BindView(R.id.layoutDots)
    LinearLayout dotsLayout;
    /**
     * Set by showBanners; updateDots reads its size, so it must be set before any dots are drawn.
     */
    List<IntermediateBanner> banners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the inflated layout picks up the chosen locale's
        // resources.
        AppHelper.applySavedLanguage(this);
        setContentView(R.layout.activity_intermediate_new);
        ButterKnife.bind(this);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        WelcomePrefs preference = new WelcomePrefs(this);
        preference.setFirstTimeLaunch(false);
        SharedPreferences.Editor editor = this.getSharedPreferences(
                "OTV_SHARED_PREFS", Context.MODE_PRIVATE).edit();
        // LOGIN_SKIP is stored as true on every visit to this screen, even if the user then taps
        // login.
        editor.putBoolean("LOGIN_SKIP", true);
        Util.commitEditor(editor);

        presenter.loadBanners();
    }
    @OnClick
    public void openDashBoardActivity() {
        // Uses no flags and no finish(), so this screen stays on the back stack beneath the
        // dashboard.
        startActivity(new Intent(this,DashBoardActivity.class));
    }
    @OnClick()
    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so MainActivity becomes its
        // only activity and back leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flagForFrag", "HOME");
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public BannerPresenter createPresenter() {
        return new BannerPresenter(this);
    }

    @Override
    public void refreshToken() {

    }

    @Override
    public void showBanners(List<IntermediateBanner> banners) {
        this.banners = banners;
        IntermediateBannerPagerAdapter adapter = new IntermediateBannerPagerAdapter(this, banners);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        updateDots(0);
    }

    @Override
    public void showErrorDialog(String error) {

    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {
            updateDots(i);
        }
    };

    /**
     * Rebuilds every dot on each call. With 3 banners and position 1, three bullet TextViews are
     * added in the dark colour and the second is then recoloured light. An empty list adds nothing
     * and skips the highlight, which would otherwise index past the empty array.
     */
    private void updateDots(int position) {
        TextView[] dots = new TextView[banners.size()];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.dot_dark_screen1));
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[position].setTextColor(getResources().getColor(R.color.dot_light_screen1));
        }
    }
}
