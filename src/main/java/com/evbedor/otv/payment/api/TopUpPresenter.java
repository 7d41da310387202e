/*
 * Connects a TopUpView to a PaymentRepository for the top-up flow. Each public method first checks
 * that a view is attached, then starts one repository request with an anonymous LoadCallback. Each
 * callback checks the view again, sends showLoading on start, and passes the result to the
 * matching TopUpView method or the message to showErrorDialog. The repository and the context are
 * the only shared state, and both are set once in the constructor. No method depends on another,
 * so the presenter enforces no order between the steps; any sequencing is left to the caller.
 */
package com.evbedor.otv.payment.api;

import android.content.Context;

import com.evbedor.otv.common.LoadCallback;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

public class TopUpPresenter extends MvpBasePresenter<TopUpView>
{

    /**
     * Created in the constructor and reused by every request, so one repository serves the
     * presenter for its whole lifetime.
     */
    private PaymentRepository api;
    /**
     * Passed to the repository by every method except preparePayment and executePayment, which use
     * their own Context parameter instead.
     */
    private Context context;

    /**
     * No view is known yet; Mosby attaches one later through attachView, and until then each load
     * method returns without doing anything.
     */
    public TopUpPresenter(Context context)
    {
        this.context = context;
        api = new PaymentRepository();
    }

    public void loadOfferImages(int id)
    {
        // getView() returns null while no view is attached, so no request is started for a screen
        // that is gone.
        if (getView() == null)
        {
            return;
        }
        api.h(context, id, new LoadCallback<List<OfferImages>>()
        {
            @Override
            public void onStart()
            {
                // The view can detach between starting the request and the callback running, so it
                // is checked again here; without the check the show call would throw
                // NullPointerException.
                if (getView() == null) return;
                // Only the start is signalled; the later success or error call is the only sign
                // that the request has finished, because TopUpView has no hide method.
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<OfferImages> item)
            {
                if (getView() == null) return;
                getView().showOfferImages(item);
            }

            @Override
            public void onError(String message)
            {
                if (getView() == null) return;
                getView().showErrorDialog(message);
            }
        });
    }

    /**
     * The context argument shadows the field, so this request uses the caller's context, not the
     * one given to the constructor.
     */
    public void preparePayment(Context context, String paypointId, String vendingArticleId)
    {
        if (getView() == null)
        {
            return;
        }
        api.j(context, paypointId, vendingArticleId,
                new LoadCallback<PreparePaymentExecution>()
                {
                    @Override
                    public void onStart()
                    {
                        if (getView() == null) return;
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(PreparePaymentExecution item)
                    {
                        if (getView() == null) return;
                        getView().showPreparedPayment(item);
                    }

                    @Override
                    public void onError(String message)
                    {
                        if (getView() == null) return;
                        getView().showErrorDialog(message);
                    }
                });
    }

    public void loadTopUpAmounts(int countryId, int componentId)
    {
        if (getView() == null)
        {
            return;
        }
        // The literal "topup" is passed as is here, in loadPaypointCompanies and in checkPayment;
        // the other requests take no such argument.
        api.i(context, countryId, componentId, "topup", new LoadCallback<List<TopUpOptionsAmount>>()
        {
            @Override
            public void onStart()
            {
                if (getView() == null) return;
                getView().showLoading();
            }

            @Override
            public void onSuccess(List<TopUpOptionsAmount> item)
            {
                if (getView() == null) return;
                getView().showTopUpAmounts(item);
            }

            @Override
            public void onError(String message)
            {
                if (getView() == null) return;
                getView().showErrorDialog(message);
            }
        });
    }

    public void loadPaypointCompanies(int countryId)
    {
        if (getView() == null)
        {
            return;
        }
        api.e(context, countryId, "topup", new LoadCallback<List<CountryPaypointCompany>>()
        {
            @Override
            public void onStart()
            {
                if (getView() == null) return;
                getView().showLoading();

            }

            @Override
            public void onSuccess(List<CountryPaypointCompany> item)
            {
                if (getView() == null) return;
                getView().showPaypointCompanies(item);
            }

            @Override
            public void onError(String message)
            {
                if (getView() == null) return;
                getView().showErrorDialog(message);
            }
        });
    }

    public void loadCountries()
    {
        if (getView() == null)
        {
            return;
        }
        api.d(context, new LoadCallback<List<Country>>()
        {
            @Override
            public void onStart()
            {
                if (getView() == null) return;
                getView().showLoading();

            }

            @Override
            public void onSuccess(List<Country> item)
            {
                if (getView() == null) return;
                getView().showCountries(item);
            }

            @Override
            public void onError(String message)
            {
                if (getView() == null) return;
                getView().showErrorDialog(message);
            }
        });
    }

    /**
     * Takes the whole TopUpOptionsAmount object, the same type showTopUpAmounts delivers, rather
     * than a bare number.
     */
    public void checkPayment(String paypointId, TopUpOptionsAmount amount)
    {
        if (getView() == null)
        {
            return;
        }
        api.b(context, paypointId, amount, "topup", new LoadCallback<CheckPaypointPayment>()
        {
            @Override
            public void onStart()
            {
                if (getView() == null) return;
                getView().showLoading();

            }

            @Override
            public void onSuccess(CheckPaypointPayment item)
            {
                if (getView() == null) return;
                getView().showCheckedPayment(item);
            }

            @Override
            public void onError(String message)
            {
                if (getView() == null) return;
                getView().showErrorDialog(message);
            }
        });
    }

    /**
     * Like preparePayment, this uses the passed context instead of the field. paypointId is an int
     * here, while checkPayment and preparePayment take it as a String. A fixed false is passed
     * after redirectUrlId.
     */
    public void executePayment(Context context, boolean demo, String executionId, int paypointId, String paymentId, String redirectUrlId)
    {
        if (getView() == null)
        {
            return;
        }
        api.c(context, demo, executionId, paypointId, paymentId, redirectUrlId, false, new LoadCallback<ExecutePayment>()
        {
            @Override
            public void onStart()
            {
                if (getView() == null) return;
                getView().showLoading();

            }

            @Override
            public void onSuccess(ExecutePayment item)
            {
                if (getView() == null) return;
                getView().showExecutedPayment(item);
            }

            @Override
            public void onError(String message)
            {
                if (getView() == null) return;
                getView().showErrorDialog(message);
            }
        });
    }
}
