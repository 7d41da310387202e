package banner;

import com.evbedor.otv.pojo.IntermediateBanner;

import java.util.List;

import l.b0.f_2;
import l.b0.y;
import l.d_2;

public interface BannerApi {

    /**
     * Takes a complete URL. The caller builds it with auth included.
     */
    @f_2
    d_2<List<IntermediateBanner>> fetchBanners(@y String url);
}
