/*
 * Callbacks through which the ad loader reports fetched ads, failures, or an expired token.
 */
package ads.fullscreen;

import com.evbedor.otv.pojo.FullScreenPlayerAd;

import java.util.List;

public interface AdListener {
    void onAdsLoaded(List<FullScreenPlayerAd> ads);
    void onError(String error);
    void onTokenExpired();
}
