/*
 * Turns each fortune wheel request and the config request into an asynchronous Retrofit call, and
 * reports back only through the ApiCallback passed in; no method returns data or waits for the
 * answer. Each method builds a new ApiClient, creates a service from its Retrofit instance,
 * creates the call, logs it and enqueues it. The object therefore keeps no state between requests,
 * and its methods can be called in any order. Every request uses a URL supplied by the caller
 * except the config check, which builds its own from a Context. FortuneWheelPresenter pairs each
 * of its request methods with one method here.
 */
package com.evbedor.otv.fortunewheel.feature.wheel;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.fortunewheel.feature.shared.model.ClaimResponse;
import com.evbedor.otv.fortunewheel.feature.shared.model.ResultNew;
import com.evbedor.otv.fortunewheel.feature.shared.model.Wheel;
import com.evbedor.otv.fortunewheel.feature.shared.network.Api;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.config.Config;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheel;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelImage;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPayment;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPlayStatus;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelProduct;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.UrlUtil;

import com.google.gson.Gson;
import e.e.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each method wraps one asynchronous call and maps its outcome onto the ApiCallback. A 2xx
 * response goes to onSuccess with the parsed body, and HTTP 401 goes to onTokenExpired. Any other
 * status goes to onError with the message parsed from the error body, or with the status code
 * when that body cannot be read. A transport failure goes to onError with a fixed text.
 */
public class FortuneInteractor {
    /**
     * Log tag used only by the config request when it logs its URL.
     */
    private static final String TAG = "FortuneInteractor";

