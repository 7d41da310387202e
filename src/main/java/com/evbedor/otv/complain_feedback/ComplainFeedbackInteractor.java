/*
 * Sends two backend requests through Retrofit and reports each outcome to an ApiCallback: one
 * fetches complaint data for a token, the other uploads the feedback form as a multipart request
 * with any attached images. Each method builds a fresh ApiClient from the stored Context, creates
 * the service and enqueues the call, so results arrive asynchronously through the callback.
 * Responses are sorted three ways: a successful status passes the body to onSuccess, HTTP 401
 * calls onTokenExpired, and any other status goes to onError. A transport failure also goes to
 * onError.
 */
package com.evbedor.otv.complain_feedback;

import android.content.Context;
import android.util.Log;

import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.complain_feedback.ComplainFeedback;
import com.evbedor.otv.pojo.complain_feedback.FeedbackCommon;

import e.e.api.ApiService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ComplainFeedbackInteractor {
    /**
     * Kept only so each request can build its own ApiClient.
     */
    Context context;


    ComplainFeedbackInteractor(Context context) {
        this.context = context;
    }

    //get complain
    void fetchComplain(String token, final ApiCallback<ComplainFeedback> callback) {
        ApiClient apiClient = new ApiClient(context);
        ApiService apiService = apiClient.getRetrofit().create(ApiService.class);
        Call<ComplainFeedback> call = apiService.getComplainFeedback(token);
        call.enqueue(new Callback<ComplainFeedback>() {
            @Override
            public void onResponse(Call<ComplainFeedback> call, Response<ComplainFeedback> response) {
                if (response.isSuccessful()) {
                    Log.d("ComplainFeedbackInterac", "onResponse: "+response.body().toString());
                    callback.onSuccess(response.body());
                } else if (response.raw().code() == 401) {
                    callback.onTokenExpired();
                } else {
                    // Any other unsuccessful result is read into a Message, and only its text
                    // reaches onError; an unreadable body reports the status code instead.
                    callback.onError(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<ComplainFeedback> call, Throwable throwable) {
                // Any transport failure, not only a timeout, gets this same fixed text.
                callback.onError("Connection time out! Please try again");
            }
        });

    }
    //send feedback
    void sendFeedback(String token, FeedbackCommon feedback, final ApiCallback callback) {
        // Each text field travels as its own text/plain part, and the type id is sent as its
        // string form.
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), feedback.getTypeId().toString());
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), feedback.getEmail());
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), feedback.getDescription());
        // The array has one slot per image, so an empty list gives zero file parts and the request
        // carries only the three text fields.
        MultipartBody.Part[] files = new MultipartBody.Part[feedback.getImages().size()];
        for (int i = 0; i < feedback.getImages().size(); i++) {
            File image = feedback.getImages().get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), image);
            // Every image uses the same part name, so two images become two parts both named
            // FeedbackImage, each tagged with its file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("FeedbackImage", image.getName(), requestFile);
            files[i] = body;
        }
        ApiClient apiClient = new ApiClient(context);
        ApiService apiService = apiClient.getRetrofit().create(ApiService.class);
        Call<FeedbackCommon> call = apiService.submitFeedback(token, type,
                email, description, files);
        call.enqueue(new Callback<FeedbackCommon>() {
            @Override
            public void onResponse(Call<FeedbackCommon> call, Response<FeedbackCommon> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else if (response.raw().code() == 401){
                    callback.onTokenExpired();
                }
                else {

                    callback.onError(ApiClient.errorMessage(response));
                }

            }

            @Override
            public void onFailure(Call<FeedbackCommon> call, Throwable throwable) {
                // Unlike fetchComplain, the exception's own message is placed inside the error
                // text.
                callback.onError("Error: " + throwable.getMessage() + ". Please try again");
            }
        });

    }
}
