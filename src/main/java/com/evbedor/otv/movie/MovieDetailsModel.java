/*
 * Fetches a movie's details over HTTP with Retrofit and routes the outcome either to a listener or
 * to error dialogs. requestMovieDetails builds a new Retrofit client on each call, enqueues the
 * asynchronous request and returns at once. The result arrives later in the callback. Success
 * hands the parsed body to the listener, an HTTP 401 asks the listener to renew the token, and
 * other error responses are shown as a dialog using the stored context.
 */
package com.evbedor.otv.movie;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MovieDetailsModel implements MovieApiInterface.MovieDetailsInteractor {

    private MovieApiInterface.MovieDetailsListener movieDetailsListener;

    private String uniqueId = null;
    private String hashedString = null;
    private Context context;
    private SharedPreferences prefs;


    /**
     * The listener and context are kept for the callbacks, so the context stays referenced while a
     * request is in flight.
     */
    MovieDetailsModel(MovieApiInterface.MovieDetailsListener movieDetailsListener, Context context) {
        this.movieDetailsListener = movieDetailsListener;
        this.context = context;
        prefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    @Override
    public void requestMovieDetails(String movieId) {

        // The base URL is read from BaseUrlProvider on every call, so a changed base URL applies
        // to the next request without rebuilding this model.
        Retrofit.Builder retrofitBuilder=new Retrofit.Builder();
        retrofitBuilder.baseUrl(BaseUrlProvider.getBaseUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit=retrofitBuilder.build();
        MovieApiInterface movieApiInterface=retrofit.create(MovieApiInterface.class);
        Call<MovieDetails> movieDetailsCall=movieApiInterface.getMovieDetails(movieId);
        DebugLog.logResponse(movieDetailsCall);
        movieDetailsCall.enqueue(new Callback<MovieDetails>() {
            @Override
            public void onFailure(Call<MovieDetails> call, Throwable t) {
                // Only timeouts and refused connections produce a dialog. Any other Throwable ends
                // here with nothing shown and no listener call.
                if (t instanceof SocketTimeoutException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if(t instanceof ConnectException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(Call<MovieDetails> call, Response<MovieDetails> response) {
                // isSuccessful covers codes 200 to 299. The body passed on may be null, for
                // example on a 204 response.
                if(response.isSuccessful())
                {
                    movieDetailsListener.takeMovieDetails(response.body());
                }else if(response.raw().code() == 401){
                    movieDetailsListener.onTokenExpired();
                }else {
                    PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                }
            }
        });


    }

}