    /**
     * Fetches the wheel at url and returns as soon as the call is queued. Later Retrofit calls
     * onResponse or onFailure once, and each branch invokes exactly one listener method.
     */
    public void getIndex(String url, final ApiCallback<Wheel> onResponseListner){
        // A fresh ApiClient and service proxy are made on every call, and neither is cached on
        // this object.
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<Wheel> call = service.getIndex(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<Wheel>() {
            @Override
            public void onResponse(Call<Wheel> call, Response<Wheel> response) {
                // isSuccessful means a status from 200 to 299. A 204 or 205 reply gives a null
                // body, which is handed to onSuccess as is, so listeners must cope with null.
                if (response.isSuccessful()){
                    onResponseListner.onSuccess(response.body());
                }else {
                    // raw().code() is the same status as response.code(). Only 401 is split off,
                    // and it carries no message; a 403 or a 500, for example, falls through to
                    // onError with the parsed error text.
                    if (response.raw().code() == 401) {
                        onResponseListner.onTokenExpired();
                    } else {
                        // The error body is read as JSON in the shape of Message. Only its message
                        // text reaches the listener, or the status code if the body is unreadable.
                        onResponseListner.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<Wheel> call, Throwable t) {
                // Covers failures with no usable HTTP response, such as no network, a timeout, or
                // a body the converter cannot parse. All of them get this one fixed text, and the
                // Throwable is dropped.
                onResponseListner.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Same flow as getIndex for the result model, with a log line added on each branch.
     */
    public void getResult(String url,final ApiCallback<ResultNew> onResponseListner){
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<ResultNew> call = service.getResult(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<ResultNew>() {
            @Override
            public void onResponse(Call<ResultNew> call, Response<ResultNew> response) {
                if (response.isSuccessful()){
                    onResponseListner.onSuccess(response.body());
                    // Logged after onSuccess has returned, so it follows any log output from the
                    // listener.
                    DebugLog.logMessage("successful");
                }else {
                    DebugLog.logMessage("failure");
                    if (response.raw().code() == 401) {
                        onResponseListner.onTokenExpired();
                    } else {
                        onResponseListner.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultNew> call, Throwable t) {
                onResponseListner.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Claims a prize through the endpoint that Api names subscribeUser. url is used unchanged, and
     * the outcome mapping matches getIndex.
     */
    public void claimPrize(String url, final ApiCallback<ClaimResponse> onResponseListner){
        Api service = new ApiClient().getRetrofit().create(Api.class);
        final Call<ClaimResponse> call = service.subscribeUser(url);
        // call.request() builds the HTTP request without sending it, which lets the resolved URL
        // be logged before enqueue.
        DebugLog.logTagged("api call made", call.request().url()+"");
        call.enqueue(new Callback<ClaimResponse>() {
            @Override
            public void onResponse(Call<ClaimResponse> call, Response<ClaimResponse> response) {
                // Runs for every response, error ones included. In that case body() is null, which
                // Gson writes as the text null, and the error body itself is not logged.
                DebugLog.logTagged("response", new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    onResponseListner.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        onResponseListner.onTokenExpired();
                    } else {
                        onResponseListner.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<ClaimResponse> call, Throwable t) {
                onResponseListner.onError("Connection time out! Please try again");
            }
        });
    }
    /**
     * Submits the bumper prize form. The four strings are passed to Api.postBumperPrizeData in the
     * same order, and that method maps them to the form keys.
     */
    public void postBumperPrizeData(String url, String contact, String address, String qatariId, String id, final ApiCallback<Message> onResponseListener) {
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<Message> call = service.postBumperPrizeData(url,contact,address,qatariId,id);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                if (response.isSuccessful()){
                    // The body here is a Message parsed from a 2xx reply; error replies are read
                    // by ApiClient.errorMessage instead.
                    onResponseListener.onSuccess(response.body());
                }else {
                    if (response.raw().code() == 401) {
                        onResponseListener.onTokenExpired();
                    } else {
                        onResponseListener.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                onResponseListener.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Fetches product data for url, passing it straight through with the same outcome mapping as
     * getIndex.
     */
    public void checkProduct(String url, final ApiCallback<FortuneWheelProduct> onResponseListener) {
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<FortuneWheelProduct> call = service.checkFortuneWheelProduct(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<FortuneWheelProduct>() {
            @Override
            public void onResponse(Call<FortuneWheelProduct> call, Response<FortuneWheelProduct> response) {
                if (response.isSuccessful()){
                    onResponseListener.onSuccess(response.body());
                }else {
                    if (response.raw().code() == 401) {
                        onResponseListener.onTokenExpired();
                    } else {
                        onResponseListener.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<FortuneWheelProduct> call, Throwable t) {
                onResponseListener.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Sends the request declared as checkFortuneWheelStatus and delivers a FortuneWheel body; the
     * outcome mapping matches getIndex.
     */
    public void checkHasPlayed(String url, final ApiCallback<FortuneWheel> onResponseListener) {
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<FortuneWheel> call = service.checkFortuneWheelStatus(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<FortuneWheel>() {
            @Override
            public void onResponse(Call<FortuneWheel> call, Response<FortuneWheel> response) {
                if (response.isSuccessful()) {
                    onResponseListener.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        onResponseListener.onTokenExpired();
                    } else {
                        onResponseListener.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<FortuneWheel> call, Throwable t) {
                onResponseListener.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Sends the payment request. A 2xx answer reaches onSuccess whatever the body says;
     * FortuneWheelPresenter then reads getSuccess from the body to choose between setCharging and
     * an error dialog.
     */
    public void callCharging(String url, final ApiCallback<FortuneWheelPayment> onResponseListener) {
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<FortuneWheelPayment> call = service.checkFortuneWheelPayment(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<FortuneWheelPayment>() {
            @Override
            public void onResponse(Call<FortuneWheelPayment> call, Response<FortuneWheelPayment> response) {
                if (response.isSuccessful()) {
                    onResponseListener.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        onResponseListener.onTokenExpired();
                    } else {
                        onResponseListener.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<FortuneWheelPayment> call, Throwable t) {
                onResponseListener.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Takes a Context instead of a URL and uses the ApiService interface, not Api. The address is
     * built from the config string resource by UrlUtil.getLiveUrl and then passed through
     * UrlUtil.buildUrlWithAuth.
     */
    public void checkIsFeatureEnabled(Context context, final ApiCallback<Config> onResponseListener) {
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.config), context);
        ApiService service = new ApiClient().getRetrofit().create(ApiService.class);
        Call<Config> call = service.getConfig(url);
        // Logs the resolved URL before enqueue, as claimPrize does.
        DebugLog.logTagged(TAG, "config url ------>" + call.request().url());
        call.enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                if (response.isSuccessful()) {
                    onResponseListener.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        onResponseListener.onTokenExpired();
                    } else {
                        onResponseListener.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                onResponseListener.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Requests the play status, following the same flow as getIndex with a FortuneWheelPlayStatus
     * body.
     */
    public void requestFortunePlayStatus(String url, final ApiCallback<FortuneWheelPlayStatus> onResponseListener) {
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<FortuneWheelPlayStatus> call = service.checkFortuneWheelPlayStatus(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<FortuneWheelPlayStatus>() {
            @Override
            public void onResponse(Call<FortuneWheelPlayStatus> call, Response<FortuneWheelPlayStatus> response) {
                if (response.isSuccessful()) {
                    onResponseListener.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        onResponseListener.onTokenExpired();
                    } else {
                        onResponseListener.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<FortuneWheelPlayStatus> call, Throwable t) {
                onResponseListener.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Requests the wheel image data; the listener gets the parsed FortuneWheelImage model, not raw
     * image bytes.
     */
    public void requestFortuneWheelImg(String url, final ApiCallback<FortuneWheelImage> onResponseListener) {
        Api service = new ApiClient().getRetrofit().create(Api.class);
        Call<FortuneWheelImage> call = service.getFortuneWheelImg(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<FortuneWheelImage>() {
            @Override
            public void onResponse(Call<FortuneWheelImage> call, Response<FortuneWheelImage> response) {
                if (response.isSuccessful()) {
                    onResponseListener.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        onResponseListener.onTokenExpired();
                    } else {
                        onResponseListener.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<FortuneWheelImage> call, Throwable t) {
                // Same fixed text as every other method here, so a listener cannot tell a timeout
                // from any other transport failure.
                onResponseListener.onError("Connection time out! Please try again");
            }
        });
    }
}
