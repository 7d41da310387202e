/*
 * Fetches the list of movie base contents asynchronously and hands the result to the listener it
 * was built with. Each request builds its own Retrofit client with a Gson converter and passes the
 * authenticated URL whole to the endpoint. The callback splits the outcome three ways: success
 * goes to the listener, HTTP 401 signals an expired token, and other error codes show a dialog on
 * the stored context with the server message. Network failures are shown as dialogs rather than
 * reaching the listener.
 */
package com.evbedor.otv.movie;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.GenreAndMovie;
import com.evbedor.otv.pojo.MovieBaseContent;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MovieBaseContentModel implements  MovieApiInterface.MovieBaseContentInteractor{

    private MovieApiInterface.MovieBaseContentListener movieBaseContentListener;
    private Context context;
    public  MovieBaseContentModel( MovieApiInterface.MovieBaseContentListener movieBaseContentListener, Context context){
        this.movieBaseContentListener=movieBaseContentListener;
        this.context=context;
    }

    @Override
    public void requestMovieBaseContent() {
        String movieBaseContentUrl=  UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context,R.string.movie_content_list),context);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseUrlProvider.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        MovieApiInterface requestInterface = retrofit.create(MovieApiInterface.class);
        Call<List<MovieBaseContent>> call = requestInterface.getMovieBaseContent(movieBaseContentUrl);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<MovieBaseContent>>() {
            @Override
            public void onResponse(Call<List<MovieBaseContent>> call, Response<List<MovieBaseContent>> response) {
                if (response.isSuccessful()) {
                    movieBaseContentListener.takeMovieBaseContent(response.body());
                } else {
                    // raw().code() is the HTTP status; 401 goes to onTokenExpired, which the
                    // presenter turns into the view's recallToken, instead of showing an error.
                    if (response.raw().code() == 401) {
                        movieBaseContentListener.onTokenExpired();
                    } else {
                        Gson gson = new Gson();
                        // The error body is parsed as GenreAndMovie only to get its message for
                        // the dialog; the body is a stream, so it can be read once.
                        GenreAndMovie message = gson.fromJson(response.errorBody().charStream(), GenreAndMovie.class);
                        PurchaseDialogs.showApiErrorDialog(context, message.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MovieBaseContent>> call, Throwable t) {

                // Timeouts are shown as no server connection and ConnectException as no internet;
                // other failure types produce no dialog.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }
}
