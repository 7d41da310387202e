package com.evbedor.otv.complain_feedback;

import android.content.Context;
import android.util.Log;

import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.complain_feedback.ComplainFeedback;
import com.evbedor.otv.pojo.complain_feedback.FeedbackCommon;

import e.e.api.ApiService;
import e.b.d.e_2;

import j.b0;
import j.c0;
import j.g0;

import java.io.File;

import l.d_2;
import l.f_2;
import l.t;

/**
 * Builds and sends the complain and feedback requests, and reports each outcome through exactly
 * one ApiCallback method.
 */
class ComplainFeedbackInteractor {
    Context context;


    ComplainFeedbackInteractor(Context context) {
        this.context = context;
    }

    //get complain
    void fetchComplain(String token, final ApiCallback<ComplainFeedback> callback) {
        // A new ApiClient and service are built for every request; nothing is kept between calls.
        ApiClient apiClient = new ApiClient(context);
        ApiService apiService = apiClient.getRetrofit().b(ApiService.class);
        d_2<ComplainFeedback> call = apiService.getComplainFeedback(token);
        call.m(new f_2<ComplainFeedback>() {
            @Override
            public void onResponse(d_2<ComplainFeedback> call, t<ComplainFeedback> response) {
                if (response.e()) {
                    Log.d("ComplainFeedbackInterac", "onResponse: "+response.a().toString());
                    callback.onSuccess(response.a());
                } else if (response.g().i() == 401) {
                    callback.onTokenExpired();
                } else {
                    // Any other unsuccessful result is read into a Message, and only its text
                    // reaches onError.
                    e_2 gson_ = new e_2();
                    Message message = gson_.h(response.d().a(), Message.class);
                    callback.onError(message.getMessage());
                }
            }

            @Override
            public void onFailure(d_2<ComplainFeedback> call, Throwable throwable) {
                // Every failure shows this same fixed text, and the throwable is not passed on.
                callback.onError("Connection time out! Please try again");
            }
        });

    }
    //send feedback
    void sendFeedback(String token, FeedbackCommon feedback, final ApiCallback callback) {
        g0 type = g0.d(b0.g("text/plain"), feedback.getTypeId().toString());
        g0 email = g0.d(b0.g("text/plain"), feedback.getEmail());
        g0 description = g0.d(b0.g("text/plain"), feedback.getDescription());
        // There is one part per image, in list order, so an empty list sends no image parts.
        c0.c_2[] files = new c0.c_2[feedback.getImages().size()];
        for (int i = 0; i < feedback.getImages().size(); i++) {
            File image = (File) feedback.getImages().get(i);
            g0 requestFile = g0.c(b0.g("image/*"), image);
            // Every image part uses the field name "FeedbackImage" and keeps the file's own name.
            c0.c_2 body = c0.c_2.b("FeedbackImage", image.getName(), requestFile);
            files[i] = body;
        }
        ApiClient apiClient = new ApiClient(context);
        ApiService apiService = apiClient.getRetrofit().b(ApiService.class);
        d_2<FeedbackCommon> call = apiService.submitFeedback(token, type,
                email, description, files);
        call.m(new f_2<FeedbackCommon>() {
            @Override
            public void onResponse(d_2<FeedbackCommon> call, t<FeedbackCommon> response) {
                if (response.e()) {
                    callback.onSuccess(response.a());
                } else if (response.g().i() == 401){
                    callback.onTokenExpired();
                }
                else {
                    e_2 gson_ = new e_2();
                    Message message = gson_.h(response.d().a(), Message.class);

                    callback.onError(message.getMessage());
                }

            }

            @Override
            public void onFailure(d_2<FeedbackCommon> call, Throwable throwable) {
                // Unlike fetchComplain, this includes the throwable's message in the text shown.
                callback.onError("Error: " + throwable.getMessage() + ". Please try again");
            }
        });

    }
}
