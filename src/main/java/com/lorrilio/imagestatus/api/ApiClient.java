package com.lorrilio.imagestatus.api;

import java.util.concurrent.TimeUnit;

import n.d0;

import q.u;

public class ApiClient {
    public static u buildRetrofit() {
        d0.b defaultHttpClient = new d0.b();
        defaultHttpClient.d(60, TimeUnit.SECONDS);
        defaultHttpClient.c(60, TimeUnit.SECONDS);
        u.b builder = new u.b();
        builder.b("http://api.example/api/v2/");
        builder.a(q.z.a.a.f());
        builder.f(defaultHttpClient.a());
        return builder.d();
    }
}
