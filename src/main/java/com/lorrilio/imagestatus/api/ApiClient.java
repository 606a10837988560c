/*
 * Builds the Retrofit instance for the app's API calls: an OkHttp client with 60-second connect
 * and read timeouts, Gson for JSON bodies, and a base URL from the api.base.url system property,
 * or the built-in default when it is unset.
 */
package com.lorrilio.imagestatus.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** A run can point the app at another API server with this system property. */
    public static final String BASE_URL_SETTING = "api.base.url";

    public static Retrofit buildRetrofit() {
        OkHttpClient.Builder defaultHttpClient = new OkHttpClient.Builder();
        defaultHttpClient.readTimeout(60, TimeUnit.SECONDS);
        defaultHttpClient.connectTimeout(60, TimeUnit.SECONDS);
        Retrofit.Builder builder = new Retrofit.Builder();
        // Each call creates a new client and reads the property at that moment, so changing the
        // property only affects instances built later.
        builder.baseUrl(System.getProperty(BASE_URL_SETTING, "http://api.example/api/v2/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(defaultHttpClient.build());
        return builder.build();
    }
}
