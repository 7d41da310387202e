/*
 * Mosby view contract for showing banners, reporting an error message and triggering a token
 * refresh.
 */
package banner;

import com.evbedor.otv.pojo.IntermediateBanner;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface BannerView extends MvpView {
    void showBanners(List<IntermediateBanner> banners);
    void showErrorDialog(String error);
    void refreshToken();
}
