/*
 * Declares one display callback for each kind of result PaymentPresenter delivers, plus
 * showLoading for the start of any request and showErrorDialog for any failure message.
 */
package com.evbedor.otv.payment.latest;

import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ElectricityBranch;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PaymentMenu;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * Callbacks through which {@link PaymentPresenter} updates the payment screens.
 */

public interface PaymentView extends MvpView {
    void showPaypointPayment(CheckPaypointPayment payment);

    /**
     * Called from onStart of every presenter request; no separate callback marks the end of
     * loading, only the success or error call that follows.
     */
    void showLoading();

    void showOfferImages(List<OfferImages> img);

    void showPreparedPayment(PreparePaymentExecution executionDetails);

    void showCountries(List<Country> header);

    void showTopUpOptions(List<TopUpOptionsAmount> header);

    void showExecutedPayment(ExecutePayment executePayment);

    void showPaypointCompanies(List<CountryPaypointCompany> header);

    void showTopUpPayment(CheckPaypointPayment topUpPayment);

    void showPaymentMenus(List<PaymentMenu> paymentMenu);

    void showErrorDialog(String error);

    void showElectricityBranches(List<ElectricityBranch> branches);

}
