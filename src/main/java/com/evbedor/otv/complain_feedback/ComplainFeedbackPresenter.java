/*
 * Connects ComplainFeedbackView to the interactor: it shows progress, starts a request, then hides
 * progress and shows either the result or the error text. validateAndSubmit checks the form in a
 * fixed order (category, then description, then email) and reports only the first missing value.
 * Once all three are present, it builds a FeedbackCommon with trimmed text and hands it to
 * sendFeedback. Each public entry point does nothing while no view is attached.
 */
package com.evbedor.otv.complain_feedback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.pojo.complain_feedback.ComplainFeedback;
import com.evbedor.otv.pojo.complain_feedback.FeedbackCommon;
import com.evbedor.otv.utilities.DebugLog;

import java.io.File;
import java.util.List;

public class ComplainFeedbackPresenter {
    ComplainFeedbackView view;
    ComplainFeedbackInteractor interactor;

    public ComplainFeedbackPresenter(ComplainFeedbackView view, Context context) {
        this.view = view;
        interactor = new ComplainFeedbackInteractor(context);
    }

    //get complains
    public void fetchComplain(String token) {
        if (getView() != null) {
            getView().showProgress();
            interactor.fetchComplain(token, new ApiCallback<ComplainFeedback>() {
                @Override
                public void onSuccess(ComplainFeedback response) {
                    getView().hideProgress();
                    getView().showComplain(response);
                }

                @Override
                public void onError(String message) {
                    getView().hideProgress();
                    getView().showError(message);
                }

                @Override
                public void onTokenExpired() {

                }
            });
        }
    }

    public ComplainFeedbackView getView() {
        return view;
    }

    //validate all fields
    public void validateAndSubmit(String token, int selectedIndex, int id, EditText editTextEmail, EditText editTextDescription, List<File> imageFile) {
        // Logs the image count before validation, so imageFile must not be null or this line
        // throws.
        DebugLog.logError("ComplainFeedbackPresent",""+imageFile.size());


        if (getView() != null) {
            // -1 is the index that means no category is selected.
            if (selectedIndex == -1) {
                getView().showError("Please select a complain category.");
            } else if (TextUtils.isEmpty(editTextDescription.getText())) {
                getView().showError("Description field empty.");

            } else if (TextUtils.isEmpty(editTextEmail.getText())) {
                getView().showError("Email field empty.");

            } else {
                if (selectedIndex > -1 && !TextUtils.isEmpty(editTextDescription.getText()) && !TextUtils.isEmpty(editTextEmail.getText())) {
                    // The id argument becomes the feedback type id, and the image list is passed
                    // on as given.
                    FeedbackCommon feedback = new FeedbackCommon(id, editTextEmail.getText().toString().trim(), editTextDescription.getText().toString().trim(), imageFile);
                    sendFeedback(token, feedback);
                }

            }
        }
    }

    //send feedback
    public void sendFeedback(String token, FeedbackCommon feedback) {
        if (getView() != null) {
            getView().showProgress();
            interactor.sendFeedback(token, feedback, new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    getView().hideProgress();
                    // The response body is not read; success always shows this fixed text.
                    getView().showMessage("Successfully posted.");
                }

                @Override
                public void onError(String message) {
                    getView().hideProgress();
                    getView().showError(message);
                }

                @Override
                public void onTokenExpired() {

                }
            });
        }
    }
}
