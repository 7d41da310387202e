/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation at runtime. Each
 * method returns a Call that a caller runs with execute or enqueue to get the response parsed into
 * the named type. All but three methods take the request path through @Url, so the caller builds
 * the full path and query string. Retrofit resolves a relative value against the client's base URL
 * and uses an absolute one as is. The three fixed-path methods are the server time, EPG and
 * channel category requests. TokenRefreshListener is a separate callback with no link to any
 * endpoint here.
 */
package e.e.api;

import com.evbedor.otv.fortunewheel.feature.shared.model.NewReward;
import com.evbedor.otv.pojo.AccountIdAndImei;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.CheckUpdate;
import com.evbedor.otv.pojo.Feedback;
import com.evbedor.otv.pojo.FeedbackBody;
import com.evbedor.otv.pojo.FreeDataPack;
import com.evbedor.otv.pojo.FullScreenPlayerAd;
import com.evbedor.otv.pojo.GenerateOTP;
import com.evbedor.otv.pojo.GeoAccess;
import com.evbedor.otv.pojo.HeaderEnrichment;
import com.evbedor.otv.pojo.HeaderEnrichmentNew;
import com.evbedor.otv.pojo.Login;
import com.evbedor.otv.pojo.PromotionalBannersNew;
import com.evbedor.otv.pojo.PushId;
import com.evbedor.otv.pojo.Token;
import com.evbedor.otv.pojo.TpayResponse;
import com.evbedor.otv.pojo.ValidateOTP;
import com.evbedor.otv.pojo.VerifySubscriptionContract;
import com.evbedor.otv.pojo.complain_feedback.ComplainFeedback;
import com.evbedor.otv.pojo.complain_feedback.FeedbackCommon;
import com.evbedor.otv.pojo.config.Config;
import com.evbedor.otv.pojo.epg.ChannelCategory;
import com.evbedor.otv.pojo.epg.Epg;
import com.evbedor.otv.pojo.epg.ServerTime;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheel;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelImage;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPayment;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelProduct;
import com.evbedor.otv.pojo.redeem.Redeem;
import com.evbedor.otv.pojo.redeem.VoucherNew;
import com.evbedor.otv.pojo.user.UserSubscription;
import com.evbedor.otv.pojo.user.UserUnsubscription;
import com.evbedor.otv.ppv.model.PpvMovie;
import com.evbedor.otv.ppv.model.PpvMovieDetails;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Call<Token> getToken(@Url String suffix);
    @GET
    Call<VerifySubscriptionContract> getVerifySubscriptionContract(@Url String suffix);

    @FormUrlEncoded
    @POST
    Call<AccountIdAndImei> registerAccountImei(@Url String suffix, @Field("account_id") String account_id, @Field("imei") String imei_number);

    @GET
    Call<PromotionalBannersNew> getPromotionalBanners(@Url String suffix);


    /**
     * Returns the body unparsed, so the caller must read and close the ResponseBody itself.
     */
    @GET
    Call<ResponseBody> getRawResponse(@Url String suffixfull);

    @GET
    Call<List<PpvMovie>> getPpvList(@Url String suffix);

    @GET
    Call<CheckUpdate> getCheckUpdate(@Url String suffix);

    @GET
    Call<UserUnsubscription> getUserUnsubscription(@Url String suffix);

    @GET("server-time")
    Call<ServerTime> getServerTime();

    @GET
    Call<List<NewReward>> getRewards(@Url String suffix);

    @GET
    Call<List<FullScreenPlayerAd>> getFullScreenPlayerAds(@Url String suffix);

    @GET
    Call<List<UserSubscription>> getUserSubscriptions(@Url String suffix);

    @GET
    Call<FreeDataPack> getFreeDataPackage(@Url String suffix);

    @GET
    Call<ValidateOTP> getValidateOtp(@Url String suffix);

    @GET
    Call<GenerateOTP> getGenerateOtp(@Url String suffix);

    @GET
    Call<Login> getLogin(@Url String suffix);

    @GET
    Call<PushId> getPushId(@Url String suffix);

    @GET
    Call<HeaderEnrichmentNew> getHeaderEnrichmentNew(@Url String suffix);

    @GET
    Call<HeaderEnrichment> getHeaderEnrichment(@Url String suffix);


    @GET
    Call<ChannelIndividual> getChannelIndividual(@Url String suffix);

    /**
     * Builds category/channels/epg?category_id=..&date=..&page=..; Retrofit leaves out any query
     * parameter whose value is null, so a null page sends no page key at all.
     */
    @GET("category/channels/epg")
    Call<Epg> getEpg(@Query("category_id") String category_id, @Query("date") String date, @Query("page") Integer page);

    @GET("get-channel-categories")
    Call<List<ChannelCategory>> getChannelCategories();

    @GET
    Call<Config> getConfig(@Url String suffix);

    @GET
    Call<FortuneWheelImage> getFortuneWheelImg(@Url String suffix);


    @GET
    Call<GeoAccess> getGeoAccess(@Url String suffix);

    @GET
    Call<ComplainFeedback> getComplainFeedback(@Url String suffix);


    @GET
    Call<Redeem> getVoucher(@Url String suffix);

    @GET
    Call<VoucherNew> getVouchers(@Url String suffix);

    /**
     * The FeedbackBody is turned into the request body by whichever Retrofit converter the client
     * is configured with.
     */
    @POST
    Call<Feedback> postFeedback(@Url String suffix, @Body FeedbackBody feedbackBody);

    @Multipart
    @POST
    Call<FeedbackCommon> submitFeedback(@Url String suffix,
                                        @Part("feedback_type_id") RequestBody feedback_type_id,
                                        @Part("email") RequestBody email,
                                        @Part("description") RequestBody description, @Part MultipartBody.Part[] file);

    @GET
    Call<PpvMovieDetails> getPpvDetail(@Url String suffix);

    @GET
    Call<TpayResponse> getTpayResponse(@Url String suffix);

    @GET
    Call<FortuneWheelProduct> checkFortuneWheelProduct(@Url String suffix);

    @GET
    Call<FortuneWheelPayment> checkFortuneWheelPayment(@Url String suffix);

    @GET
    Call<FortuneWheel> checkFortuneWheelStatus(@Url String suffix);

    /**
     * Callback with a single no-argument method for telling a listener that a token was refreshed;
     * nothing in this interface calls it.
     */
    interface TokenRefreshListener{
        void onTokenRefresh();
    }


}
