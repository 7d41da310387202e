package com.evbedor.otv.common;

import android.content.Context;

import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*calling http layer constructing and returning retrofit instance*/
public class ApiClient {
    /**
     * Shared by every ApiClient. The first getRetrofit call fixes the base URL from
     * BaseUrlProvider and the client, so later URL changes or new instances have no effect.
     */
    private static Retrofit retrofit=null;
    OkHttpClient httpClient;
    public ApiClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three durations are 2 * 60 = 120 seconds.
        builder.readTimeout(2 * 60, TimeUnit.SECONDS);
        builder.writeTimeout( 2 * 60, TimeUnit.SECONDS);
        builder.connectTimeout(2 * 60, TimeUnit.SECONDS);

        //Http log setup
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //attach log and build
        builder.addInterceptor(httpLoggingInterceptor);
        httpClient=builder.build();

    }
    /**
     * Builds the same client as the no-argument constructor.
     */
    public ApiClient(Context context){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(2 * 60, TimeUnit.SECONDS);
        builder.writeTimeout( 2 * 60, TimeUnit.SECONDS);
        builder.connectTimeout(2 * 60, TimeUnit.SECONDS);

        //Http log setup
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //attach log and build
        builder.addInterceptor(httpLoggingInterceptor);
        httpClient=builder.build();

    }


    public Retrofit getRetrofit(){
        if(retrofit==null){
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BaseUrlProvider.getBaseUrl());
            builder.client(httpClient);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * The text of an unsuccessful response's error body, read as a Message. A body that is empty,
     * not JSON or without a message, such as a gateway's error page, gives the status code instead.
     */
    public static String errorMessage(Response<?> response) {
        try {
            Message message = new Gson().fromJson(response.errorBody().charStream(), Message.class);
            if (message != null && message.getMessage() != null) {
                return message.getMessage();
            }
        } catch (JsonParseException e) {
            // Not a JSON message
        }
        return "Error: " + response.code() + ". Please try again";
    }
}
