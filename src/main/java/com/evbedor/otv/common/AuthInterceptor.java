/*
 * Adds an HTTP Basic Authorization header to every request passing through the OkHttp client. The
 * header is built once from the constructor's username and password.
 */
package com.evbedor.otv.common;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private String authHeader;

    public AuthInterceptor(String username, String password) {
        this.authHeader = Credentials.basic(username, password);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any Authorization header already on the request rather than adding a
        // second one.
        builder.header("Authorization", authHeader);
        return chain.proceed(builder.build());
    }
}
