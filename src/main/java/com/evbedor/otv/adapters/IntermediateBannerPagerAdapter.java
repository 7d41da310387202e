/*
 * Pages a list of intermediate banners in a ViewPager, one slide each with a remote image, title
 * and description. Unlike the ad banners, these slides set no click listener. Each slide view is
 * attached to the container and also returned as the page key. isViewFromObject therefore matches
 * pages by identity, and destroyItem detaches them.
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
import com.evbedor.otv.pojo.IntermediateBanner;

import java.util.List;

public class IntermediateBannerPagerAdapter extends PagerAdapter {

    private List<IntermediateBanner> banners;

    public IntermediateBannerPagerAdapter(Context context, List<IntermediateBanner> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.intermediate_slide, container, false);
        container.addView(itemView);

        ImageView imageViewSlide = itemView.findViewById(R.id.imageViewSlide);
        TextView     textViewSlideTitle        = itemView.findViewById(R.id.textViewSlideTitle);
        TextView     textViewSlideDescription        = itemView.findViewById(R.id.textViewSlideDescription);

        final  IntermediateBanner banner = banners.get(position);

        // The placeholder shows until the URL loads. The last argument is the library's cache
        // lifetime in milliseconds: 300000 ms is five minutes.
        com.koushikdutta.urlimageviewhelper.UrlImageViewHelper.setUrlDrawable(imageViewSlide,
                banner.getImage(),
                R.drawable.default_placeholder,
                300000L);

        textViewSlideTitle.setText(banner.getTitle());
        textViewSlideDescription.setText(banner.getDescription());


        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
