/*
 * Retrofit GET endpoint returning the intermediate banner list from a caller-supplied full URL.
 */
package banner;

import com.evbedor.otv.pojo.IntermediateBanner;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface BannerApi {

    @GET
    Call<List<IntermediateBanner>> fetchBanners(@Url String url);
}
