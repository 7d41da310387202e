package com.evbedor.otv.complain_feedback;

import com.evbedor.otv.pojo.complain_feedback.ComplainFeedback;

import e.c.a.a.d_2;

/**
 * Callbacks the presenter uses to show progress, errors and results.
 */
public interface ComplainFeedbackView extends d_2 {
    void showProgress();

    void hideProgress();

    void showError(String message);

    void showComplain(ComplainFeedback response);

    void showMessage(String message);
}
