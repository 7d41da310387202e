/*
 * Provides a Retrofit instance whose OkHttp client adds Basic auth from Util's syndication
 * username and password. The client waits up to two minutes to connect, read and write.
 */
package com.evbedor.otv.common;

import com.evbedor.otv.utilities.Util;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SyndicationClient {
    /**
     * Shared by all instances, so the client and credentials of the first instance to call
     * getRetrofit stay in use afterwards.
     */
    private static Retrofit retrofit=null;
    OkHttpClient httpClient;
    public SyndicationClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(2 * 60, TimeUnit.SECONDS);
        builder.writeTimeout( 2 * 60, TimeUnit.SECONDS);
        builder.connectTimeout(2 * 60, TimeUnit.SECONDS);

        //attach auth and build
        builder.addInterceptor(new AuthInterceptor(Util.fetchSyndicationUsername(), Util
                .fetchSyndicationPassword()));
        httpClient=builder.build();

    }
    public Retrofit getRetrofit(){
        if(retrofit==null){
            Retrofit.Builder builder = new Retrofit.Builder();
            // The otv.syndication.base.url system property can override the base URL.
            builder.baseUrl(System.getProperty("otv.syndication.base.url", "https://preprod-syndication.cloud.example/"));
            builder.client(httpClient);
            // Scalars is registered before Gson, so String and primitive bodies are read as plain
            // text and everything else as JSON.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
