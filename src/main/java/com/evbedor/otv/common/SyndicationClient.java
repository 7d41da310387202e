package com.evbedor.otv.common;

import com.evbedor.otv.utilities.Util;

import j.d0;

import java.util.concurrent.TimeUnit;

import l.u;

public class SyndicationClient {
    /**
     * Built once per process from the first instance's httpClient. Clients built by later
     * instances are never used.
     */
    private static u retrofit=null;
    d0 httpClient;
    public SyndicationClient(){
        d0.a builder = new d0.a();
        // Each of the three durations is 2 * 60 = 120 seconds.
        builder.I(2 * 60, TimeUnit.SECONDS);
        builder.J( 2 * 60, TimeUnit.SECONDS);
        builder.c(2 * 60, TimeUnit.SECONDS);

        //attach auth and build
        builder.a(new AuthInterceptor(Util.fetchSyndicationUsername(), Util
                .fetchSyndicationPassword()));
        httpClient=builder.b();

    }
    public u getRetrofit(){
        if(retrofit==null){
            u.b builder = new u.b();
            builder.c("https://preprod-syndication.cloud.example/");
            builder.g(httpClient);
            builder.b(l.a0.b.k_2.f());
            builder.b(l.a0.a.a.f());
            retrofit = builder.e();
        }
        return retrofit;
    }
}
