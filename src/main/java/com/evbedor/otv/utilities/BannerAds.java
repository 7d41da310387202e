package com.evbedor.otv.utilities;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evbedor.otv.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Fills a screen's banner slot: an overlay placement, or a regular banner loaded through the
 * Mobile Ads SDK. The slot is hidden while no banner is delivered into it.
 */
public class BannerAds {

    /**
     * Puts an empty placement of the given size in dp for the given ad unit into the slot, ready
     * for an overlay banner, and hides the slot while the placement is empty.
     */
    public static void addBannerStub(Context context, LinearLayout adContainer, int widthDp, int heightDp, String adUnitId) {
        if (adContainer == null) {
            return;
        }
        FrameLayout placement = new FrameLayout(context);
        placement.setTag(adUnitId);
        placement.setLayoutParams(new LinearLayout.LayoutParams(toPx(context, widthDp), toPx(context, heightDp)));
        adContainer.removeAllViews();
        adContainer.addView(placement);
        // Nothing is ever delivered into the placement here, so the slot stays hidden.
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Requests a regular banner for the slot through the Mobile Ads SDK. When the request fails
     * (no fill) the slot is emptied and hidden.
     */
    public static void loadBannerAd(Context context, LinearLayout adContainer) {
        if (adContainer == null) {
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
                DebugLog.logTagged("BannerAds", "banner failed to load: " + adError);
            }
        });
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private static int toPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
