/*
 * Connects PaymentHistoryView to PaymentHistoryLoader. loadHistory starts a load only while a view
 * is attached, and each callback checks the view again, because the view may detach before the
 * asynchronous result arrives.
 */
package com.evbedor.otv.payment.history;

import android.content.Context;

import com.evbedor.otv.common.LoadCallback;
import com.evbedor.otv.pojo.payment.PaymentHistory;

import java.util.List;

/**
 * Presenter class for Payment History
 */

public class PaymentHistoryPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<PaymentHistoryView> {
    /**
     * The context is kept for the presenter's whole life and passed to every load; it builds URLs
     * and shows error dialogs.
     */
    Context context;
    PaymentHistoryLoader loader;

    public PaymentHistoryPresenter(Context context){
        this.context = context;
        loader = new PaymentHistoryLoader();
    }

    public void loadHistory(){
        // With no view attached, no request is made at all.
        if(getView()!=null){
            loader.loadPaymentHistory(context, new LoadCallback<List<PaymentHistory>>() {
                @Override
                public void onStart() {
                    // Rechecked on each callback, because the view may have detached while the
                    // request was in flight.
                    if (getView() == null) return;
                    getView().showLoading();
                }

                @Override
                public void onSuccess(List<PaymentHistory> obj) {
                    if (getView() == null) return;
                    getView().showPaymentHistory(obj);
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
