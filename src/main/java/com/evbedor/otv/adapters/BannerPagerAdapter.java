/*
 * Pages a list of banner ads in a ViewPager, one inflated slide per banner showing its name,
 * description and remote image. instantiateItem builds each slide, attaches it and returns the
 * view itself as the page key. isViewFromObject then matches pages by identity, and destroyItem
 * detaches them. Tapping a slide stores the banner in clickedBanner, logs its type to analytics
 * and hands it to RedirectPresenter to resolve the redirect.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.BannerAd;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.RedirectPresenter;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    ArrayList<BannerAd> banners;
    Context context;
    /**
     * Banner last tapped. onBannerClicked sets it right before runClickEventCheck reads it, so the
     * check is only reached after a click.
     */
    BannerAd clickedBanner;

    public BannerPagerAdapter(Context context, ArrayList<BannerAd> banners) {
        this.banners = banners;
        this.context = context;
    }


    private void onBannerClicked(BannerAd banner, View v) {
        clickedBanner = banner;
        runClickEventCheck();
    }

    private void runClickEventCheck() {
        new AnalyticsTracker(context).logBannerItemSelected(clickedBanner.getType());
        new RedirectPresenter<>(context,clickedBanner).resolveRedirect();
    }


    public int getCount() {
        return banners.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);


        // inflating the slide layout
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.image_slider, container, false);

        context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

        ImageView image = itemView.findViewById(R.id.slider_image);
        TextView    bannerNameView            = itemView.findViewById(R.id.slider_name);
        TextView    bannerDescriptionView            = itemView.findViewById(R.id.slider_desc);

        final BannerAd banner = banners.get(position);

        bannerNameView.setText(banner.getName());
        bannerDescriptionView.setText(banner.getDescription());
        // The placeholder shows until the URL loads. The last argument is the cache lifetime in
        // milliseconds: 300000 ms is five minutes.
        UrlImageViewHelper.setUrlDrawable(image, banner.getImage(), R.drawable.default_placeholder, 300000L);

        container.addView(itemView);
        // The listener captures this page's banner object, so each slide redirects for its own
        // entry.
        itemView.setOnClickListener(view -> onBannerClicked(banner, view));

        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
