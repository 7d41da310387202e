package com.evbedor.otv.movie;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import e.b.d.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import l.a0.a.a;
import l.d_2;
import l.f_2;
import l.t;
import l.u;

/**
 * Fetches one movie's details and hands the result to the listener. Error dialogs are shown here,
 * not by the listener.
 */
public class MovieDetailsModel implements MovieApiInterface.MovieDetailsInteractor {

    private MovieApiInterface.MovieDetailsListener movieDetailsListener;

    private String uniqueId = null;
    private String hashedString = null;
    private Context context;
    private SharedPreferences prefs;


    MovieDetailsModel(MovieApiInterface.MovieDetailsListener movieDetailsListener, Context context) {
        this.movieDetailsListener = movieDetailsListener;
        this.context = context;
        prefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    @Override
    public void requestMovieDetails(String movieId) {

        // A new client is built on every request, so a changed value from BaseUrlProvider takes
        // effect on the next call.
        u.b retrofitBuilder=new u.b();
        retrofitBuilder.c(BaseUrlProvider.getBaseUrl());
        retrofitBuilder.b(a.f());
        u retrofit=retrofitBuilder.e();
        MovieApiInterface movieApiInterface=retrofit.b(MovieApiInterface.class);
        d_2<MovieDetails> movieDetailsCall=movieApiInterface.getMovieDetails(movieId);
        DebugLog.logResponse(movieDetailsCall);
        movieDetailsCall.m(new f_2<MovieDetails>() {
            @Override
            public void onFailure(d_2<MovieDetails> call, Throwable t) {
                if (t instanceof SocketTimeoutException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if(t instanceof ConnectException){
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }

            @Override
            public void onResponse(d_2<MovieDetails> call, t<MovieDetails> response) {
                if(response.e())
                {
                    movieDetailsListener.takeMovieDetails(response.a());
                }else if(response.g().i() == 401){
                    movieDetailsListener.onTokenExpired();
                }else {
                    // Any other outcome is expected to carry a body that maps to Message, and its
                    // text becomes the dialog message.
                    e_2 jsonMapper = new e_2();
                    Message message = jsonMapper.h(response.d().a(), Message.class);
                    PurchaseDialogs.showApiErrorDialog(context, message.getMessage());
                }
            }
        });


    }

}
