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

import l.b0.c_2;
import l.b0.e_2;
import l.b0.f_2;
import l.b0.o;
import l.b0.t;
import l.b0.y;
import l.d_2;

/**
 * Interface that contains methods required for payment/topup
 */

public interface PaymentApi {
    //Fetch the payment menu options
    @f_2
    d_2<List<PaymentMenu>> fetchPaymentMenu(@y String url, @t("country_id") Integer countryId);

    //Fetch coutry list for showing paypoint payment options
    @f_2
    d_2<List<Country>> fetchCountries(@y String url);

    //Fetch Paypoint companies according to the country
    @e_2
    @o
    d_2<List<CountryPaypointCompany>> fetchPaypointCompanies(
            @y String url,
            @c_2("country_id") Integer countryId,
            @c_2("category") String category
    );

    //Fetch call to check paypoint payment
    @e_2
    @o
    d_2<CheckPaypointPayment> checkPaypointPayment(
            @y String url,
            @c_2("country_id") Integer countryId,
            @c_2("company_code") Integer companyCode,
            @c_2("account") String account,
            @c_2("customerId") String customerId,
            @c_2("officeCode") String officeCode
    );

    /**
     * Same result type as checkPaypointPayment, but sends country and operator balances and a
     * category in place of customerId and officeCode. The balances go as strings, so their
     * formatting is up to the caller. Quoted keys mix snake_case and camelCase and must match the
     * server's spelling exactly.
     */
    @e_2
    @o
    d_2<CheckPaypointPayment> checkPaypointPaymentWithBalances(
            @y String url,
            @c_2("country_id") Integer countryId,
            @c_2("company_code") Integer companyCode,
            @c_2("account") String account,
            @c_2("country_balance") String countryBalance,
            @c_2("operator_balance") String operatorBalance,
            @c_2("category") String category
    );

    /**
     * Sends the payment id together with a referenced payment id, both as strings.
     */
    @e_2
    @o
    d_2<ExecutePayment> executePayment(
            @y String url,
            @c_2("payment_id") String paymentId,
            @c_2("ref_payment_id") String refPaymentId
    );

    /**
     * Same as executePayment with country_id added; change both together if the shared keys
     * change.
     */
    @e_2
    @o
    d_2<ExecutePayment> executePaymentWithCountry(
            @y String url,
            @c_2("payment_id") String paymentId,
            @c_2("ref_payment_id") String refPaymentId,
            @c_2("country_id") Integer countryId
    );

    //Fetch call to fetch top-up options and amounts
    @e_2
    @o
    d_2<List<TopUpOptionsAmount>> fetchTopUpAmounts(
        @y String url,
        @c_2("country_id") Integer countryId,
        @c_2("company_code") Integer companyCode,
        @c_2("category") String category
    );

    //Fetch top-up offer images
    @f_2
    d_2<List<OfferImages>> fetchOfferImages(@y String url);

    //Fetch payment history
    @f_2
    d_2<List<PaymentHistory>> fetchPaymentHistory(@y String url);

    //Fetch list of electricity branches
    @f_2
    d_2<List<ElectricityBranch>> fetchElectricityBranches(@y String url);

    /**
     * Only the url is passed, so any identifiers the server needs must already be inside it.
     */
    @f_2
    d_2<PreparePaymentExecution> preparePaymentExecution(@y String url);
}
