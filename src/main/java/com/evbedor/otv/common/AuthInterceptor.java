package com.evbedor.otv.common;

import j.f0;
import j.h0;
import j.q;
import j.z;

public class AuthInterceptor implements z {
    private String authHeader;

    public AuthInterceptor(String username, String password) {
        // The header value is computed once here, so credentials that change later are not picked
        // up.
        this.authHeader = q.a(username, password);
    }

    @Override
    public h0 a(z.a chain) {
        f0.a builder = chain.c().h();
        builder.b("Authorization", authHeader);
        return chain.a(builder.a());
    }
}
