package com.evbedor.otv.payment.history;

import com.evbedor.otv.pojo.payment.PaymentHistory;

import e.c.a.a.d_2;

import java.util.List;

/**
 * View interface for the payment history screen
 */

public interface PaymentHistoryView extends d_2 {
    void showPaymentHistory(List<PaymentHistory> paymentHistoryList);
    /**
     * Also called when the history request gets a 401.
     */
    void showLoading();
    void showErrorDialog(String errorMsg);
}
