package com.evbedor.otv.utilities;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Fills a screen's banner slot. The slot stays hidden until a banner has been delivered into it;
 * no ad network answers in this build, so none is.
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
     * Requests a regular banner for the slot. With no fill the slot is emptied and hidden.
     */
    public static void loadBannerAd(Context context, LinearLayout adContainer) {
        if (adContainer == null) {
            return;
        }
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        DebugLog.logTagged("BannerAds", "no banner fill");
    }

    private static int toPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
