// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus (see ads/MobileAds.java).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
