package com.evbedor.otv.common;

import android.content.Context;

import com.evbedor.otv.utilities.BaseUrlProvider;

import j.d0;

import java.util.concurrent.TimeUnit;

import l.u;

/*calling http layer constructing and returning retrofit instance*/
public class ApiClient {
    /**
     * Shared by every ApiClient. The first getRetrofit call fixes the base URL from
     * BaseUrlProvider and the client, so later URL changes or new instances have no effect.
     */
    private static u retrofit=null;
    d0 httpClient;
    public ApiClient(){
        d0.a builder = new d0.a();
        // All three durations are 2 * 60 = 120 seconds.
        builder.I(2 * 60, TimeUnit.SECONDS);
        builder.J( 2 * 60, TimeUnit.SECONDS);
        builder.c(2 * 60, TimeUnit.SECONDS);

        //Http log setup
        j.m0.a httpLoggingInterceptor = new j.m0.a();
        httpLoggingInterceptor.d(j.m0.a.a_2.BODY);
        //attach log and build
        builder.a(httpLoggingInterceptor);
        httpClient=builder.b();

    }
    /**
     * Builds the same client as the no-argument constructor.
     */
    public ApiClient(Context context){
        d0.a builder = new d0.a();
        builder.I(2 * 60, TimeUnit.SECONDS);
        builder.J( 2 * 60, TimeUnit.SECONDS);
        builder.c(2 * 60, TimeUnit.SECONDS);

        //Http log setup
        j.m0.a httpLoggingInterceptor = new j.m0.a();
        httpLoggingInterceptor.d(j.m0.a.a_2.BODY);
        //attach log and build
        builder.a(httpLoggingInterceptor);
        httpClient=builder.b();

    }


    public u getRetrofit(){
        if(retrofit==null){
            u.b builder = new u.b();
            builder.c(BaseUrlProvider.getBaseUrl());
            builder.g(httpClient);
            builder.b(l.a0.a.a.f());
            retrofit = builder.e();
        }
        return retrofit;
    }
}
