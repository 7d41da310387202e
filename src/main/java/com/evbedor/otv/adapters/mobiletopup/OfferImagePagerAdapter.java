/*
 * Pages through a list of OfferImages in a ViewPager, with one image_slider_payment page per
 * entry. instantiateItem inflates a page, starts loading its image by URL, adds the page to the
 * container and returns the page itself as its key. isViewFromObject and destroyItem both depend
 * on that key being the view.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.payment.OfferImages;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class OfferImagePagerAdapter extends PagerAdapter {

    List<OfferImages> images;


    public OfferImagePagerAdapter(Context context, List<OfferImages> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.image_slider_payment, container, false);


        ImageView imageView = view.findViewById(R.id.slider_image_payment);

        // small_placeholder is shown while the image loads. The last argument is
        // UrlImageViewHelper's cache duration in milliseconds, so 300000L keeps a cached image for
        // five minutes.
        UrlImageViewHelper.setUrlDrawable(imageView, images.get(position).getImage(), R.drawable.small_placeholder, 300000L);


        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works only because instantiateItem returns the page view itself as its key.
        return view == o;
    }


}
