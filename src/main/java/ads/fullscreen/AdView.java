/*
 * Display operations the ad presenter drives: showing ads, toggling progress, reporting errors and
 * renewing the token.
 */
package ads.fullscreen;

import com.evbedor.otv.pojo.FullScreenPlayerAd;

import java.util.List;

public interface AdView {
    void showAds(List<FullScreenPlayerAd> ads);
    void hideProgress();
    void showProgress();
    void onError(String error);
    void recallToken();
}
