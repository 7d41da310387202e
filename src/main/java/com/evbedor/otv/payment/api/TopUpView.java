/*
 * Lists the callbacks that TopUpPresenter drives: one show method for each request result, plus
 * showLoading when a request starts and showErrorDialog for any failure message.
 */
package com.evbedor.otv.payment.api;

import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface TopUpView extends MvpView
{
    /**
     * Shared by all seven presenter requests, so the message is the only hint of which step
     * failed.
     */
    void showErrorDialog(String message);
    void showCheckedPayment(CheckPaypointPayment checkPaypointPayment);
    void showPaypointCompanies(List<CountryPaypointCompany> paypointCompanies);
    void showCountries(List<Country> countries);
    void showTopUpAmounts(List<TopUpOptionsAmount> topUpOptionsAmounts);
    /**
     * Sent from every request's onStart; the interface has no method that ends it.
     */
    void showLoading();
    void showExecutedPayment(ExecutePayment executePayment);
    void showPreparedPayment(PreparePaymentExecution preparePaymentExecution);
    void showOfferImages(List<OfferImages> offerImages);
}
