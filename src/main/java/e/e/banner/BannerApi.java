/*
 * Groups the banner request, which returns a list of banner ads from a caller-built path, with the
 * listener, view and loader contracts that BannerFetcher and BannerPresenter implement or call.
 */
package e.e.banner;

import com.evbedor.otv.pojo.BannerAd;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface BannerApi {
    @GET
    Call<List<BannerAd>> getBanners(@Url String suffix);

    interface BannerListener {
        void onBannersLoaded(List<BannerAd> bannerAds);
        void onTokenExpired();
        void onError(String error);
    }

    interface BannerView {
        void showBanners(List<BannerAd> bannerAds);
        void recallToken();
        void showProgress();
        void hideProgress();
    }

    interface BannerLoader {
        void fetchBanners(String suffix);
    }
}
