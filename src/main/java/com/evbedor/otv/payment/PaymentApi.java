/*
 * Declares the Retrofit endpoints for the payment and top-up flows: payment menu, countries,
 * paypoint companies, payment checks, execution, top-up amounts, offer images, history and
 * electricity branches. Every method takes the full address as its first @Url argument, so callers
 * build the endpoint themselves. GET methods send at most one query parameter, while POST methods
 * send form-encoded fields. Each returns a Retrofit Call that the caller must enqueue or execute;
 * no state is shared between methods.
 */
package com.evbedor.otv.payment;

import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ElectricityBranch;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PaymentHistory;
import com.evbedor.otv.pojo.payment.PaymentMenu;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Call;

/**
 * Interface that contains methods required for payment/topup
 */

public interface PaymentApi {
    //Fetch the payment menu options
    @GET
    Call<List<PaymentMenu>> fetchPaymentMenu(@Url String url, @Query("country_id") Integer countryId);

    //Fetch coutry list for showing paypoint payment options
    @GET
    Call<List<Country>> fetchCountries(@Url String url);

    //Fetch Paypoint companies according to the country
    @FormUrlEncoded
    @POST
    Call<List<CountryPaypointCompany>> fetchPaypointCompanies(
            @Url String url,
            @Field("country_id") Integer countryId,
            @Field("category") String category
    );

    //Fetch call to check paypoint payment
    @FormUrlEncoded
    @POST
    Call<CheckPaypointPayment> checkPaypointPayment(
            @Url String url,
            @Field("country_id") Integer countryId,
            @Field("company_code") Integer companyCode,
            @Field("account") String account,
            @Field("customerId") String customerId,
            @Field("officeCode") String officeCode
    );

    /**
     * Same response type as checkPaypointPayment, but it sends the country and operator balances
     * as strings plus a category in place of customerId and officeCode.
     */
    @FormUrlEncoded
    @POST
    Call<CheckPaypointPayment> checkPaypointPaymentWithBalances(
            @Url String url,
            @Field("country_id") Integer countryId,
            @Field("company_code") Integer companyCode,
            @Field("account") String account,
            @Field("country_balance") String countryBalance,
            @Field("operator_balance") String operatorBalance,
            @Field("category") String category
    );

    /**
     * Posts the two payment identifiers as form fields named payment_id and ref_payment_id.
     */
    @FormUrlEncoded
    @POST
    Call<ExecutePayment> executePayment(
            @Url String url,
            @Field("payment_id") String paymentId,
            @Field("ref_payment_id") String refPaymentId
    );

    /**
     * Same fields as executePayment, with country_id added for endpoints that need the country.
     */
    @FormUrlEncoded
    @POST
    Call<ExecutePayment> executePaymentWithCountry(
            @Url String url,
            @Field("payment_id") String paymentId,
            @Field("ref_payment_id") String refPaymentId,
            @Field("country_id") Integer countryId
    );

    //Fetch call to fetch top-up options and amounts
    @FormUrlEncoded
    @POST
    Call<List<TopUpOptionsAmount>> fetchTopUpAmounts(
        @Url String url,
        @Field("country_id") Integer countryId,
        @Field("company_code") Integer companyCode,
        @Field("category") String category
    );

    //Fetch top-up offer images
    @GET
    Call<List<OfferImages>> fetchOfferImages(@Url String url);

    //Fetch payment history
    @GET
    Call<List<PaymentHistory>> fetchPaymentHistory(@Url String url);

    //Fetch list of electricity branches
    @GET
    Call<List<ElectricityBranch>> fetchElectricityBranches(@Url String url);

    /**
     * Takes no fields or query parameters, so any identifier the server needs has to be built into
     * url.
     */
    @GET
    Call<PreparePaymentExecution> preparePaymentExecution(@Url String url);
}
