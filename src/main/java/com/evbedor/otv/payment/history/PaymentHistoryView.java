/*
 * Lets the history presenter show loading, the fetched list or an error message on whatever screen
 * implements it.
 */
package com.evbedor.otv.payment.history;

import com.evbedor.otv.pojo.payment.PaymentHistory;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * View interface for the payment history screen
 */

public interface PaymentHistoryView extends MvpView {
    void showPaymentHistory(List<PaymentHistory> paymentHistoryList);
    void showLoading();
    void showErrorDialog(String errorMsg);
}
