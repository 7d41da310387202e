/*
 * Sends the show-details request asynchronously and turns its outcome into one listener callback.
 * Success passes the parsed body, HTTP 401 calls onTokenExpired, and any other HTTP error or
 * transport failure calls onError.
 */
package com.evbedor.otv.movie.eros.tvshow;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.eros.ErosEpisodeTvShow;
import com.evbedor.otv.utilities.DebugLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one show's details and reports the result, a 401 or an error to the listener.
 */
public class ErosTvShowModel implements ErosTvShowInterface.erosTvShowInteractor {

    private ErosTvShowInterface.erosTvShowListener erosLauncherContentListener;
    private Context context;

    ErosTvShowModel(ErosTvShowInterface.erosTvShowListener erosLauncherContentListener, Context context){
        this.erosLauncherContentListener=erosLauncherContentListener;
        this.context=context;
    }


    @Override
    public void askContent(String videoId) {
        // A fresh ApiClient and Retrofit service are built for every request.
        ApiClient apiClient = new ApiClient(context);
        ErosTvShowInterface retrofitInterface = apiClient.getRetrofit().create(ErosTvShowInterface.class);
        Call<ErosEpisodeTvShow> call = retrofitInterface.getErosLauncherContents(videoId);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<ErosEpisodeTvShow>() {
            @Override
            public void onResponse(Call<ErosEpisodeTvShow> movieCall, Response<ErosEpisodeTvShow> response) {
                // isSuccessful covers 2xx codes. For a 204 or 205 response, Retrofit's body() is
                // null, and that null is passed on unchanged.
                if(response.isSuccessful())
                    erosLauncherContentListener.takeErosTvShow(response.body());
                else{
                    // 401 is split out so the view can recall its token instead of showing an
                    // error. For example, a 401 calls onTokenExpired, while a 500 calls onError
                    // with ApiClient's message for that response.
                    if(response.raw().code()==401)
                        erosLauncherContentListener.onTokenExpired();
                    else
                        erosLauncherContentListener.onError(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<ErosEpisodeTvShow> movieCall, Throwable t) {
                // String.valueOf turns a null exception message into the text "null", so the
                // listener never receives null here.
                erosLauncherContentListener.onError(String.valueOf(t.getMessage()));
            }
        });
    }
}
