/*
 * Connects the payment screens to PaymentRepository using Mosby's MVP base presenter. Each public
 * method first checks that a PaymentView is attached. It then passes its arguments, plus a
 * Context, to one repository method together with a LoadCallback. Every callback works the same
 * way: onStart shows loading, onSuccess hands the typed result to one matching show method on the
 * view, and onError passes the message to showErrorDialog. A view must be attached through Mosby's
 * attachView before a call, or the request is skipped with no feedback. Beyond context and the
 * repository the presenter keeps no state, so results are routed only by which method started the
 * request.
 */
package com.evbedor.otv.payment.latest;

import android.content.Context;

import com.evbedor.otv.common.LoadCallback;
import com.evbedor.otv.payment.api.PaymentRepository;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ElectricityBranch;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PaymentMenu;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

/**
 * Typed on PaymentView so getView() returns the callback interface the screens implement; Mosby's
 * getView() is null whenever no view is attached.
 */
public class PaymentPresenter extends MvpBasePresenter<PaymentView>{

    /**
     * Handed to the repository by every method except executePayment and preparePayment, which
     * take a Context parameter of their own.
     */
    private Context context;
    /**
     * Created once in the constructor and shared by all requests; nothing replaces or resets it
     * between calls.
     */
    private PaymentRepository paymentService;

    public PaymentPresenter(Context context) {
        this.context = context;
        paymentService = new PaymentRepository();
    }

