/*
 * Mediates between an AdView and an AdLoader that it creates with itself as the listener. loadAds
 * starts the fetch and shows progress, and each loader callback is forwarded to one view method.
 */
package ads.fullscreen;

import android.content.Context;

import com.evbedor.otv.pojo.FullScreenPlayerAd;

import java.util.List;

public class AdPresenter implements AdListener {

    private AdView view;
    private AdSource loader;

    public AdPresenter(AdView view, Context context) {
        this.view = view;
        this.loader = new AdLoader(this, context);
    }

    @Override
    public void onAdsLoaded(List<FullScreenPlayerAd> ads) {
        view.showAds(ads);
        view.hideProgress();
    }

    public void loadAds(String url) {
        loader.fetchAds(url);
        view.showProgress();
    }

    /**
     * Error and token-expiry paths leave the progress indicator visible; only onAdsLoaded hides
     * it.
     */
    @Override
    public void onError(String error) {
        view.onError(error);
    }

    @Override
    public void onTokenExpired() {
        view.recallToken();
    }
}
