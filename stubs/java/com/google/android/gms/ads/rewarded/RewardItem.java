// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (see ads/MobileAds.java).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
