/*
 * Mosby presenter that loads banners for an attached BannerView and forwards results, errors and
 * token expiry to it.
 */
package banner;

import android.content.Context;

import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.pojo.IntermediateBanner;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

public class BannerPresenter extends MvpBasePresenter<BannerView> {

    private Context context;
    private BannerFetcher fetcher;

    public BannerPresenter(Context context) {
        this.context = context;
        fetcher = new BannerFetcher();
    }

    public void loadBanners() {
        // Nothing is requested while no view is attached.
        if (getView() != null) {
            fetcher.loadBanners(context, new ApiCallback<List<IntermediateBanner>>() {
                @Override
                public void onSuccess(List<IntermediateBanner> result) {
                    // The view is checked again in each callback because it may have been detached
                    // while the request was running; if so, the result is dropped.
                    if (getView() != null) getView().showBanners(result);
                }

                @Override
                public void onError(String error) {
                    if (getView() != null) getView().showErrorDialog(error);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() != null) getView().refreshToken();
                }
            });
        }
    }
}
