package banner;

import com.evbedor.otv.pojo.IntermediateBanner;

import e.c.a.a.d_2;

import java.util.List;

/**
 * refreshToken is called when the banner request returns 401.
 */
public interface BannerView extends d_2 {
    void showBanners(List<IntermediateBanner> banners);
    void showErrorDialog(String error);
    void refreshToken();
}
