/*
 * Callbacks the presenter uses to toggle progress, show errors or messages, and display fetched
 * complaint data.
 */
package com.evbedor.otv.complain_feedback;

import com.evbedor.otv.pojo.complain_feedback.ComplainFeedback;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ComplainFeedbackView extends MvpView {
    void showProgress();

    void hideProgress();

    void showError(String message);

    void showComplain(ComplainFeedback response);

    void showMessage(String message);
}
