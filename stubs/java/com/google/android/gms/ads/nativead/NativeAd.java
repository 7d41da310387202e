// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (see ads/MobileAds.java):
// no native ad is ever loaded here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();
}
