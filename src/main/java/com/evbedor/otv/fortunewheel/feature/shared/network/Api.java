/*
 * Declares the Retrofit endpoints used by the fortune wheel screens. Every method takes the full
 * request address through @Url, so any query parameters must already be in the string the caller
 * passes. Each returns an unstarted Call whose body is converted to the declared model type, and
 * nothing is sent until the caller executes or enqueues it.
 */
package com.evbedor.otv.fortunewheel.feature.shared.network;

import com.evbedor.otv.fortunewheel.feature.shared.model.ClaimResponse;
import com.evbedor.otv.fortunewheel.feature.shared.model.ResultNew;
import com.evbedor.otv.fortunewheel.feature.shared.model.Wheel;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheel;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelImage;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPayment;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPlayStatus;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelProduct;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;

public interface Api {
    @GET
    Call<Wheel> getIndex(@Url String url);

    @GET
    Call<ResultNew> getResult(@Url String url);

    @GET
    Call<ClaimResponse> subscribeUser(@Url String url);

    /**
     * Sends the four values as an application/x-www-form-urlencoded body under the keys contact,
     * address, qatari_id and id.
     */
    @FormUrlEncoded
    @POST
    Call<Message> postBumperPrizeData(@Url String url, @Field("contact")String contact, @Field("address")String address, @Field("qatari_id")String qatariId, @Field("id")String id);

    @GET
    Call<FortuneWheelProduct> checkFortuneWheelProduct(@Url String url);

    @GET
    Call<FortuneWheel> checkFortuneWheelStatus(@Url String url);

    @GET
    Call<FortuneWheelPayment> checkFortuneWheelPayment(@Url String url);

    @GET
    Call<FortuneWheelPlayStatus> checkFortuneWheelPlayStatus(@Url String url);

    @GET
    Call<FortuneWheelImage> getFortuneWheelImg(@Url String url);
}
