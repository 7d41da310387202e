/*
 * Wraps three Retrofit requests behind ApiCallback: buying a product, fetching one premium movie's
 * details, and fetching the premium movie list. Each method builds a new service from ApiClient,
 * logs the call through DebugLog and enqueues it, so results arrive asynchronously. A 401 reply
 * goes to onTokenExpired, other failures go to onError, and success passes the body to onSuccess.
 * The purchase path also checks a success flag in the body, records analytics and shows dialogs on
 * network failure.
 */
package com.evbedor.otv.ppv;

import android.content.Context;

import com.google.gson.Gson;
import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.ppv.model.PpvMovie;
import com.evbedor.otv.ppv.model.PpvMovieDetails;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import e.e.datapackage.PackageApi;
import e.e.api.ApiService;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PPVRemoteDataSource {

    /**
     * Used only for the analytics tracker and the purchase error dialogs.
     */
    Context context;

    public PPVRemoteDataSource(Context context) {
        this.context = context;
    }



    public void purchaseProduct(String productId, final ApiCallback<ProductPurchase> apiCallback) {
        // A new ApiClient and service proxy are created on every call; nothing is cached between
        // requests.
        PackageApi packageApi = new ApiClient().getRetrofit().create(PackageApi.class);
        Call<ProductPurchase> purchaseCall = packageApi.getProductPurchase(productId);

        DebugLog.logResponse(purchaseCall);

        purchaseCall.enqueue(new Callback<ProductPurchase>() {
            @Override
            public void onResponse(Call<ProductPurchase> call, Response<ProductPurchase> response) {


                if (response.isSuccessful()) {
                    // A 2xx reply can still carry a failed purchase, so the body's success flag
                    // decides. Only when it is true is the caller notified and "premium_movie"
                    // logged to analytics.
                    if (response.body().getSuccess()) {
                        apiCallback.onSuccess(response.body());
                        new AnalyticsTracker(context).logSubscriptionSuccessful("premium_movie");
                    } else {
                        apiCallback.onError("purchase_failed");
                    }

                } else {

                    // Status 498 reaches the caller as the literal text "498".
                    if (response.raw().code() == 498) {
                        apiCallback.onError("498");
                    }
                    // A 401 means the token expired. Any other error status has its body decoded
                    // as a ProductPurchase so that its message becomes the error text.
                    if (response.raw().code() == 401) {
                        apiCallback.onTokenExpired();
                    } else {
                        Gson json = new Gson();
                        ProductPurchase productPurchase = json.fromJson(response.errorBody().charStream(), ProductPurchase.class);
                        apiCallback.onError(productPurchase.getMessage());
                    }
                }



            }

            @Override
            public void onFailure(Call<ProductPurchase> call, Throwable t) {
                // Network failures are shown as a dialog rather than passed to apiCallback: a
                // timeout as no server connection, a ConnectException as no internet. Any other
                // Throwable gets neither.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });


    }

    /**
     * Function to get the details of a premium movie
     *
     * @param movieId       movie to look up
     * @param apiCallback   callback
     */
    public void fetchMovieDetails(String movieId, final ApiCallback<PpvMovieDetails> apiCallback) {

        ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);
        Call<PpvMovieDetails> premiumListCall = apiService.getPpvDetail(movieId);

        DebugLog.logResponse(premiumListCall);


        premiumListCall.enqueue(new Callback<PpvMovieDetails>() {
            @Override
            public void onResponse(Call<PpvMovieDetails> call, Response<PpvMovieDetails> response) {


                // Any 2xx reply passes its body straight to onSuccess; Retrofit gives a null body
                // for an empty reply such as 204.
                if (response.isSuccessful()) {
                    apiCallback.onSuccess(response.body());
                } else {

                    // A 401 goes to onTokenExpired; every other error status is turned into text
                    // by ApiClient.errorMessage.
                    if (response.raw().code() == 401) {
                        apiCallback.onTokenExpired();
                    } else {
                        apiCallback.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<PpvMovieDetails> call, Throwable throwable) {

                // Every transport failure, not only a timeout, is reported with this same fixed
                // text.
                apiCallback.onError("Connection time out! Please try again");
            }
        });
    }

    /**
     * Function to get premium movie list
     * @param premiumUrl    premium Url
     * @param apiCallback   callback
     */
    public void fetchPremiumMovies(String premiumUrl, final ApiCallback<List<PpvMovie>> apiCallback) {

        ApiService apiService = new ApiClient().getRetrofit().create(ApiService.class);
        // premiumUrl is the full request URL, already carrying the auth that
        // UrlUtil.buildUrlWithAuth adds in PPVMoviesActivity.
        Call<List<PpvMovie>> premiumListCall = apiService.getPpvList(premiumUrl);

        DebugLog.logResponse(premiumListCall);


        premiumListCall.enqueue(new Callback<List<PpvMovie>>() {
            @Override
            public void onResponse(Call<List<PpvMovie>> call, Response<List<PpvMovie>> response) {


                if (response.isSuccessful()) {
                    apiCallback.onSuccess(response.body());
                } else {

                    // Same mapping as fetchMovieDetails. The presenter turns onTokenExpired into a
                    // token refresh by the activity, followed by a reload.
                    if (response.raw().code() == 401) {
                        apiCallback.onTokenExpired();
                    } else {
                        apiCallback.onError(ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PpvMovie>> call, Throwable throwable) {

                // Any failure to reach the server, whatever its cause, is reported with this fixed
                // timeout text.
                apiCallback.onError("Connection time out! Please try again");
            }
        });
    }
}
