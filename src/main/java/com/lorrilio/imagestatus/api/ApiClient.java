package com.lorrilio.imagestatus.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit buildRetrofit() {
        OkHttpClient.Builder defaultHttpClient = new OkHttpClient.Builder();
        defaultHttpClient.readTimeout(60, TimeUnit.SECONDS);
        defaultHttpClient.connectTimeout(60, TimeUnit.SECONDS);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api.example/api/v2/");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(defaultHttpClient.build());
        return builder.build();
    }
}
