/*
 * Sits between a BannerView and a BannerFetcher it creates: it starts loads and forwards results
 * to the view, and stops doing so once the view is detached.
 */
package e.e.banner;

import android.content.Context;

import com.evbedor.otv.pojo.BannerAd;

import java.util.List;

public class BannerPresenter implements BannerApi.BannerListener {
    private BannerApi.BannerView view;
    private BannerApi.BannerLoader loader;

    public BannerPresenter(BannerApi.BannerView view, Context context) {
        this.view = view;
        this.loader = new BannerFetcher(this, context);
    }

    @Override
    public void onBannersLoaded(List<BannerAd> bannerAds) {
        // Each callback checks view because a response may arrive after detachView has cleared it.
        if (view != null) {
            view.showBanners(bannerAds);
            view.hideProgress();
        }
    }

    @Override
    public void onTokenExpired() {
        if (view != null) {
            view.recallToken();
        }
    }

    @Override
    public void onError(String error) {
        if (view != null) {
            view.hideProgress();
        }
    }

    /**
     * The fetch is queued before progress is shown; hideProgress runs after banners arrive or an error.
     */
    public void loadBanners(String suffix) {
        if (view != null) {
            loader.fetchBanners(suffix);
            view.showProgress();
        }
    }

    /**
     * Afterwards loadBanners does nothing and late results are dropped.
     */
    public void detachView() {
        view = null;
    }
}