    public void checkPaypoint(String session, int countryId, int companyId, String menuCode, String customerId){
        // With no view attached the method returns without contacting the repository, so neither
        // the loading state nor any result or error reaches a screen.
        if(getView() != null) {
            // Arguments are forwarded in the order they arrive; the CheckPaypointPayment result is
            // shown through showPaypointPayment, not showTopUpPayment.
            paymentService.a(context,
                    session,
                    countryId,
                    companyId,
                    menuCode,
                    customerId,
                    new LoadCallback<CheckPaypointPayment>() {
                        @Override
                        public void onStart() {
                            // The view is checked again inside each callback because it may have
                            // been detached between the request and its result, and calling a null
                            // view would throw a NullPointerException.
                            if (getView() == null) return;
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(CheckPaypointPayment checkPaypointPayment) {
                            if (getView() == null) return;
                            getView().showPaypointPayment(checkPaypointPayment);
                        }

                        @Override
                        public void onError(String error) {
                            if (getView() == null) return;
                            getView().showErrorDialog(error);
                        }
                    });
        }
    }

    /**
     * Shares the CheckPaypointPayment result type with checkPaypoint but reports through
     * showTopUpPayment, so the view can tell the two flows apart by which callback fires.
     */
    public void checkTopUpAmount(String session, TopUpOptionsAmount optionsAmount, String customerId){
        if(getView() != null) {
            // Takes a whole TopUpOptionsAmount object, the same type loadTopUpOptions delivers,
            // instead of separate country and company ids.
            paymentService.b(context,
                    session,
                    optionsAmount,
                    customerId,
                    new LoadCallback<CheckPaypointPayment>() {
                        @Override
                        public void onStart() {
                            if (getView() == null) return;
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(CheckPaypointPayment checkPaypointPayment) {
                            if (getView() == null) return;
                            getView().showTopUpPayment(checkPaypointPayment);
                        }

                        @Override
                        public void onError(String error) {
                            if (getView() == null) return;
                            getView().showErrorDialog(error);
                        }
                    });
        }
    }

    /**
     * The context parameter shadows the field, so the repository receives the caller's Context
     * here rather than the one given to the constructor; the amount stays a String and is passed
     * on unparsed.
     */
    public void executePayment(Context context, boolean showValidationPage, String paymentToken, int paymentTypeId, String amount,
                              String sessionId, boolean addReserveInfo){
        if(getView() != null) {
            // Both boolean flags are forwarded unchanged; the presenter itself never branches on
            // showValidationPage or addReserveInfo.
            paymentService.c(context,
                    showValidationPage,
                    paymentToken,
                    paymentTypeId,
                    amount,
                    sessionId,
                    addReserveInfo,
                    new LoadCallback<ExecutePayment>() {
                        @Override
                        public void onStart() {
                            if (getView() == null) return;
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(ExecutePayment executePayment) {
                            if (getView() == null) return;
                            getView().showExecutedPayment(executePayment);
                        }

                        @Override
                        public void onError(String error) {
                            if (getView() == null) return;
                            getView().showErrorDialog(error);
                        }
                    });
        }
    }

    /**
     * Needs no session or country id, only the stored context; the resulting list goes to
     * showCountries.
     */
    public void loadCountries(){
        if(getView() != null) {
            paymentService.d(context, new LoadCallback<List<Country>>() {
                    @Override
                    public void onStart() {
                        if (getView() == null) return;
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(List<Country> countries) {
                        if (getView() == null) return;
                        getView().showCountries(countries);
                    }

                    @Override
                    public void onError(String error) {
                        if (getView() == null) return;
                        getView().showErrorDialog(error);
                    }
                });
        }
    }

    /**
     * countryId and sessionId are forwarded unchanged, and the resulting company list goes to
     * showPaypointCompanies.
     */
    public void loadPaypointCompanies(int countryId, String sessionId){
        if(getView() != null) {
            paymentService.e(context,
                    countryId,
                    sessionId,
                    new LoadCallback<List<CountryPaypointCompany>>() {
                        @Override
                        public void onStart() {
                            if (getView() == null) return;
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(List<CountryPaypointCompany> companies) {
                            if (getView() == null) return;
                            getView().showPaypointCompanies(companies);
                        }

                        @Override
                        public void onError(String error) {
                            if (getView() == null) return;
                            getView().showErrorDialog(error);
                        }
                    });
        }
    }

    /**
     * Like loadCountries it takes no arguments beyond the stored context; the resulting branch
     * list goes to showElectricityBranches.
     */
    public void loadElectricityBranches(){
        if(getView() != null) {
            paymentService.f(context,  new LoadCallback<List<ElectricityBranch>>() {
                @Override
                public void onStart() {
                    if (getView() == null) return;
                    getView().showLoading();
                }

                @Override
                public void onSuccess(List<ElectricityBranch> electricityBranches) {
                    if (getView() == null) return;
                    getView().showElectricityBranches(electricityBranches);
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().showErrorDialog(error);
                }
            });
        }
    }

    /**
     * Same shape as loadOfferImages: one country id in, one list out, and only the view callback
     * differs.
     */
    public void loadPaymentMenus(int countryId){
        if(getView() != null) {
            paymentService.g(context, countryId, new LoadCallback<List<PaymentMenu>>() {
                @Override
                public void onStart() {
                    if (getView() == null) return;
                    getView().showLoading();
                }

                @Override
                public void onSuccess(List<PaymentMenu> paymentMenus) {
                    if (getView() == null) return;
                    getView().showPaymentMenus(paymentMenus);
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().showErrorDialog(error);
                }
            });
        }
    }

    public void loadOfferImages(int countryId){
        if(getView() != null) {
            paymentService.h(context, countryId, new LoadCallback<List<OfferImages>>() {
                @Override
                public void onStart() {
                    if (getView() == null) return;
                    getView().showLoading();
                }

                @Override
                public void onSuccess(List<OfferImages> offerImages) {
                    if (getView() == null) return;
                    getView().showOfferImages(offerImages);
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().showErrorDialog(error);
                }
            });
        }
    }

    /**
     * customerId travels alongside the country and company ids; each TopUpOptionsAmount in the
     * result has the type that checkTopUpAmount accepts.
     */
    public void loadTopUpOptions(int countryId, int companyId, String customerId){
        if(getView() != null) {
            paymentService.i(context,
                    countryId,
                    companyId,
                    customerId,
                    new LoadCallback<List<TopUpOptionsAmount>>() {
                @Override
                public void onStart() {
                    if (getView() == null) return;
                    getView().showLoading();
                }

                @Override
                public void onSuccess(List<TopUpOptionsAmount> topUpOptionsAmounts) {
                    if (getView() == null) return;
                    getView().showTopUpOptions(topUpOptionsAmounts);
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().showErrorDialog(error);
                }
            });
        }
    }

    /**
     * Also takes its own Context, which shadows the field; the result goes to showPreparedPayment,
     * a different callback from the showExecutedPayment used by executePayment.
     */
    public void preparePayment(Context context, String paymentToken, String sessionId){
        if(getView() != null) {
            paymentService.j(context, paymentToken, sessionId, new LoadCallback<PreparePaymentExecution>() {
                @Override
                public void onStart() {
                    if (getView() == null) return;
                    getView().showLoading();
                }

                @Override
                public void onSuccess(PreparePaymentExecution preparePaymentExecution) {
                    if (getView() == null) return;
                    getView().showPreparedPayment(preparePaymentExecution);
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().showErrorDialog(error);
                }
            });
        }
    }
}
