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

    /**
     * The fetch is queued before progress is shown; hideProgress runs only after banners arrive.
     */
    public void loadBanners(String suffix) {
        if (view != null) {
            loader.fetchBanners(suffix);
            view.showProgress();
        }
    }

    /**
     * Late callbacks are ignored once the view is null. The request itself keeps running.
     */
    public void detachView() {
        view = null;
    }
}
